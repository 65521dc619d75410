/*
 * Debug screen for setting the play count directly and for choosing which fish type spawns. The
 * fish button's label shows the current choice, and its clicks go to a listener that is given this
 * activity.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;

public class DebugActivity extends Activity 
{
	/**
	 * Positions match fish type numbers. Index 20 is the type Spawner forces for its rare spawn,
	 * and index 21 is shown when no type is fixed.
	 */
	public static final String[] fishNames = {"KUMANOMI", "NANYOUHAGI", "AKABUDAI", "KELPBASS", "SHEEPHEAD", "TONGARI", "SUZUKI", "AKAHATA", "BORA", "NAPOLEONFISH", "MANTA", "HIMEFUEDAI", "KIHADA", "MEJIROZAME", "ZATOUKUJIRA", "BANDOUIRUKA", "KAJIKI", "MADARA", "MANBOU", "RYUGUNOTSUKAI", "OUMUGAI", "RANDOM"};
	
	Button fishButton;
	private View.OnClickListener fishClickListener = new DebugMenuClickListener(this);
	
	public void clickCountDecisionBtn(View v){
		final EditText editBoard = (EditText)findViewById(R.id.etDebug_Count);
		final String editStr = editBoard.getText().toString();
		
		try{
			// Only a valid integer closes the screen; empty or non-numeric input prints the trace
			// and leaves the screen open. The count changes in memory only.
			GameProgress.getInstance().setCount(Integer.parseInt(editStr));
			finish();
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_debug);

		fishButton = (Button)findViewById(R.id.btnDebug_FishId);
		if(DebugSettings.fishFixed == false)
		{
			fishButton.setText(fishNames[21]);
		}
		else
		{
			fishButton.setText(fishNames[DebugSettings.getInstance().getFishType()]);
		}
		fishButton.setOnClickListener(fishClickListener);
	}
}
