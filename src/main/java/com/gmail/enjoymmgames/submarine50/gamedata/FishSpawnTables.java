/*
 * Gives the minimum and maximum spawn count for each fish type, in the shared fish index order.
 */
package com.gmail.enjoymmgames.submarine50.gamedata;

public class FishSpawnTables {
	
	public final static int minCounts[] = {8, 6, 1, 1, 2, 2, 5, 2, 5, 1,
		2, 5, 5, 2, 1, 2, 2, 5, 2, 1,
		1
	};
	
	public final static int maxCounts[] = {
		12, 10, 2, 2, 3,  3, 10, 3, 15, 2,
		3, 10, 10, 3, 1, 3, 3, 10, 3, 1,
		1
	};

}
