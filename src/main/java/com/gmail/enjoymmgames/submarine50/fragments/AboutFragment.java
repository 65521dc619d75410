/*
 * Shows the credits screen. It inflates the credits layout and gives all fourteen credit text
 * views, two per entry, one shared AboutClickListener. That listener tells the entries apart by
 * view id, so this fragment holds no per-entry logic.
 */
package com.gmail.enjoymmgames.submarine50.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gmail.enjoymmgames.submarine50.R;

public class AboutFragment extends Fragment {

	/**
	 * One listener instance serves every credit view. It keeps a reference back to this fragment
	 * for startActivity.
	 */
	private View.OnClickListener clickListener = new AboutClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedState) {
		// With attachToRoot false the view is returned unattached, and the fragment manager adds
		// it to the container itself.
		View view = inflater.inflate(R.layout.fragment_credits,
				container, false);

		// Every id wired here needs a matching case in AboutClickListener.onClick. An id without a
		// case would start a null intent.
		view.findViewById(R.id.tvCredits_Nakanaka1)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_Nakanaka2)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_Miyamon1)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_Miyamon2)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_MusicIsVFR1)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_MusicIsVFR2)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_NodaKoboP1)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_NodaKoboP2)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_NanoGraphCom1)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_NanoGraphCom2)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_SoundLabel1)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_SoundLabel2)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_Toucan1)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.tvCredits_Toucan2)
				.setOnClickListener(this.clickListener);

		return view;
	}

}
