/*
 * Opens the target for a tapped credits entry through the owning fragment. Each entry has two view
 * ids that map to the same target. One entry opens a mail composer and the rest open a web page.
 */
package com.gmail.enjoymmgames.submarine50.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gmail.enjoymmgames.submarine50.R;

class AboutClickListener implements View.OnClickListener {

	/**
	 * Used only to call startActivity, so the new activity starts from this fragment's host.
	 */
	final AboutFragment fragment;

	AboutClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		// The ...1 and ...2 ids of each entry share one case, so a tap on either line opens the
		// same target.
		switch (view.getId()) {
		case R.id.tvCredits_Miyamon1:
		case R.id.tvCredits_Miyamon2:
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://profile.example/"));
			break;
		case R.id.tvCredits_MusicIsVFR1:
		case R.id.tvCredits_MusicIsVFR2:
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://music.example/"));
			break;
		case R.id.tvCredits_Nakanaka1:
		case R.id.tvCredits_Nakanaka2:
			// ACTION_SENDTO with a mailto URI goes to a mail app rather than a browser.
			intent = new Intent();
			intent.setAction(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse("mailto:contact@studio.example"));
			break;
		case R.id.tvCredits_NanoGraphCom1:
		case R.id.tvCredits_NanoGraphCom2:
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.nano-graph.com/"));
			break;
		case R.id.tvCredits_NodaKoboP1:
		case R.id.tvCredits_NodaKoboP2:
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://sound.example/"));
			break;
		case R.id.tvCredits_SoundLabel1:
		case R.id.tvCredits_SoundLabel2:
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.snd-jpn.net/"));
			break;
		case R.id.tvCredits_Toucan1:
		case R.id.tvCredits_Toucan2:
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.toucan.co.jp/"));
			break;
		}

		// An id matched by no case leaves the intent null; a target no app handles opens nothing.
		try {
			this.fragment.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
