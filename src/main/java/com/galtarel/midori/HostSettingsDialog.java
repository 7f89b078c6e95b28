/*
 * Shows a dialog for editing debug connection settings (URL, host name, user name, password and a
 * flag to use them) stored in the default SharedPreferences. showDialog inflates the layout and
 * keeps its controls in fields, shows the dialog, and then calls readSettings to fill the controls
 * and updateControl to enable or disable them. Pressing OK writes the controls back through
 * updateSettings, while Cancel closes the dialog without saving. All other methods use the
 * controls held in the fields, so showDialog must run first.
 */
package com.galtarel.midori;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

// ホスト設定用のダイアログ
/**
 * ホスト変更様のダイアログ処理をまとめたクラス
 *
 */
public class HostSettingsDialog
{
	/**
	 * These control fields are set only by showDialog; readSettings, updateSettings and
	 * updateControl use them without null checks.
	 */
	private EditText mEditURL = null;
	private EditText mEditHostName = null;
	private EditText mEditUserName = null;
	private EditText mEditPassword = null;
	private CheckBox mCheckBoxUseDebugSettings = null;
	/**
	 * Used only for reading and writing preferences, and may differ from the activity passed to
	 * showDialog.
	 */
	private Context	mContext  = null;

	// コンストラクタ
	public HostSettingsDialog(Context context)
	{
		mContext = context;
	}

	// ダイアログを表示する
	public void showDialog(final Activity activity)
	{
		LayoutInflater inflater =
			(LayoutInflater)activity.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.hostsettings,
				(ViewGroup)activity.findViewById(R.id.layoutHostSetting));

		// EditTextオブジェクトの取得
		mEditURL = (EditText)layout.findViewById(R.id.editTextURL);
		mEditHostName = (EditText)layout.findViewById(R.id.editTextHostName);
        mEditUserName = (EditText)layout.findViewById(R.id.editTextUserName);
        mEditPassword = (EditText)layout.findViewById(R.id.editTextPassword);
        mCheckBoxUseDebugSettings =
        	(CheckBox)layout.findViewById(R.id.checkBoxUseDebugSettings);
        // Toggling the checkbox immediately enables or disables the four text fields.
        mCheckBoxUseDebugSettings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				updateControl();
			}
        });

		// OKボタン押下時、ダイアログに入力された情報を設定に保存します。
		final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// ダイアログを閉じます。
				dialog.dismiss();
				// Saving after dismiss still works, because the values are read from the control
				// references kept in the fields.
				updateSettings();
			}
		};

		// ダイアログを表示。
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Debug Settings.");
		builder.setView(layout);
		builder.setPositiveButton(
				activity.getString(android.R.string.ok),
				okListener);
		// The cancel listener does nothing, so the dialog closes and the edits are discarded.
		builder.setNegativeButton(
				activity.getString(android.R.string.cancel), 
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		final AlertDialog dlg = builder.create();
		dlg.setOwnerActivity(activity);
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning true consumes the search key while the dialog is open; every other key
				// returns false and is handled normally.
				if (keyCode == KeyEvent.KEYCODE_SEARCH) return true;
				return false;
			}
		});
		dlg.setOwnerActivity(activity);
		dlg.show();
		
		// パラメータを読み込む
		readSettings();
		// コントロールの状態を変更する
		updateControl();
	}

	/**
	 * 現在の設定を読み込む
	 */
	private void readSettings()
	{
		SharedPreferences pref =
			PreferenceManager.getDefaultSharedPreferences(mContext);
		// EditTextに設定値をセット
		mEditURL.setText(pref.getString(AppSettings.DEBUG_URL, ""));
		mEditHostName.setText(pref.getString(AppSettings.DEBUG_HOSTNAME, ""));
		mEditUserName.setText(pref.getString(AppSettings.DEBUG_USERNAME, ""));
		mEditPassword.setText(pref.getString(AppSettings.DEBUG_PASSWORD, ""));
		// Missing keys load as empty strings and an unchecked box.
		mCheckBoxUseDebugSettings.setChecked(pref.getBoolean(AppSettings.DEBUG_USEDEBUGSETTING, false));
	}
	
	/**
	 * 設定を更新する
	 */
	private void updateSettings()
	{
        // 設定の書き込み
        SharedPreferences pref =
        	PreferenceManager.getDefaultSharedPreferences(mContext);
        final SharedPreferences.Editor editor = pref.edit();
        editor.putString(AppSettings.DEBUG_URL, mEditURL.getText().toString());
        editor.putString(AppSettings.DEBUG_HOSTNAME, mEditHostName.getText().toString());
        editor.putString(AppSettings.DEBUG_USERNAME, mEditUserName.getText().toString());
        editor.putString(AppSettings.DEBUG_PASSWORD, mEditPassword.getText().toString());
        editor.putBoolean(AppSettings.DEBUG_USEDEBUGSETTING, mCheckBoxUseDebugSettings.isChecked());
        // commit writes the values synchronously before this method returns.
        editor.commit();
	}
	
	private void updateControl()
	{
		// The four text fields are editable only while the checkbox is checked; updateControl runs
		// after readSettings so the loaded checkbox state takes effect.
		boolean enabled = mCheckBoxUseDebugSettings.isChecked();
		mEditURL.setEnabled(enabled);
		mEditHostName.setEnabled(enabled);
		mEditUserName.setEnabled(enabled);
		mEditPassword.setEnabled(enabled);
	}
}
