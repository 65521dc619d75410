/*
 * Dialog list listener: the chosen position becomes the board activity's country index before
 * loadBoard runs, so the reload uses the new choice.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.content.DialogInterface;

class BoardDialogClickListener implements DialogInterface.OnClickListener
{
	final BoardActivity boardActivity;
	
	BoardDialogClickListener(BoardActivity ba)
	{
		boardActivity = ba;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		boardActivity.countryIndex = which;
		boardActivity.loadBoard();
	}
	
}
