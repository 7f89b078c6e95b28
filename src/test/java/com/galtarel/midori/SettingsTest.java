/*
 * Tests SettingsActivity: the sound and unit switches that write the default SharedPreferences,
 * the reset that clears favourites after asking first, the about screen, and HostSettingsDialog.
 * Each check opens a new activity or reads the preferences or the user database, so the stored
 * state is what gets checked.
 */
package com.galtarel.midori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import jp.co.telvivio.customui.SwitchImageButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTestCase {

    @Test
    public void soundAndUnitAreStoredAndResetAsksFirst() {
        TopMenuActivity top = startAndAgree();
        Intent open = click(top, R.id.imageButton_Settings);
        SettingsActivity settings = open(SettingsActivity.class, open);
        SwitchImageButton sound = (SwitchImageButton) settings.findViewById(R.id.imageButtonSound);
        SwitchImageButton unit = (SwitchImageButton) settings.findViewById(R.id.imageButtonUnit);
        assertEquals(0, sound.getCurrentIndex());
        // By default sound is at index 0 and unit at index 1; one click each turns sound off and
        // sets the unit to ounces.
        assertEquals(1, unit.getCurrentIndex());

        sound.performClick();
        unit.performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // The defaults passed here, true and -1, differ from the expected values, so passing shows
        // the values were written.
        assertFalse(prefs.getBoolean(AppSettings.SOUND, true));
        assertEquals(AppSettings.UNIT_OZ, prefs.getInt(AppSettings.UNIT, -1));
        SettingsActivity again = open(SettingsActivity.class, open);
        // A new SettingsActivity reads the stored values, so the indices are now swapped: sound 1,
        // unit 0.
        assertEquals(1, ((SwitchImageButton) again.findViewById(R.id.imageButtonSound)).getCurrentIndex());
        assertEquals(0, ((SwitchImageButton) again.findViewById(R.id.imageButtonUnit)).getCurrentIndex());

        // One tap gives cocktail 2 level 1, so the reset has something to clear.
        open(DetailSwitcherActivity.class, new Intent().putExtra(AppIntent.ID, 2))
                .findViewById(R.id.imageButtonFavorite).performClick();
        again.findViewById(R.id.imageButtonReset).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.MSG_RESET_FAVORITES), shadowOf(dialog).getMessage());
        // The negative answer must leave the level at 1; only the positive answer below sets it to
        // 0.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, NameSearchTest.storedFavourite(again, 2));
        again.findViewById(R.id.imageButtonReset).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, NameSearchTest.storedFavourite(again, 2));
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingsActivity settings = open(SettingsActivity.class, click(startAndAgree(), R.id.imageButton_Settings));
        Intent about = click(settings, R.id.imageButtonAbout);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The test expects versionName 1.0 in the about screen's text view.
        assertEquals("1.0", ((TextView) open(AboutActivity.class, about).findViewById(R.id.textViewVersion)).getText().toString());
    }

    @Test
    public void hostSettingsDialogFillsAndSaves() {
        SettingsActivity settings = open(SettingsActivity.class, click(startAndAgree(), R.id.imageButton_Settings));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // The host name is stored before the dialog is built, so the field shows it but stays
        // disabled until the debug check box is ticked.
        prefs.edit().putString(AppSettings.DEBUG_HOSTNAME, "host.test").commit();
        new HostSettingsDialog(settings).showDialog(settings);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText host = (EditText) dialog.findViewById(R.id.editTextHostName);
        CheckBox use = (CheckBox) dialog.findViewById(R.id.checkBoxUseDebugSettings);
        assertEquals("host.test", host.getText().toString());
        assertFalse(host.isEnabled());
        use.setChecked(true);
        assertTrue(host.isEnabled());
        ((EditText) dialog.findViewById(R.id.editTextUserName)).setText("tester");
        // The positive button saves the check box and the user name into the default preferences.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(prefs.getBoolean(AppSettings.DEBUG_USEDEBUGSETTING, false));
        assertEquals("tester", prefs.getString(AppSettings.DEBUG_USERNAME, null));
    }
}
