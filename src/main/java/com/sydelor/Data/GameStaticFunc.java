/*
 * Static helpers for ranks and for the player's row in the local SQLite table gamer. Rank ids map
 * to tier names, and tier names map to texture paths or drawable resources. Methods that query
 * gamer directly open their own connection through MyDataBaseAdapter, match the current
 * PublicParameters.username and music_cate, and close the connection before returning. The offline
 * save and online step 2 read the stored best score into lastHighestScore before ChallengePackage
 * writes.
 */
package com.sydelor.Data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import fxyy.fjnuit.Activity.R;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.model.ChallengePackage;

public class GameStaticFunc {
	/**
	 * Ids 1–30 are six tiers in order, each with five levels from V down to I; 31 is the single
	 * top rank, which has no levels.
	 */
	private static SparseArray<String> RankNameMap=new SparseArray<String>();
	static{
		RankNameMap.put(1,"雏莺初鸣V级" );
		RankNameMap.put(2,"雏莺初鸣IV级" );
		RankNameMap.put(3,"雏莺初鸣III级" );
		RankNameMap.put(4,"雏莺初鸣II级" );
		RankNameMap.put(5,"雏莺初鸣I级" );
		RankNameMap.put(6,"悠然小调V级" );
		RankNameMap.put(7,"悠然小调IV级" );
		RankNameMap.put(8,"悠然小调III级" );
		RankNameMap.put(9,"悠然小调II级" ); 
		RankNameMap.put(10,"悠然小调I级" );
		RankNameMap.put(11,"为乐倾心V级" );
		RankNameMap.put(12,"为乐倾心IV级" );
		RankNameMap.put(13,"为乐倾心III级" );
		RankNameMap.put(14,"为乐倾心II级" );
		RankNameMap.put(15,"为乐倾心I级" );
		RankNameMap.put(16,"音乐精灵V级" );
		RankNameMap.put(17,"音乐精灵IV级" );
		RankNameMap.put(18,"音乐精灵III级" );
		RankNameMap.put(19,"音乐精灵II级" ); 
		RankNameMap.put(20,"音乐精灵I级" );
		RankNameMap.put(21,"知音雅韵V级" );
		RankNameMap.put(22,"知音雅韵IV级" );
		RankNameMap.put(23,"知音雅韵III级" );
		RankNameMap.put(24,"知音雅韵II级" ); 
		RankNameMap.put(25,"知音雅韵I级" );
		RankNameMap.put(26,"天籁之音V级" );
		RankNameMap.put(27,"天籁之音IV级" );
		RankNameMap.put(28,"天籁之音III级" );
		RankNameMap.put(29,"天籁之音II级" ); 
		RankNameMap.put(30,"天籁之音I级" );
		RankNameMap.put(31,"辉煌乐章");
	}
	
	/**
	 * Returns null for any id outside 1–31, because SparseArray.get yields null for a missing key.
	 */
	public static  String GetRankName(int id){
		return RankNameMap.get(id);
	}
	
	/**
	 * Compares with equals, so it expects the bare tier name: 悠然小调 gives rank2.png, but 悠然小调II级,
	 * 辉煌乐章 or any unknown text gives rank7.png.
	 */
	public static String GetRankTexture(String name){
		return name.equals("雏莺初鸣")?"rank/rank1.png":
			(name.equals("悠然小调")?"rank/rank2.png":
				(name.equals("为乐倾心")?"rank/rank3.png":
					(name.equals("音乐精灵")?"rank/rank4.png":
						(name.equals("知音雅韵")?"rank/rank5.png":
							(name.equals("天籁之音")?"rank/rank6.png":
								"rank/rank7.png")))));
	}
	
	/**
	 * Uses startsWith, so full names from GetRankName also match: 知音雅韵II级 gives stage_five, and
	 * any other text gives stage_seven.
	 */
	public static int GetRankImage(String str){
		return str.startsWith("雏莺初鸣") ? R.drawable.gamecenter_stage_one :
			   (str.startsWith("悠然小调") ? R.drawable.gamecenter_stage_two : 
				   (str.startsWith("为乐倾心") ? R.drawable.gamecenter_stage_three :
					   (str.startsWith("音乐精灵") ? R.drawable.gamecenter_stage_four : 
						   (str.startsWith("知音雅韵") ? R.drawable.gamecenter_stage_five :
							   (str.startsWith("天籁之音") ? R.drawable.gamecenter_stage_six : 
								   R.drawable.gamecenter_stage_seven)))));
	}

	/**
	 * Reads manifesto from the first matching row; no row and a null column both give an empty
	 * string.
	 */
	public static String getUserDescription() {
		SQLiteDatabase db = MyDataBaseAdapter.open();
		String exp = null;
		Cursor cursor = db.query("gamer",
				new String[] { "manifesto" },
				"name = ? and music_cate = ?",
				new String[] { PublicParameters.username,
						PublicParameters.music_cate }, null,
				null, null);
		if (cursor.moveToFirst()) {
			exp = cursor.getString(0);
		}
		cursor.close();
		if(db!=null){
			db.close();
		}
		if (exp == null) {
			exp = "";
		}
		return exp;

	}
	
