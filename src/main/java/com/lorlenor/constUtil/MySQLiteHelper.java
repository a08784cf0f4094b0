/*
 * Sets up the horse game's piano.db with one table, pianoBaby_info, whose rows hold a song name, a
 * play-time text and a float right-note share; getxttime gives the current time as text.
 */
package com.lorlenor.constUtil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * piano.db of the horse game: the best right-note share (rightprecent) per song.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

	public MySQLiteHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// With if not exists, this runs without error when the table already exists.
		db.execSQL("create table if not exists pianoBaby_info(id integer primary key autoincrement,"
				+ " musicname varchar(50), playtime varchar(30), rightprecent float)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 获取系统时间
	public static String getxttime() {
		// Uses the default time zone, to the minute, in 16 characters; hour 14 and minute 5 give
		// 14:05.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
