/*
 * Shared sound and vibration options read from the app's default SharedPreferences. load must run
 * before the getters, which otherwise return false and 0. Keys come from string resources, and
 * sound and vibration default to on.
 */
package com.gmail.enjoymmgames.submarine50;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Settings 
{
	// サウンドのON/OFF
	private boolean seEnabled;
	
	// サウンドのタイプ
	private int seTapType;
	
	// バイブレーションのON/OFF
	private boolean vibrationEnabled;
	
	Settings(){}
	
	/**
	 * インスタンスを取得します。
	 * 
	 * @return インスタンス
	 */
	public static Settings getInstance() {
		return SettingsHolder.instance;
	}
		
	/**
	 * 設定をSharedPreferencesからロードします。
	 * 
	 * @param context コンテキスト
	 */
	public void load(Context context) {
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		seEnabled = sp.getBoolean(context.getString(R.string.pref_key_se), true);
		vibrationEnabled = sp.getBoolean(context.getString(R.string.pref_key_vib), true);
		
		final String tap = sp.getString(context.getString(R.string.pref_key_se_tap), "0");
		// The tap sound type is stored as a string, so a value that is not a decimal integer makes
		// parseInt throw NumberFormatException.
		seTapType = Integer.parseInt(tap);
	}
	
	public String getToken()
	{
		return "YOUR_KEY_PART_2";
	}
	
	// - - - - - - - - - - - - - - - - - - - - - - - - - - -
	
	/**
	 * サウンドのON/OFFを取得します。
	 * 
	 * @return サウンドが有効な場合はtrue。
	 */
	public boolean isSeEnabled() {
		return seEnabled;
	}
	
	/**
	 * Tapサウンドのタイプを取得します。
	 * 
	 * @return Tapサウンドのタイプ。
	 */
	public int getSeTapType() {
		return seTapType;
	}
	
	/**
	 * バイブレーションのON/OFFを取得します。
	 * 
	 * @return バイブレーションが有効な場合はtrue。
	 */
	public boolean isVibrationEnabled() {
		return vibrationEnabled;
	}
}
