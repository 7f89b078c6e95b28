/*
 * Lets the user pick a birth date, optionally keep it in the default shared preferences, and go on
 * to ShakerActivity in fortune mode with a zodiac value derived from the date. mYear, mMonth and
 * mDay are the shared state, and all three being zero means no date has been set yet. onCreate
 * loads them from preferences only when the saved flag is set. Picking a date in the dialog
 * updates the button text and writes the date and checkbox state back, while updateControls keeps
 * the check button disabled while no date is set.
 */
package com.galtarel.midori;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;

import com.galtarel.midori.fortunedata.Zodiac;

import java.util.GregorianCalendar;

/**
 * 生年月日入力画面のActivityです。
 */
public class InputBirthdayActivity extends Activity {
    /** DatePickerDialogで使用する識別コードです。 */
    static final int DATE_DIALOG_ID = 0;

    /** DatePickerDialogで選択された年です。 */
    private int mYear = 0;
    /** DatePickerDialogで選択された月です。0～11 */
    private int mMonth = 0;
    /** DatePickerDialogで選択された日です。 */
    private int mDay = 0;

    /** DatePickerDialog呼び出しボタンです。 */
    private Button mDatePickerButton = null;

    /** 生年月日保存チェックボックスです。 */
    private CheckBox mCheckBoxSaveYourBirthday = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.birthday);

        setTitle(getString(R.string.TITLE_BIRTH_SHAKE_TITLE));

        // DatePickerDialog呼び出しボタンのOnClickListener
        this.mDatePickerButton = (Button) findViewById(R.id.buttonSelectBirthday);
        this.mDatePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first showDialog for this ID runs onCreateDialog. Every showing runs
                // onPrepareDialog, which loads the current date into the reused dialog.
                showDialog(DATE_DIALOG_ID);
            }
        });

        // 生年月日を保存するチェックボタン
        this.mCheckBoxSaveYourBirthday = (CheckBox) this.findViewById(R.id.saveYourBirthday);
        this.mCheckBoxSaveYourBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the checkbox rewrites the current date together with the new flag.
                changeBirthdaySetting();
            }
        });

        // チェックボタン
        ImageButton imageButton = (ImageButton) this.findViewById(R.id.imageButton_Check);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // シェイカーアクティビティのインテントを作成
                Intent intent = new Intent(
                        InputBirthdayActivity.this,
                        ShakerActivity.class);

                // シェイクモードの設定
                intent.putExtra(AppIntent.SHAKE_MODE, ShakerActivity.VIEW_TYPE_FORTUNE);

                // 誕生日より星座IDを取得して、シェイカーアクティビティに渡す
                Zodiac astrologicalSign = new Zodiac(mMonth + 1, mDay);
                // Zodiac receives a 1-based month, hence mMonth + 1. For example, a date in March
                // is stored as mMonth 2 and passed as 3.
                intent.putExtra(AppIntent.ZODIAC, astrologicalSign.getZodiac());

                // 画面遷移
                startActivityForResult(intent, 0);
            }
        });

        // プリファレンスから登録済の生年月日を読み込む
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // When the flag is off, the fields are reset to zero even if a date was stored earlier, so
        // the screen starts without a date.
        boolean userBirthdaySetting = pref
                .getBoolean(AppSettings.USER_BIRTHDAY_USED, AppSettings.DEFAULT_USER_BIRTHDAY_USED);
        if (userBirthdaySetting == true) {
            this.mYear = pref.getInt(AppSettings.USER_BIRTHDAY_YEAR, AppSettings.DEFAULT_USER_BIRTHDAY_YEAR);
            this.mMonth = pref.getInt(AppSettings.USER_BIRTHDAY_MONTH, AppSettings.DEFAULT_USER_BIRTHDAY_MONTH);
            this.mDay = pref.getInt(AppSettings.USER_BIRTHDAY_DAY, AppSettings.DEFAULT_USER_BIRTHDAY_DAY);
        } else {
            this.mYear = 0;
            this.mMonth = 0;
            this.mDay = 0;
        }
        // The checkbox mirrors the stored flag, so the next save keeps the same choice.
        this.mCheckBoxSaveYourBirthday.setChecked(userBirthdaySetting);

        // ボタン表示内容を更新
        this.updateDisplay();

        this.updateControls();
    }

    /** ボタンに生年月日を表示する */
    private void updateDisplay() {
        // The all-zero triple marks "no date". The button then shows the input prompt in opaque
        // mid gray.
        if (mYear == 0 && mMonth == 0 && mDay == 0) {
            mDatePickerButton.setText(getString(R.string.TITLE_BIRTH_INPUTBIRTH));
            mDatePickerButton.setTextColor(Color.argb(255, 128, 128, 128));
        } else {
            // GregorianCalendar months are 0-based like mMonth, so the stored values go in
            // unchanged.
            GregorianCalendar calendar = new GregorianCalendar(mYear, mMonth, mDay);
            // システムDateFormatによる文字列の取得
            String dateFormat = DateFormat.getDateFormat(this).format(calendar.getTime());
            // The text follows the device's date format from DateFormat.getDateFormat.
            mDatePickerButton.setText(dateFormat);
            mDatePickerButton.setTextColor(Color.BLACK);
        }
    }

    /** 生年月日をプリファレンスに保存する */
    private void changeBirthdaySetting() {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

        // The date is written whether or not the box is checked. The USER_BIRTHDAY_USED flag alone
        // decides whether onCreate loads the date back.
        SharedPreferences.Editor editor = pref.edit();

        // 生年月日を保存
        editor.putInt(AppSettings.USER_BIRTHDAY_YEAR, mYear);
        editor.putInt(AppSettings.USER_BIRTHDAY_MONTH, mMonth);
        editor.putInt(AppSettings.USER_BIRTHDAY_DAY, mDay);

        // チェックボタンの設定
        boolean checked = this.mCheckBoxSaveYourBirthday.isChecked();
        editor.putBoolean(AppSettings.USER_BIRTHDAY_USED, checked);

        // commit writes the values synchronously before updateControls runs.
        editor.commit();

        // Re-enables the check button once a date exists.
        this.updateControls();
    }

    /** 生年月日が未入力の間はチェックボタンを無効にする */
    private void updateControls() {
        ImageButton buttonCheck = (ImageButton) this.findViewById(R.id.imageButton_Check);
        if (mYear == 0 && mMonth == 0 && mDay == 0) {
            buttonCheck.setEnabled(false);
            // setAlpha here takes 0 to 255, so 128 draws the disabled button at about half
            // opacity.
            buttonCheck.setAlpha(128);
        } else {
            buttonCheck.setEnabled(true);
            buttonCheck.setAlpha(255);
        }
    }

    /**
     * onCreateDialog()は最初のみ呼ばれ、以後同じ内容で表示される。 onPrepareDialog()はdialogの描写時に毎回呼ばれるので、
     * 切替可能な選択肢（タイトル変更やsetChecked()の操作など）はこちらに記述する。
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id) {
            case DATE_DIALOG_ID:
                // The dialog starts at 1 January 1970 (month 0). onPrepareDialog replaces this
                // date before each showing.
                dialog = new DatePickerDialog(this, mDateSetListener, 1970, 0, 1);/* 日付ダイアログの初期値を設定する */
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DATE_DIALOG_ID:
                {
                    int year = 1970;
                    int month = 0;
                    int day = 1;

                    // 誕生日が有効の時は誕生日を初期値にセットする
                    if (mYear > 0 || mMonth > 0 || mDay > 0) {
                        year = mYear;
                        month = mMonth;
                        day = mDay;
                    }

                    DatePickerDialog dateDialog = (DatePickerDialog) dialog;
                    // The same dialog instance is reused, so the date must be set here on every
                    // showing rather than once in onCreateDialog.
                    dateDialog.updateDate(year, month, day);
                }
                break;
            default:
                break;
        }

        super.onPrepareDialog(id, dialog);
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is 0-based, matching mMonth and the calendar code in
                    // updateDisplay.
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    // ボタン表示更新
                    updateDisplay();
                    // 生年月日更新
                    changeBirthdaySetting();
                }
            };
}
