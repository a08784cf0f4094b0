package xx.fjnuit.Surfaceview;

/**
 * One note of the balloon game's pool: Notevalue is the note's step on the staff, NoteMark its
 * accidental (-1 flat, 0 natural, 1 sharp) and Hightorlow the clef (0 treble, 1 bass). A note
 * with istwo set may be shown in either clef.
 */
public class debateMusic {
	private int notevalue;
	private int noteMark;
	private int hightorlow;
	public boolean istwo = false;

	public debateMusic() {
	}

	public int getNotevalue() {
		return notevalue;
	}

	public void setNotevalue(int notevalue) {
		this.notevalue = notevalue;
	}

	public int getNoteMark() {
		return noteMark;
	}

	public void setNoteMark(int noteMark) {
		this.noteMark = noteMark;
	}

	public int getHightorlow() {
		return hightorlow;
	}

	public void setHightorlow(int hightorlow) {
		this.hightorlow = hightorlow;
	}

	public void setIstwo(boolean istwo) {
		this.istwo = istwo;
	}
}
