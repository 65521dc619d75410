package com.gmail.enjoymmgames.submarine50.gamedata;

public final class FishFlags {
	
	/**
	 * The swimming direction of each fish type (0 leftwards, 1 rightwards, 2 upwards), indexed the
	 * same way as the other fish tables.
	 */
	public final static int directions[] = { 
		1, 0, 1, 0, 0, 1, 0, 1, 0, 0,
		1, 1, 0, 1, 2, 0, 1, 0, 1, 0,
		2
	};
	

}
