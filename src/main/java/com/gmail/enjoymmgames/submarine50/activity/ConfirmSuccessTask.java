/*
 * Final step after a successful submit, run through the handler: closes the progress dialog,
 * returns RESULT_OK to the caller and finishes the confirm activity.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.app.ProgressDialog;

class ConfirmSuccessTask implements Runnable
{
	final ConfirmSubmitTask submitTask;
	private final ProgressDialog progressDialog;
	
	ConfirmSuccessTask(ConfirmSubmitTask st, ProgressDialog pd)
	{
		submitTask = st;
		progressDialog = pd;
	}
	
	@Override
	public void run() {
		progressDialog.dismiss();
		submitTask.confirmActivity.setResult(Activity.RESULT_OK);
		submitTask.confirmActivity.finish();
	}
}
