/*
 * Mutable pair of an int table index and a flag saying whether it exists, both set by the
 * constructor and changeable through setters.
 */
package com.galtarel.midori.fortunedata;

public class TableIndex {

	private int mTableIndex = 0;
	private boolean mExists = true;
	
	public TableIndex(int tableIndex, boolean exists) {
		mTableIndex = tableIndex;		
		mExists = exists;
	}

	public int getTableIndex() {
		return mTableIndex;
	}

	public void setTableIndex(int tableIndex) {
		mTableIndex = tableIndex;
	}

	public boolean isExists() {
		return mExists;
	}

	public void setExists(boolean exists) {
		this.mExists = exists;
	}
	
	
	
	
}
