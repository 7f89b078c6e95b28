/*
 * Runs the top menu. On create it sets up the databases and starts an update check unless an
 * update is already running, links six buttons to the app's screens, and adds a debug label when
 * DebugFlg reports debug mode. The age question is shown on every launch until it is once answered
 * Yes. Yes stores the answer in default shared preferences; No or cancel closes the activity.
 * onDestroy ends the data manager's work.
 */
package com.galtarel.midori;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtarel.database.FortuneDatabase;
import com.galtarel.database.UserInfoDatabase;
import com.galtarel.midori.fortunedata.FortuneDataManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.co.telvivio.android.util.ResourceUtility;
import jp.co.telvivio.debug.DebugFlg;

public class TopMenuActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ---------- 初期化処理 ---------- //
		
		setContentView(R.layout.topmenu);
		
		
		// ---------- アップデートで書き込みの処理 ---------- 
		if (FortuneDataManager.sharedManager().isUpdating() == false) {
			
			// データベース初期化
			ResourceUtility.copyDatabase(getApplicationContext(), "cocktaildb.sql", true);
			// Runs only while no update is in progress, so a relaunch during an update skips
			// database setup and a second check.
			new UserInfoDatabase(this).createUserInfoDataBaseIfNeeds();
			new FortuneDatabase(this).createFortuneDataBaseIfNeeds();

			// 更新チェック
			FortuneDataManager.sharedManager().init(getApplicationContext());
			FortuneDataManager.sharedManager().updateCheckStart();
		}
		
		
		// ---------- ボタン設定 ---------- //
		{
			// The listener fields are set while the activity is constructed, so they are non-null
			// here.
			ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton_Fortune);
			imageButton.setOnClickListener(fortuneListener);
		}

		{
			ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton_NameSearch);
			imageButton.setOnClickListener(nameSearchListener);
		}

		{
			ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton_ImageSearch);
			imageButton.setOnClickListener(imageSearchListener);
		}

		{
			ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton_Favorite);
			imageButton.setOnClickListener(favoritesListener);
		}

		{
			ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton_Today);
			imageButton.setOnClickListener(todayListener);
		}

		{
			ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton_Settings);
			imageButton.setOnClickListener(settingsListener);
		}

		{
			// デバッグ用にデバッグであるならテキスト配置

			if (DebugFlg.isDebugMode()) {
				// デバッグモード
				TextView tvDebug = new TextView(this);

				// A red 24 dp label, added to the ScalingView frame at its right edge.
				tvDebug.setText("Debug Mode");
				tvDebug.setTextColor(0xffff0000);
				tvDebug.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

				FrameLayout topMenuFrameLayout = (FrameLayout) findViewById(R.id.ScalingView);
				topMenuFrameLayout.addView(tvDebug, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.RIGHT));
			}
		}
		
		
		// ---------- ２回目以降は年齢確認を表示しない ---------- //
		
		
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Once the question has been answered Yes the flag is true and the dialog is skipped; the
		// buttons were already linked above.
		if( sp.getBoolean( AppSettings.HIDE_AGE_REQUIREMENT, AppSettings.DEFAULT_HIDE_AGE_REQUIREMENT )) {
			return;
		}
		
		
		// ---------- 20歳以上ですか？ ----------- //
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(this) ;
			
			builder.setMessage(getString(R.string.MSG_AGE_REQUIREMENT));
			// Yes links the same listeners again and then stores the flag. commit writes it
			// synchronously, so the next launch skips the dialog.
			builder.setPositiveButton(getString(R.string.BTN_YES),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext()) ;

						// 「はい」 
						{
							ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton_Fortune);
							imageButton.setOnClickListener(fortuneListener);
						}

						{
							ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton_NameSearch);
							imageButton.setOnClickListener(nameSearchListener);
						}

						{
							ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton_ImageSearch);
							imageButton.setOnClickListener(imageSearchListener);
						}

						{
							ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton_Favorite);
							imageButton.setOnClickListener(favoritesListener);
						}

						{
							ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton_Today);
							imageButton.setOnClickListener(todayListener);
						}

						{
							ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton_Settings);
							imageButton.setOnClickListener(settingsListener);
						}
						final SharedPreferences.Editor	editor = settings.edit();
						editor.putBoolean(AppSettings.HIDE_AGE_REQUIREMENT, true);
						editor.commit();
					}
				}
			);
			builder.setNegativeButton(getString(R.string.BTN_NO),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// No closes the menu. The flag stays false, so the question comes back
						// next launch.
						finish();
					}
				}
			);
			// Cancelling, for example with the back key, is handled like No.
			builder.setOnCancelListener(
				new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				}
			);
			builder.setOnKeyListener(
					new DialogInterface.OnKeyListener() {
						// Consumes only the search key. Every other key keeps its default
						// handling, including back, which cancels the dialog.
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

							// 検索キーのみ無効にする
							if( keyCode == KeyEvent.KEYCODE_SEARCH ) {
								return true;
							}
							else {
								return false;
							}
						}
					}
				);
			
			builder.show();
		}
		// ---------- 20歳以上ですか？ ---------- //
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	
	
	
	/**
	 * Copies the asset of the same name into the app's databases directory, creating the directory
	 * when needed. FileOutputStream empties any existing file first, and errors are printed before
	 * the method returns.
	 */
	public void copyFile( String filename ) {
		//	データベース格納場所
		final String destPath = "/data/data/"	+ getPackageName() + "/databases/";

    	final File destDir = new File( destPath );
    	
    	try {
    		if(!destDir.exists()) {
    			destDir.mkdirs();
			}
    		final String destFilePath = destPath + filename;
    		final File checkFile = new File(destFilePath);
    		
			// データベースファイル読み込み //
			final InputStream input = getResources( ).getAssets( ).open(filename);
			final OutputStream output = new FileOutputStream(checkFile);
    		// Copies in 4 KB chunks. read returns -1 at end of stream and otherwise the number of
    		// bytes read, so only the filled part of the buffer is written.
    		final int	DEFAULT_BUFFER_SIZE = 1024 * 4;
    		final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
    		int n;
    		while(	-1 != (n = input.read(buffer)) ) {
    			output.write(buffer, 0, n);
    		}
    		input.close();
    		output.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The shared data manager's work ends together with this menu.
		FortuneDataManager.sharedManager().term();
	}

	private OnClickListener fortuneListener = new OnClickListener() {
		public void onClick(View v) {
			
			// 生年月日の入力
			Intent intent = new Intent(TopMenuActivity.this, InputBirthdayActivity.class);
			// Request code 0 is used for every screen opened from the menu.
			startActivityForResult(intent, 0);
		}
	};

	private OnClickListener nameSearchListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(TopMenuActivity.this, NameSearchActivity.class);
			startActivityForResult(intent, 0);
		}
	};

	private OnClickListener imageSearchListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(TopMenuActivity.this, ImageSearchActivity.class);
			startActivityForResult(intent, 0);
		}
	};

	private OnClickListener favoritesListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(TopMenuActivity.this, FavoritesActivity.class);
			startActivityForResult(intent, 0);
		}
	};

	private OnClickListener todayListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(TopMenuActivity.this, ShakerActivity.class);
			// Today's cocktail reuses the shaker screen in lucky-cocktail mode.
			intent.putExtra( AppIntent.SHAKE_MODE, ShakerActivity.VIEW_TYPE_LUCKY_COCKTAIL );
			startActivityForResult(intent, 0);
		}
	};

	private OnClickListener settingsListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(TopMenuActivity.this, SettingsActivity.class);
			startActivityForResult(intent, 0);
		}
	};

}
