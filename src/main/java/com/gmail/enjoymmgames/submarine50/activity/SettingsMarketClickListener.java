/*
 * Opens this app's store listing through an ACTION_VIEW intent on a market URI when the preference
 * is tapped; returning true marks the click as handled so no default action follows.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class SettingsMarketClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsActivity settingsActivity;
	
	SettingsMarketClickListener(SettingsActivity sa)
	{
		settingsActivity = sa;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		Uri marketUri = Uri.parse("market://details?id=com.gmail.enjoymmgames.submarine50");
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        settingsActivity.startActivity(intent);
		return true;
	}  
}
