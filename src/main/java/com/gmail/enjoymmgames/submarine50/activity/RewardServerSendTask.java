/*
 * Posts a message to the reward address from ScreenScale with flag value 0 and the saved player
 * id, or the text empty when no id is stored; the reply is ignored.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import com.gmail.enjoymmgames.submarine50.ScreenScale;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.network.Score;

class RewardServerSendTask implements Runnable
{
	final RewardActivity rewardActivity;
	private final String message;
	
	RewardServerSendTask(RewardActivity ra, String msg)
	{
		rewardActivity = ra;
		message = msg;
	}
	
	@Override
	public void run()
	{
		String id = GameProgress.getInstance().getUuid();
		if ( id == null )
			id = "empty";
		
		String url = ScreenScale.getInstance().getRewardUrl(); 
		
		Score.getInstance().postFlag(0, id, message, url);

	}
}
