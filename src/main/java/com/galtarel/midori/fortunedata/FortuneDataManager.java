/*
 * Runs a singleton update cycle that fetches fortune tables from a server and switches which of
 * two stored tables is shown. updateCheckStart downloads an info file, and
 * connectionDidFinishLoading parses its first three lines: a date string, a JP file name and an EN
 * file name. If that date is newer than the one stored under dUPDATEKEY, the manager chains the JP
 * download, the EN download, then a background database write through updateDBStart and
 * updateDBEnd. Three flags mark which stage owns the single pending download, and the shared
 * delegate callbacks branch on them. init must run before any other use, because every step reads
 * the stored Context.
 */
package com.galtarel.midori.fortunedata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.galtarel.database.FortuneDatabase;
import com.galtarel.midori.AppSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import jp.co.telvivio.debug.DebugFlg;
import jp.co.telvivio.debug.DebugLog;

public class FortuneDataManager implements HttpForBasicDownLoader.HttpForBasicDownLoaderDelegate {

	/**
	 * Base for both the info file and the table files; dUPDATE_PATH and the server-given names are
	 * appended directly, so the trailing slash is what separates them.
	 */
	public final static String dURL = "http://www.download-host.example/app/";
	public final static String dUPDATE_PATH = "UpdateInfo.txt";
	public final static String dHOST = "www.download-host.example";
	public final static String dUSER = "USER_PLACEHOLDER";
	public final static String dPASS = "PASSWORD_PLACEHOLDER";
	
	/**
	 * Fixed names in the app files directory for the two downloaded tables; each new download
	 * overwrites them, and updateDBEnd and the failure callback delete them.
	 */
	public final static String dTMPNAME_JP = "tmpFortuneData_jp";
	public final static String dTMPNAME_EN = "tmpFortuneData_en";

	/**
	 * シングルトンオブジェクト
	 */
	private static FortuneDataManager sSharedManager = new FortuneDataManager();
	/**
	 * Returns the one instance created when the class loads, so all state below is shared by every
	 * caller.
	 */
	public static FortuneDataManager sharedManager() {
		return sSharedManager;
	}

	/**
	 * 更新中判定用のフラグ
	 */
	private boolean mIsUpDateChk;
	/**
	 * Only one flag is meant to be true at a time; each stage sets the next stage's flag before
	 * clearing its own, so isUpdating stays true across the hand-offs.
	 */
	private boolean mIsUpDateJpDL;
	private boolean mIsUpDateEnDL;
	
	/**
	 * True from updateCheckStart until the chain ends in updateDBEnd, a failure callback, term, or
	 * a check that finds nothing newer.
	 */
	public boolean isUpdating() {
		return (mIsUpDateChk || mIsUpDateJpDL || mIsUpDateEnDL);
	}
	
	/**
	 * 最新情報を判別用
	 */
	static class DetectRenewInfo {

		/**
		 * These stay 0 when the string is null or does not split into exactly three parts, which
		 * the update check treats as older than any real date.
		 */
		private int mYear;
		private int mMonth;
		private int mVersion;

		/**
		 * テーブル更新情報（年,月,バージョン）の解析を行う。
		 * @param inInfo
		 */
		public DetectRenewInfo(String inInfo) {
			mYear = 0;
			mMonth = 0;
			mVersion = 0;
			
			if (inInfo != null) {
				// For example "2011,01,0" gives year 2011, month 1 (parseInt accepts the leading
				// zero) and version 0; a non-numeric part throws NumberFormatException from
				// parseInt.
				String[] infoSep = inInfo.split(",");
				if (infoSep.length == 3) {
					mYear = Integer.parseInt(infoSep[0]);
					mMonth = Integer.parseInt(infoSep[1]);
					mVersion = Integer.parseInt(infoSep[2]);
					// Only year and month are checked here; version may be zero or negative.
					if (mYear <= 0 || mMonth <= 0) {
						throw new IllegalArgumentException();
					}
				}				
			}
		}

		public int getYear() {
			return mYear;
		}

		public int getMonth() {
			return mMonth;
		}

