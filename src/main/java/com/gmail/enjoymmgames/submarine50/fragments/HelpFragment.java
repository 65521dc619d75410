/*
 * Shows the help screen by inflating the info layout. It has no listeners or state.
 */
package com.gmail.enjoymmgames.submarine50.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gmail.enjoymmgames.submarine50.R;

public class HelpFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedState) {
		// Returned unattached, because the fragment manager adds it to the container.
		return inflater
				.inflate(R.layout.fragment_info, container, false);
	}
}
