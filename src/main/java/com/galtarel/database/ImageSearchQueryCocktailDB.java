/*
 * Builds a cocktail search filtered by base, color and an image keyword. Each filter is applied
 * only when it is non-zero or non-empty, and when none is set the parent's query is used instead.
 */
package com.galtarel.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.galtarel.midori.R;

public class ImageSearchQueryCocktailDB extends SelectQueryCocktailDB
{
	private static final int DEFAULT_SQL_BUFFER = 1024;	
	private int mBase;
	private int mColor;
	private String mImage = "";
	
	// コンストラクター
	public ImageSearchQueryCocktailDB(int base, int color, String image) {
		super();
		mBase=base;
		mColor=color;
		mImage=image;
	}
	
	@Override
	public boolean prepareOpen(Context context) {
		if (super.prepareOpen(context)==false) return false;
		return true;
	}
	
	@Override
	public String getSQL() {
		if (mBase==0 && mColor==0 && mImage.length()<=0) {
			return super.getSQL();
		}
		else {
			Context context = getContext();
			StringBuffer sql = new StringBuffer( DEFAULT_SQL_BUFFER );
			if (canUseUserInfo()) {
				sql.append(context.getString(R.string.SQL_IMAGE_1_WITH_USERINFO));
			} else {
				sql.append(context.getString(R.string.SQL_IMAGE_1));
			}
			// Each condition ends with AND, and SQL_IMAGE_2 is appended after the last one; e.g.
			// base 3, color 0 and image "red" add " base=3 AND " and a LIKE on the recipe image
			// column with the pattern '%red%'.
			if (mBase!=0) sql.append(String.format(" %s%d AND ","base=",mBase));
			if (mColor!=0) sql.append(String.format(" %s%d AND ","color=",mColor));
			// sqlEscapeString wraps the pattern in single quotes and doubles any quote inside it,
			// so the keyword cannot end the literal early.
			if (mImage.length()!=0) sql.append(String.format(" %s%s%s%s AND ",context.getString(R.string.SQL_TBLRECIPE),".image LIKE (",DatabaseUtils.sqlEscapeString("%" + mImage + "%"),")"));
			sql.append(context.getString(R.string.SQL_IMAGE_2));
			return sql.toString();
		}
	}   
}
