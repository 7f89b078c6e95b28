/*
 * Gathers the app's setting keys with their defaults, display thresholds, debug keys and the
 * twelve zodiac sign codes. Every key string equals its constant name, and getDefaultUnit is the
 * only member that reads a resource at run time.
 */
package com.galtarel.midori;

import android.content.Context;

public class AppSettings {
	// 設定	

	public final static String SOUND = "SOUND";
	public final static String UNIT = "UNIT";
	public final static String HIDE_AGE_REQUIREMENT = "HIDE_AGE_REQUIREMENT";


	/**
	 * Birthday setting keys; their starting values are the DEFAULT_USER_BIRTHDAY constants below.
	 */
	public final static String USER_BIRTHDAY_USED = "USER_BIRTHDAY_USED";	
	public final static String USER_BIRTHDAY_YEAR = "USER_BIRTHDAY_YEAR";
	public final static String USER_BIRTHDAY_MONTH = "USER_BIRTHDAY_MONTH";
	public final static String USER_BIRTHDAY_DAY = "USER_BIRTHDAY_DAY";

	public final static boolean DEFAULT_SOUND = true;
	public final static int UNIT_ML = 0;
	public final static int UNIT_OZ = 1;
	
	public final static boolean DEFAULT_USER_BIRTHDAY_USED = false;
	/**
	 * Year, month and day each default to 0, alongside a used flag that defaults to false.
	 */
	public final static int DEFAULT_USER_BIRTHDAY_YEAR = 0;
	public final static int DEFAULT_USER_BIRTHDAY_MONTH = 0;
	public final static int DEFAULT_USER_BIRTHDAY_DAY = 0;
	public final static boolean DEFAULT_HIDE_AGE_REQUIREMENT = false;



	
	/**
	 * A percentage of 11 or more is level 2, and 21 or more is level 3.
	 */
	public final static float dAlcoholLevel2 = 11;
	public final static float dAlcoholLevel3 = 21;
	

	/**
	 * CocktailListAdapter has exactly three star views, imageViewFavoriteLevel1 to 3, so this
	 * value must match.
	 */
	public final static int dFavoriteRankMax = 3;

	
	// リソースから得る設定
	public static int getDefaultUnit(Context context) {
		// Parses the UNIT_DEFAULT string resource. A non-numeric value throws
		// NumberFormatException, so the resource has to hold an integer such as UNIT_ML's 0 or
		// UNIT_OZ's 1.
		return Integer.parseInt(context.getString(R.string.UNIT_DEFAULT));
	}
	
	// デバッグ用
	public final static String DEBUG_USEDEBUGSETTING = "DEBUG_USEDEBUGSETTING";
	/**
	 * Key names for debug connection settings, kept apart from the user settings above.
	 */
	public final static String DEBUG_HOSTNAME ="DEBUG_HOSTNAME";
	public final static String DEBUG_USERNAME ="DEBUG_USERNAME";
	public final static String DEBUG_PASSWORD ="DEBUG_PASSWORD";	
	public final static String DEBUG_URL ="DEBUG_URL";
	
	// デバッグ用 ダイアログ用の情報
	public final static String dTABLE0KEY = "dTABLE0KEY";
	public final static String dTABLE1KEY = "dTABLE1KEY";
	public final static String dUPDATEKEY = "dUPDATEKEY";
	
	// 星座の情報
	public static final int kConstellation_Ram = 1;
	/**
	 * Zodiac codes run from 1 to 12 with no gaps, with kConstellation_Ram above as 1; no sign uses
	 * 0.
	 */
	public static final int kConstellation_Bull = 2;
	public static final int kConstellation_Twins = 3;
	public static final int kConstellation_Crab = 4;
	public static final int kConstellation_Lion = 5;
	public static final int kConstellation_Virgo = 6;
	public static final int kConstellation_Libra = 7;
	public static final int kConstellation_Scorpion = 8;
	public static final int kConstellation_Archer = 9;
	public static final int kConstellation_Goat = 10;
	public static final int kConstellation_Aquarius = 11;
	public static final int kConstellation_Fishes = 12;
}