	/**
	 * Returns 0 when no row matches, so any first positive score counts as a new best.
	 */
	public static int get_highestScore() {
		SQLiteDatabase db = MyDataBaseAdapter.open();
		int highestScore = 0;
		Cursor cursor = db.query("gamer",
				new String[] { "highestscore_challenge" },
				"name =? and music_cate = ?",
				new String[] { PublicParameters.username,
						PublicParameters.music_cate }, null,
				null, null);
		if (cursor.moveToFirst()) {
			highestScore = cursor.getInt(0);
		}
		cursor.close();
		if(db!=null){
			db.close();
		}
		return highestScore;
	}
	
	/**
	 * Adds money to the stored coin and writes the sum back by _id; for example, coin 100 and
	 * money -20 store 80. If no row matches, it only prints a message.
	 */
	public static void updateUserGameCoin(int money){
		SQLiteDatabase db=MyDataBaseAdapter.open();
		Cursor cur=db.query("gamer", new String[]{"coin","_id"}, "name = ? and music_cate =?", 
				new String[]{PublicParameters.username,PublicParameters.music_cate}, null, null, null);
		if(cur.moveToFirst()){
			int cold_coin=cur.getInt(0);
			cold_coin+=money;
			int ROWID=cur.getInt(1);
			
			ContentValues cv=new ContentValues();
			cv.put("coin", cold_coin);
			db.update("gamer", cv, "_id  = ?", new String[]{ROWID+""});
		}else{
			System.out.println("添加金币时候，获取用户失败");
		}
		cur.close();
		if(db!=null){
			db.close();
		}
	}

	/**
	 * The best challenge score as it was before the last save raised it, for the result screen's
	 * new-record test.
	 */
	public static int lastHighestScore = 0;

	/**
	 * Only a strictly higher score calls updateHighestScore, so a score of 500 against a stored
	 * 500 leaves the best score unchanged.
	 */
	public static void SaveChallengeOfflineData(int ballon, String timelen,
			int money, int myscore, int prop1, int prop2,
			int prop3, int prop4, int prop5, int prop6, int prop7, int prop8,String encrypt) {
		ChallengePackage cp = new ChallengePackage(PublicParameters.username, "",
				System.currentTimeMillis(), ballon, timelen, 0, money,
				myscore, -1,  prop1, prop2,
				prop3, prop4, prop5, 
				prop6, prop7, prop8,encrypt,Integer.parseInt(PublicParameters.music_cate),0);

		lastHighestScore = get_highestScore();
		if (myscore > lastHighestScore) {
			cp.updateHighestScore(myscore);
		}
		cp.save2database();

	}
	
	/**
	 * The online save runs in three steps: this step inserts a record with the opponent and prop
	 * counts and returns step1PreviewInsert's long; steps 2 and 3 then fill in the row given by
	 * rowid.
	 */
	public static long SaveChallengeOnlineDataStep1(String othername,  int prop1, int prop2,
			int prop3, int prop4, int prop5, int prop6, int prop7, int prop8) {
		ChallengePackage  cp1=new ChallengePackage();
		long msg= cp1.step1PreviewInsert(PublicParameters.username,othername,System.currentTimeMillis(),prop1,prop2,
				prop3, prop4, prop5, 
				prop6, prop7, prop8,1);
		return msg;
	}

	public static void SaveChallengeOnlineDataStep2(int rowid ,int ballon, int money,
			String timelen, int myscore, String encrypt) { 
		ChallengePackage  cp1=new ChallengePackage();
		lastHighestScore = get_highestScore();
		if (myscore > lastHighestScore) {
			cp1.updateHighestScore(myscore);
		}
		cp1.step2UpdateMyResult(rowid,ballon,money,timelen,myscore,encrypt);
	}

	public static void SaveChallengeOnlineDataStep3(int rowid, int otherscore,int flag) {
		ChallengePackage  cp1=new ChallengePackage();
		cp1.step3UpdateGameResult(rowid,otherscore,flag);
	}
	/**
	 * A null grade leaves lv_checkpoint unchanged, while vp_checkpoint is always written; any
	 * affected-row count other than 1 is logged as a failure.
	 */
	public static void updateMyGameGrade_checkpoint(int point,String grade){
		SQLiteDatabase db=MyDataBaseAdapter.open();
		ContentValues cv=new ContentValues();
		if(grade!=null){
			cv.put("lv_checkpoint",grade);
		}
		cv.put("vp_checkpoint", point);
		int x=db.update("gamer", cv,"name = ? and music_cate =?", new String[]{PublicParameters.username,PublicParameters.music_cate});
		db.close();
		System.out.println("闯关模式段位更新:"+((x==1)?"成功":"失败"));
	}

	public static void updateMyGameGrade_challenge(int point, String grade) {

		SQLiteDatabase db=MyDataBaseAdapter.open();
		ContentValues cv=new ContentValues();
		if(grade!=null){
			cv.put("lv_challenge",grade);
		}
		cv.put("vp_challenge", point);
		int x=db.update("gamer", cv,"name = ? and music_cate =?", new String[]{PublicParameters.username,PublicParameters.music_cate});
		db.close();
		System.out.println("挑战模式段位更新:"+((x==1)?"成功":"失败"));
	
	}
}
