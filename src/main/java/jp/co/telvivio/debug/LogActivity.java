/*
 * Base activity that logs each lifecycle callback through DebugLog, tagged with the subclass's
 * class name. Entry callbacks log before calling super, and exit callbacks log after super, so
 * each log line brackets the framework's own work in order.
 */
package jp.co.telvivio.debug;

import android.app.Activity;
import android.os.Bundle;

public class LogActivity extends Activity {
	public static final String TAG_NAME = "LogActivity";
	private boolean mOutputLog = false;

	public LogActivity() {
		// Every instance has logging enabled, but output() still passes through DebugLog's debug
		// check.
		mOutputLog = true; 
	}

	private void output(String str) {
		if(mOutputLog) {
			// A subclass named MainActivity in the app's package logs, for example, "onStart
			// [MainActivity]".
			DebugLog.v(TAG_NAME, str + " [" + this.getLocalClassName() + "]");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		output("onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		output("onStart");
		super.onStart();
	}

	@Override
	protected void onRestart() {
		output("onRestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		output("onResume");
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		output("onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		output("onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		output("onDestroy");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		output("onLowMemory");
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Runs only when the garbage collector finalizes the instance, so this line may appear
		// late or not at all.
		output("Finalize");
	}
}
