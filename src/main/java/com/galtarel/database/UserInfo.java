/*
 * Holds one user-info record: a data type (kFavorite here), the cocktail number it refers to, and
 * its value. writeUserInfoData rejects a record unless the type and the number are both positive.
 */
package com.galtarel.database;

public class UserInfo {
	public static final int kFavorite = 1;
	private int mDatatype = 0;
	private int mNumber = 0;
	private int mData = 0;

	public UserInfo(int inDatatype, int inNumber, int inData) {
		// Initialize.
		mDatatype = inDatatype;
		mNumber = inNumber;
		mData = inData;
	}

	public int getDatatype() { return mDatatype; }
	public void setDatatype(int value) { mDatatype = value; }
	public int getNumber() { return mNumber; }
	public void setNumber(int value) { mNumber = value; }
	public int getData() { return mData; }
	public void setData(int value) { mData = value; }
}
