package com.galtarel.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A false return from prepareOpen lets an implementation reject a search before any SQL is built.
 */
public interface QueryCocktailDB
{
	/**
	 * @brief 準備クエリ
	 * @detail クエリ前の準備処理を行う
	 */
	public boolean prepareOpen(Context context);


	/**
	 * @brief SQLクエリ文取得
	 * @detail クエリを実行する前に、SQL文を取得する
	 * @retval クエリを返す
	 */
	public String getSQL();

	/**
	 * FortuneQueryCocktailDB returns true here without using db.
	 */
	public boolean openDatabase(SQLiteDatabase db);

	/**
	 * @brief データを読み込むたびにコールバックされる
	 * @detail 一行毎に呼び出されるのでクエリした結果を画面に渡すなどを行う
	 * @retval クエリが成功したかどうかを返す
	 */
	public boolean callbackExec(Cursor cur, Cocktail c);

	/**
	 * @brief データベースを閉じる
	 * @detail データベースのクローズします
	 * @retval なし
	 */
	public void closeDatabase(SQLiteDatabase db);
}