		public int getVersion() {
			return mVersion;
		}
	}

	///////////////////////////////////////////////////////////////////////////////
	// Context
	private Context mContext;

	/**
	 * DL機能用
	 */
	private HttpForBasicDownLoader mHttpDownLoader;
	/**
	 * サーバから渡された情報（日付）
	 */
	private String mNewDateStr;
	/**
	 * サーバから渡された情報（JPファイル名）
	 */
	private String mJpFileName;
	/**
	 * サーバから渡された情報（USファイル名）
	 */
	private String mEnFileName;


	/** コンストラクタ */
	private FortuneDataManager() {
	}

	/**
	 * 初期化処理
	 * @param context
	 */
	public void init(Context context) {
		// sharedManager() returns this same instance, so this sets the Context that the static
		// selectShowTableIndex reads.
		sharedManager().mContext = context;

		mIsUpDateChk = false;
		mIsUpDateJpDL = false;
		mIsUpDateEnDL = false;
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String table0Info = settings.getString(AppSettings.dTABLE0KEY, "");
		// アプリ初期起動時は情報が格納されていないので強制的に初期情報を設定
		if (table0Info.length() == 0) {
			// The seed gives DetectRenewInfo three parts to parse, so table 0 always has a date
			// once init has run.
			String info = "2011,01,0";
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(AppSettings.dTABLE0KEY, info);
			editor.commit();
		}
	}

	/**
	 * 破棄処理
	 */
	public void term() {
		if (mHttpDownLoader != null) {
			mHttpDownLoader.cancel();
		}
		mHttpDownLoader = null;
		// A cancelled download reports nothing, so the next start may check again.
		mIsUpDateChk = false;
		mIsUpDateJpDL = false;
		mIsUpDateEnDL = false;
		
		mNewDateStr = null;
		mJpFileName = null;
		mEnFileName = null;
	}

	/**
	 * 
	 * タイムインターバル(long)変換
	 * 
	 * @param inYear
	 *            入力情報（年）
	 * @param inMonth
	 *            入力情報（月）
	 */
	public static long convertTimeIntervalFromDate(int inYear, int inMonth) {
		// GregorianCalendar months are 0-based and day 0 rolls back to the last day of the
		// previous month, so a 1-based month gives midnight on the last day of that month: (2011,
		// 1) is calendar month February, day 0, which is 31 January 2011. Equal results therefore
		// mean the same year and month.
		GregorianCalendar gc = new GregorianCalendar(inYear, inMonth, 0);
		return gc.getTime().getTime();
	}
	
	/**
	 * 
	 * 選択表示テーブル選択処理
	 * 
	 * @return 表示するテーブルインデックス(0,1のみ)とデータ有無
	 */
	public static TableIndex selectShowTableIndex() {

		// Picks the table to show by comparing each table's year-month with the current one;
		// exists is cleared whenever the chosen table is not for the current month.
		int year0, month0, ver0;
		int year1, month1, ver1;

		// 戻り値用（デフォルトはテーブルインデックス0を選択）
		TableIndex objTableIndex = new TableIndex(0,true);
		
		// Preferenceインスタンス取得
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(sharedManager().mContext);
		// テーブル0,1の情報を取得
		String table0Info = settings.getString(AppSettings.dTABLE0KEY, "");
		// An empty table 1 entry means no second table has been written yet, so only table 0 can
		// be chosen.
		String table1Info = settings.getString(AppSettings.dTABLE1KEY, "");

		// 日付処理で使う内容
		DetectRenewInfo renewInfo0 = new DetectRenewInfo(table0Info);
		year0 = renewInfo0.getYear();
		month0 = renewInfo0.getMonth();
		ver0 = renewInfo0.getVersion();

		// 現在日を日付用オブジェクトから取得
		GregorianCalendar cal = new GregorianCalendar();
		// Calendar.MONTH is 0-based; adding 1 matches the 1-based months stored in the table
		// strings, and both values go through the same conversion.
		long intervalN = convertTimeIntervalFromDate(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH) + 1);// 1足してるのは0base調整

