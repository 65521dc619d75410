/*
 * Shares the app from the settings screen. It builds a plain-text send intent holding the app
 * name, a space and the store page address, and shows it through a chooser titled from a string
 * resource.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.content.Intent;
import android.preference.Preference;

import com.gmail.enjoymmgames.submarine50.R;

class SettingsShareClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsActivity settingsActivity;
	
	SettingsShareClickListener(SettingsActivity sa)
	{
		settingsActivity = sa;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        String appUrl = "https://play.google.com/store/apps/details?id=com.gmail.enjoymmgames.submarine50";
        share.putExtra(Intent.EXTRA_TEXT, settingsActivity.getString(R.string.app_name) + " " + appUrl) ;
        settingsActivity.startActivity(Intent.createChooser(share, settingsActivity.getString(R.string.dialog_main_tweet_title)));

        // Returning true tells the preference framework that the click was consumed.
        return true;
	}
}
