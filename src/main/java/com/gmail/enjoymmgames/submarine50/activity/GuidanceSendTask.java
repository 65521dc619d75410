/*
 * Posts a message to the board address from ScreenScale with flag value 0 and the saved player id,
 * falling back to the text empty when no id is stored. The reply from postFlag is not read.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import com.gmail.enjoymmgames.submarine50.ScreenScale;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.network.Score;

class GuidanceSendTask implements Runnable
{
	final GuidanceActivity guidanceActivity;
	private final String message;
	
	GuidanceSendTask(GuidanceActivity ga, String msg)
	{
		guidanceActivity = ga;
		message = msg;
	}
	
	@Override
	public void run()
	{
		String id = GameProgress.getInstance().getUuid();
		if ( id == null )
			id = "empty";
		
		String url = ScreenScale.getInstance().getBbsUrl(); 
		
		Score.getInstance().postFlag(0, id, message, url);

	}
}
