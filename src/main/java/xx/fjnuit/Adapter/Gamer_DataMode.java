package xx.fjnuit.Adapter;

/**
 * A row of the gamer table as ExportDataBase backs it up: name, music category and best
 * challenge score.
 */
public class Gamer_DataMode {
	private String name;
	private int music_cate;
	private int highestscore_challenge;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMusic_cate() {
		return music_cate;
	}

	public void setMusic_cate(int music_cate) {
		this.music_cate = music_cate;
	}

	public int getHighestscore_challenge() {
		return highestscore_challenge;
	}

	public void setHighestscore_challenge(int highestscore_challenge) {
		this.highestscore_challenge = highestscore_challenge;
	}
}
