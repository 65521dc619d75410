package com.gmail.enjoymmgames.submarine50.gamedata;

public final class FishFlags {
	
	/**
	 * One entry per fish type, indexed the same way as the other fish tables.
	 */
	public final static int flags[] = { 
		1, 0, 1, 0, 0, 1, 0, 1, 0, 0,
		1, 1, 0, 1, 2, 0, 1, 0, 1, 0,
		2
	};
	

}
