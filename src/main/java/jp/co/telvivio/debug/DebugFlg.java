/*
 * Holds the single debug switch that every logging helper checks before producing output.
 */
package jp.co.telvivio.debug;

//リリース時には定数を書き換えてください。
public class DebugFlg {
	
	//デバッグフラグ
	private static final boolean DEBUG_MODE = false;

	//デバッグフラグを返す。
	//他クラスからはこのメソッドを通してのみ利用可能。
	public static boolean isDebugMode() {
		return DEBUG_MODE;
	}

}
