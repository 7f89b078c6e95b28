/*
 * Tests the name search list, the detail screen it opens, and two custom views used there.
 * Expectations rest on the bundled data, which has 8 cocktails with Forest Fizz as number 1 and
 * Midnight Sea as number 3. storedFavourite reads userInfoDB.sql directly so that other tests can
 * check saved levels.
 */
package com.galtarel.midori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import jp.co.telvivio.customui.FlickGallery;
import jp.co.telvivio.customui.ResizeTextView;

import org.junit.Test;

import java.time.Duration;

public class NameSearchTest extends AppTestCase {

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listViewNameSearch);
    }

    private static int search(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.editTextSearch)).setText(text);
        return list(activity).getAdapter().getCount();
    }

    private static String name(Activity activity, int position) {
        return ((CocktailListAdapter) list(activity).getAdapter()).getItem(position).getName();
    }

    @Test
    public void nameSearchListsAndFiltersAtEachChange() {
        TopMenuActivity top = startAndAgree();
        NameSearchActivity search = open(NameSearchActivity.class, click(top, R.id.imageButton_NameSearch));
        ListView listView = list(search);
        assertEquals(8, listView.getAdapter().getCount());
        // Row 2 is Midnight Sea with the thumb_3 and listalclevel_3 drawables, and no star shows
        // because nothing is rated yet.
        View row = listView.getAdapter().getView(2, null, listView);
        assertEquals("Midnight Sea", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("Dry", ((TextView) row.findViewById(R.id.textViewTaste)).getText().toString());
        assertEquals(R.drawable.thumb_3, shadowOf(((ImageView) row.findViewById(R.id.ImageView01)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.listalclevel_3, shadowOf(((ImageView) row.findViewById(R.id.ImageView02)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.imageViewFavoriteLevel1).getVisibility());

        // Matching ignores case, so "fizz" finds Forest Fizz.
        assertEquals(1, search(search, "fizz"));
        assertEquals("Forest Fizz", name(search, 0));
        // The hiragana and katakana readings are searched as well as the name.
        assertEquals(1, search(search, "みつどないと"));
        assertEquals(1, search(search, "チェイサー"));
        // small kana typed large, and large typed small, are folded alike
        assertEquals(1, search(search, "フイズ"));
        assertEquals(1, search(search, "ふぃず"));
        assertEquals(1, search(search, "しょあ"));
        assertEquals("Blue Shore", name(search, 0));
        // The gap is a full-width space, which splits terms as an ASCII space does. Every term
        // must match, so "sea fizz" finds nothing even though each word matches on its own.
        assertEquals(1, search(search, "midnight　sea"));
        assertEquals(0, search(search, "sea fizz"));
        // In SQLite LIKE, "%" and "_" are wildcards; getting 0 shows they are matched as plain
        // characters.
        assertEquals(0, search(search, "%"));
        assertEquals(0, search(search, "_ %"));
        // Clearing the text lists all 8 again.
        assertEquals(8, search(search, ""));
    }

    @Test
    public void detailShowsThePagesAndCyclesTheFavourite() {
        TopMenuActivity top = startAndAgree();
        NameSearchActivity search = open(NameSearchActivity.class, click(top, R.id.imageButton_NameSearch));
        ListView listView = list(search);
        shadowOf(listView).performItemClick(0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailSwitcherActivity.class.getName(), intent.getComponent().getClassName());
        // Position 0 is cocktail 1, and the list passes its number as AppIntent.ID.
        assertEquals(1, intent.getIntExtra(AppIntent.ID, 0));

        DetailSwitcherActivity detail = open(DetailSwitcherActivity.class, intent);
        assertEquals("Forest Fizz", ((TextView) detail.findViewById(R.id.textViewName)).getText().toString());
        FlickGallery gallery = (FlickGallery) detail.findViewById(R.id.cocktailGallery);
        // Three pages: the glass image, the properties and the recipe.
        assertEquals(3, gallery.getAdapter().getCount());
        View glass = gallery.getAdapter().getView(0, null, gallery);
        assertEquals(R.drawable.cocktail_1, shadowOf(((ImageView) glass.findViewById(R.id.cocktailImageView)).getDrawable()).getCreatedFromResId());
        View page = gallery.getAdapter().getView(1, null, gallery);
        assertEquals("Gin", ((TextView) page.findViewById(R.id.baseTextView)).getText().toString());
        assertEquals("Sour", ((TextView) page.findViewById(R.id.tasteTextView)).getText().toString());
        // The image names are each followed by a newline, including the last one.
        assertEquals("Forest\nSpring\n", ((TextView) page.findViewById(R.id.imageTextView)).getText().toString());
        assertEquals(R.drawable.recipealclevel_2, shadowOf(((ImageView) page.findViewById(R.id.glassImageView)).getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.imageButtonWebSite).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).getNextStartedActivity().getAction());
        View recipe = gallery.getAdapter().getView(2, null, gallery);
        assertEquals("Shake", ((TextView) recipe.findViewById(R.id.technicTextView)).getText().toString());
        assertTrue(((TextView) recipe.findViewById(R.id.materialTextView)).getText().toString().startsWith("Gin 45ml\n"));
        // After the unit preference changes, the recipe page built again must show ounces, with
        // 45ml becoming 1.5oz.
        PreferenceManager.getDefaultSharedPreferences(detail).edit().putInt(AppSettings.UNIT, AppSettings.UNIT_OZ).commit();
        recipe = gallery.getAdapter().getView(2, null, gallery);
        assertTrue(((TextView) recipe.findViewById(R.id.materialTextView)).getText().toString().startsWith("Gin 1.5oz\n"));

        View favourite = detail.findViewById(R.id.imageButtonFavorite);
        // Each tap writes the next level at once: 1, 2, 3, then 0 and 1 again.
        for (int level : new int[] {1, 2, 3, 0, 1}) {
            favourite.performClick();
            assertEquals(level, storedFavourite(detail, 1));
        }
        // Delivers RESULT_OK to the search screen as a return from the detail would; row 0 must
        // then show level 1, with the first star visible and the second hidden.
        shadowOf(search).receiveResult(intent, Activity.RESULT_OK, null);
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageViewFavoriteLevel1).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.imageViewFavoriteLevel2).getVisibility());
    }

    @Test
    public void detailViewsKeepTheNameSizeAndFillMatchParentChildren() {
        NameSearchActivity search = open(NameSearchActivity.class, click(startAndAgree(), R.id.imageButton_NameSearch));
        shadowOf(list(search)).performItemClick(0);
        DetailSwitcherActivity detail = open(DetailSwitcherActivity.class, shadowOf(search).getNextStartedActivity());
        ResizeTextView name = new ResizeTextView(detail);
        name.setText("Forest Fizz");
        float size = name.getTextSize();
        // A zero-width EXACTLY measure leaves no room for the text, yet the paint size after
        // layout must equal the size set before.
        name.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        name.layout(0, 0, 0, name.getMeasuredHeight());
        assertEquals(size, name.getLayout().getPaint().getTextSize(), 0.01f);

        FlickGallery gallery = (FlickGallery) detail.findViewById(R.id.cocktailGallery);
        ViewGroup page = (ViewGroup) gallery.getAdapter().getView(1, null, gallery);
        View child = new View(detail);
        page.addView(child);
        // A plain View added with no LayoutParams must get the full 640 by 960 the page was
        // measured at.
        page.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 640, 960);
        assertEquals(640, child.getWidth());
        assertEquals(960, child.getHeight());
    }

    @Test
    public void tappingTheSearchFieldShowsTheKeyboardFromTheUiThread() throws Exception {
        NameSearchActivity search = open(NameSearchActivity.class, click(startAndAgree(), R.id.imageButton_NameSearch));
        EditText field = (EditText) search.findViewById(R.id.editTextSearch);
        assertEquals(InputType.TYPE_NULL, field.getInputType());
        field.performClick();
        // Real time passing does not move the paused main looper's clock, so a task posted there
        // with a delay is still waiting.
        Thread.sleep(400);
        // Nothing changes until the UI thread runs the delayed task.
        assertEquals(InputType.TYPE_NULL, field.getInputType());
        // 200 ms of looper time lets the delayed task run; it switches the field to text input and
        // shows the soft keyboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType());
        assertTrue(shadowOf((InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    /**
     * Opens userInfoDB.sql read-only and returns cocktail no's stored level, or -1 when it has no
     * row. It is static and not private so that SettingsTest can reuse it.
     */
    static int storedFavourite(Activity activity, int no) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                activity.getDatabasePath("userInfoDB.sql").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (android.database.Cursor c = db.rawQuery("SELECT favorite FROM tblUserInfo WHERE No = ?",
                new String[] {String.valueOf(no)})) {
            assertNotNull(c);
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            db.close();
        }
    }
}
