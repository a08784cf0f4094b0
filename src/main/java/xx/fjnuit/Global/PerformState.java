/*
 * Holds playing state shared across the app: one instance made when the class loads and returned
 * by getInstance, plus two static fields. Setters store values unchecked. The position object is
 * created on the first setStatePosition call, so getStatePosition returns null before that.
 */
package xx.fjnuit.Global;

/**
 * 模拟单例
 */ 
public class PerformState {
	public static boolean invalidFlag = false;
	public static int currentMode = 0;   //弹奏模式
	private int toneOfMusic;
	/**
	 * Created eagerly at class load, so getInstance never returns null.
	 */
	private static PerformState instance = new PerformState();
	private int sectionOfMusic;  //弹奏的章节
	private int gradeOfMuisc;   //弹奏的乐曲的等级
	private String musicName;       //弹奏的乐曲名
	private int rowOfMusic;   //弹奏的乐曲的行数
	private Position statePosition;
	public static PerformState getInstance(){
		return instance;
	}
	public int getGradeOfMuisc() {
		return gradeOfMuisc;
	}
	public void setGradeOfMuisc(int gradeOfMuisc) {
		this.gradeOfMuisc = gradeOfMuisc;
	}
	public String getMusicName() {
		return musicName;
	}
	public void setMusicName(String musicName) {
		this.musicName = musicName;
	}

	public int getToneOfMusic() {
		return toneOfMusic;
	}
	public void setToneOfMusic(int toneOfMusic) {
		this.toneOfMusic = toneOfMusic;
	}
    	public int getsectionOfMusic(){
    	    return sectionOfMusic;
        }
    	public void setsectionOfMusic(int section){
    	    this.sectionOfMusic=section;
        }
	public int getRowOfMusic(){
	    return rowOfMusic;
    }
    	public void setRowOfMusic(int row){
    	    this.rowOfMusic=row;
        }
	public Position getStatePosition() {
		return statePosition;
	}
	/**
	 * Arguments are section then row; later calls reuse the same Position object and overwrite
	 * both values.
	 */
	public void setStatePosition(int sectionNum,int rowNum) {
		if(this.statePosition==null)
			this.statePosition=new Position();
		this.statePosition.setRowNum(rowNum);
		this.statePosition.setSectionNum(sectionNum);
	}
	/**
	 * Both numbers start at -1 and keep that value until setStatePosition sets them.
	 */
	class Position{
		private int sectionNum =-1; //第几节？
		private int rowNum = -1;//第几行？

		public int getSectionNum() {
			return sectionNum;
		}

		public void setSectionNum(int sectionNum) {
			this.sectionNum = sectionNum;
		}

		public int getRowNum() {
			return rowNum;
		}

		public void setRowNum(int rowNum) {
			this.rowNum = rowNum;
		}
		
	}
	
}
