/*
 * Holds one primary key and name pair, built by DataBaseManager.selectSubDatabase for each
 * lookup-table row.
 */
package com.galtarel.database;

public class CocktailItem {
	private int mPrimaryKey;
	private String mName;

	/**
	 * The key is unboxed into an int field, so a null primaryKey throws NullPointerException.
	 */
	public CocktailItem(Integer primaryKey, String name) {
		mPrimaryKey = primaryKey;
		mName = name;
	}
	public int getPrimaryKey() {
		return mPrimaryKey;
	}
	public void setPrimaryKey(int primaryKey) {
		this.mPrimaryKey = primaryKey;
	}
	public String getName() {
		return mName;
	}
	public void setName(String name) {
		this.mName = name;
	}
	
}
