/*
 * Tests the birthday fortune path: choosing and saving a birthday in InputBirthdayActivity,
 * shaking in ShakerActivity and reading the pages of FortuneResultActivity. Expected values are
 * read from the bundled fortuneDB1.sql and cocktaildb.sql, so the tests follow the data rather
 * than fixed strings. shakeForAries is the shared route from the top menu to the result page, and
 * todaysRow reads the row that page should show.
 */
package com.galtarel.midori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.telvivio.customui.FlickGallery;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class BirthdayFortuneTest extends AppTestCase {

    private static void pick(InputBirthdayActivity birthday, int year, int month, int day) {
        birthday.findViewById(R.id.buttonSelectBirthday).performClick();
        // The date dialog is found as the latest shown dialog, so it must be read right after the
        // click. updateDate takes a zero-based month, which is why the Calendar month constants
        // are passed.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the date callback posted before the caller reads the views.
        idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks 21 March, checks, shakes, and returns the fortune result's first page. */
    private View shakeForAries(TopMenuActivity top) {
        InputBirthdayActivity birthday = open(InputBirthdayActivity.class, click(top, R.id.imageButton_Fortune));
        pick(birthday, 1990, Calendar.MARCH, 21);
        Intent shake = click(birthday, R.id.imageButton_Check);
        // Mode 1 and zodiac 1 are what the check screen sends for 21 March. The next test gets
        // zodiac 12 for 20 March, so the sign changes between these two days.
        assertEquals(1, shake.getIntExtra(AppIntent.SHAKE_MODE, 0));
        assertEquals(1, shake.getIntExtra(AppIntent.ZODIAC, 0));
        ShakerActivity shaker = open(ShakerActivity.class, shake);
        View view = shaker.findViewById(R.id.imageViewShaker);
        // Twenty-one move events alternate y between 100 and 0, since i % 2 gives 1, 0, 1 and so
        // on. The test expects this to count as a shake that finishes the shaker and starts the
        // result screen.
        for (int i = 1; i <= 21; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, (i % 2) * 100, 0));
        }
        assertTrue(shaker.isFinishing());
        Intent result = shadowOf(shaker).getNextStartedActivity();
        assertEquals(FortuneResultActivity.class.getName(), result.getComponent().getClassName());
        FortuneResultActivity fortune = open(FortuneResultActivity.class, result);
        FlickGallery gallery = (FlickGallery) fortune.findViewById(R.id.cocktailGallery);
        // Pages 1 and 2 are only checked for non-empty base and material text; page 0, the fortune
        // page, is what the tests read in detail.
        assertFalse(text(gallery.getAdapter().getView(1, null, gallery), R.id.baseTextView).isEmpty());
        assertFalse(text(gallery.getAdapter().getView(2, null, gallery), R.id.materialTextView).isEmpty());
        return gallery.getAdapter().getView(0, null, gallery);
    }

    /** Today's row for Aries in table 0, the day moved by 13 while no table of this month exists. */
    private static String[] todaysRow(Activity activity, String table) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Days up to 15 go up by 13 and later days go down by 13: day 5 reads row 18, and day 20
        // reads row 7. For days 1 to 31, the result stays between 3 and 28.
        day = day > 15 ? day - 13 : day + 13;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("fortuneDB1.sql").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // The table name is joined into the SQL because a placeholder can't stand for a table. The
        // day is bound as a string, and Constellation 1 matches the zodiac 1 asserted in
        // shakeForAries.
        try (Cursor c = db.rawQuery("SELECT Horoscope, Cocktail, LuckyItem, LuckyColor, Total FROM " + table
                + " WHERE Date = ? AND Constellation = 1", new String[] {String.valueOf(day)})) {
            // The result of moveToFirst is not checked; with no matching row, the getString calls
            // throw and the test fails there.
            c.moveToFirst();
            return new String[] {c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)};
        } finally {
            db.close();
        }
    }

    /**
     * The check button stays disabled until a date is picked. With the save box on, the next
     * screen shows the saved date; turning it off again brings back the prompt title.
     */
    @Test
    public void birthdayIsSavedOnlyWhenChecked() {
        TopMenuActivity top = startAndAgree();
        Intent open = click(top, R.id.imageButton_Fortune);
        InputBirthdayActivity birthday = open(InputBirthdayActivity.class, open);
        assertFalse(birthday.findViewById(R.id.imageButton_Check).isEnabled());
        assertEquals(top.getString(R.string.TITLE_BIRTH_INPUTBIRTH), text(birthday.getWindow().getDecorView(), R.id.buttonSelectBirthday));
        pick(birthday, 1990, Calendar.MARCH, 20);
        String shown = text(birthday.getWindow().getDecorView(), R.id.buttonSelectBirthday);
        assertTrue(shown, shown.contains("20") && !shown.equals(top.getString(R.string.TITLE_BIRTH_INPUTBIRTH)));
        assertTrue(birthday.findViewById(R.id.imageButton_Check).isEnabled());
        // Zodiac 12 for 20 March, one day before the 21 March that gives 1.
        assertEquals(12, click(birthday, R.id.imageButton_Check).getIntExtra(AppIntent.ZODIAC, 0));

        birthday.findViewById(R.id.saveYourBirthday).performClick();
        // Each open builds a new activity from the same intent, so what it shows must come from
        // stored state, not from the earlier instance.
        InputBirthdayActivity again = open(InputBirthdayActivity.class, open);
        assertEquals(shown, text(again.getWindow().getDecorView(), R.id.buttonSelectBirthday));
        again.findViewById(R.id.saveYourBirthday).performClick();
        InputBirthdayActivity third = open(InputBirthdayActivity.class, open);
        assertEquals(top.getString(R.string.TITLE_BIRTH_INPUTBIRTH), text(third.getWindow().getDecorView(), R.id.buttonSelectBirthday));
    }

    /**
     * Compares the first result page with today's English row. The advice must begin with the
     * horoscope text and a space, and the lucky item and colour must match. Of the five rank
     * images, the first Total have drawable level 1 and the rest level 0.
     */
    @Test
    public void shakingShowsTodaysFortuneWithACocktailOfItsCategory() {
        TopMenuActivity top = startAndAgree();
        View page = shakeForAries(top);
        String[] row = todaysRow(top, "tblFortuneEn");
        String advice = text(page, R.id.textViewAdvice);
        assertTrue(advice, advice.startsWith(row[0] + " "));
        assertEquals(row[2], text(page, R.id.textViewLuckyItem));
        assertEquals(row[3], text(page, R.id.textViewLuckyColor));
        int total = Integer.parseInt(row[4]);
        for (int k = 1; k <= 5; k++) {
            ImageView rank = (ImageView) page.findViewById(top.getResources().getIdentifier(
                    "fortuneRankView1_" + k, "id", top.getPackageName()));
            // With Total 3, images 1_1 to 1_3 have level 1, and 1_4 and 1_5 have level 0.
            assertEquals(k <= total ? 1 : 0, rank.getDrawable().getLevel());
        }
        // the cocktail named in the advice belongs to the row's category
        SQLiteDatabase db = SQLiteDatabase.openDatabase(top.getDatabasePath("cocktaildb.sql").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // The row's Cocktail value is matched against tblCocktail.fortune; the check passes if any
        // cocktail with that value is named in the advice.
        try (Cursor c = db.rawQuery("SELECT name FROM tblCocktail WHERE fortune = ?", new String[] {row[1]})) {
            boolean named = false;
            while (c.moveToNext()) {
                // The |= keeps the flag true once any name has matched.
                named |= advice.contains(c.getString(0));
            }
            assertTrue(advice, named);
        } finally {
            db.close();
        }
    }

    /**
     * The ja qualifier sets the configuration's locale, and the advice must then begin with the
     * horoscope from tblFortuneJp.
     */
    @Test
    @Config(qualifiers = "ja")
    public void japaneseLocaleReadsTheJapaneseTable() {
        TopMenuActivity top = startAndAgree();
        String advice = text(shakeForAries(top), R.id.textViewAdvice);
        assertTrue(advice, advice.startsWith(todaysRow(top, "tblFortuneJp")[0]));
    }
}
