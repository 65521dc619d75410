/*
 * Decides at random, on each call, whether a bubble or fish group appears and starts the matching
 * view. Fish odds depend on the player's count in GameProgress. The chosen fish type is set in
 * DebugSettings and sized by ScreenScale before the view spawns. Both methods return -1 while
 * their view is already running.
 */
package com.gmail.enjoymmgames.submarine50;

import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.feedback.SoundPlayer;
import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;
import com.gmail.enjoymmgames.submarine50.surfaceview.BubbleView;
import com.gmail.enjoymmgames.submarine50.surfaceview.FishView;

/**
 * フィッシュのスポナー
 * 
 */
public final class Spawner 
{
	/** フィッシュのタイプ */
	public static int TYPE_NORMAL = 0;
	public static int TYPE_RARE = 1;
	public static int TYPE_SPECIAL = 2;
	
	/** フィッシュの種族 */
	private int fishIndex;
	
	Spawner(){}
	
	/**
	 * インスタンスを取得します。
	 * 
	 * @return インスタンス。
	 */
	public static Spawner getInstance() {
		return SpawnerHolder.instance;
	}
	
	/**
	 * バブルを出現させます。
	 * 
	 * @param bubbleView バブルビュー。
	 * @return バブルのタイプ。
	 */
	public int trySpawnBubble(BubbleView bubbleView) {
		
		if (bubbleView.isRunning()) {
			return -1; // 既に動作中
		}
		
		int type = 0;
		// One chance in 500 per call; otherwise the method returns 0 without touching the view.
		if ((int) (Math.random() * 500) == 0) {
			SoundPlayer.getInstance().playSound(0);
			type = bubbleView.spawnBubbles();
			bubbleView.start();
		}
		
		return type;
	}
	
	/**
	 * フィッシュを出現させます。
	 * 
	 * @param fishView フィッシュビュー。
	 * @param probability フィッシュが出る確率。
	 * @return フィッシュのタイプ。
	 */
	public int trySpawnFish(FishView fishView, int probability) {
		
		if (fishView.isRunning()) {
			return -1;
		}
		
		int type = -1;
		// The roll range narrows as count nears its 500000 start value. Probability 10 gives odds
		// of 10/100 at count 499800 but 10/800 below 330000. No fish appear below count 1000.
		int ranth = (int) (Math.random() * 800);
		if(GameProgress.getInstance().getCount() >= 499700)
		{ ranth = (int) (Math.random() * 100); }
		else if(GameProgress.getInstance().getCount() >= 430000)
		{ ranth = (int) (Math.random() * 400); }
		else if(GameProgress.getInstance().getCount() >= 330000)
		{ ranth = (int) (Math.random() * 600); }
		
		if((ranth < probability) && (GameProgress.getInstance().getCount() >= 1000))
		{
			DebugSettings.getInstance().randomizeFishType();
			ScreenScale.getInstance().scaleFishSizes();
			type = fishView.spawnFishes();
			fishView.start();
		}
		else
		{
			// When the first roll fails, a second roll out of 100000 can spawn fish type 20, the
			// type that spendCount charges 50 times for.
			ranth = (int) (Math.random() * 100000);

			if((ranth < probability) && (GameProgress.getInstance().getCount() >= 1000))
			{
				DebugSettings.getInstance().setFishType(20);
				ScreenScale.getInstance().scaleFishSizes();
				type = fishView.spawnFishes();
				fishView.start();
			}
			else
			{
				// In this branch, one call in 800 plays sound 1 and returns -1, the same value as
				// a running view; every other miss returns 0.
				if((int) (Math.random() * 800) == 0)
					SoundPlayer.getInstance().playSound(1);
				else
					type = 0;
			}
		}

		return type;
	}

	public void setFishIndex(int index) {
		fishIndex = index;
	}
	
	public int getFishIndex() {
		return fishIndex;
	}
}
