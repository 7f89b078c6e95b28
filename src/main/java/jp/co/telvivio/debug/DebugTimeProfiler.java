/*
 * Measures elapsed wall-clock milliseconds between start() and end(), and logs the result through
 * DebugLog, so nothing appears unless debug mode is on.
 */
package jp.co.telvivio.debug;

//処理時間を計測する
public final class DebugTimeProfiler {

	private final static String TAG_NAME = "TimeProfiler";
	/**
	 * One shared start time, so a second start() replaces the first before any end().
	 */
	private static long mStart = 0;

	//計測開始
	public static void start() {
		// 処理開始時間
		mStart = System.currentTimeMillis();
	}

	//計測終了
	public static void end() {
		// 処理終了時間
		long time = System.currentTimeMillis() - mStart; 
		// 終了時間を出力
		DebugLog.i(TAG_NAME, "Time:" + time + "ms");
	}

	//計測終了
	public static void end(String position) {
		// 処理終了時間
		long time = System.currentTimeMillis() - mStart; 
		// 終了時間を出力
		DebugLog.i(TAG_NAME, position + ":" + time + "ms");
	}

}
