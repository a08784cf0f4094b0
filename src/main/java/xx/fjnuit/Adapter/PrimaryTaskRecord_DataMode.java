/*
 * Holds one primary-task progress record: user, task, music, source day, music type and a
 * completion flag. It offers getters and setters and a comparison that ignores the record's own
 * key.
 */
package xx.fjnuit.Adapter;

public class PrimaryTaskRecord_DataMode {	
	// 主键ID
	private int Record_id;
	// 用户ID
	private String User_id;
	// 任务ID
	private int Task_id;
	// 音乐ID
	private int Music_id;
	// 是否完成
	private boolean IsComplete;
	// 来自课程的哪一天
	private int comeFromDay;
	// 音乐类型
	private int musicType_id;

	public int getRecord_id() {
		return Record_id;
	}

	public void setRecord_id(int record_id) {
		Record_id = record_id;
	}

	public String getUser_id() {
		return User_id;
	}

	public void setUser_id(String user_id) {
		User_id = user_id;
	}

	public int getTask_id() {
		return Task_id;
	}

	public void setTask_id(int task_id) {
		Task_id = task_id;
	}

	public int getMusic_id() {
		return Music_id;
	}

	public void setMusic_id(int music_id) {
		Music_id = music_id;
	}

	public boolean isIsComplete() {
		return IsComplete;
	}

	public void setIsComplete(boolean isComplete) {
		this.IsComplete = isComplete;
	}

	public int getComeFromDay() {
		return comeFromDay;
	}

	public void setComeFromDay(int comeFromDay) {
		this.comeFromDay = comeFromDay;
	}

	public int getMusicType_id() {
		return musicType_id;
	}

	public void setMusicType_id(int musicType_id) {
		this.musicType_id = musicType_id;
	}

	/**
	 * Matches on every field except Record_id, so a stored row and a freshly built one with the
	 * same content compare equal. The method is not named equals, so only explicit calls reach it.
	 * User_id on this object must be non-null. The other record's IsComplete is read directly,
	 * which Java allows because private fields are visible within the same class.
	 */
	public boolean equls(PrimaryTaskRecord_DataMode primultdata) {
		return User_id.equals(primultdata.getUser_id())
				&& Task_id == primultdata.getTask_id()
				&& Music_id == primultdata.getMusic_id()
				&& isIsComplete() == primultdata.IsComplete
				&& comeFromDay == primultdata.getComeFromDay()
				&& musicType_id == primultdata.getMusicType_id();
	}
}
