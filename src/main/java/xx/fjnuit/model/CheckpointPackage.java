/*
 * Holds one end-of-level game result and writes it to the gamedata_checkpoint table. The full
 * constructor stores the scores and derives a display date and a month-week key from the
 * timestamp. save2database inserts one row; for type 0 results it first checks that the timestamp
 * is newer than the latest stored row. The no-argument constructor and the setters fill fields
 * directly and derive nothing.
 */
package xx.fjnuit.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fxyy.fjnuit.Activity.GameCenterMain;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 游戏关底分析数据
 * 
 */
public class CheckpointPackage implements Serializable {
	private static final long serialVersionUID = 6048126489831477262L;

	
	/**
	 * Only the full constructor creates this, and uses it once to split longdate into month and
	 * week.
	 */
	private Calendar calendar;
	private long rowid,longdate;
	private int gameresult, perfect, good, error, money, myscore, otherscore, prop1,prop2,prop3,prop4, music_cate,type;	
	private String myname, othername, stringdate, week_of_month,musicname;
	/**
	 * save2database does not write these, so their values never reach the table.
	 */
	private int extra1, extra2, extra3, extra4; //保留位
	
	/**
	 * The extra fields and rowid stay 0 until set. The date text and the calendar both use the
	 * device's default time zone.
	 */
	public CheckpointPackage(String myname, String othername, long longdate,String musicname,
			int gameresult, int perfect, int good, int error, int money, int myscore,
			 int otherscore, int prop1,int prop2,int prop3, int prop4, int music_cate, int type) {
		super();
		
		if(calendar==null){
			calendar = Calendar.getInstance();
		}
		
		this.myname = myname;
		this.othername = othername;
		this.longdate = longdate;
		this.gameresult = gameresult;
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
		this.stringdate = simpleDateFormat.format(new Date(longdate));
		calendar.setTimeInMillis(longdate);
		// Calendar.MONTH counts from 0, so a time in the second week of March gives "2" + "2" =
		// "22", and the first week of November gives "101".
		this.week_of_month = calendar.get(Calendar.MONTH)+""+calendar.get(Calendar.WEEK_OF_MONTH);
		
		this.musicname = musicname;
		this.perfect = perfect;
		this.good = good;
		this.error = error;
		this.money = money;
		this.myscore = myscore;		
		this.otherscore = otherscore;
		this.prop1 = prop1;
		this.prop2=prop2;
		this.prop3=prop3;
		this.prop4 = prop4;
		this.music_cate = music_cate;
		this.type = type;
	}
	
	/**
	 * Reads only the newest longdate in the table (descending order, limit 1) from the database
	 * returned by a second MyDataBaseAdapter.open() call. It accepts this record if the table is
	 * empty or its longdate is strictly later. An equal time is rejected: with 1000 stored, 1000
	 * fails while 1001 passes.
	 */
	private boolean validatedata(SQLiteDatabase db){
		boolean flag = false;
		//获取数据库
    	SQLiteDatabase insertData=MyDataBaseAdapter.open();
    	Cursor cursor =insertData.query("gamedata_checkpoint", 
    									new String[]{"longdate"}, 
    									null, null, null,null, "longdate desc", "1");
    	if(cursor.moveToFirst()){
    		Date firstdate = new Date(longdate);
    		Date seconddate = new Date(cursor.getLong(0));
    		if(firstdate.after(seconddate))
    			flag = true;
    	}else{
    		flag=true;
    	}
    	cursor.close();
    	return flag;
	}
	

