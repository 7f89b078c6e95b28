/*
 * Shared single instance that runs SQLite reads through CocktailDataBaseHelper and turns cursor
 * rows into Cocktail or CocktailItem lists. selectDatabase hands the query text and row mapping to
 * a QueryCocktailDB, calling prepareOpen, openDatabase, getSQL, callbackExec per row and
 * closeDatabase in that order. selectSubDatabase lists key and name pairs from one of four lookup
 * tables, and selectDatabaseFromCategory collects only cocktail keys for a category.
 * convertKeyword and checkKeyword normalise search text. Each query method opens and closes its
 * own database handle, so no connection is shared between calls.
 */
package com.galtarel.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galtarel.midori.R;

import java.util.ArrayList;

public class DataBaseManager {
	
	public static final int kUserInfoType_Favorite = 1;
	
    /**
     * Created when the class loads; with the private constructor this is the only instance
     * getInstance returns.
     */
    private static DataBaseManager sSharedDatabaseManager = new DataBaseManager();
	
	private DataBaseManager() {
		
	}
	
	public static DataBaseManager getInstance() {
		return sSharedDatabaseManager;
	}
	
	/**
	 * A failed prepareOpen gives an empty list without opening the database, while an empty SQL
	 * string from getSQL leaves the result null.
	 */
	public ArrayList<Cocktail> selectDatabase(Context context, QueryCocktailDB inQueryDB) {
		if (!inQueryDB.prepareOpen(context)) {
			//開く前の準備するの処理
			return new ArrayList<Cocktail>();
		}
		
		CocktailDataBaseHelper dbHelper = new CocktailDataBaseHelper(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// openDatabase sees the open handle before getSQL is asked, and closeDatabase runs before
		// db.close().
		inQueryDB.openDatabase(db);
		String query = inQueryDB.getSQL();
		ArrayList<Cocktail> cocktailList = null;
		if(query.length() > 0) {
			Cursor stmt = db.rawQuery(query,null);
			cocktailList = execSQL(stmt,inQueryDB);
			stmt.close();
		}
		inQueryDB.closeDatabase(db);
		db.close();
		return cocktailList;
	}
	
	/**
	 * Reads exactly getCount rows from the first one; with zero rows the loop never runs and the
	 * list is empty.
	 */
	private ArrayList<Cocktail> execSQL(Cursor inStmt, QueryCocktailDB inQueryDB){
		int dbCount;
		ArrayList<Cocktail> cocktailArray;
		
		dbCount = inStmt.getCount();
		cocktailArray = new ArrayList<Cocktail>( dbCount );
		
		inStmt.moveToFirst();
		for(int i = 0; i < dbCount; i++ ) {
			Cocktail cocktail = new Cocktail();
			
			// A false return stops reading and drops this row's Cocktail, e.g. false on the third
			// of five rows gives a two-element list.
			if (!inQueryDB.callbackExec(inStmt, cocktail)) {
				break;
			}
			cocktailArray.add(cocktail);
			
			inStmt.moveToNext();			
		}
		return cocktailArray;		
	}
	
	public ArrayList<CocktailItem> selectSubDatabase(Context context, SubDBType inDatabaseType) {
		ArrayList<CocktailItem> cocktailItems = new ArrayList<CocktailItem>();

		String tableName = null;
		int columnIndexPrimaryID = 0;
		int columnIndexName = 0;
		CocktailDataBaseHelper dbHelper = new CocktailDataBaseHelper(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Each case sets the table name and the key and name column positions.
		switch (inDatabaseType) {
			case kBase:
				tableName = "tblBase";
				columnIndexPrimaryID = CocktailDBColumn.kBase_PrimaryID;
				columnIndexName = CocktailDBColumn.kBase_Name;
				break;
			case kTaste:
				tableName = "tblTaste";
				columnIndexPrimaryID = CocktailDBColumn.kTaste_PrimaryID;
				columnIndexName = CocktailDBColumn.kTaste_Name;
				break;
			case kColor:
				tableName = "tblColor";
				columnIndexPrimaryID = CocktailDBColumn.kColor_PrimaryID;
				columnIndexName = CocktailDBColumn.kColor_Name;
				break;
			case kImage:
				tableName = "tblImage";
				columnIndexPrimaryID = CocktailDBColumn.kImage_PrimaryID;
				columnIndexName = CocktailDBColumn.kImage_Name;
				break;
			default:
				assert(false);
		}
		// The query is the SQL_CONDITION string resource, one space, then the table name, e.g. the
		// resource text followed by " tblTaste".
		String query = String.format("%s %s", context.getString(R.string.SQL_CONDITION), tableName);
		Cursor cursor = db.rawQuery(query, null);
		int count = cursor.getCount();
		// Each row becomes one CocktailItem in cursor order; an empty table gives an empty list.
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			int primaryKey = cursor.getInt(columnIndexPrimaryID);
			String name = cursor.getString(columnIndexName);
			cocktailItems.add(new CocktailItem(primaryKey, name));
			cursor.moveToNext();
		}
		cursor.close();
		db.close();						

		return cocktailItems;
	}
	
	/*******************************************
	 * 指定したカテゴリから占い結果を取得し、カクテルを検索する
	 * @param context		アプリケーションコンテクスト
	 * @param inCategory	カテゴリナンバー
	 * @return  Cocktail 	条件を元にカクテルを抽出し返す
	 *******************************************/
	public ArrayList<Cocktail> selectDatabaseFromCategory(Context context, int inCategory) { 
		SQLiteDatabase db = null;
		ArrayList<Cocktail> cocktailArray = new ArrayList<Cocktail>();
		Cursor cursor = null;
		CocktailDataBaseHelper dbHelper = new CocktailDataBaseHelper(context);
		try {
			db = dbHelper.getReadableDatabase();
			// With assertions disabled, a closed database or a category of zero or below returns
			// the empty list; with them enabled, assert throws AssertionError first.
			if(!db.isOpen() || inCategory <= 0) {
				assert (false);
				return cocktailArray;
			}
			String query = "";
			// The category number is appended with no separator, e.g. 3 gives the resource text
			// followed by "3".
			query += String.format("%s%d",
					context.getString(R.string.SQL_FORTUNE_WITH_CATEGORY),
					inCategory
				);
			
			cursor = db.rawQuery(query, null);
			if (cursor != null) {
				// Starting before the first row, moveToNext visits every row; only the key at
				// position 0 is read and only setPrimaryKey is called.
				while (cursor.moveToNext()) {
					int primaryID = cursor.getInt(CocktailDBColumn.kSelect_Cocktail_PrimaryID);
					Cocktail cocktail = new Cocktail();
					cocktail.setPrimaryKey(primaryID);
					cocktailArray.add(cocktail);
				}
				cursor.close();
				// Nulling the cursor stops the finally block closing it twice; if reading throws
				// mid-loop, finally still closes it.
				cursor = null;
			}
		} finally {
			if (cursor != null) {
				cursor.close();			
			}
			if (db != null) {
				db.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		return cocktailArray;
	}
	
	/**
	 * Null passes through unchanged. Full-width spaces become half-width, ampersands and middle
	 * dots are removed, and both quote forms become two ASCII quotes, e.g. "ジン＆トニック" gives
	 * "ジントニック" and "Rock'n" gives "Rock''n".
	 */
	public String convertKeyword(String inKeyword) {
		String convertKeyword = inKeyword;	
		
		if(convertKeyword != null) {
			convertKeyword = convertKeyword.replaceAll("　", " ");
			convertKeyword = convertKeyword.replaceAll("＆", "");
			convertKeyword = convertKeyword.replaceAll("&", "");
			convertKeyword = convertKeyword.replaceAll("・", "");
			convertKeyword = convertKeyword.replaceAll("･", "");
			convertKeyword = convertKeyword.replaceAll("'", "''");
			convertKeyword = convertKeyword.replaceAll("’", "''");		
			String[][] compareHiragana = {{"ぁ", "あ"}, {"ぃ", "い"}, {"ぅ", "う"}, {"ぇ", "え"}, {"ぉ", "お"}, {"っ", "つ"}, {"ゃ", "や"}, {"ゅ", "ゆ"}, {"ょ", "よ"}};
			String[][] compareKatakana = {{"ァ", "ア"}, {"ィ", "イ"}, {"ゥ", "ウ"}, {"ェ", "エ"}, {"ォ", "オ"}, {"ッ", "ツ"}, {"ャ", "ヤ"}, {"ュ", "ユ"}, {"ョ", "ヨ"}};			
			// Small kana are folded to full size, e.g. "ッ" to "ツ", so a search ignores the size
			// difference. Both tables have the same length.
			for(int i=0; i<compareHiragana.length; i++){
				convertKeyword = convertKeyword.replaceAll(compareHiragana[i][0], compareHiragana[i][1]);
				convertKeyword = convertKeyword.replaceAll(compareKatakana[i][0], compareKatakana[i][1]);
			}
		}
		return convertKeyword;
	}
	
	/**
	 * Null gives null. Half-width spaces and the SQL LIKE wildcards % and _ are removed, e.g. "50%
	 * _x" gives "50x"; full-width spaces are left alone here.
	 */
	public String checkKeyword(String inKeyword) {
		String checkString = inKeyword;	
		if(checkString == null) {
			return null;
		}
		checkString = checkString.replaceAll(" ", "");
		checkString = checkString.replaceAll("%", "");
		checkString = checkString.replaceAll("_", "");

		return checkString;
	}
	
}
