/*
 * Base class for the Robolectric tests, whose helpers drive the real activities on the paused main
 * looper. A test calls startAndAgree, which builds TopMenuActivity, waits out FortuneDataManager's
 * update and confirms the age dialog. It then moves between screens with click, which returns the
 * intent a view started, and open, which builds the activity that intent names. No activity starts
 * by itself, so each step has to pass its intent along.
 */
package com.galtarel.midori;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galtarel.midori.fortunedata.FortuneDataManager;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as its launcher does and follows the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Starts TopMenuActivity and waits for its update check to end. */
    protected ActivityController<TopMenuActivity> startTopMenu() {
        ActivityController<TopMenuActivity> controller =
                Robolectric.buildActivity(TopMenuActivity.class).setup();
        waitForUpdate();
        return controller;
    }

    /** Starts the app and answers the age question yes. */
    protected TopMenuActivity startAndAgree() {
        TopMenuActivity top = startTopMenu().get();
        // The latest AlertDialog is taken to be the age question, so this must follow the update
        // wait.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return top;
    }

    /** Runs the main looper until the update check and its downloads have ended. */
    protected static void waitForUpdate() {
        // The wait is capped at 20 seconds of wall-clock time, so an update that never ends stops
        // the loop instead of hanging the test. The body runs at least once even when no update is
        // running.
        long end = System.currentTimeMillis() + 20000;
        do {
            idle();
            // Moving the looper's clock by 200 ms lets tasks posted with a delay come due; idle
            // alone runs only tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        } while (FortuneDataManager.sharedManager().isUpdating() && System.currentTimeMillis() < end);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and returns the intent of the activity it started. */
    protected static Intent click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
        // Takes the intent off Robolectric's queue of started activities, so a second call sees
        // the next one, or null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Creates the activity an intent names, as Android would on startActivity. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
