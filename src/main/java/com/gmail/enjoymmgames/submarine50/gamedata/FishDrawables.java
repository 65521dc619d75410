package com.gmail.enjoymmgames.submarine50.gamedata;

/**
 * Twenty-one entries, indexed by fish type; every parallel fish table must keep the same order and
 * length.
 */
public final class FishDrawables {
	
	// 魚ごとの drawable リソース ID
	public final static int imageIds[] = {
		2130837559, 2130837564, 2130837551, 2130837557, 2130837568, 2130837570, 2130837569, 2130837552, 2130837554, 2130837565,
		2130837562, 2130837555, 2130837558, 2130837563, 2130837571, 2130837553, 2130837556, 2130837560, 2130837561, 2130837567,
		2130837566
	};

}
