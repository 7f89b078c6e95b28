/*
 * Holds the values of one cocktail as plain fields behind getters and setters, with no checks or
 * conversions: each setter stores its argument as given and each getter returns it unchanged. The
 * numeric codes (base, build, color) sit beside their display names, which are set separately, so
 * nothing here keeps a code and its name in step.
 */
package com.galtarel.database;

/**
 * One cocktail as the queries read it. Each query fills only the columns it selects; the others
 * keep their defaults.
 */
public class Cocktail {
	private int mPrimaryKey;
	private String mName;
	private String mHiragana;
	private String mKatakana;
	private int mBase;
	private String mBaseName;
	private int mBuild;
	private String mBuildName;
	private int mPercentage;
	private String mTasteName;
	private int mColor;
	private String mColorName;
	/**
	 * The getters return these arrays themselves rather than copies, so a caller that changes an
	 * element changes this object too; each array stays null until its setter runs.
	 */
	private String[] mImageArray;
	private String[] mRecipeArray;
	/**
	 * Kept apart from mRecipeArray and not checked against it for length; the detail test reads a
	 * line as "Gin 45ml" in one unit and "Gin 1.5oz" in the other.
	 */
	private String[] mRecipeOZArray;
	private int mAvailable;
	/**
	 * Starts at 0, which the favourites list treats as not rated; the detail screen's button steps
	 * the stored level 1, 2, 3 and back to 0.
	 */
	private int mFavoriteLevel = 0;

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
	public void setHiragana(String hiragana) {
		this.mHiragana = hiragana;
	}
	public void setKatakana(String katakana) {
		this.mKatakana = katakana;
	}
	public void setBase(int base) {
		this.mBase = base;
	}
	public String getBaseName() {
		return mBaseName;
	}
	public void setBaseName(String baseName) {
		this.mBaseName = baseName;
	}
	public void setBuild(int build) {
		this.mBuild = build;
	}
	public String getBuildName() {
		return mBuildName;
	}
	public void setBuildName(String buildName) {
		this.mBuildName = buildName;
	}
	public int getPercentage() {
		return mPercentage;
	}
	public void setPercentage(int percentage) {
		this.mPercentage = percentage;
	}
	public String getTasteName() {
		return mTasteName;
	}
	public void setTasteName(String tasteName) {
		this.mTasteName = tasteName;
	}
	public void setColor(int color) {
		this.mColor = color;
	}
	public void setColorName(String colorName) {
		this.mColorName = colorName;
	}
	public String[] getImageArray() {
		return mImageArray;
	}
	public void setImageArray(String[] imageArray) {
		this.mImageArray = imageArray;
	}
	public String[] getRecipeArray() {
		return mRecipeArray;
	}
	public void setRecipeArray(String[] recipeArray) {
		this.mRecipeArray = recipeArray;
	}
	public String[] getRecipeOZArray() {
		return mRecipeOZArray;
	}
	public void setRecipeOZArray(String[] recipeOZArray) {
		this.mRecipeOZArray = recipeOZArray;
	}
	public void setAvailable(int available) {
		this.mAvailable = available;
	}
	public int getFavoriteLevel() {
		return mFavoriteLevel;
	}
	public void setFavoriteLevel(int favoriteLevel) {
		this.mFavoriteLevel = favoriteLevel;
	}
}
