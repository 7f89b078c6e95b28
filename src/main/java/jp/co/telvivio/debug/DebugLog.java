/*
 * Wraps Android Log and Toast calls so that each one runs only when DebugFlg.isDebugMode() returns
 * true. While the flag is false, every method returns without output. The one-argument overloads
 * log under the shared DEBUG_LOG tag, and the two-argument overloads use the caller's tag.
 */
package jp.co.telvivio.debug;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugLog {
	//ログのタグ
	private final static String DEBUG_LOG_TAG = "DEBUG_LOG";	

    static public void v(String msg) {
    	if ( DebugFlg.isDebugMode() ) {
    		Log.v(DEBUG_LOG_TAG, msg);
    	}
    }
    
    static public void v(String tag, String msg) {
    	if ( DebugFlg.isDebugMode() ) {
    		Log.v(tag, msg);
    	}
    }
    
    static public void i(String msg) {
    	if ( DebugFlg.isDebugMode() ) {
    		Log.i(DEBUG_LOG_TAG, msg);
    	}
    }
    
    static public void i(String tag, String msg) {
    	if ( DebugFlg.isDebugMode() ) {
    		Log.i(tag, msg);
    	}
    }
    
    static public void e(String msg) {
    	if ( DebugFlg.isDebugMode() ) {
    		Log.e(DEBUG_LOG_TAG, msg);
    	}
    }
    
    static public void e(String tag, String msg) {
    	if ( DebugFlg.isDebugMode() ) {
    		Log.e(tag, msg);
    	}
    }
    
	/**
	 * Builds the toast and shows it at once; duration is passed unchanged to Toast.makeText, for
	 * example Toast.LENGTH_SHORT.
	 */
	static public void toast(Context context, CharSequence text, int duration) {
		if ( DebugFlg.isDebugMode() ) {
			Toast.makeText(context, text, duration).show();
		}
	}

}
