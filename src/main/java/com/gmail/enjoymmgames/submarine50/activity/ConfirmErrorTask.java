package com.gmail.enjoymmgames.submarine50.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.gmail.enjoymmgames.submarine50.R;

/**
 * Runs on the UI thread: closes the progress dialog, allows another post and shows the error toast.
 */
class ConfirmErrorTask implements Runnable
{
	final ConfirmSubmitTask submitTask;
	private final ProgressDialog progressDialog;
	
	ConfirmErrorTask(ConfirmSubmitTask st, ProgressDialog pd)
	{
		submitTask = st;
		progressDialog = pd;
	}
	
	@Override
	public void run() {
		progressDialog.dismiss();
		submitTask.confirmActivity.posting = false;
		Toast.makeText(submitTask.confirmActivity, submitTask.confirmActivity.getString(R.string.toast_confirm_error), Toast.LENGTH_SHORT).show();
	}
}
