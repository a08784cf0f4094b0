/*
 * Records a player's task completions and decides whether a multi-day homework task is finished.
 * completePrimaryMusicTask, completeHomeTask and updateDay each open a connection from
 * MyDataBaseAdapter, write to PrimaryTaskRecord, TaskFinish and Task, or TempTask, and then close
 * it. For homework, completeHomeTask calls isAllComplete, which reads the task's date range and
 * repeat weekdays and lists the scheduled days. For each of those days it calls isDailyComplete,
 * which counts the qualifying StatisticsInfo plays. The current task comes from
 * global.task_real_id, and messages for the user are left in toastText for the caller to read.
 */
package xx.fjnuit.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseIntArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;

/**
 * 对任务完成情况的可能更新
 */
public class TaskDAO {
	Context context;
	/**
	 * Shared with isAllComplete, which clears it and reuses it to look up each day's weekday.
	 */
	private Calendar cal;
	private SimpleDateFormat sdf_time;
	private SimpleDateFormat sdf_date;
	/**
	 * Holds the last message set by completeHomeTask or isDailyComplete. It stays null until one
	 * is set and is not reset between calls.
	 */
	private String toastText=null;
	public String getToastText() {
		return toastText;
	}

	public TaskDAO(Context context){
		this.context=context;
		cal = Calendar.getInstance();
		sdf_time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		sdf_date = new SimpleDateFormat("yyyy-MM-dd");
	}

	public String getTodaydate(){ 
		 return sdf_date.format(new Date(System.currentTimeMillis()));
	} 
		
	
	/**
	 * 用于完成普通游戏任务时的任务更新操作
	 * 若该任务尚无完成记录,则插入一条完成记录
	 * Task_id 当前的任务ID
	 * Music_id 音乐的ID
	 * comeFromDay 当前游戏是通过哪一天的任务开始玩起来的
	 *  
	 * */
	public void completePrimaryMusicTask(String Task_id,String Music_id,int comeFromDay){
		SQLiteDatabase db=MyDataBaseAdapter.open();
		Cursor cursor = db.query("PrimaryTaskRecord", null, 
				"User_id=? and Task_id=? and Music_id=? and musicType_id = ?",
				new String[] { PublicParameters.userid, Task_id, Music_id, PublicParameters.music_cate },
				null, null,null);
		if(!cursor.moveToNext()){
			ContentValues value=new ContentValues();
			//用户编号
			value.put("User_id", PublicParameters.userid);
			//任务编号
			value.put("Task_id", Task_id);
			//音乐编号
			value.put("Music_id", Music_id);
			//任务是否完成
			value.put("IsComplete", "true");
			//第xxx天
			value.put("comeFromDay", comeFromDay);
			//曲目类型
			value.put("musicType_id", PublicParameters.music_cate);
			db.insert("PrimaryTaskRecord", null, value);
		}
		cursor.close();
		db.close();
	}
	/**
	 * 用于完成家庭作业游戏任务时的任务更新操作
	 * 家庭作业任务:若全部完成且尚无完成记录,则记录完成并提示;
	 * 其他任务:直接记录完成情况
	 * task_id 当前的任务ID
	 * music_id 音乐的ID
	 *  
	 * */
	public void completeHomeTask(String task_id,String music_id,String accuracy){
		SQLiteDatabase db=MyDataBaseAdapter.open();
		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");    
		String date=sDateFormat.format(new java.util.Date()); 
		//查询当前音乐曲目对象的曲目名
		Cursor cur=db.query("MusicInfo", new String[] { "MusicName" }, 
				"Music_id = ?", new String[] {music_id},  null, null,null);

		String musicname = null;
		if(cur.moveToNext()){
			musicname = cur.getString(0);
		}
		// For homework, the TaskFinish row, TaskState=1 and the message are written only when
		// every scheduled day is complete and the task has no TaskFinish row yet.
		if(global.ishome==1){//表明当前游戏是家庭作业任务
			//如果完成
			if(isAllComplete(db)){
				Cursor c=db.query("TaskFinish", new String[]{"task_type"}, "Task_id = ?", 
						new String[]{global.task_real_id}, null, null, null);
				if(!c.moveToNext()){//没有记录
					//更新作业完成情况TaskFinish表
					ContentValues value=new ContentValues();
					//用户编号
					value.put("User_id", PublicParameters.userid);
					//作业编号
					value.put("Task_id", global.task_real_id);
					//完成时间
					value.put("FinishTime", date);
					//乐谱编号
					value.put("music_id", music_id);
					//任务类型
					value.put("task_type", "家庭任务");
					//正确率
					value.put("accuracy", accuracy);
					//音乐类型
					value.put("MusicType_id", PublicParameters.music_cate);
					db.insert("TaskFinish", null, value);
					//修改对应表项的TaskState字段
					String sql = "update Task set TaskState=1 where Task_id=?";
					db.execSQL(sql, new Object[]{global.task_real_id});
					toastText = "家庭任务["+musicname+"]全部完成啦!";
				}
				c.close();
			}
		}else{
			// Any other task is recorded on every call, with task_id also stored as task_type, so
			// repeated plays add repeated rows.
			ContentValues value=new ContentValues();
			//用户编号
			value.put("User_id", PublicParameters.userid);
			//作业编号
			value.put("Task_id", task_id);
			//完成时间
			value.put("FinishTime", date);
			//乐谱编号
			value.put("music_id", music_id);
			//任务类型
			value.put("task_type", task_id);
			//正确率
			value.put("accuracy", accuracy);
			//音乐类型
			value.put("MusicType_id",  PublicParameters.music_cate);
			db.insert("TaskFinish", null, value);	
		}

		if(!cur.isClosed())
		{
			cur.close();
		}
		if(db.isOpen()){
			db.close();
		}
		// Broadcast on every call, whichever branch ran.
		Intent intentUpdate  = new Intent("com.example.widgettestone.WIDGET_CONTROL");
		context.sendBroadcast(intentUpdate);
	}
	/***
	 * 功能:用于完成任务后更新每天的任务完成情况信息
	 * 参数:user_id用户编号 music_id音乐曲目编号
	 * */
	public void updateDay(String user_id,String  music_id){
		SQLiteDatabase db=MyDataBaseAdapter.open();
		//更新天的信息
		String sql="update TempTask set IsComplete=1 where user_id=? and music_id=? "
				+ "and musicType_id = ?";
		db.execSQL(sql, new Object[]{user_id, music_id, PublicParameters.music_cate});
		db.close();
	}

