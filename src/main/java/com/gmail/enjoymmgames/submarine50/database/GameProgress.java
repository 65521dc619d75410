/*
 * Keeps the player's progress in memory and copies it to and from row 1 of the game database. A
 * caller opens the database with openReadable or openWritable, then uses load and save to move all
 * six values at once. Setters and the count arithmetic change only the in-memory copy until save
 * runs. A single shared instance is reached through getInstance.
 */
package com.gmail.enjoymmgames.submarine50.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gmail.enjoymmgames.submarine50.CostTable;
import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;

import java.util.UUID;

/**
 * ゲームの情報データを扱うユーティリティクラス
 */
public final class GameProgress 
{
	private GameDatabase dbHelper;
	private SQLiteDatabase db;
	private Cursor cursor;
	private String uuid;
	private int launchFlag;
	private int count;
	private int rewardFlag;
	private int clearFlag;
	private int clearCount;
	
	
	GameProgress()
	{
		dbHelper = null;
		db = null;
		cursor = null;
	}
	
	/**
	 * インスタンスを取得します。
	 * 
	 * @return インスタンス
	 */
	public static GameProgress getInstance() {
		return GameProgressHolder.instance;
	}
	
	/**
	 * 編集可能な状態でデータベースを開く。
	 * 
	 * @param context コンテキスト
	 */
	public void openWritable(Context context)
	{
		dbHelper = new GameDatabase(context);
		db = dbHelper.getWritableDatabase();
	}
	
	/**
	 * 参照可能な状態でデータベースを開く。
	 * 
	 * @param context コンテキスト
	 */
	public void openReadable(Context context)
	{
		dbHelper = new GameDatabase(context);
		db = dbHelper.getReadableDatabase();
	}
	
	/**
	 * データベースを閉じる。
	 */
	public void close()
	{
		// Also closes the cursor kept from the last load.
		if(dbHelper != null)dbHelper.close();
		if(db != null)db.close();
		if(cursor != null)cursor.close();
	}
	
	public void reset()
	{
		uuid = "empty";
		launchFlag = 0;
		// The same starting values that GameDatabase inserts into row 1.
		count = 500000;
		rewardFlag = 0;
		clearFlag = 0;
		clearCount = 0;
	}
	
	public boolean load()
	{
		if(db == null)
		{
			return false;
		}
		if(cursor != null)cursor.close();
		// Returns false when no database is open or row 1 is missing, leaving the fields as they
		// were. The cursor stays open until the next load or close.
		cursor = db.query("data_tbl", null, "_id = 1", null, null, null, null);
		if(!cursor.moveToFirst())
		{
			return false;
		}
		
		uuid = cursor.getString(cursor.getColumnIndex("uuid"));
		launchFlag = cursor.getInt(cursor.getColumnIndex("launch_flag"));
		count = cursor.getInt(cursor.getColumnIndex("count"));
		rewardFlag = cursor.getInt(cursor.getColumnIndex("reward_flag"));
		clearFlag = cursor.getInt(cursor.getColumnIndex("clear_flag"));
		clearCount = cursor.getInt(cursor.getColumnIndex("clear_count"));
		
		return true;
	}
	
	public boolean save()
	{
		ContentValues values;
		
		if(db == null)
		{
			return false;
		}
		
		values = new ContentValues();
		values.put("uuid", uuid);
		values.put("launch_flag", launchFlag);
		values.put("count", count);
		values.put("reward_flag", rewardFlag);
		values.put("clear_flag", clearFlag);
		values.put("clear_count", clearCount);
		// Updates row 1 only, and returns true whether or not a row matched.
		db.update("data_tbl", values, "_id = 1", null);
		
		return true;
	}
	
	public void setUuid(String uuid)
	{
		this.uuid = uuid;
	}
	
	public String getUuid()
	{
		return uuid;
	}
	
	public void setLaunchFlag(int flag)
	{
		launchFlag = flag;
	}
	
	public int getLaunchFlag()
	{
		return launchFlag;
	}
	
	public int getRewardFlag()
	{
		return rewardFlag;
	}
	
	public void advanceReward()
	{
		// Stops at the last index, 3 with four costs, so the COSTS[rewardFlag] lookup in
		// spendCount stays in range.
		rewardFlag = (rewardFlag < (CostTable.COSTS.length - 1)) ? (rewardFlag + 1) : rewardFlag;
	}
	
	public void spendCount(boolean hit, boolean alertOn)
	{
		int cost = CostTable.COSTS[rewardFlag];
		
		// フィッシュが当たった時
		if(hit && alertOn)
		{
			// Fish type 20 is the rare type that Spawner sets. For example, reward flag 2 costs 5;
			// a hit with alert on then costs 250 for type 20 and 25 for any other type.
			if(DebugSettings.getInstance().getFishType() == 20)
			{
				// 50倍
				cost *= 50; 
			}
			else
				cost *= 5;	// 5倍のコストを払わされる
		}
		
		count -= cost;
		// spendCount floors count at 0, while the two reductions below floor it at 1.
		count = (count >= 0) ? count : 0;
	}
	
	public void reduceCountByFee()
	{
		count -= 30000; // 料金は一定
		count = (count >= 1) ? count : 1;
	}
	
	public void reduceCount(int reduce)
	{
		count -= reduce;
		count = (count >= 1) ? count : 1;
	}
	
	/**
	 * IDが無い（null か "empty"）ときはランダムなUUIDの先頭8文字を付与する。
	 */
	public void ensureUuid()
	{
		if(uuid == null || "empty".equals(uuid))
		{
			// Takes the first 8 characters of a random UUID string, which are hex digits.
			uuid = UUID.randomUUID().toString().substring(0, 8);
		}
	}
	
	public void addScore(int score)
	{
		count += score;
	}
	
	public void setCount(int count)
	{
		this.count = count;
	}
	
	public int getCount()
	{
		return count;
	}
	
	public void setClearFlag(int flag)
	{
		clearFlag = flag;
	}
	
	public int getClearFlag()
	{
		return clearFlag;
	}
	
	public void setClearCount(int count)
	{
		clearCount = count;
	}
	
	public int getClearCount()
	{
		return clearCount;
	}
}
