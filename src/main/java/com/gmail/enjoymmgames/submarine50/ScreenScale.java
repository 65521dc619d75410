/*
 * Converts the display size into one uniform scale factor against a 720x1164 layout and
 * precomputes pixel sizes from it. The calls must run in order: loadDisplay fills width and
 * height, computeScale derives scale, then scaleSizes and scaleFishSizes multiply base sizes by
 * it. Any getter read before its step has run returns 0. A single instance is shared through
 * getInstance.
 */
package com.gmail.enjoymmgames.submarine50;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;

/**
 * スクリーンの実寸を取るクラス
 * シングルトンなので ScreenScale.getInstance() で取得
 */
public final class ScreenScale
{
	private float scale;
	private float width, height;
	private int scaledWidth, scaledHeight;
	private int fishWidth, fishHeight;
	private int bubbleWidth, bubbleHeight;
	private int popupWidth, popupHeight;
	private int cellWidth, cellHeight;

	/**
	 * コンストラクター。
	 */
	ScreenScale() {}

	/**
	 * インスタンスを取得する。
	 * 
	 * @return インスタンス。
	 */
	public static ScreenScale getInstance() {
		return ScreenHolder.instance;
	}

	/**
	 * スクリーンの情報をロードします。
	 * 
	 * @param context コンテキストインスタンス。
	 */
	public void loadDisplay(Context context) {
		// ディスプレイ取得
		final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final Display disp = wm.getDefaultDisplay();
		width = disp.getWidth();
		height = disp.getHeight();
	}

	/**
	 * スクリーンの倍率を計算します。
	 */
	public void computeScale() {
		// The smaller of the two ratios is kept so that the whole layout fits. For a 1080x1920
		// display, scaleX is 1.5 and scaleY is about 1.65, which gives 1.5.
		final float scaleX = width / 720.0f;
		final float scaleY = height / 1164.0f;
		scale = (scaleX > scaleY) ? scaleY : scaleX;
	}
	
	public void scaleSizes()
	{
		// With scale 1.5 this gives 1080x1746 for the layout, 12x12 bubbles and a 540x360 popup;
		// the casts truncate toward zero.
		scaledWidth = (int) (720.0f * scale);
		scaledHeight = (int) (1164.0f * scale);
		
		bubbleWidth = (int) (8.0f * scale);
		bubbleHeight = (int) (8.0f * scale);
		
		popupWidth = (int) (360.0f * scale);
		popupHeight = (int) (240.0f * scale);
	}
	
	public void scaleFishSizes()
	{
		// 現在の魚のサイズに倍率を掛ける
		fishWidth = (int) (DebugSettings.getInstance().getFishWidth() * scale);
		fishHeight = (int) (DebugSettings.getInstance().getFishHeight() * scale);
	}
	
	public void computeGridSizes()
	{
		// Based on the raw display width, not on scale. The cast happens before the division, so a
		// 1080-wide display gives 135 and 54.
		cellWidth = (int)width / 8;
		cellHeight = (int)width / 20;
	}
	
	public String getIdentifier()
	{
		return "YOUR_KEY_PART_1";
	}
	
	// - - - - - - - - - - - - - - - - - - - - - - - - - - -
	
	/**
	 * スケールを取得します。
	 * 
	 * @return スケール。
	 */
	public float getScale() {
		return scale;
	}
	
	/**
	 * スクリーンの幅を取得します。
	 * 
	 * @return 幅。
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * スクリーンの高さを取得します。
	 * 
	 * @return 高さ。
	 */
	public float getHeight() {
		return height;
	}
	
	/**
	 * 背景等、スケーリングしたオブジェクトの幅を取得します。
	 * 
	 * @return 幅。
	 */
	public int getScaledWidth() {
		return scaledWidth;
	}

	/**
	 * 背景等、スケーリングしたオブジェクトの高さを取得します。
	 * 
	 * @return 高さ。
	 */
	public int getScaledHeight() {
		return scaledHeight;
	}
	
	/**
	 * 魚の横幅を取得する。
	 * 
	 * @return 魚の横幅。
	 */
	public int getFishWidth() {
		return fishWidth;
	}

	/**
	 * 魚の高さを取得する。
	 * 
	 * @return 魚の高さ。
	 */
	public int getFishHeight() {
		return fishHeight;
	}
	
	/**
	 * 泡の横幅を取得する。
	 * 
	 * @return 泡の横幅。
	 */
	public int getBubbleWidth() {
		return bubbleWidth;
	}

	/**
	 * 泡の高さを取得する。
	 * 
	 * @return 泡の高さ。
	 */
	public int getBubbleHeight() {
		return bubbleHeight;
	}
	
	/**
	 * Popupの横幅を取得する。
	 * @return 横幅
	 */
	public int getPopupWidth()
	{
		return popupWidth;
	}
	
	/**
	 * Popupの高さを取得する。
	 * @return 高さ
	 */
	public int getPopupHeight()
	{
		return popupHeight;
	}
	
	public int getCellWidth()
	{
		return cellWidth;
	}
	
	public int getCellHeight()
	{
		return cellHeight;
	}
	
	public String getSendUrl() { return "http://game-server.example/submarine/send.php"; }
	public String getRewardUrl() { return "http://game-server.example/submarine/reward.php"; }
	public String getBbsUrl() { return "http://game-server.example/submarine/bbs.php"; }
}