	//	判断家庭任务是否完成
	public boolean isAllComplete(SQLiteDatabase db){
		if(cal != null){
			cal.clear();
		}
		ArrayList<String> dayList = new ArrayList<String>();
		long tempday=0;
		Cursor cursor=db.query("Task", new String[]{ "PlayTime" ,"PlayTime2",
				"Accuracy", "Repeat", "Music_id", "PlayCount"},
				"Task_id = ?", 
				new String[] { global.task_real_id }, null, null,null);
		cursor.moveToNext();
		String t1=cursor.getString(0);
		String t2=cursor.getString(1);
		// Divides the stored accuracy by 100, so 85 becomes "0.85"; this is the minimum accuracy a
		// play needs to be counted.
		String acc = (cursor.getInt(2)/100.0f)+"";
		String[] repeats = cursor.getString(3).split(",");
		String muiscid=cursor.getInt(4)+"";
		int dailyTimes = cursor.getInt(5);
		int total = Dvalue(t1,t2);
		int i;

		//将周几对应Calendar.DAY_OF_WEEK：1->周日, 2->周一,...
		SparseIntArray sia = new SparseIntArray();

		for(i =0;i<repeats.length;i++){
			if("星期日".equals(repeats[i])){
				sia.put(Calendar.SUNDAY, 1);
			}else if("星期一".equals(repeats[i])){
				sia.put(Calendar.MONDAY, 1);
			}else if("星期二".equals(repeats[i])){
				sia.put(Calendar.TUESDAY, 1);
			}else if("星期三".equals(repeats[i])){
				sia.put(Calendar.WEDNESDAY, 1);
			}else if("星期四".equals(repeats[i])){
				sia.put(Calendar.THURSDAY, 1);
			}else if("星期五".equals(repeats[i])){
				sia.put(Calendar.FRIDAY, 1);
			}else if("星期六".equals(repeats[i])){
				sia.put(Calendar.SATURDAY, 1);
			}
		}

		// Steps one day at a time for total+1 days, because total counts the day boundaries
		// between start and end: a difference of 3 checks 4 days. Only days whose weekday appears
		// in Repeat are kept. The first day keeps the start's hour and minute, so earlier plays
		// that day are not counted; later days start at 00:00.
		i=0;
		do{
			try {
				tempday = sdf_time.parse(t1).getTime()+86400000L*i;
				cal.setTime(new Date(tempday));
				if(sia.get(cal.get(Calendar.DAY_OF_WEEK))!=0 && i==0){
					String str = sdf_time.format(new Date(tempday));
					dayList.add(str);
				}else if(sia.get(cal.get(Calendar.DAY_OF_WEEK))!=0){
					String str = sdf_date.format(new Date(tempday));
					dayList.add(str+" 00:00");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			i=i+1;
		}while(i<=total);

		cursor.close();
		// Each kept day must reach its play count by 23:59, and the loop stops at the first day
		// that falls short. If no weekday matched, the list is empty and the task counts as
		// finished.
		boolean isFinished = true;
		String s1;
		for(int j=0;j<dayList.size();j++){
			s1 = dayList.get(j).split(" ")[0]+ " 23:59";
			if(!(isDailyComplete(dayList.get(j),s1,acc,muiscid,dailyTimes,db,0))){
				isFinished = false;
				break;
			}
		}
		return isFinished;
	}

	/**
	 * 相隔天数
	 * */
	private int Dvalue(String playtime,String playtime2) {

		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");//SimpleDateFormat位于java.text包汇中
		SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		int diffday=0;
		try {
			Date data1 = df1.parse(playtime);
			Date data2 = df2.parse(playtime2);
			// Day numbers come from local epoch milliseconds (the zone's offset added) divided by
			// 86400000. End times at or before the start, or unparseable times, give 0.
			int days1=(int) ((data1.getTime()+TimeZone.getDefault().getOffset(data1.getTime()))/86400000);
			int days2=(int) ((data2.getTime()+TimeZone.getDefault().getOffset(data2.getTime()))/86400000);

			// For example, a start at 23:00 and an end at 01:00 the next day give 1, because only
			// calendar days are compared.
			if(days2>days1){
				diffday=days2-days1;
			}

		} catch (ParseException e) {
			e.printStackTrace();

		}
		return diffday;
	}

	/**
	 * @param t1 第xxx天开始时间
	 * @param t2 第xxx天结束时间
	 * @param acc 标准正确率
	 * @param muiscid 乐谱的编号
	 * @param dailyPlayTimes 每日游戏次数
	 * @param db 数据库链接
	 * @param visible 默认0，需要提示则为1
	 * @return 当前天的任务是否完成
	 * 
	 * */
	public boolean isDailyComplete(String t1,String t2,String acc,String muiscid,int dailyPlayTimes,SQLiteDatabase db,int visible){
		// Counts the plays of this task and music whose YMDTime lies between t1 and t2 inclusive
		// and whose Accuracy is at least acc; t1 and t2 are passed as text in the yyyy-MM-dd HH:mm
		// form that isAllComplete builds.
		Cursor cur=db.query("StatisticsInfo", new String[]{ "count(*) as times" }, 
				"Task_id = ?and  "
						+ "Music_id = ? "
						+ "and YMDTime >= ?"
						+ " and YMDTime <= ?"
						+ " and Accuracy>=?", 
						new String[]{ global.task_real_id, muiscid, t1, t2 ,acc }, null, null,null);
		boolean isComplete=false;
		int todayPlayTimes=0;//当前天已经玩了的次数
		if(cur.moveToNext()){
			todayPlayTimes=Integer.parseInt(cur.getString(0));
		}
		cur.close();
		// A dailyPlayTimes of 0 or less is always met. The message is set only when visible is 1
		// and global.task_id is not "-1".
		if(todayPlayTimes>=dailyPlayTimes){
			if(visible==1 && !("-1".equals(global.task_id))){
				toastText="该家庭作业的今天任务已经完成了，您可以选择其他曲目再进行弹奏!";
			}
			isComplete=true;
		}
		return isComplete;
	}
}