		// テーブル0のu[nix time]を取得
		long interval0 = convertTimeIntervalFromDate(year0, month0);
		
		// 現在日時をログ出力
		DebugLog.v(String.format("%d/%d/%d %d:%d:%d",
						cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,cal.get(Calendar.DATE), cal
						.get(Calendar.HOUR), cal.get(Calendar.MINUTE), cal
						.get(Calendar.SECOND)));

		// テーブル0の情報しか登録されていない　または　テーブル1も情報が登録されている
		if (table1Info.length() == 0) {
			// Table 0 is still returned, but marked as not matching the current month.
			if (interval0 != intervalN) {
				objTableIndex.setExists(false);
			}
			// テーブル0の情報しか登録されていない場合はテーブルインデックス0を選択
			DebugLog.v("Show Table Index 0");
		} else {
			// テーブル1も情報が登録されている場合の処理
			DetectRenewInfo renewInfo1 = new DetectRenewInfo(table1Info);
			year1 = renewInfo1.getYear();
			month1 = renewInfo1.getMonth();
			ver1 = renewInfo1.getVersion();

			// テーブル1のu[nix time]を計算
			long interval1 = convertTimeIntervalFromDate(year1, month1);

			// テーブル0がNow／テーブル1もNow
			if (interval0 == intervalN && interval1 == intervalN) {

				// やっぱりテーブルインデックス0
				// バージョンが大きい方を選択
				if (ver0 >= ver1) {
					// タイムインターバルもバージョンも同じ日付の場合はテーブル0（=テーブルインデックス0）
					// テーブル0のバージョンが大きい（ほぼ絶対有り得ないが）
				} else {
					// テーブルインデックス1
					objTableIndex.setTableIndex(1);
				}
			} else if (interval0 == intervalN) {
				// テーブル0がNowになっている場合
				// やっぱりテーブルインデックス0
				objTableIndex.setTableIndex(0);
			} else if (interval1 == intervalN) {
				// テーブル1がNowになっている場合
				// テーブルインデックス1
				objTableIndex.setTableIndex(1);
			} else if (interval0 < intervalN && intervalN < interval1) {
				// 今の時間はテーブル0よりはあとだが・・・テーブル1はまだ先ってこと
				// テーブル0が選択
				objTableIndex.setExists(false);
				// For example, with table 0 at 2011-01, table 1 at 2011-04 and now 2011-03, table
				// 1 is not due yet, so the older table 0 is shown with exists false.
				objTableIndex.setTableIndex(0);
			} else if (interval1 < intervalN && intervalN < interval0) {
				// テーブル1が選択されてOK
				objTableIndex.setExists(false);
				// This mirrors the case above with the two tables swapped.
				objTableIndex.setTableIndex(1);
			} else if (interval0 < interval1) {
				objTableIndex.setExists(false);
				// Both tables lie on the same side of now (both past or both future), so the
				// later-dated one, table 1 here, is chosen.
				objTableIndex.setTableIndex(1);
			} else {
				// Reached when table 0 is later-dated, or when both tables share a month other
				// than the current one.
				objTableIndex.setExists(false);
				// どつぼにハマったので、Tebble0が選択
				objTableIndex.setTableIndex(0);
			}

			DebugLog.v(String.format("Show Table Index %d", objTableIndex.getTableIndex()));
		}
		return objTableIndex;
	}

	/**
	 * 選択表示テーブルの更新
	 * @param inTableIndex テーブルインデックス(0 or 1)
	 * @param inInfo 記録する文字列
	 */
	public void renewSelectShowTable(int inTableIndex, String inInfo) {
		// Only indices 0 and 1 write anything; any other value commits an unchanged editor.
		SharedPreferences.Editor edit =
			PreferenceManager.getDefaultSharedPreferences(mContext).edit();

		if ( inTableIndex == 0) {
			edit.putString(AppSettings.dTABLE0KEY, inInfo);			
		} else if (inTableIndex == 1) {
			edit.putString(AppSettings.dTABLE1KEY, inInfo);			
		}
		edit.commit();
	}

		
	/**
	 * ファイル名を渡し、絶対パスにして返却。
	 * @param inFileName
	 * @return
	 */
	public String createPath(String inFileName) {
		// Builds the path under the app's private files directory from the Context set in init.
		String path = mContext.getFilesDir().getPath() + "/" + inFileName;
		return path;
	}

	/**
	 * ダウンロードした内容をファイルにして保存する
	 * @param inData
	 * @param inFileName
	 * @return
	 */
	public boolean writeDLFile(byte[] inData, String inFileName){

		// 成否フラグ
		boolean isWrite = false;
		// Returns false without touching any file when the data or the name is null.
		if (inData == null || inFileName == null) {
			return isWrite;
		}

		// パス解決
		String path = createPath(inFileName);
		FileOutputStream fileOutputStream = null;
		try {
			// FileOutputStream without append truncates an existing file, so a re-download
			// replaces the previous temp file.
			fileOutputStream = new FileOutputStream(path);
			fileOutputStream.write(inData);
			isWrite = true;
		} catch (IOException e) {
			e.printStackTrace();
			isWrite = false;
			DebugLog.e("FortuneDataManager", "ERROR! writeDLFile " + e.getMessage());
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
					// A failed close also makes the method return false, even though the write
					// itself succeeded.
					isWrite = false;
					DebugLog.e("FortuneDataManager", "ERROR! writeDLFile" + e.getMessage());
				}
			}
		}
		return isWrite;
	}
	
	/**
	 * ダウンロードしたファイルを削除する
	 * @param inFileName
	 */
	public void removeDLFile(String inFileName){		
		// inFileName must be non-null; an empty name is skipped, and the result of delete is
		// ignored, so a missing file causes no error.
		if (inFileName.length() > 0) {
			String path = mContext.getFilesDir().getPath() + "/" + inFileName;
			File removeFile = new File(path);
			removeFile.delete();
		}
	}	


	/**
	 * 最新アップデート版のチェック開始
	 */
	public void updateCheckStart(){

		// A call while any stage is running does nothing, so repeated triggers cannot start a
		// second download.
		if ( !mIsUpDateChk && 
			!mIsUpDateJpDL &&
			!mIsUpDateEnDL) {
		
			DebugLog.v("updateCheckStart");

			// Clears server info left from an earlier cycle before the new response arrives.
			mNewDateStr = null;
			mJpFileName = null;
			mEnFileName = null;

			mIsUpDateChk = true;
			String url = String.format("%s%s", dURL, dUPDATE_PATH);
			String hostName = dHOST;
			String userName = dUSER;
			String passName = dPASS;
			
			// In debug mode a preference switch can replace the URL base, host and credentials;
			// the info file name is still appended.
			if (DebugFlg.isDebugMode()) {
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
				boolean useDebugSettings = pref.getBoolean(AppSettings.DEBUG_USEDEBUGSETTING, false);
				if (useDebugSettings) {
					url = String.format("%s%s", pref.getString(AppSettings.DEBUG_URL, dURL), dUPDATE_PATH);
					hostName = pref.getString(AppSettings.DEBUG_HOSTNAME, hostName);
					userName = pref.getString(AppSettings.DEBUG_USERNAME, userName);
					passName = pref.getString(AppSettings.DEBUG_PASSWORD, passName);
				}
			}

			DebugLog.toast(mContext, "update check" + url, Toast.LENGTH_SHORT);
			
			// Results arrive through connectionDidFinishLoading or connectionDidFailWithError
			// while mIsUpDateChk is set, which selects the check branch there.
			mHttpDownLoader = new HttpForBasicDownLoader(url, hostName, userName, passName, this);
			mHttpDownLoader.start();
		}
	}

	/**
	 * updateCheck → 日本語情報の取得
	 * updateDataJpDL → 英語情報の取得
	 * updateDataEnDL → DBの更新 → 表示データ再表示
	 */
	public void updateDataDLStart(){
		
		// Runs from a delayed Handler post after the previous stage's callback has already moved
		// the flags, so the two download flags decide which file to fetch.
		DebugLog.v("updateDataDLStart");
		
		// Drops the finished downloader before a new one is made.
		mHttpDownLoader = null;
	
		// 日本市場・/アメリカ市場向けの情報のアップデートチェック
		String url = null;
		// JP is tested first; the JP callback clears mIsUpDateJpDL and sets mIsUpDateEnDL, so the
		// second call fetches the EN file.
		if (mIsUpDateJpDL) {
			url = String.format("%s%s", dURL, mJpFileName);
		} else if (mIsUpDateEnDL) {
			url = String.format("%s%s", dURL, mEnFileName);
		}

		if (url != null) {

			String hostName = dHOST;
			String userName = dUSER;
			String passName = dPASS;
			
			if (DebugFlg.isDebugMode()) {
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
				boolean useDebugSettings = pref.getBoolean(AppSettings.DEBUG_USEDEBUGSETTING, false);
				if (useDebugSettings) {
					// Picks the same file name as above, but prefixed by the debug base URL.
					url = String.format("%s%s", pref.getString(AppSettings.DEBUG_URL, dURL), mIsUpDateJpDL ? mJpFileName : mEnFileName);
					hostName = pref.getString(AppSettings.DEBUG_HOSTNAME, hostName);
					userName = pref.getString(AppSettings.DEBUG_USERNAME, userName);
					passName = pref.getString(AppSettings.DEBUG_PASSWORD, passName);
				}
			}

			DebugLog.toast(mContext, "update start" + url, Toast.LENGTH_SHORT);

			mHttpDownLoader = new HttpForBasicDownLoader(url, hostName, userName, passName, this);
			mHttpDownLoader.start();
		} else {
			// No download stage is pending, so both flags are reset to end the chain.
			mIsUpDateJpDL = false;
			mIsUpDateEnDL = false;			
		}
	}

	/**
	 * ファイルの内容を1行ずつ読み込んでリストにして返す。
	 * @param inPath
	 * @return
	 */
	public ArrayList<String> convertFortuneCSV(String inPath) {
		// Returns an empty or partial list rather than throwing when the file is missing or a read
		// fails; it never returns null.
		ArrayList<String> strStringList = new ArrayList<String>(); 
		
		FileInputStream fileInputStream = null;
		BufferedReader reader = null;
		try {
			fileInputStream = new FileInputStream(inPath);
			// Closing the reader in the finally block also closes this stream.
			reader = new BufferedReader(new InputStreamReader(fileInputStream, "UTF-8"));
			String str;
			while ((str = reader.readLine()) != null) {
				strStringList.add(str);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			DebugLog.e("FortuneDataManager", "ERROR! convertFortuneCSV " + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			DebugLog.e("FortuneDataManager", "ERROR! convertFortuneCSV " + e.getMessage());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return strStringList;
	}
	
	/**
	 * DBを更新
	 */
	void updateDBStart() {

		// The Handler below binds to the calling thread, which needs a Looper; this method is
		// reached from a Handler post, so updateDBEnd is posted back to that same thread.
		DebugLog.toast(mContext, "updateDBStart", Toast.LENGTH_SHORT);

		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {

				int writeIndex = 0;

				// 表示中でない方のテーブルに書き込む
				TableIndex objTableIndex = FortuneDataManager.selectShowTableIndex();
				// Writes into the table that is not currently selected, so the shown data stays
				// intact while the other is replaced; for example, if table 0 is shown, writeIndex
				// is 1.
				if (objTableIndex.getTableIndex() != 0) {
					writeIndex = 0;
				}
				else {
					writeIndex = 1;
				}

				ArrayList<String> fortuneJPArray = convertFortuneCSV(createPath(FortuneDataManager.dTMPNAME_JP));
				ArrayList<String> fortuneENArray = convertFortuneCSV(createPath(FortuneDataManager.dTMPNAME_EN));

				FortuneDatabase database = new FortuneDatabase(mContext);
				// The EN list is written only if the JP write succeeded, so ret carries the first
				// failure.
				boolean ret = database.replaceFortuneDataBase(fortuneJPArray,1,writeIndex);
				if (ret) {
					ret = database.replaceFortuneDataBase(fortuneENArray,0,writeIndex);
				}

				// Results travel to updateDBEnd in a map under these two keys, which updateDBEnd
				// reads back by name.
				final HashMap<String,Object> infos = new HashMap<String,Object>();	//引数を設定
				infos.put("Result", ret);
				infos.put("SelectTableIndex", writeIndex);
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						updateDBEnd(infos);
					}
				});
			}
		}).start();
	}

	/**
	 * DB更新完了処理
	 */
	void updateDBEnd(HashMap<String,Object> inInfos) {

		DebugLog.v("updateDBEnd");
		DebugLog.toast(mContext,"updateDBEnd", Toast.LENGTH_SHORT);
		
		if (inInfos != null) {
		
			Integer selTblNum = (Integer) inInfos.get("SelectTableIndex");
			Boolean result = (Boolean) inInfos.get("Result");
			
			boolean isSuccess = (result != null ? result : false);
			int tableIndex = (selTblNum != null ? selTblNum : 0);
			
			// Stored info is updated only on success and while mNewDateStr still holds the server
			// date; a failure leaves the keys unchanged, so the next check sees the old date and
			// downloads again.
			if (isSuccess && 
				mNewDateStr != null &&
				result != null &&
				selTblNum != null) {
				// チェック用情報を更新
				SharedPreferences.Editor edit =
					PreferenceManager.getDefaultSharedPreferences(sharedManager().mContext).edit();
				// Saving the new date under dUPDATEKEY makes later checks treat this version as
				// already installed.
				edit.putString(AppSettings.dUPDATEKEY, mNewDateStr);
				edit.commit();
				
				// 選択テーブルの更新
				renewSelectShowTable(tableIndex,mNewDateStr);
			}
		}
		
		// 一時ファイルを開放
		removeDLFile(dTMPNAME_JP);
		// Temp files are removed whether or not the database write succeeded.
		removeDLFile(dTMPNAME_EN);

		// ダウンロードした情報を無効化
		mNewDateStr = null;
		mJpFileName = null;
		mEnFileName = null;

		// 更新中フラグを解除
		mIsUpDateEnDL = false;
	}
	
	// HttpForBasicDownLoaderDelegate からの処理を補足
	@Override
	public void connectionDidFinishLoading(byte[] inData) {
		// One callback serves all three downloads; the first set flag, in the order check, JP, EN,
		// decides how inData is handled.
		if (mIsUpDateChk) {

			DebugLog.v("updateCheck didFinish");

			String renewInfo = "";
			try {
				// If decoding fails, renewInfo stays empty and splits into one element, so the
				// length test below skips the update.
				renewInfo = new String(inData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				DebugLog.e("FortuneDataManager", "ERROR! connectionDidFinishLoading " + e.getMessage());
			}

			// Normalizes CRLF and lone CR to LF, so the server file may use any line ending.
			renewInfo = renewInfo.replace("\r\n", "\n");
			renewInfo = renewInfo.replace("\r", "\n");
			String[] renewInfos = renewInfo.split("\n");

			// Lines beyond the third are ignored; with fewer than three lines, mNewDateStr and the
			// names stay null from updateCheckStart.
			if (3 <= renewInfos.length) {
				mNewDateStr = renewInfos[0];
				mJpFileName = renewInfos[1];
				mEnFileName = renewInfos[2];

				if ( mNewDateStr != null && 
					 mJpFileName != null &&
					 mEnFileName != null) {

					// 日付情報の解析
					int newYear,oldYear;
					int newMonth,oldMonth;
					int newVer,oldVer;

					// 新しい日付情報を解析（アップデート時に変更される日付情報を取得）
					DetectRenewInfo dInfo = new DetectRenewInfo(mNewDateStr);
					newYear = dInfo.getYear();
					newMonth = dInfo.getMonth();
					newVer = dInfo.getVersion();

					// すでにダウンロード済みのアップデート情報を取得
					SharedPreferences settings = 
						PreferenceManager.getDefaultSharedPreferences(sharedManager().mContext);
					// A missing stored date gives null, which DetectRenewInfo parses as all zeros,
					// so any valid server date counts as newer.
					String oldDateStr = settings.getString(AppSettings.dUPDATEKEY, null);

					// 読み込み済み情報の解析
					dInfo = new DetectRenewInfo(oldDateStr);
					oldYear = dInfo.getYear();
					oldMonth = dInfo.getMonth();
					oldVer = dInfo.getVersion();

					
					// アップデートチェック(年／月／バージョン)
					// 今見てる日付より（日付情報が）新しい：真
					// 同じ：バージョンで確認してより大きい数値の場合のみ真
					boolean isRenew = false;
					// Compares year, then month, then version: a stored "2011,01,0" against
					// "2011,01,2" is newer only by version, while "2010,12,9" against "2011,01,0"
					// is newer by year.
					if (oldYear < newYear) {
						isRenew = true;
					} else if (oldYear == newYear) {
						if (oldMonth < newMonth) {
							isRenew = true;
						} else if (oldMonth == newMonth){
							if (oldVer < newVer) {
								isRenew = true;
							}
						}
					}
					
					// アップデート情報が新しい。
					if (isRenew) {
						// Set before the delayed post so updateDataDLStart picks the JP file, and
						// set while mIsUpDateChk is still true so isUpdating never drops between
						// stages.
						mIsUpDateJpDL = true;
						Handler handler = new Handler();
						// The short delay lets this callback return and clear mIsUpDateChk before
						// the next download starts.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								updateDataDLStart();
							}
						}, 100);
					} else {
						// アップデート情報は最新のもの：データの取得は行わない
						DebugLog.v("It is the latest version.");
						DebugLog.toast(mContext,"It is the latest version.", Toast.LENGTH_SHORT);						
					}
				}
			}
			// Cleared in every outcome of the check, including a malformed response.
			mIsUpDateChk = false;
		} else if (mIsUpDateJpDL) {
			DebugLog.v("updateDataJpDL didFinish");
			DebugLog.toast(mContext,"updateDataJpDL didFinish JP", Toast.LENGTH_SHORT);
			// Only a successfully written JP file moves on to EN; otherwise clearing mIsUpDateJpDL
			// below ends the chain.
			if (writeDLFile(inData, dTMPNAME_JP)) {
				mIsUpDateEnDL = true;
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						updateDataDLStart();
					}
				}, 100);
			}
			mIsUpDateJpDL = false;
			
		} else if (mIsUpDateEnDL) {

			DebugLog.v("updateDataEnDL didFinish");
			DebugLog.toast(mContext,"updateDataJpDL didFinish US", Toast.LENGTH_SHORT);
			// On success mIsUpDateEnDL stays true until updateDBEnd clears it, covering the
			// database write; if the write fails, the chain ends here.
			if (writeDLFile(inData, dTMPNAME_EN)) {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						updateDBStart();
					}
				}, 100);
			} else {
				mIsUpDateEnDL = false;
			}
		}
	}

	@Override
	public void connectionDidFailWithError(int error) {
		// Clears only the flag of the stage that failed, in the same check, JP, EN order as the
		// success callback. It then discards both temp files and the server info, so the next
		// check starts from scratch.
		DebugLog.v("connectionDidFailWithError");
		DebugLog.toast(mContext,"connectionDidFailWithError", Toast.LENGTH_SHORT);
		
		if (mIsUpDateChk) {
			mIsUpDateChk = false;
		} else if (mIsUpDateJpDL) {
			mIsUpDateJpDL = false;
		} else if (mIsUpDateEnDL) {
			mIsUpDateEnDL = false;
		}
		
		// 一時保存ファイルをすべて破棄
		removeDLFile(dTMPNAME_JP);
		removeDLFile(dTMPNAME_EN);
		
		// ダウンロードした情報を無効化
		mNewDateStr = null;
		mJpFileName = null;
		mEnFileName = null;
	}
}
