/*
 * Holds one exam result (user, music, music type and accuracy) with getters, setters and a
 * whole-record comparison.
 */
package xx.fjnuit.Adapter;

public class Statis_exam_DataMode {

	// 用户id
	String User_id;
	// 音乐id
	int Music_id;
	// 音乐分类
	int musicType_id;
	// 考试正确率
	float Accuracy;
	public float getAccuracy() {
		return Accuracy;
	}

	public void setAccuracy(float accuracy) {
		Accuracy = accuracy;
	}


	public int getMusic_id() {
		return Music_id;
	}

	public void setMusic_id(int music_id) {
		Music_id = music_id;
	}

	public String getUser_id() {
		return User_id;
	}

	public void setUser_id(String user_id) {
		User_id = user_id;
	}

	public int getMusicType_id() {
		return musicType_id;
	}

	public void setMusicType_id(int musicType_id) {
		this.musicType_id = musicType_id;
	}

	/**
	 * Accuracy is compared with == on floats, so results must be bit-identical to match, and a NaN
	 * accuracy never matches. User_id on this object must be non-null.
	 */
	public boolean equls(Statis_exam_DataMode statisexammode) {
		return Accuracy == statisexammode.getAccuracy()&&
				Music_id == statisexammode.getMusic_id()&&
				User_id.equals(statisexammode.getUser_id())&&
				musicType_id == statisexammode.getMusicType_id()
				;

	}

}
