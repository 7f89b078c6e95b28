/*
 * Tests the favourites screen against levels set through the detail screen. Detail screens are
 * opened straight from hand-made intents, and the favourites list is expected to reread the levels
 * when it receives RESULT_OK, without being rebuilt.
 */
package com.galtarel.midori;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

public class FavoritesTest extends AppTestCase {

    /** Opens a cocktail's detail and taps its favourite button the given times. */
    private static Intent rate(Activity from, int no, int taps) {
        // Building the intent by hand lets any cocktail number be rated without finding it in a
        // list; each tap moves its stored level one step.
        Intent intent = new Intent(from, DetailSwitcherActivity.class).putExtra(AppIntent.ID, no);
        DetailSwitcherActivity detail = open(DetailSwitcherActivity.class, intent);
        for (int i = 0; i < taps; i++) {
            detail.findViewById(R.id.imageButtonFavorite).performClick();
        }
        return intent;
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listViewNameSearch);
    }

    @Test
    public void favouritesListRatedCocktailsAndFollowTheirLevel() {
        TopMenuActivity top = startAndAgree();
        Intent open = click(top, R.id.imageButton_Favorite);
        // Nothing is rated at the start, so the list is empty.
        assertEquals(0, list(open(FavoritesActivity.class, open)).getAdapter().getCount());

        rate(top, 3, 2);
        // Cocktail 3 ends at level 2 and cocktail 7 at level 3.
        rate(top, 7, 3);
        FavoritesActivity favorites = open(FavoritesActivity.class, open);
        ListView listView = list(favorites);
        assertEquals(2, listView.getAdapter().getCount());
        // Position 1 holds cocktail 7, so its third star must be visible.
        View row = listView.getAdapter().getView(1, null, listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageViewFavoriteLevel3).getVisibility());

        EditText text = (EditText) favorites.findViewById(R.id.editTextSearch);
        text.setText("ぶるー");
        assertEquals(1, listView.getAdapter().getCount());
        // Both listed cocktails match an empty filter, yet a lone "%" must match neither, so the
        // filter can't treat it as a wildcard.
        text.setText("%");
        assertEquals(0, listView.getAdapter().getCount());
        text.setText("");
        idle();

        // Midnight Sea from 2 to 3: updated in place
        shadowOf(listView).performItemClick(0);
        Intent detail = shadowOf(favorites).getNextStartedActivity();
        rate(favorites, 3, 1);
        // Delivers RESULT_OK to the favourites screen as a return from the detail would; the row
        // must show the new level afterwards.
        shadowOf(favorites).receiveResult(detail, Activity.RESULT_OK, null);
        row = listView.getAdapter().getView(0, null, listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageViewFavoriteLevel3).getVisibility());
        // ... and on to 0: dropped from the list
        shadowOf(listView).performItemClick(0);
        detail = shadowOf(favorites).getNextStartedActivity();
        // One more tap takes cocktail 3 from 3 back to 0, which drops it from the list and leaves
        // only 7.
        rate(favorites, 3, 1);
        shadowOf(favorites).receiveResult(detail, Activity.RESULT_OK, null);
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals(7, ((CocktailListAdapter) listView.getAdapter()).getItem(0).getPrimaryKey());
    }
}
