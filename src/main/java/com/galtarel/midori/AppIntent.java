/*
 * String keys shared across the app, each equal to its constant's name.
 */
package com.galtarel.midori;

public class AppIntent {
	// App Common Key.
	public final static String ID = "ID";
	public final static String FAVORITE = "FAVORITE";
	public final static String ZODIAC = "ZODIAC";
	public final static String SHAKE_MODE = "SHAKE_MODE";
	
}
