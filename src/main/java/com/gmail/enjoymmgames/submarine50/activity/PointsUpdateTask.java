/*
 * Runs on the UI thread to show the Tapjoy balance label and the local count, together with a
 * derived jumped value.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import com.gmail.enjoymmgames.submarine50.database.GameProgress;

class PointsUpdateTask implements Runnable
{
	final TapRewardActivity tapRewardActivity;
	private final String pointsLabel;
	
	PointsUpdateTask(TapRewardActivity tra, String points)
	{
		tapRewardActivity = tra;
		pointsLabel = points;
	}
	
	@Override
	public void run() 
	{
		if ( tapRewardActivity.jumpPointView != null )
		{
			tapRewardActivity.jumpPointView.setText(pointsLabel);
			
			int currentPoints = GameProgress.getInstance().getCount();
			int jumpedPoints = currentPoints;
			
			// Jumped is the shortfall when the local count is below the Tapjoy points: count 300
			// with 500 earned shows 200, while count 600 shows 600.
			if ( currentPoints < tapRewardActivity.earnedPoints )
			{
				jumpedPoints = tapRewardActivity.earnedPoints - currentPoints;
			}
			
			tapRewardActivity.currentCountView.setText(currentPoints + "  ");
			tapRewardActivity.jumpedCountView.setText(jumpedPoints + "  ");

		}
	}

}
