/*
 * Holds one task definition: special type, owner, name, level, start and end times, music type and
 * the required accuracy. It offers getters and setters and a full-field comparison.
 */
package xx.fjnuit.Adapter;

public class Task_DataMode {
	// 特殊曲目分类ID
	int SpecialType_id;
	// 用户id
	String User_id;
	// 任务名称
	String TaskName;
	// 任务等级
	String TaskLevel;
	// 任务开始时间
	String PlayTime;
	// 任务结束时间
	String PlayTime2;
	// 乐曲分类
	int MusicType_id;
	// 任务需要达到的平均准确率
	int Accuracy;

	public int getSpecialType_id() {
		return SpecialType_id;
	}

	public void setSpecialType_id(int specialType_id) {
		SpecialType_id = specialType_id;
	}

	public String getUser_id() {
		return User_id;
	}

	public void setUser_id(String user_id) {
		User_id = user_id;
	}

	public String getTaskName() {
		return TaskName;
	}

	public void setTaskName(String taskName) {
		TaskName = taskName;
	}

	public String getTaskLevel() {
		return TaskLevel;
	}

	public void setTaskLevel(String taskLevel) {
		TaskLevel = taskLevel;
	}

	public String getPlayTime() {
		return PlayTime;
	}

	public void setPlayTime(String PlayTime) {
		this.PlayTime = PlayTime;
	}

	public String getPlayTime2() {
		return PlayTime2;
	}

	public void setPlayTime2(String PlayTime2) {
		this.PlayTime2 = PlayTime2;
	}

	public int getMusicType_id() {
		return MusicType_id;
	}

	public void setMusicType_id(int musicType_id) {
		MusicType_id = musicType_id;
	}

	public int getAccuracy() {
		return Accuracy;
	}

	/**
	 * Stored as an int, so a fractional target such as 85.5 cannot be kept. Comparing it with the
	 * float accuracies in the statistics records widens it to float.
	 */
	public void setAccuracy(int accuracy) {
		Accuracy = accuracy;
	}

	/**
	 * Compares all eight fields. The five String fields must be non-null on this object. PlayTime
	 * and PlayTime2 are compared as plain text, so the same moment written in two formats does not
	 * match. It overloads rather than overrides Object.equals.
	 */
	public boolean equals(Task_DataMode taskdata) {
		return

		SpecialType_id == taskdata.getSpecialType_id()
				&& User_id.equals(taskdata.getUser_id())
				&& TaskName.equals(taskdata.getTaskName())
				&& TaskLevel.equals(taskdata.getTaskLevel())
				&& PlayTime.equals(taskdata.getPlayTime())
				&& PlayTime2.equals(taskdata.getPlayTime2())
				&& MusicType_id == taskdata.getMusicType_id()
				&& Accuracy == taskdata.getAccuracy();

	}

}
