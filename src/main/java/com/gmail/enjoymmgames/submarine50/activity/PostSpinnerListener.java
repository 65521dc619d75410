/*
 * Keeps the post activity's country index equal to the spinner's selected position; clearing the
 * selection leaves the last index in place.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.view.View;
import android.widget.AdapterView;

class PostSpinnerListener implements AdapterView.OnItemSelectedListener
{

	final PostActivity postActivity;
	
	PostSpinnerListener(PostActivity pa)
	{
		postActivity = pa;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		postActivity.countryIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}

}
