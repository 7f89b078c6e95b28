/*
 * Manages two SQLite copies of a fortune database that both start from one bundled asset.
 * createFortuneDataBaseIfNeeds copies the asset into both copies, replaceFortuneDataBase refills
 * one language table of one copy from CSV lines, and selectFortuneDatabase reads one day and
 * constellation back as a FortuneData. A table index of 0 picks the first copy and any other value
 * picks the second, while a locale of 0 or 1 picks the English or Japanese table.
 * createFortuneDataBase and updateDataBaseVersion work on whatever name the caller passes instead.
 * Every method opens its own helper and database and closes them in finally, so no connection is
 * kept between calls.
 */
package com.galtarel.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.galtarel.midori.fortunedata.FortuneData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import jp.co.telvivio.android.util.CSVTokenizer;
import jp.co.telvivio.android.util.PathUtil;
import jp.co.telvivio.android.util.ResourceUtility;
import jp.co.telvivio.debug.DebugLog;
import jp.co.telvivio.debug.DebugTimeProfiler;

public class FortuneDatabase {
	private Context mContext;
	
	/**
	 * Each fortune set has its own database file, and both files are filled by copying the same
	 * asset file.
	 */
	private static final String dFortuneDataBaseName1 = "fortuneDB1.sql";
	private static final String dFortuneDataBaseName2 = "fortuneDB2.sql";
	private static final String dFortuneDataBaseNameAssets = "fortuneDB.sql";
	private static final int dUserInfoDBVersion_Major = 1;
	private static final int dUserInfoDBVersion_Minor = 0;

	public FortuneDatabase(Context context) {
		mContext = context;
	}
	
	/**
	 * Returns null when the chosen file is absent, when no row matches, or when the query throws
	 * SQLException. If several rows match, each one overwrites fData, so the last row read is
	 * returned. Columns are read by position, so the table's column order must match the ten
	 * setters below.
	 */
	public FortuneData selectFortuneDatabase(int inLocal, int inTblIndex, int inDay, int inConstellation) {
		String tblName = null;
		if (inLocal == 0) {
			tblName = "tblFortuneEn";
		} else if (inLocal == 1) {
			tblName = "tblFortuneJp";
		} else {
			tblName = null;
		}
		
		String strDataBaseName;
		if (inTblIndex == 0) {
			strDataBaseName = dFortuneDataBaseName1; 
		} else {
			strDataBaseName = dFortuneDataBaseName2;
		}
		// This full path is used only for the existence check; the helper below is given the bare
		// file name.
		String dataBasePath = getDataBaseFilePath(inTblIndex);
		
		SQLiteDatabase db = null;
		Cursor cur = null;
		FortuneData fData = null;
		CocktailDataBaseHelper openHelper = null;
		try {
			if (PathUtil.isFileExists(dataBasePath) == false) {
				return null;
			}
			
			openHelper = new CocktailDataBaseHelper(mContext, strDataBaseName);		//データベースを操作
			db = openHelper.getReadableDatabase();

			StringBuilder sb = new StringBuilder();
			sb.append("SELECT *");
			sb.append(String.format(" FROM %s", tblName));						//取得先のテーブル名
			// Both values are ints formatted with %d, so they need no quoting; e.g. day 15 and
			// constellation 3 give WHERE Date = 15 AND Constellation = 3.
			sb.append(String.format(" WHERE Date = %d AND Constellation = %d",inDay,inConstellation));
			//SELECT SQL文の実行（引数のSQL文に従って検索を実行）
			cur = db.rawQuery(sb.toString(),null);										// SQL文の実行

			while (cur.moveToNext()) {
				fData = new FortuneData();

				fData.setDay(cur.getInt(0));
				fData.setFortune(cur.getInt(1));
				fData.setFortuneResult(cur.getString(2));
				fData.setCategory(cur.getInt(3));
				fData.setLuckyColor(cur.getString(4));
				fData.setLuckyItem(cur.getString(5));
				fData.setTotal(cur.getInt(6));
				fData.setLove(cur.getInt(7));
				fData.setJob(cur.getInt(8));
				fData.setMoney(cur.getInt(9));
			}
			return fData;
		} catch (SQLException e) {
			fData = null;
			DebugLog.e(FortuneDatabase.class.getSimpleName() , "ERROR! connectionDidFinishLoading " + e.getMessage());
		} finally {
			// This block also runs after the returns inside try; the null checks cover the early
			// return, where nothing was opened yet.
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
			if (openHelper != null) {
				openHelper.close();
			}
		}
		return fData;
	}
	
