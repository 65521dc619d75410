/*
 * Gives the base width for each fish type and the ratio that turns a width into a height.
 */
package com.gmail.enjoymmgames.submarine50.gamedata;

public final class FishSizes {
	
	/**
	 * heightRatios must stay at least this long, because getFishHeight checks only the length of
	 * widths.
	 */
	public final static int widths[] = {
		140, 180, 300, 300, 280,  440, 310, 310, 160, 300,
		450, 170, 300, 480, 420,  520, 480, 160, 400, 680,
		300 
	};
	
	// 幅に掛けて高さを求める比率
	public final static float heightRatios[] = {
		0.78f, 0.59f, 0.5f, 0.47f, 0.43f,  0.29f, 0.39f, 0.5f, 0.43f, 0.59f,
		0.59f, 0.55f, 0.47f, 0.43f, 2.33f, 0.45f, 0.39f, 0.43f, 1.5f, 0.22f,
		0.7f
	};

}
