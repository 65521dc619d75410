/*
 * Click listener that opens the guidance screen from the board screen, passing a boolean extra
 * named flag set to true.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.content.Intent;
import android.view.View;

class BoardGuideClickListener implements View.OnClickListener
{
	final BoardActivity boardActivity;
	
	BoardGuideClickListener(BoardActivity ba)
	{
		boardActivity = ba;
	}
	
	@Override
	public void onClick(View v) {
	    final Intent intent = new Intent(boardActivity, GuidanceActivity.class);
	    intent.putExtra("flag", true);
		boardActivity.startActivity(intent);
	}

}
