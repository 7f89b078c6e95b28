/*
 * Feeds a list view with one row per Cocktail in the given list. getView reuses a recycled row or
 * inflates the layout passed to the constructor. It then fills the name and taste text, picks a
 * thumbnail and an alcohol-level icon by building drawable names, and shows as many favourite
 * stars as the cocktail's level. Positions double as item ids.
 */
package com.galtarel.midori;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtarel.database.Cocktail;

import java.util.ArrayList;

/**
 * <p>
 * リスト
 * </p>
 */

public class CocktailListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Layout resource id that is inflated for each new row.
	 */
	private int mID;
	/**
	 * Held by reference, so the count and the items follow whatever this list contains.
	 */
	private ArrayList<Cocktail> mCocktails;
	private LayoutInflater mLayoutInflater = null;

	private static final int kAlcoholLevel_Low = 1;
	private static final int kAlcoholLevel_Middle = 2;
	private static final int kAlcoholLevel_High = 3;
	
	public ArrayAdapter<String> headers;

	public CocktailListAdapter(Context context, int textViewResourceId,
			ArrayList<Cocktail> cocktails) {

		this.mContext = context;
		this.mID = textViewResourceId;
		this.mCocktails = cocktails;
			
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Viewを生成するだけ
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has its views, so it is only refilled. Every field below is set
		// on each call, so no value from an earlier position lingers.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(mID, null);
		}

		Cocktail dataObject = mCocktails.get(position);
		
		// Text for name.
		TextView tvName = (TextView) convertView
				.findViewById(R.id.textViewName);
		tvName.setText(dataObject.getName());

		TextView tvTaste = (TextView) convertView
		.findViewById(R.id.textViewTaste);
		tvTaste.setText(dataObject.getTasteName());

		// Image for thumbnail.
		int NO = dataObject.getPrimaryKey();
		// Builds a name like "<package>:drawable/thumb_12" for primary key 12; getIdentifier
		// returns 0 when no such drawable exists.
		String resName = mContext.getPackageName() +":drawable/thumb_" + NO;
	    int imageid = mContext.getResources().getIdentifier(resName, null, null);
	    ImageView iv = (ImageView)convertView.findViewById(R.id.ImageView01);
		iv.setImageResource(imageid);
		
		// Image for alcohol level
		ImageView iv2 = (ImageView)convertView.findViewById(R.id.ImageView02);	
		int alclevel = 0;
		// For example, 25 gives listalclevel_3, 15 gives listalclevel_2, and 5 gives listalclevel_1.
		if(dataObject.getPercentage() >= AppSettings.dAlcoholLevel3) {
			alclevel = kAlcoholLevel_High;
		} else if(dataObject.getPercentage() >= AppSettings.dAlcoholLevel2) {
			alclevel = kAlcoholLevel_Middle;
		} else {
			alclevel = kAlcoholLevel_Low;
		}
		String resName2 = mContext.getPackageName() +":drawable/listalclevel_" + alclevel;
	    int imageid2 = mContext.getResources().getIdentifier(resName2, null, null);
		iv2.setImageResource(imageid2);
		
		// アイコン
		// 本来はこの部分をアセットに挙げておき、オブジェクトが知っているべき？
		
		// 星
		int rank = dataObject.getFavoriteLevel();
		// The bound matches the ids imageViewFavoriteLevel1 to imageViewFavoriteLevel3. Rank 2
		// shows stars 1 and 2 and hides 3, and rank 0 hides all three.
		for(int i=1; i<= AppSettings.dFavoriteRankMax; i++) {
			
			String rName = "imageViewFavoriteLevel"+i;
			// Looked up by name at run time so that the loop counter can pick each star's id;
			// getIdentifier returns 0 for a missing id.
			int rtag = mContext.getResources().getIdentifier(rName, "id", mContext.getPackageName());
			assert(rtag != 0);
			int visibility = View.INVISIBLE;
			if( rank >= i) {
				visibility = View.VISIBLE;
			}	
			ImageView iv3 = (ImageView)convertView.findViewById(rtag);
			iv3.setVisibility(visibility);
		}
						
		return convertView;
	}

	@Override
	public int getCount() {
		return mCocktails.size();
	}

	@Override
	public Cocktail getItem(int i) {
		return mCocktails.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, not the cocktail's primary key.
		return i;
	}

}
