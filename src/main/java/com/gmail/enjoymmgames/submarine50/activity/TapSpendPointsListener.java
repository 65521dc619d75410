/*
 * Completes a spend started by TapRewardActivity. On success it lowers the saved count by the
 * amount requested, adopts the balance Tapjoy returns and redisplays it. A failure changes
 * nothing.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.tapjoy.TapjoySpendPointsNotifier;

class TapSpendPointsListener  implements TapjoySpendPointsNotifier
{
	final TapRewardActivity tapRewardActivity;
	private final int spentPoints;
	
	TapSpendPointsListener(TapRewardActivity tra, int sp)
	{
		tapRewardActivity = tra;
		spentPoints = sp;
	}
	
	@Override
	public void getSpendPointsResponse(String name, int points) {
		GameProgress.getInstance().reduceCount(spentPoints);
		tapRewardActivity.earnedPoints = points;
		tapRewardActivity.showPoints(points +"pt");
	}
			
	@Override
	public void getSpendPointsResponseFailed(String error) {
		
	}
}
