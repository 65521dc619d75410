/*
 * Dialog button listener whose only action is to cancel the dialog it belongs to, leaving the
 * confirm activity unchanged.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener
{
	final ConfirmActivity confirmActivity;
	
	ConfirmCancelListener(ConfirmActivity ca)
	{
		confirmActivity = ca;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
