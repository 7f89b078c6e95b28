/*
 * Query strategy that selects with the fortune SQL string resource and fills only each Cocktail's
 * primary key from column 0. prepareOpen must run before getSQL, because it stores the Context
 * that getSQL reads the resource from. The open and close hooks do nothing.
 */
package com.galtarel.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galtarel.midori.R;

public class FortuneQueryCocktailDB implements QueryCocktailDB
{
	Context mContext;
	
	public FortuneQueryCocktailDB() {
	}
	
	@Override
	public boolean prepareOpen(Context context) {
		mContext=context;
		return true;
	}

	@Override
	public boolean openDatabase(SQLiteDatabase db) {
		return true;
	}
	
	@Override
	public String getSQL() {
		return mContext.getString(R.string.SQL_ALL_FOR_FORTUNE);
	}

	@Override
	public boolean callbackExec(Cursor cur, Cocktail c) {
		c.setPrimaryKey(cur.getInt(0));
		return true;
	}

	@Override
	public void closeDatabase(SQLiteDatabase db) {
	}
}
