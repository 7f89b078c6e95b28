/*
 * Provides the settings screen, where the user toggles sound and the volume unit, resets
 * favorites, or opens the about screen. Each toggle is a SwitchImageButton that advances its image
 * on click and writes its new index to the default SharedPreferences. onStart reads those
 * preferences back and sets each button's index, so the images match the stored values every time
 * the screen becomes visible. In debug mode, an extra button is added to the frame layout to open
 * a host settings dialog.
 */
package com.galtarel.midori;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.galtarel.database.UserInfo;
import com.galtarel.database.UserInfoDatabase;

import jp.co.telvivio.customui.SwitchImageButton;
import jp.co.telvivio.debug.DebugFlg;

public class SettingsActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		// Sound
		SwitchImageButton imageButtonSound = (SwitchImageButton) findViewById(R.id.imageButtonSound);
		// The order of this array fixes the index mapping: index 0 is sound on and index 1 is
		// sound off. The click handler and onStart both depend on this order.
		imageButtonSound.setSwitchImageResource(new int[] {
				R.xml.settingbutton_sound_on, R.xml.settingbutton_sound_off });
		imageButtonSound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SwitchImageButton imageButton = (SwitchImageButton) v;
				// The image advances before getCurrentIndex is read, so the saved value describes
				// the image now on screen.
				imageButton.nextImage();

				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(v.getContext());
				SharedPreferences.Editor editor = settings.edit();
				// Sound is stored as on only when index 0, the "on" image, is showing.
				editor.putBoolean(AppSettings.SOUND, imageButton
						.getCurrentIndex() == 0);
				// commit writes synchronously before the handler returns.
				editor.commit();
			}
		});

		// Unit
		SwitchImageButton imageButtonUnit = (SwitchImageButton) findViewById(R.id.imageButtonUnit);
		// Index 0 is ounces and index 1 is millilitres, which matches the check below and the one
		// in onStart.
		imageButtonUnit.setSwitchImageResource(new int[] {
				R.xml.settingbutton_unit_oz, R.xml.settingbutton_unit_ml });
		imageButtonUnit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SwitchImageButton imageButton = (SwitchImageButton) v;
				imageButton.nextImage();

				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(v.getContext());
				SharedPreferences.Editor editor = settings.edit();
				// Any index other than 1 is saved as UNIT_OZ.
				editor.putInt(AppSettings.UNIT,
						(imageButton.getCurrentIndex() == 1) ? AppSettings.UNIT_ML : AppSettings.UNIT_OZ);
				editor.commit();
			}
		});

		// Reset
		ImageButton imageButtonReset = (ImageButton) findViewById(R.id.imageButtonReset);
		imageButtonReset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// お気に入りの初期化を確認するダイアログを表示する
				AlertDialog.Builder builder = new AlertDialog.Builder(view
						.getContext());
				builder.setMessage(getString(R.string.MSG_RESET_FAVORITES));
				builder.setPositiveButton(getString(R.string.BTN_YES),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Only the Yes path touches the database; it resets the favorite
								// field through UserInfoDatabase.
								new UserInfoDatabase(getBaseContext())
										.resetUserInfoAllData(UserInfo.kFavorite);
							}
						});
				// No leaves the data unchanged and only closes the dialog.
				builder.setNegativeButton(getString(R.string.BTN_NO),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// cancel
							}
						});
				builder.show();
			}
		});

		// About
		ImageButton imageButtonAbout = (ImageButton) findViewById(R.id.imageButtonAbout);
		imageButtonAbout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentAbout = new Intent(SettingsActivity.this,
						AboutActivity.class);
				startActivityForResult(intentAbout, 0);
			}
		});

		// The host settings button is built in code rather than in the layout, so it exists only
		// in debug mode.
		if (DebugFlg.isDebugMode()) {
			ViewGroup layoutSettings = (ViewGroup) findViewById(R.id.grassFrameLayout);

			// ボタンのインスタンス作成
			Button button = new Button(this);

			// 配置。wrap_contentを指定
			// LayoutParamsの型は親のレイアウトによって異なる。FrameLayoutだとFrameLayout.LayoutParams
			FrameLayout.LayoutParams attr = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			button.setLayoutParams(attr);

			button.setText("Host Settings.");
			layoutSettings.addView(button);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					HostSettingsDialog dlg = new HostSettingsDialog(
							SettingsActivity.this);
					dlg.showDialog(SettingsActivity.this);
				}
			});
		}// if DEBUG

	}// end onCreate()

	@Override
	protected void onStart() {
		super.onStart();

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);

		SwitchImageButton imageButtonSound = (SwitchImageButton) findViewById(R.id.imageButtonSound);
		SwitchImageButton imageButtonUnit = (SwitchImageButton) findViewById(R.id.imageButtonUnit);

		// Reading the preferences in onStart, not onCreate, resyncs the buttons each time the
		// screen returns to view. A missing key falls back to DEFAULT_SOUND.
		imageButtonSound.setCurrentIndex((settings.getBoolean(
				AppSettings.SOUND, AppSettings.DEFAULT_SOUND)) ? 0 : 1);
		// A stored unit other than UNIT_ML shows the ounce image (index 0). With no stored unit,
		// AppSettings.getDefaultUnit decides.
		imageButtonUnit.setCurrentIndex((settings.getInt(AppSettings.UNIT,
				AppSettings.getDefaultUnit(this)) == AppSettings.UNIT_ML) ? 1 : 0);

	}

}
