/*
 * Handles a pick from the debug fish list: stores the picked position as the fish type, then
 * relabels the debug activity's fish button with that type's name.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.content.DialogInterface;

import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;

class DebugItemClickListener implements DialogInterface.OnClickListener
{
	final DebugMenuClickListener debugMenuListener;
	
	DebugItemClickListener(DebugMenuClickListener dmcl)
	{
		debugMenuListener = dmcl;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{
		DebugSettings.getInstance().setFishType(whichButton);
		
		// Positions 0 to 20 set the fixed flag; 21 and above clear it.
		if ( whichButton < 21 )
		{
			DebugSettings.fishFixed = true; 
		}
		else
		{
			DebugSettings.fishFixed = false;
		}
		
		debugMenuListener.debugActivity.fishButton.setText( DebugActivity.fishNames[DebugSettings.getInstance().getFishType()] );
	}
}
