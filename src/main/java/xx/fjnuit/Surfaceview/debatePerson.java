/*
 * Holds one parsed line of debatemusic.txt as five strings exactly as read. Score, rights and
 * difficulty stay text, so any numeric sort or total must parse them first.
 */
package xx.fjnuit.Surfaceview;

/**
 * One row of the debate game's ranking list.
 */
public class debatePerson {
	private String name;
	private String score;
	private String debatedate;
	private String rights;
	private String difficulty;

	/**
	 * The argument order is the field order of a file line.
	 */
	public debatePerson(String name, String score, String debatedate, String rights, String difficulty) {
		this.name = name;
		this.score = score;
		this.debatedate = debatedate;
		this.rights = rights;
		this.difficulty = difficulty;
	}

	public String getName() {
		return name;
	}

	public String getScore() {
		return score;
	}

	public String getDebatedate() {
		return debatedate;
	}

	public String getRights() {
		return rights;
	}

	public String getDifficulty() {
		return difficulty;
	}
}
