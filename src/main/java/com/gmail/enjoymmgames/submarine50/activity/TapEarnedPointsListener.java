/*
 * When Tapjoy reports newly earned points, stores them as the activity's earned points, marks them
 * pending until the next balance update, and shows them.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import com.tapjoy.TapjoyEarnedPointsNotifier;

class TapEarnedPointsListener implements TapjoyEarnedPointsNotifier
{
	final TapRewardActivity tapRewardActivity;
	
	TapEarnedPointsListener(TapRewardActivity tra)
	{
		tapRewardActivity = tra;
	}
	
	@Override
	public void earnedTapPoints(int points) {
		tapRewardActivity.earnedPoints = points;
    	tapRewardActivity.earnedPending = true;
    	
    	tapRewardActivity.showPoints(points + "pt");
	}
}
