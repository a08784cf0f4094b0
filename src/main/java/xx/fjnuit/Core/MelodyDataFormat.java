package xx.fjnuit.Core;

/**
 * Where a score slot stands: the section (bar) index and the number of the slot within it.
 */
public class MelodyDataFormat {
	private int section;
	private int num;

	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
