/*
 * Manages a separate SQLite file that holds per-cocktail user data such as favourite levels.
 * createUserInfoDataBaseIfNeeds builds the file with a version table and a user table, or keeps it
 * when a positive major version is stored. attachUserInfoDataBase then exposes the file to the
 * cocktail database under the alias userInfo. writeUserInfoData and resetUserInfoAllData open the
 * file by name through CocktailDataBaseHelper, run one statement and close it again; both return
 * false when the file does not exist yet.
 */
package com.galtarel.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import jp.co.telvivio.debug.DebugLog;

public class UserInfoDatabase {
	// const.
	private static final String dUserInfoDataBaseName = "userInfoDB.sql";
	/**
	 * Written into tblVersion at creation; a stored major above zero marks the file as complete.
	 */
	private static final int dUserInfoDBVersion_Major = 1;
	private static final int dUserInfoDBVersion_Minor = 0;
	
	// <Member> 
	private Context mContext = null;
	
	// <Public>
	public UserInfoDatabase(Context inContext) {
		// Initialize
		mContext = inContext;
	}	
	
	//Attach DataBase.
	public boolean attachUserInfoDataBase(SQLiteDatabase ioCocktailDB)
	{
		boolean ret;
		String dbName = getDataBaseFile();
		File dbFp = new File(dbName);
		// Without the file nothing is attached, and SelectQueryCocktailDB falls back to its query
		// without user columns.
		if(!dbFp.exists()){
			ret = false;
		}
		else {
			ret = true;
			String sql = String.format("ATTACH DATABASE \"%s\" AS userInfo", dbName);
			ioCocktailDB.execSQL(sql);
		}
		return ret;
	}
	
	// userInfoのDB作成
	public boolean createUserInfoDataBase(String filePathName) {
		boolean ret;
		final String dbmanagerName = dUserInfoDataBaseName;
		do {
			CocktailDataBaseHelper db = new CocktailDataBaseHelper(mContext, dbmanagerName);
			SQLiteDatabase writeDb = db.getWritableDatabase();
			String sql;
			// No is the primary key, so each cocktail number has at most one row;
			// writeUserInfoData relies on this when it chooses between UPDATE and INSERT.
			String[] list = {
				"CREATE TABLE tblVersion(major INTEGER, minor INTEGER)",
				String.format("INSERT INTO tblVersion VALUES(%d,%d)",dUserInfoDBVersion_Major, dUserInfoDBVersion_Minor),
				"CREATE TABLE tblUserInfo(No INTEGER, favorite INTEGER, PRIMARY KEY (No))", // No == Cocktail No.
			};
			ret = true;
			
			for(String s : list) {
				sql = String.valueOf(s);
				writeDb.execSQL(sql);
			}
			writeDb.close();
			
		} while(false);

		if(!ret) {
			// 失敗した場合はDBの削除。
			File f = new File(filePathName);
			if(f.exists()) {
				f.delete();
			}
		}
		return ret;
	}
	// DB作成
	public boolean createUserInfoDataBaseIfNeeds() {
		boolean ret = false;
		final String fileName = getDataBaseFile();
		File dbFp = new File(fileName);
		
		boolean isOpened;
		do {
			isOpened = false;
			// An existing file is read for its version first. If it lacks a positive major version
			// it is treated as unfinished, deleted and rebuilt; an absent file is built directly.
			if(dbFp.exists()) {
				// DB生成未完了の場合はVersionが0と思われる。
				CocktailDataBaseHelper db = new CocktailDataBaseHelper(mContext, dUserInfoDataBaseName);
				SQLiteDatabase writeDb = db.getWritableDatabase();
				int major = 0;
				int minor = 0;
	
				Cursor cursor = writeDb.rawQuery("SELECT * FROM tblVersion", null);
				cursor.moveToFirst();
				// If tblVersion has several rows, the values of the last row are kept; with no
				// rows, major stays 0 and the file is rebuilt.
				for(int i = 0; i < cursor.getCount(); i++) {
					major = cursor.getInt(0);
					minor = cursor.getInt(1);
					if(!cursor.moveToNext()){
						break;
					}
				}
				cursor.close();
				writeDb.close();
				if(major > 0) {
					// No need create. success, correct version.
					isOpened = true;
					ret = true;
				}
				else {
					// Need Create.
					try {
						dbFp.delete();
					}
					catch (SecurityException e)
					{
						e.printStackTrace();
						DebugLog.e("UserInfoDataBase", "ERROR! createUserInfoDataBaseIfNeeds() " + e.getMessage());
					}
					isOpened = false;
				}
			}

			if(!isOpened) {
				ret = createUserInfoDataBase(fileName);
			}
		} while(false);
		return ret;
	}
	
