/*
 * Lists the drawable resource id for each fish type. The index order is shared with the size,
 * direction and spawn tables.
 */
package com.gmail.enjoymmgames.submarine50.gamedata;

import com.gmail.enjoymmgames.submarine50.R;

/**
 * Holds only this 21-entry table. getFishImageId returns 0 for a type past its end.
 */
public final class FishDrawables {
	
	// 魚ごとの drawable リソース ID
	public final static int imageIds[] = {
		R.drawable.kumanomi, R.drawable.nanyouhagi, R.drawable.akabudai, R.drawable.kelpbass, R.drawable.sheephead, R.drawable.tongari, R.drawable.suzuki, R.drawable.akahata, R.drawable.bora, R.drawable.napoleonfish,
		R.drawable.manta, R.drawable.himefuedai, R.drawable.kihada, R.drawable.mejirozame, R.drawable.zatoukujira, R.drawable.bandouiruka, R.drawable.kajiki, R.drawable.madara, R.drawable.manbou, R.drawable.ryugunotsukai,
		R.drawable.oumugai
	};

}
