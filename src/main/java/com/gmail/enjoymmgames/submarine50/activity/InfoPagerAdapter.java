/*
 * Supplies the two pages of the info screen to a pager: the help page at position 0 and the about
 * page at position 1, with titles taken from the pager_tab_info string array.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.fragments.AboutFragment;
import com.gmail.enjoymmgames.submarine50.fragments.HelpFragment;

class InfoPagerAdapter extends FragmentPagerAdapter 
{
	final InfoActivity infoActivity;
	private final String[] tabTitles;
	
    public InfoPagerAdapter(InfoActivity ia, FragmentManager fm) {
        super(fm);
        infoActivity = ia;
        Resources resources = ia.getResources();
        tabTitles = resources.getStringArray(R.array.pager_tab_info);
    }

    // fragment shown on the given tab
    @Override
    public Fragment getItem(int index) {
    	// Positions other than 0 and 1 leave this null; getCount keeps the pager to those two.
    	Fragment fragment = null;
 
        switch (index) {
        case 0:

        	fragment = new HelpFragment();
        	break;
        case 1:

        	fragment = new AboutFragment();
        	break;
        }
  
        return fragment;
    }
 
    // number of tabs
    @Override
    public int getCount() {
        return 2;
    }
 
    // tab title
    @Override
    public CharSequence getPageTitle(int position) {
        // The title array must hold at least two entries, or position 1 throws.
        return tabTitles[position];
    }
}