	/**
	 * Writes the given major and minor into tblVersion; the UPDATE has no WHERE clause, so every
	 * row of that table gets the same pair. On SQLException the file at inDataBasePath is deleted
	 * and false is returned.
	 */
	public boolean updateDataBaseVersion(String inDataBasePath, int inMajor, int inMinor) {
		SQLiteDatabase db = null;
		Cursor cur = null;
		CocktailDataBaseHelper openHelper = null;
		try {
			openHelper = new CocktailDataBaseHelper(mContext, inDataBasePath);		//データベースを操作
			db = openHelper.getReadableDatabase();

			String sql = String.format("UPDATE tblVersion SET major=%d, minor=%d", inMajor, inMinor);
			db.execSQL(sql);
			return true;
		} catch (SQLException e) {
	    	File fp = new File(inDataBasePath);
	    	if (fp.exists()) {
	    		fp.delete();
	    	}
			DebugLog.e(FortuneDatabase.class.getSimpleName() , "ERROR! updateDataBaseVersion " + e.getMessage());
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
			if (openHelper != null) {
				openHelper.close();
			}
		}
		return false;
	}
	
	/**
	 * Creates the four fortune tables in the named database and returns true; if any statement
	 * throws SQLException, the file is deleted and false is returned.
	 */
	public boolean createFortuneDataBase(String inDataBasePath) {
		SQLiteDatabase db = null;
		Cursor cur = null;
		CocktailDataBaseHelper openHelper = null;
		try {
			openHelper = new CocktailDataBaseHelper(mContext, inDataBasePath);		//データベースを操作
			db = openHelper.getWritableDatabase();
			
			final String[] dSql = {
					"CREATE TABLE tblFortuneJP1(Date INTEGER, Constellation INTEGER, Horoscope TEXT, Cocktail INTEGER, LuckyColor TEXT, LuckyItem TEXT, Total INTEGER, Love INTEGER, Work INTEGER, Money INTEGER)" ,
					"CREATE TABLE tblFortuneEN1(Date INTEGER, Constellation INTEGER, Horoscope TEXT, Cocktail INTEGER, LuckyColor TEXT, LuckyItem TEXT, Total INTEGER, Love INTEGER, Work INTEGER, Money INTEGER)" ,
					"CREATE TABLE tblFortuneJP2(Date INTEGER, Constellation INTEGER, Horoscope TEXT, Cocktail INTEGER, LuckyColor TEXT, LuckyItem TEXT, Total INTEGER, Love INTEGER, Work INTEGER, Money INTEGER)" ,
					"CREATE TABLE tblFortuneEN2(Date INTEGER, Constellation INTEGER, Horoscope TEXT, Cocktail INTEGER, LuckyColor TEXT, LuckyItem TEXT, Total INTEGER, Love INTEGER, Work INTEGER, Money INTEGER)" ,
					} ;
			
			ArrayList<String> theArray = new ArrayList<String>(Arrays.asList(dSql));
			
			//テーブル作成処理
			for (String sql : theArray) {
				cur = db.rawQuery(sql,null);		// SQL文の実行
				db.execSQL(sql);
				// The cursor is closed and cleared on each pass, so the finally block only closes
				// one that is still open when a statement throws.
				cur.close();
				cur = null;
			}
			return true;
		}
		catch (SQLException e) {
			
	    	File fp = new File(inDataBasePath);
	    	if (fp.exists()) {
	    		fp.delete();
	    	}
			DebugLog.e(FortuneDatabase.class.getSimpleName() , "ERROR! createFortuneDataBase " + e.getMessage());
		}
		finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
			if (openHelper != null) {
				openHelper.close();
			}
		}
		return false;
	}
	
	/**
	 * Copies the asset into both files when either one is missing, even if the other already
	 * exists. Returns true only if both files already exist or both copies report success.
	 */
	public boolean createFortuneDataBaseIfNeeds() {
		boolean dRet = false;
		String dataBasePath1 = getDataBaseFilePath(0);
		String dataBasePath2 = getDataBaseFilePath(1);
		if (PathUtil.isFileExists(dataBasePath1) && PathUtil.isFileExists(dataBasePath2)) {
			dRet = true;
		} else {
			boolean blnRet1 = ResourceUtility.copyDatabase(mContext, dFortuneDataBaseNameAssets, dFortuneDataBaseName1, true);
			boolean blnRet2 = ResourceUtility.copyDatabase(mContext, dFortuneDataBaseNameAssets, dFortuneDataBaseName2, true);
			dRet = blnRet1 && blnRet2;
		}
		return dRet;
	}

	/**
	 * The first line of inFortuneArray is never inserted; it only triggers a DELETE that empties
	 * the table, and every later line becomes one row. An empty list deletes nothing and returns
	 * true. All of it runs in one transaction, so a failing line leaves the table as it was.
	 */
	public boolean replaceFortuneDataBase(ArrayList<String> inFortuneArray, int inLocal, int inTblIndex) {
		String tblName = null;
		if (inLocal == 0) {
			tblName = "tblFortuneEn";
		} else if (inLocal == 1) {
			tblName = "tblFortuneJp";
		} else {
			tblName = null;
		}
		
		String dataBasePath = getDataBaseFilePath(inTblIndex);
		
		SQLiteDatabase db = null;
		Cursor cur = null;
		CocktailDataBaseHelper openHelper = null;
		try {
			File fp = new File(dataBasePath);
			if (fp.exists() == false) {
				return false;
			}
			DebugLog.v(FortuneDatabase.class.getSimpleName(), "Insert Data Start");
			DebugTimeProfiler.start();
			// Like selectFortuneDatabase, the helper takes the file name, while the existence
			// check above used the full path from getDatabasePath.
			openHelper = new CocktailDataBaseHelper(mContext, getDataBaseFileName(inTblIndex));		//データベースを操作
			db = openHelper.getWritableDatabase();
			// endTransaction in finally commits only if setTransactionSuccessful was reached, so
			// leaving through the catch rolls back the DELETE and any inserts together.
			db.beginTransaction();

			int index = 0;
			for (String lineData : inFortuneArray) {
				// Every line is split, the first as well, though the fields of the first line are
				// never read.
				ArrayList<String> sepLineData = separateLineData(lineData, false);
				
				
				String sql;
				Object[] bindArgs = null;
				if (index == 0) {
					sql = String.format("DELETE FROM %s",tblName);
				} else {
					// 値はバインド引数で渡す
					sql = String.format("INSERT INTO %s VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", tblName);
					// Each line needs at least ten CSV fields, and fields 0, 1, 3 and 6 to 9 must
					// parse as integers; otherwise the catch below returns false.
					bindArgs = new Object[] {
							Integer.parseInt(sepLineData.get(0))
							, Integer.parseInt(sepLineData.get(1))
							, sepLineData.get(2)
							, Integer.parseInt(sepLineData.get(3))
							, sepLineData.get(4)
							, sepLineData.get(5)
							, Integer.parseInt(sepLineData.get(6))
							, Integer.parseInt(sepLineData.get(7))
							, Integer.parseInt(sepLineData.get(8))
							, Integer.parseInt(sepLineData.get(9))
					};
				}
				// bindArgs stays null only for the DELETE, which has no placeholders and so takes
				// the plain execSQL.
				if (bindArgs == null) {
					db.execSQL(sql);
				} else {
					db.execSQL(sql, bindArgs);
				}
				index++;
			}
			db.setTransactionSuccessful();
			DebugTimeProfiler.end("Insert Data");
			DebugLog.v(FortuneDatabase.class.getSimpleName(), "Insert Data End");
			return true;
		}
		catch (SQLException | NumberFormatException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			DebugLog.e(FortuneDatabase.class.getSimpleName() , "ERROR! replaceFortuneDataBase " + e.getMessage());
		}
		finally {
			if (cur != null) {
				cur.close();
			}
			// endTransaction runs before close so the transaction is committed or rolled back
			// while the database is still open.
			if (db != null) {
				db.endTransaction();
				db.close();
			}
			if (openHelper != null) {
				openHelper.close();
			}
		}
		return false;
	}
	
	/**
	 * Splits one CSV line into its fields in order with CSVTokenizer; e.g. a line of ten
	 * comma-separated values yields a list of ten strings.
	 */
	ArrayList<String> separateLineData(String inLineData, boolean isRemoveWhitespace) {
		ArrayList<String> theArray = new ArrayList<String>();
		CSVTokenizer csvTokenizer = new CSVTokenizer(inLineData);

		while (csvTokenizer.hasMoreTokens()) {
			theArray.add(csvTokenizer.nextToken());
		}
		return theArray;
	}
	
	/**
	 * Resolves the full path in the app's database directory through Context.getDatabasePath; e.g.
	 * index 0 gives the path ending in fortuneDB1.sql, and index 5, like every non-zero index,
	 * gives fortuneDB2.sql.
	 */
	private String getDataBaseFilePath(int inTblIndex) {
		String strDataBaseName;
		if (inTblIndex == 0) {
			strDataBaseName = dFortuneDataBaseName1; 
		} else {
			strDataBaseName = dFortuneDataBaseName2;
		}
		String dataBasePath = mContext.getDatabasePath(strDataBaseName).getPath();
		return dataBasePath;
	}
	
	/**
	 * Follows the same index rule as getDataBaseFilePath but returns only the file name, which is
	 * the form the helper constructor takes.
	 */
	private String getDataBaseFileName(int inTblIndex) {
		String strDataBaseName;
		if (inTblIndex == 0) {
			strDataBaseName = dFortuneDataBaseName1; 
		} else {
			strDataBaseName = dFortuneDataBaseName2;
		}
		return strDataBaseName;
	}


}
