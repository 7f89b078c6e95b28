/*
 * Checks the top menu's age question on first start and where its buttons lead, starting
 * TopMenuActivity through startTopMenu and answering the dialog with its buttons. Yes is stored in
 * default preferences under HIDE_AGE_REQUIREMENT, so a second start shows no new dialog; No
 * finishes the activity.
 */
package com.galtarel.midori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TopMenuTest extends AppTestCase {

    @Test
    public void ageQuestionYesIsRememberedAndButtonsOpenTheirScreens() {
        TopMenuActivity top = startTopMenu().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(top.getString(R.string.MSG_AGE_REQUIREMENT), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(top).getBoolean("HIDE_AGE_REQUIREMENT", false));

        TopMenuActivity second = startTopMenu().get();
        // The latest dialog is still the first one, so the second start created none.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        int[] buttons = {R.id.imageButton_Fortune, R.id.imageButton_NameSearch, R.id.imageButton_ImageSearch,
                R.id.imageButton_Favorite, R.id.imageButton_Today, R.id.imageButton_Settings};
        Class<?>[] screens = {InputBirthdayActivity.class, NameSearchActivity.class, ImageSearchActivity.class,
                FavoritesActivity.class, ShakerActivity.class, SettingsActivity.class};
        // buttons and screens pair by index, so both arrays must keep the same order and length.
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = click(second, buttons[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (screens[i] == ShakerActivity.class) {
                // The default of -1 makes a missing SHAKE_MODE extra fail; the Today button must
                // send 0.
                assertEquals(0, intent.getIntExtra(AppIntent.SHAKE_MODE, -1));
            }
        }
    }

    @Test
    public void ageQuestionNoClosesTheApp() {
        TopMenuActivity top = startTopMenu().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(top.isFinishing());
    }
}