	// DB 更新
	public boolean writeUserInfoData(UserInfo value) {
		String dbName = getDataBaseFile();
		boolean ret;
		// UserInfo(kFavorite, 0, 2) is rejected here, before the file is touched.
		if((value.getDatatype() <= 0) || (value.getNumber() <= 0)){
			ret = false;
		}
		else {
			File dbFp = new File(dbName);
			if(!dbFp.exists()) {
				ret = false;
			}
			else {
				do {
					CocktailDataBaseHelper db = new CocktailDataBaseHelper(mContext, dUserInfoDataBaseName);
					SQLiteDatabase writeDb = db.getWritableDatabase();
					// Checks whether a row for this cocktail already exists, so an existing
					// favourite is updated rather than inserted twice under the same primary key.
					boolean result = hasFoundNumber(writeDb, value.getNumber());
					String sql = "";
					switch(value.getDatatype()) {
					case UserInfo.kFavorite:
						if(result) {
							sql = String.format("UPDATE tblUserInfo SET favorite=%d WHERE No=%d", value.getData(), value.getNumber());
						}
						else {
							sql = String.format("INSERT INTO tblUserInfo VALUES(%d,%d)", value.getNumber(), value.getData());
						}
						break;
					default:
						assert(false);
						break;
					}

					// An unknown data type leaves sql empty, so the method closes the database and
					// returns false.
					if(sql.length() <= 0) {
						ret = false;
						writeDb.close();
						break;
					}
					else {
						ret = true;
					}
					Cursor cursor = writeDb.rawQuery(sql, null);
					for(int i = 0; i < cursor.getCount(); i++) {
						if(!cursor.moveToNext()) {
							ret = false;
							break;
						}
					}
					cursor.close();
					writeDb.close();
				} while(false);
			}
		}
		return ret;
	}
	
	// 更新
	public boolean resetUserInfoAllData(int inDataType) {
		String dbName = getDataBaseFile();
		boolean ret;
		if(inDataType <= 0) {
			ret = false;
		}
		else {
			File dbFp = new File(dbName);
			if(!dbFp.exists()) {
				ret = false;
			}
			else {
				do {
					CocktailDataBaseHelper db = new CocktailDataBaseHelper(mContext, dUserInfoDataBaseName);
					SQLiteDatabase writeDb = db.getWritableDatabase();
					String sql = null;
	
					switch(inDataType) {
					case UserInfo.kFavorite:
						// Resetting zeroes the favourite level of every stored row but keeps the
						// rows themselves.
						sql = "UPDATE tblUserInfo SET favorite=0";
						break;
					default:
						assert(false);
						break;
					}
					if(sql == null) {
						ret = false;
						writeDb.close();
						break;
					}
					else {
						ret = true;
					}
					Cursor cursor = writeDb.rawQuery(sql, null);
					for(int i = 0; i < cursor.getCount(); i++) {
						if(!cursor.moveToNext()) {
							ret = false;
							break;
						}
					}
					cursor.close();
					writeDb.close();
				} while(false);
			}
		}
		return ret;
	}

	// <Private>
	private String getDataBaseFile() {
		// Resolves the name against the app's database directory, so the existence checks and
		// ATTACH get an absolute path.
		String dbName = mContext.getDatabasePath(dUserInfoDataBaseName).getPath();
		return dbName;
	}
		
	/**
	 * Returns true only when the first matching row's No column equals inNumber; no matching row
	 * gives false.
	 */
	private boolean hasFoundNumber(SQLiteDatabase inDatabase, int inNumber){
		boolean ret = false;
		String sql = String.format("SELECT * FROM tblUserInfo WHERE No=%d",inNumber);
		Cursor cursor = inDatabase.rawQuery(sql, null);
		if(cursor.moveToFirst()){
			if(cursor.getInt(0) == inNumber) {
				ret = true;
			}
		}
		cursor.close();
		return ret;
	}	
}
