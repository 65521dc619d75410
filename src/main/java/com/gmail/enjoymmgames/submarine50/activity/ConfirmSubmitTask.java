/*
 * Sends the confirm screen's player name, message and country to the score service, then reports
 * back through a handler. On failure it posts ConfirmErrorTask. On success it updates and saves
 * the stored game progress, marks the activity as sent and posts ConfirmSuccessTask. The progress
 * dialog is passed on so those tasks can close it on the handler's thread.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.ProgressDialog;
import android.os.Handler;

import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.network.Score;

class ConfirmSubmitTask implements Runnable
{
	final ConfirmActivity confirmActivity;
	private final Handler handler;
	private final ProgressDialog progressDialog;
	
	ConfirmSubmitTask(ConfirmActivity ca, Handler _handler, ProgressDialog pd)
	{
		confirmActivity = ca;
		handler = _handler;
		progressDialog = pd;
	}
	
	@Override
	public void run() {
		String id = GameProgress.getInstance().getUuid();
		// Reads the saved player id, creating and committing one when none exists.
		if ( id == null )
		{
			GameProgress.getInstance().openWritable(confirmActivity.getApplicationContext());
			GameProgress.getInstance().load();
			GameProgress.getInstance().ensureUuid();
			GameProgress.getInstance().save();
			id = GameProgress.getInstance().getUuid();
		}
		
		// A null id after that attempt becomes the literal text empty, so the post still carries
		// an id.
		if ( id == null )
		{
			id = "empty";
		}
		
		// The zero-based country index is sent one higher, so the first entry (index 0) goes out
		// as 1.
		String result = Score.getInstance().postMessage(confirmActivity.playerName, id, confirmActivity.message, confirmActivity.countryIndex+1);
		// Any reply other than exactly Success counts as a failure.
		if ( result.equals("Success") == false )
		{
			handler.post(new ConfirmErrorTask(this, progressDialog));
		}
		else
		{
			// After a successful submit the progress gets the count 500000 and clear flag 0, is saved,
			// then reset and committed.
			GameProgress.getInstance().setCount(500000);
			GameProgress.getInstance().setClearFlag(0);
			GameProgress.getInstance().openWritable(confirmActivity.getApplicationContext());
			GameProgress.getInstance().save();
			
			GameProgress.getInstance().reset();
			GameProgress.getInstance().save();
			
			confirmActivity.sent = true;
			handler.post(new ConfirmSuccessTask(this, progressDialog));
		}
	}
}
