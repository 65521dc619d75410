/*
 * Opens a dialog listing every debug fish name; a tap on an entry is handled by a
 * DebugItemClickListener that keeps a link back to this listener's activity.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.AlertDialog;
import android.view.View;

class DebugMenuClickListener implements View.OnClickListener
{
	final DebugActivity debugActivity;
	
	DebugMenuClickListener(DebugActivity da)
	{
		debugActivity = da;
	}
	
	@Override
	public void onClick(View v)
	{
	    new AlertDialog.Builder(debugActivity)
	    .setItems(DebugActivity.fishNames, new DebugItemClickListener(this))
	    .show();
	}
}
