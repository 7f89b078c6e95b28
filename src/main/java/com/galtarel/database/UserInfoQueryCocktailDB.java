/*
 * Searches cocktails by keyword while joining user info, and refuses to run when no user-info
 * database can be attached. The keyword is converted once, at construction. prepareOpen rejects it
 * when checkKeyword leaves nothing of a non-empty keyword. getSQL then either lists all user-info
 * rows or builds a per-word filter.
 */
package com.galtarel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galtarel.midori.R;

/**
 * @details get cocktail list data model.
 */
public class UserInfoQueryCocktailDB extends SelectQueryCocktailDB {

	// constant.
	private static final int DEFAULT_SQL_BUFFER = 1024;
	
	// Member.
	private String mSearchName = "";
	private String mConvertName = "";

	public UserInfoQueryCocktailDB(String keyword) {
		// Initialize.
		mSearchName = keyword;
		mConvertName = DataBaseManager.getInstance().convertKeyword(mSearchName);
	}

	@Override
	public boolean prepareOpen(Context inContext)
	{
		do {
			if(!super.prepareOpen(inContext)) { break; }
			if(mConvertName != null) {
				String name = DataBaseManager.getInstance().checkKeyword(mConvertName);
				if(name.length() == 0 && mSearchName.length() > 0) {
					// キーワードが検索出来ない文字。
					return false;
				}
			}

			return true;
		} while(false);
		return false;
	}
	
	/**
	 * Unlike the parent, which ignores a failed attach, this returns false in that case.
	 */
	@Override
	public boolean openDatabase(SQLiteDatabase ioCocktailDB)
	{
		if(!super.openDatabase(ioCocktailDB)) {
			return false;
		}
		// canUseUserInfo() がtrueにならなかった場合はユーザー情報が無いことを意味する。
		return canUseUserInfo();
	}
	
	@Override
	public String getSQL()
	{
		StringBuffer sb = new StringBuffer(DEFAULT_SQL_BUFFER);
		Context context = getContext();
		if(mConvertName.length() != 0)
		{
			// Filled String.
			sb.append(context.getString(R.string.SQL_USERINFO_WITH_NAME_1));

			String sqlTblRecipe = context.getString(R.string.SQL_TBLRECIPE);
			// Each space-separated word becomes one parenthesised OR group over the cocktail name
			// and the name, hiragana and katakana of the table named by SQL_TBLRECIPE. Groups are
			// joined by AND, so every word must match. For example, "gin lime" yields two groups,
			// each ending in "AND ", and the text of SQL_USERINFO_WITH_NAME_2 follows the last one
			// directly.
			String[] strList = mConvertName.split(" ");
			for(String s : strList) {
				// 無名に呼ばれるおそれがあった
				if(s.length() == 0) {
					continue;
				};
				// Escape quotes so the keyword stays inside the SQL string literal.
				String escaped = s.replace("'", "''");
				sb.append(String.format("%s%s%s OR ",
						"(tblCocktail.name LIKE '%", escaped , "%'"));
				sb.append(String.format("%s%s%s%s OR ",
						sqlTblRecipe, ".name LIKE '%", escaped , "%'"));
				sb.append(String.format("%s%s%s%s OR ",
						sqlTblRecipe, ".hiragana LIKE '%", escaped , "%'"));
				sb.append(String.format("%s%s%s%s AND ",
						sqlTblRecipe, ".katakana LIKE '%", escaped , "%')"));
			}
			sb.append(context.getString(R.string.SQL_USERINFO_WITH_NAME_2));
		}
		else
		{
			// All Empty.
			sb.append(context.getString(R.string.SQL_USERINFO_ALL));
		}
		return sb.toString();
	}
}
