/*
 * Supplies the cocktail list query and maps each result row onto a Cocktail, optionally adding a
 * per-user favourite level. prepareOpen stores the Context. openDatabase then tries to attach the
 * user-info database file and records whether that worked. getSQL and callbackExec both branch on
 * that flag: it decides which query resource is used and whether a ninth column is read. Until
 * openDatabase runs the flag stays false, so both methods take the plain path.
 */
package com.galtarel.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galtarel.midori.R;

/**
 * @details get cocktail list data model.
 */
public class SelectQueryCocktailDB implements QueryCocktailDB {

	/**
	 * Set only by openDatabase; it stays false before that call or when the user-info file is
	 * absent.
	 */
	private boolean mCanUseUserInfo = false;	// can attach.
	private Context mContext = null;
	

	// anyone do you need context.
	public Context getContext()
	{
		return mContext;
	}

	public boolean canUseUserInfo() { return mCanUseUserInfo;	}

	@Override
	public boolean prepareOpen(Context inContext)
	{
		// Initialize
		mContext = inContext;
		return true;
	}

	@Override
	public boolean openDatabase(SQLiteDatabase ioCocktailDB)
	{
		UserInfoDatabase db = new UserInfoDatabase(getContext());
		// The attach result is kept rather than returned, so a missing user-info file still lets
		// the plain query run.
		mCanUseUserInfo = db.attachUserInfoDataBase(ioCocktailDB);
		return true;
	}

	@Override
	public void closeDatabase(SQLiteDatabase ioCocktailDB) {}

	@Override
	public String getSQL()
	{
		String sql;
		if(canUseUserInfo()) {
			sql = mContext.getString(R.string.SQL_ALL_WITH_USERINFO);
		}
		else {
			sql = mContext.getString(R.string.SQL_ALL);			
		}
		return sql;
	}


	@Override
	public boolean callbackExec(Cursor ioCursor, Cocktail ioCocktail)
	{
		final int kId = 0;				// primary Key
		final int kName = 1;			// name
		final int kHiragana = 2;		// hiragana
		final int kKatakana = 3;		// katakana
		final int kRecipe = 4;			// Array Recipe Name
		final int kPercentage = 5;		// percentage
		final int kTaste = 6;			// Taste Name
		final int kAvailable = 7;		// available
		final int kFavoriteLevel = 8;	// favorite level only user_info.
		
		ioCocktail.setPrimaryKey(ioCursor.getInt(kId));
		ioCocktail.setName(ioCursor.getString(kName));
		ioCocktail.setHiragana(ioCursor.getString(kHiragana));
		ioCocktail.setKatakana(ioCursor.getString(kKatakana));
		// The recipe column holds comma-separated names, so "Gin,Lime" becomes two entries.
		ioCocktail.setRecipeArray(ioCursor.getString(kRecipe).split(","));
		ioCocktail.setPercentage(ioCursor.getInt(kPercentage));
		ioCocktail.setTasteName(ioCursor.getString(kTaste));
		ioCocktail.setAvailable(ioCursor.getInt(kAvailable));
		
		if(canUseUserInfo()) {
			// Only when the user info database is attached.
			ioCocktail.setFavoriteLevel(ioCursor.getInt(kFavoriteLevel));
		}
		return true;
	}
}
