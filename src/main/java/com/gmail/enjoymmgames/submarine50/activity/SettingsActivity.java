/*
 * Builds the settings screen from the preferences resource and hangs click listeners on its store
 * and share entries.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.gmail.enjoymmgames.submarine50.R;

/**
 * 設定画面：効果音、タップ音、バイブレーション、ストアと共有
 */
public class SettingsActivity extends PreferenceActivity
{
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		
		// Both keys must exist in R.xml.preferences, or findPreference returns null here.
		findPreference("pref_market").setOnPreferenceClickListener(new SettingsMarketClickListener(this));
		findPreference("pref_share").setOnPreferenceClickListener(new SettingsShareClickListener(this));
	}
}
