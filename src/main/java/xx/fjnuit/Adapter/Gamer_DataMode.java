package xx.fjnuit.Adapter;

/**
 * One row of table gamer, as the data backup reads and compares it.
 */
public class Gamer_DataMode {
	String Name;
	int Music_cate;
	int Highestscore_challenge;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public int getMusic_cate() {
		return Music_cate;
	}

	public void setMusic_cate(int music_cate) {
		this.Music_cate = music_cate;
	}

	public int getHighestscore_challenge() {
		return Highestscore_challenge;
	}

	public void setHighestscore_challenge(int highestscore_challenge) {
		this.Highestscore_challenge = highestscore_challenge;
	}
}
