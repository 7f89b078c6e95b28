/*
 * Lists the user's favourite cocktails by reusing NameSearchActivity's name-search screen with
 * queries over the user info data. The initial list and every filter typed into the name field
 * both use UserInfoQueryCocktailDB, so results stay limited to that data. When a cocktail's
 * favourite level drops to 0, the search is rerun instead of updating that single entry.
 */
package com.galtarel.midori;

import android.widget.TextView;

import com.galtarel.database.Cocktail;
import com.galtarel.database.DataBaseManager;
import com.galtarel.database.QueryCocktailDB;
import com.galtarel.database.UserInfoQueryCocktailDB;

import java.util.ArrayList;

public class FavoritesActivity extends NameSearchActivity
{
	/**
	 * titleの文字列を決める
	 */
	@Override
	protected void setCaption() {
		TextView textView = (TextView)findViewById(R.id.textViewName);
		textView.setText(R.string.TITLE_FAVORITES);
	}

	/**
	 * コンテンツビューのIDを返す
	 */
	@Override
	protected int getContentViewID() {
		// 絞込み検索を行う画面を利用する
		return (R.layout.namesearch);
	}

	/**
	 * 表示されるリストを作成する
	 */
	@Override
	protected ArrayList<Cocktail> initCocktailList() {
		//ユーザ登録されているお気に入りカクテルを表示する
		UserInfoQueryCocktailDB queryDB = new UserInfoQueryCocktailDB("");
		// Built with an empty filter text, the same query type that
		// createQueryDatabaseFromChangeText later builds from typed text.
		return DataBaseManager.getInstance().selectDatabase(this, queryDB);
	}

	// 名称変更から絞込みを作成する
	@Override
	protected QueryCocktailDB createQueryDatabaseFromChangeText(String text)
	{
		return (new UserInfoQueryCocktailDB(text));
	}

	// お気に入りレベルが変更された時に自動で検索を行なって表示を変更する
	@Override
	protected void updateCocktailList(Cocktail cocktail) {
		// Level 0 triggers a fresh search so the list is rebuilt from the query; other levels go
		// to the parent's update of that one entry.
		if (cocktail.getFavoriteLevel() == 0){
			updateSearchResult();
		}else{
			super.updateCocktailList(cocktail);
		}
	}

}
