/*
 * Looks up a single cocktail by its number and maps each result row, all seventeen columns, onto a
 * Cocktail.
 */
package com.galtarel.database;

import android.content.Context;
import android.database.Cursor;

import com.galtarel.midori.R;

public class SelectIDQueryCocktailDB extends SelectQueryCocktailDB
{
	private static final int DEFAULT_SQL_BUFFER = 1024;	
	
	private int[] mIDs;
	
	// コンストラクター
	public SelectIDQueryCocktailDB(int[] IDs) {
		super();
		mIDs = IDs;
	}
	
	@Override
	public boolean prepareOpen(Context context) {
		if (super.prepareOpen(context)==false) return false;
		return true;
	}
	
	@Override
	public String getSQL() {
	   // Only the first ID is used; an empty array or a first ID of 0 falls back to the parent's
	   // query. E.g. {42, 7} gives "tblCocktail.No = 42 AND " followed by SQL_SELECT_2.
	   if (mIDs.length > 0 && mIDs[0]!=0) {
		   int rId = mIDs[0];	   

		StringBuffer sql = new StringBuffer( DEFAULT_SQL_BUFFER );
		Context context = getContext();
		if (canUseUserInfo()) {
			sql.append(String.format("%s ", context.getString(R.string.SQL_SELECT_1_PAID_WITH_USERINFO)));
		} else {
			sql.append(String.format("%s ", context.getString(R.string.SQL_SELECT_1_PAID)));
		}
		sql.append(String.format("%s%d AND ", "tblCocktail.No = ", rId));
 		sql.append(context.getString(R.string.SQL_SELECT_2));
		return sql.toString();

	   } else {
		   return super.getSQL();
	   }
	}   
	
	/**
	 * Reads columns 0 to 16 by position, in the order the select returns them.
	 */
	@Override
	public boolean callbackExec(Cursor cur, Cocktail c) {
		c.setPrimaryKey(cur.getInt(0));
		c.setName(cur.getString(1));
		c.setHiragana(cur.getString(2));
		c.setKatakana(cur.getString(3));
		c.setBase(cur.getInt(4));
		c.setBaseName(cur.getString(5));
		c.setBuild(cur.getInt(6));
		c.setBuildName(cur.getString(7));
		c.setPercentage(cur.getInt(8));
		c.setTasteName(cur.getString(9));
		c.setColor(cur.getInt(10));
		c.setColorName(cur.getString(11));
		// Columns 12 to 14 hold comma-separated lists; e.g. "a,b" becomes {"a", "b"}.
		c.setImageArray(cur.getString(12).split(","));
		c.setRecipeArray(cur.getString(13).split(","));
		c.setRecipeOZArray(cur.getString(14).split(","));
		c.setAvailable(cur.getInt(15));
		c.setFavoriteLevel(cur.getInt(16));
		return true;
	}
}