	/**关底保存
	 * @return
	 */
	public boolean save2database(){
		boolean flag = true;
		final SQLiteDatabase db = MyDataBaseAdapter.open();
        // Only type 0 records are checked; every other type is inserted without comparing
        // timestamps. A rejected record shows a toast through GameCenterMain.instance, which must
        // be set, and returns false.
        if(type==0 &&!validatedata(db)){
        	GameCenterMain.instance.giveToastTips("本次数据异常不予记录");
        	db.close();
        	return false;
        }else{
        	ContentValues initialValues = new ContentValues();
            initialValues.put("myname", myname);
            if(othername!=null)//单机模式 没有对手信息
            {
            	initialValues.put("othername", othername);
            	initialValues.put("otherscore", otherscore);
            }
            initialValues.put("longdate", longdate);
            initialValues.put("stringdate", stringdate);
            initialValues.put("gameresult", gameresult);
            initialValues.put("week_of_month", week_of_month);
            initialValues.put("musicname", musicname);            
            initialValues.put("perfect", perfect);
            initialValues.put("good", good);
            initialValues.put("error", error);
            initialValues.put("money", money);
            initialValues.put("myscore", myscore);
            initialValues.put("prop1", prop1);
            initialValues.put("prop2", prop2);
            initialValues.put("prop3", prop3);
            initialValues.put("prop4", prop4);
            initialValues.put("music_cate", music_cate);
            initialValues.put("type", type);

            // SQLiteDatabase.insert returns the new row id, or -1 on error. That id is kept in
            // rowid, while the method still returns true.
            rowid = db.insert("gamedata_checkpoint", null, initialValues);
            System.out.println("本次插入checkpoint 数据row_id:"+rowid);
        }

        return flag;
	}
	
	/**
	 * Leaves every field at its default, including calendar, stringdate and week_of_month, which
	 * only the full constructor derives.
	 */
	public CheckpointPackage() {
		super();
	}
	public String getMyname() {
		return myname;
	}
	public void setMyname(String myname) {
		this.myname = myname;
	}
	public String getOthername() {
		return othername;
	}
	public void setOthername(String othername) {
		this.othername = othername;
	}
	public long getLongdate() {
		return longdate;
	}
	/**
	 * Changes only the raw time; stringdate and week_of_month keep the values derived from the
	 * earlier time.
	 */
	public void setLongdate(long longdate) {
		this.longdate = longdate;
	}
	public String getStringdate() {
		return stringdate;
	}
	public void setStringdate(String stringdate) {
		this.stringdate = stringdate;
	}
	public String getWeek_of_month() {
		return week_of_month;
	}
	public void setWeek_of_month(String week_of_month) {
		this.week_of_month = week_of_month;
	}
	public int getGameresult() {
		return gameresult;
	}
	public void setGameresult(int gameresult) {
		this.gameresult = gameresult;
	}
	public String getMusicname() {
		return musicname;
	}
	public void setMusicname(String musicname) {
		this.musicname = musicname;
	}
	public int getPerfect() {
		return perfect;
	}
	public void setPerfect(int perfect) {
		this.perfect = perfect;
	}
	public int getGood() {
		return good;
	}
	public void setGood(int good) {
		this.good = good;
	}
	public int getError() {
		return error;
	}
	public void setError(int error) {
		this.error = error;
	}
	public int getMoney() {
		return money;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	public int getMyscore() {
		return myscore;
	}
	public void setMyscore(int myscore) {
		this.myscore = myscore;
	}
	public int getOtherscore() {
		return otherscore;
	}
	public void setOtherscore(int otherscore) {
		this.otherscore = otherscore;
	}
	public int getProp1() {
		return prop1;
	}
	public void setProp1(int prop1) {
		this.prop1 = prop1;
	}
	public int getProp2() {
		return prop2;
	}
	public void setProp2(int prop2) {
		this.prop2 = prop2;
	}
	public int getProp3() {
		return prop3;
	}
	public void setProp3(int prop3) {
		this.prop3 = prop3;
	}
	public int getProp4() {
		return prop4;
	}
	public void setProp4(int prop4) {
		this.prop4 = prop4;
	}
	public int getMusic_cate() {
		return music_cate;
	}
	public void setMusic_cate(int music_cate) {
		this.music_cate = music_cate;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getExtra1() {
		return extra1;
	}
	public void setExtra1(int extra1) {
		this.extra1 = extra1;
	}
	public int getExtra2() {
		return extra2;
	}
	public void setExtra2(int extra2) {
		this.extra2 = extra2;
	}
	public int getExtra3() {
		return extra3;
	}
	public void setExtra3(int extra3) {
		this.extra3 = extra3;
	}
	public int getExtra4() {
		return extra4;
	}
	public void setExtra4(int extra4) {
		this.extra4 = extra4;
	}
	/**
	 * Holds 0 before save2database inserts, then the id from insert, or -1 if the insert failed.
	 */
	public long getRowid() {
		return rowid;
	}
	public void setRowid(long rowid) {
		this.rowid = rowid;
	}
}
