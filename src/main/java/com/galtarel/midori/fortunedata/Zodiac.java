/*
 * Maps a calendar month and day to one of twelve zodiac sign constants, computed once in the
 * constructor and read through getZodiac(). Each month splits at a cutoff day: days below it take
 * the sign that started in the previous month, and days from the cutoff to the month's last day
 * take the next sign. Input outside those ranges leaves the value at 0.
 */
package com.galtarel.midori.fortunedata;

import jp.co.telvivio.debug.DebugLog;

public class Zodiac {
	
	/**
	 * Signs are numbered 1 to 12 in order from Ram to Fishes; 0 is no constant and marks input
	 * that matched nothing.
	 */
	public static final int kConstellation_Ram 		= 1;
	public static final int kConstellation_Bull 	= 2;
	public static final int kConstellation_Twins 	= 3;
	public static final int kConstellation_Crab 	= 4;
	public static final int kConstellation_Lion 	= 5;
	public static final int kConstellation_Virgo 	= 6;
	public static final int kConstellation_Libra 	= 7;
	public static final int kConstellation_Scorpion = 8;
	public static final int kConstellation_Archer 	= 9;
	public static final int kConstellation_Goat 	= 10;
	public static final int kConstellation_Aquarius = 11;
	public static final int kConstellation_Fishes 	= 12;

	private int mZodiac = 0;
	
	/**
	 * Month runs 1 to 12. Only the upper end of the day is checked, so a day of 0 or less takes
	 * the month's first sign, while a day past the month's last day or a month outside 1..12 gives
	 * 0.
	 */
	public Zodiac(int inMonth, int inDay) {
		int zodiac = 0;
		
		if (inMonth == 1) {
			// Example: January 19 gives Goat (10) and January 20 gives Aquarius (11).
			if (inDay < 20) {
				DebugLog.v("山羊座");
				zodiac = kConstellation_Goat;
			}
			else if (inDay <= 31) {
				DebugLog.v("水瓶座");
				zodiac = kConstellation_Aquarius;
			}
		}else if (inMonth == 2) {
			if (inDay < 19) {
				DebugLog.v("水瓶座");
				zodiac = kConstellation_Aquarius;
			}
			else if (inDay <= 29) {
				DebugLog.v("魚座");
				zodiac = kConstellation_Fishes;
			}
		}else if (inMonth == 3) {
			if (inDay < 21) {
				DebugLog.v("魚座");
				zodiac = kConstellation_Fishes;
			}
			else if (inDay <= 31) {
				DebugLog.v("牡羊座");
				zodiac = kConstellation_Ram;
			}
		}else if (inMonth == 4) {
			if (inDay < 20) {
				DebugLog.v("牡羊座");
				zodiac = kConstellation_Ram;
			}
			else if (inDay <= 30) {
				DebugLog.v("牡牛座");
				zodiac = kConstellation_Bull;
			}
		}else if (inMonth == 5) {
			if (inDay < 21) {
				DebugLog.v("牡牛座");
				zodiac = kConstellation_Bull;
			}
			else if (inDay <= 31) {
				DebugLog.v("双子座");
				zodiac = kConstellation_Twins;
			}
		}else if (inMonth == 6) {
			if (inDay < 21) {
				DebugLog.v("双子座");
				zodiac = kConstellation_Twins;
			}
			else if (inDay <= 30) {
				DebugLog.v("蟹座");
				zodiac = kConstellation_Crab;
			}
		}else if (inMonth == 7) {
			if (inDay < 23) {
				DebugLog.v("蟹座");
				zodiac = kConstellation_Crab;
			}
			else if (inDay <= 31) {
				DebugLog.v("獅子座");
				zodiac = kConstellation_Lion;
			}
		}else if (inMonth == 8) {
			if (inDay < 23) {
				DebugLog.v("獅子座");
				zodiac = kConstellation_Lion;
			}
			else if (inDay <= 31) {
				DebugLog.v("乙女座");
				zodiac = kConstellation_Virgo;
			}
		}else if (inMonth == 9) {
			if (inDay < 23) {
				DebugLog.v("乙女座");
				zodiac = kConstellation_Virgo;
			}
			else if (inDay <= 30) {
				DebugLog.v("天秤座");
				zodiac = kConstellation_Libra;
			}
		}else if (inMonth == 10) {
			if (inDay < 23) {
				DebugLog.v("天秤座");
				zodiac = kConstellation_Libra;
			}
			else if (inDay <= 31) {
				DebugLog.v("蠍座");
				zodiac = kConstellation_Scorpion;
			}
		}else if (inMonth == 11) {
			if (inDay < 22) {
				DebugLog.v("蠍座");
				zodiac = kConstellation_Scorpion;
			}
			else if (inDay <= 30) {
				DebugLog.v("射手座");
				zodiac = kConstellation_Archer;
			}
		}else if (inMonth == 12) {
			if (inDay < 22) {
				DebugLog.v("射手座");
				zodiac = kConstellation_Archer;
			}
			else if (inDay <= 31) {
				DebugLog.v("山羊座");
				zodiac = kConstellation_Goat;
			}
		}
		
		mZodiac = zodiac;
		
	}
	
	public int getZodiac() {
		return mZodiac;
	}
	
}
