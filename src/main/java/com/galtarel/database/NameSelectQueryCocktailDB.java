/*
 * Builds a name search over cocktail and recipe names with an optional base filter, using the
 * keyword as DataBaseManager converts it. prepareOpen refuses the query in two cases where the
 * converted keyword leaves nothing to search for.
 */
package com.galtarel.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.galtarel.midori.R;

public class NameSelectQueryCocktailDB extends SelectQueryCocktailDB
{
	private static final int DEFAULT_SQL_BUFFER = 1024;	

	
	private String mSearchName ;
	private String mConvertName;
	private int mBase;
	
	// コンストラクター
	public NameSelectQueryCocktailDB(String name, int base) {
		super();
		mSearchName = name;
		mBase = base;
		// The conversion is done once here, so prepareOpen and getSQL both work on the same
		// converted text.
		mConvertName = DataBaseManager.getInstance().convertKeyword(mSearchName);
	}
	
	@Override
	public boolean prepareOpen(Context context) {
		if (super.prepareOpen(context)==false) return false;
		if (mConvertName != null) {
			String chk = DataBaseManager.getInstance().checkKeyword(mConvertName);
			// A non-empty search whose converted keyword checks to an empty string makes
			// prepareOpen return false.
			if (chk.length() == 0 && mSearchName.length() > 0) {
				return false;
			}
		}
		// A base filter combined with an empty converted name is also refused.
		if (mConvertName.length()==0 && mBase!=0) {
			return false;
		}
		return true;
	}
	
	@Override
	public String getSQL() {
		StringBuffer sql = new StringBuffer( DEFAULT_SQL_BUFFER );
		Context context = getContext();
		if (canUseUserInfo()) {
			sql.append(context.getString(R.string.SQL_NAME_1_WITH_USERINFO));
		} else {
			sql.append(context.getString(R.string.SQL_NAME_1));
		}
		
		sql.append(" ");
		String sqlRecipe = context.getString(R.string.SQL_TBLRECIPE);
		// Each non-empty space-separated word adds one parenthesized group of four LIKE tests
		// joined by OR, and the groups are joined by AND. E.g. "gin  tonic" with two spaces splits
		// into gin, an empty string that is skipped, and tonic, so both words must match
		// somewhere.
		String[] strs = mConvertName.split(" ");
		for (String str : strs) {
			if (str.length()>0) {
				String pattern = DatabaseUtils.sqlEscapeString("%" + str + "%");
				sql.append( String.format("%s%s OR ", "(tblCocktail.name LIKE ", pattern));
				sql.append( String.format("%s%s%s OR ",sqlRecipe,".name LIKE " , pattern) ) ;
				sql.append( String.format("%s%s%s OR ",sqlRecipe,".hiragana LIKE " , pattern) ) ;
				sql.append( String.format("%s%s%s%s AND ",sqlRecipe,".katakana LIKE ", pattern, ")"));
		}
		}
					
		// Like each word group, the base test ends with AND and is followed directly by
		// SQL_NAME_2.
		if (mBase!=0) sql.append(String.format("%s%d AND ", "base = ",mBase));

		sql.append(context.getString(R.string.SQL_NAME_2));
		return sql.toString() ; 
	}      
}
