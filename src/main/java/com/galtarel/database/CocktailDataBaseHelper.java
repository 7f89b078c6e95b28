/*
 * Wraps SQLiteOpenHelper at a fixed version 1 so callers can open the default cocktail file or any
 * named file. Because onCreate is empty, a missing file opens as an empty database with no tables.
 */
package com.galtarel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a database file of the app. The files are copied from assets or created by the callers,
 * so creating and upgrading do nothing here.
 */
public class CocktailDataBaseHelper extends SQLiteOpenHelper {
	private static final String dCocktailDataBaseName = "cocktaildb.sql";
	/**
	 * Raising this would make SQLiteOpenHelper call the empty onUpgrade, so an existing file would
	 * keep its old schema.
	 */
	private static final int dDataBaseVersion = 1;

	public CocktailDataBaseHelper(Context context) {
		this(context, dCocktailDataBaseName);
	}

	/**
	 * The name is a file in the app's database directory, or a full path.
	 */
	public CocktailDataBaseHelper(Context context, String name) {
		super(context, name, null, dDataBaseVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
