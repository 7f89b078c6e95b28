/*
 * Tests ImageSearchActivity's three pickers, which each open a list dialog and filter the cocktail
 * list together. The test also checks the button label and colour that mark a chosen picker, and
 * that the choices survive saving and restoring the instance state.
 */
package com.galtarel.midori;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class ImageSearchTest extends AppTestCase {

    /** Opens the picker of a button and chooses an entry; returns the list's length. */
    private static int choose(ImageSearchActivity activity, int button, String entry) {
        activity.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        // Every picker offers the not-specified entry first; choosing it clears that picker's
        // filter.
        assertEquals(activity.getString(R.string.PICKER_ITEM_NOTSPECIFY), items.getAdapter().getItem(0));
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Clicks any entry whose text equals the wanted one; if none does, nothing is clicked
            // and the filter stays as it was.
            if (entry.equals(items.getAdapter().getItem(i))) {
                shadowOf(items).performItemClick(i);
            }
        }
        idle();
        return count(activity);
    }

    private static int count(ImageSearchActivity activity) {
        return ((ListView) activity.findViewById(R.id.listViewImageSearch)).getAdapter().getCount();
    }

    @Test
    public void pickersFilterTogetherAndSurviveATurn() {
        TopMenuActivity top = startAndAgree();
        ActivityController<ImageSearchActivity> controller = Robolectric.buildActivity(
                ImageSearchActivity.class, click(top, R.id.imageButton_ImageSearch)).setup();
        ImageSearchActivity search = controller.get();
        // Eight cocktails in all with no filter.
        assertEquals(8, count(search));
        Button base = (Button) search.findViewById(R.id.buttonSelectBase);
        int notSelected = search.getResources().getColor(R.color.imageSelectButton_NotSelected);
        assertEquals(notSelected, base.getCurrentTextColor());

        // Filters combine: Gin leaves 2, Spring keeps both, Clear narrows to 1 and Red to 0.
        // Clearing the base then leaves the one Spring and Red cocktail.
        assertEquals(2, choose(search, R.id.buttonSelectBase, "Gin"));
        assertEquals("Gin", base.getText().toString());
        assertEquals(search.getResources().getColor(R.color.imageSelectButton_Selected), base.getCurrentTextColor());
        assertEquals(2, choose(search, R.id.buttonSelectImage, "Spring"));
        assertEquals(1, choose(search, R.id.buttonSelectColor, "Clear"));
        assertEquals(0, choose(search, R.id.buttonSelectColor, "Red"));
        assertEquals(1, choose(search, R.id.buttonSelectBase, search.getString(R.string.PICKER_ITEM_NOTSPECIFY)));
        // Clearing the filter puts back the default label and the not-selected colour.
        assertEquals(search.getString(R.string.SELECT_BASE_ITEM_DEFALT), base.getText().toString());
        assertEquals(notSelected, base.getCurrentTextColor());

        Bundle state = new Bundle();
        // Saving state into a Bundle and building a new activity from it with the same intent
        // works like a rotation. The new activity must rebuild both the labels and the filtered
        // list from that bundle.
        controller.saveInstanceState(state);
        ImageSearchActivity turned = Robolectric.buildActivity(ImageSearchActivity.class, search.getIntent())
                .setup(state).get();
        assertEquals(1, count(turned));
        assertEquals("Red", ((Button) turned.findViewById(R.id.buttonSelectColor)).getText().toString());
        assertEquals("Spring", ((Button) turned.findViewById(R.id.buttonSelectImage)).getText().toString());
    }
}
