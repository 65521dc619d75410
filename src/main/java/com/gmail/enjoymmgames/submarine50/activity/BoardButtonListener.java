/*
 * Click listener that asks the board activity to load its board again whenever the attached view
 * is tapped.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.view.View;

class BoardButtonListener implements View.OnClickListener
{
	final BoardActivity boardActivity;
	
	BoardButtonListener(BoardActivity ba)
	{
		boardActivity = ba;
	}
	
	@Override
	public void onClick(View v) {
		boardActivity.loadBoard();
	}

}
