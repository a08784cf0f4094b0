package xx.fjnuit.Gallery;

/**
 * One instrument of the reference-pitch player's cover flow: its picture and name.
 */
public class Recommend {
	private int drawable;
	private String name;

	public Recommend(int drawable, String name) {
		this.drawable = drawable;
		this.name = name;
	}

	public int getDrawable() {
		return drawable;
	}

	public String getName() {
		return name;
	}
}
