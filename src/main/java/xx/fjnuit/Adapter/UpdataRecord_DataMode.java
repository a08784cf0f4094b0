/*
 * Holds one record of a user's level on a given year, month and day for a music type, with
 * getters, setters and a full-field comparison.
 */
package xx.fjnuit.Adapter;

public class UpdataRecord_DataMode {
    // 用户id    
    String User_id;
    //年
    int year;
    //月
    int month;
	//日
	int day;
	//等级
	String leve;
	//乐谱种类
	int musicType_id;

	public String getUser_id() {
		return User_id;
	}

	public void setUser_id(String user_id) {
		User_id = user_id;
	}

	public int getYear() {
		return year;
	}

	/**
	 * No range check is done on year, month or day, so values such as month 13 or day 0 are stored
	 * as given.
	 */
	public void setYear(int year) {
		this.year = year;
		
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getLeve() {
		return leve;
	}

	public void setLeve(String leve) {
		this.leve = leve;
	}

	public int getMusicType_id() {
		return musicType_id;
	}

	public void setMusicType_id(int musicType_id) {
		this.musicType_id = musicType_id;
	}

	/**
	 * Matches on user, the full year-month-day date, level and music type. User_id and leve must
	 * be non-null on this object. It overloads rather than overrides Object.equals.
	 */
	public boolean equals(UpdataRecord_DataMode taskfinishdata) {
		return

		User_id.equals(taskfinishdata.getUser_id())
				&& year == taskfinishdata.getYear()
				&& month == taskfinishdata.getMonth()				
				&& day == taskfinishdata.getDay()
				&& leve.equals(taskfinishdata.getLeve())
				&& musicType_id == taskfinishdata.getMusicType_id();				
	}

}
