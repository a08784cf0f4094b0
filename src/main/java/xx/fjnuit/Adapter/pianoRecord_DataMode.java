/*
 * Holds the seven column values of one record in package-visible fields, each with a plain getter
 * and setter that does no checks. Int fields start at 0 and String fields at null until set.
 */
package xx.fjnuit.Adapter;

/**
 * One row of table pianoRecord, as the data backup reads and compares it.
 */
public class pianoRecord_DataMode {
	/**
	 * Package-private, so classes in this package can read the fields directly without the
	 * getters.
	 */
	String User_id;
	int Music_id;
	int Music_level;
	String Music_type;
	String Music_name;
	String Music_path;
	int MusicType_id;

	public String getUser_id() {
		return User_id;
	}

	public void setUser_id(String user_id) {
		this.User_id = user_id;
	}

	public int getMusic_id() {
		return Music_id;
	}

	public void setMusic_id(int music_id) {
		this.Music_id = music_id;
	}

	public int getMusic_level() {
		return Music_level;
	}

	public void setMusic_level(int music_level) {
		this.Music_level = music_level;
	}

	public String getMusic_type() {
		return Music_type;
	}

	public void setMusic_type(String music_type) {
		this.Music_type = music_type;
	}

	public String getMusic_name() {
		return Music_name;
	}

	public void setMusic_name(String music_name) {
		this.Music_name = music_name;
	}

	public String getMusic_path() {
		return Music_path;
	}

	public void setMusic_path(String music_path) {
		this.Music_path = music_path;
	}

	public int getMusicType_id() {
		return MusicType_id;
	}

	public void setMusicType_id(int musicType_id) {
		this.MusicType_id = musicType_id;
	}
}
