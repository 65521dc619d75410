/*
 * SQLite helper for a single-row table of game progress at version 1. onCreate builds the table
 * and inserts row 1 with starting values; GameProgress reads and updates only that row.
 */
package com.gmail.enjoymmgames.submarine50.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * ゲームのデータを保存するデータベース
 */
public class GameDatabase extends SQLiteOpenHelper
{

	/**
	 * SQLiteOpenHelper のコンストラクタをコールするだけ
	 * @param context コンテキスト
	 */
	public GameDatabase(Context context) 
	{
		super(context, "submarine_db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		String sql = "CREATE TABLE data_tbl(" +
				"_id INTEGER AUTO INCREMENT PRIMARY KEY ," +
				"uuid TEXT ," +
				"launch_flag INTEGER DEFAULT 0 ," +
				"count INTEGER DEFAULT  500000," +
				"reward_flag INTEGER DEFAULT 0 ," +
				"clear_flag INTEGER DEFAULT 0 ," +
				"clear_count INTEGER DEFAULT 0" +
				");";

		db.execSQL(sql);
		// Values follow the column order: id 1, uuid "empty", count 500000 and zero flags,
		// matching GameProgress.reset.
		sql = "INSERT INTO data_tbl VALUES (1,'empty',0,500000,0,0,0)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Any version change drops the table, so saved progress is lost and row 1 starts over.
		String sql = "DROP TABLE IF EXISTS data_tbl";
		db.execSQL(sql);
		
		onCreate(db);
	}
}
