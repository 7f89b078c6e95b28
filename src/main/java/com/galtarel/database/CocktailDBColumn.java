/*
 * Fixed zero-based column positions, read with Cursor.getInt and getString by index instead of by
 * column name. Each prefix group belongs to one result shape: kCocktail_ for a full cocktail row,
 * kSelect_ for a select result row, and kBase_, kTaste_, kColor_ and kImage_ for their lookup
 * tables. The numbers must match the column order of the SQL that produced the cursor, or a read
 * returns another column's value. DataBaseManager reads kSelect_Cocktail_PrimaryID in its category
 * search and the PrimaryID and Name pairs of the four lookup tables.
 */
package com.galtarel.database;

public class CocktailDBColumn {
	public static final int kCocktail_PrimaryID = 0;
	public static final int kCocktail_Name = 1;
	public static final int kCocktail_Hiragana = 2;
	public static final int kCocktail_Katakana = 3;
	public static final int kCocktail_BaseID = 4;
	public static final int kCocktail_BaseName = 5;
	public static final int kCocktail_BuildID = 6;
	public static final int kCocktail_BuildName = 7;
	public static final int kCocktail_Percentage = 8;
	public static final int kCocktail_TasteName = 9;
	public static final int kCocktail_ColorID = 10;
	public static final int kCocktail_ColorName = 11;
	public static final int kCocktail_Image = 12;
	public static final int kCocktail_Recipe = 13;
	public static final int kCocktail_Recipe_OZ = 14;
	public static final int kUserInfo_Favorite = 15;
	
	/**
	 * The kSelect_ positions restart at 0 and differ from kCocktail_ ones, e.g. the recipe is
	 * column 4 here but 13 in a full row.
	 */
	public static final int kSelect_Cocktail_PrimaryID = 0;
	public static final int kSelect_Cocktail_Name = 1;
	public static final int kSelect_Cocktail_Hiragana = 2;
	public static final int kSelect_Cocktail_Katakana = 3;
	public static final int kSelect_Cocktail_Recipe = 4;
	public static final int kSelect_Cocktail_Percentage = 5;
	public static final int kSelect_Cocktail_Taste = 6;
    public static final int kSelect_Cocktail_Available = 7;
    public static final int kSelect_UserInfo_Favorite = 8;
    
    /**
     * The four lookup tables all keep their key at 0 and their name at 1, which selectSubDatabase
     * relies on.
     */
    public static final int kBase_PrimaryID = 0;
    public static final int kBase_Name = 1;
    public static final int kBase_Yomi = 2;
    public static final int kBase_BaseID = 3;
    public static final int kBase_BorAID = 4;
    public static final int kBase_BuildID = 5;
    public static final int kBase_Percentage = 6;
    public static final int kBase_TasteID = 7;
    public static final int kBase_ColorID = 8;
    public static final int kBase_Image = 9;
    public static final int kBase_Recipe = 10;
    public static final int kBase_DecorationID = 11;
    
    public static final int kTaste_PrimaryID = 0;
    public static final int kTaste_Name = 1;
    
    public static final int kColor_PrimaryID = 0;
    public static final int kColor_Name = 1;
    
    public static final int kImage_PrimaryID = 0;
    public static final int kImage_Name = 1;
	
}
