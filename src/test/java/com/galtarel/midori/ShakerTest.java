/*
 * Drives ShakerActivity under Robolectric, opened from the top menu's Today button after
 * startAndAgree, and checks how shakes lead to a cocktail screen. Touch drags go through drag and
 * accelerometer samples go through the shadow sensor manager. The sound pool is reached by
 * reflection through the private soundEffect field, so played and stopped sounds can be inspected.
 * One test swaps in ShadowStoppingSoundPool to record stop calls, and another calls the shaker
 * view's surface callbacks by hand to watch its draw thread.
 */
package com.galtarel.midori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShakerTest extends AppTestCase {

    /** Drags up and down on the shaker the given times, 100 px each. */
    private static void drag(ShakerActivity shaker, int times) {
        View view = shaker.findViewById(R.id.imageViewShaker);
        // Odd i gives y=100 and even i gives y=0, so the moves alternate; with times 3 the y
        // values are 100, 0, 100.
        for (int i = 1; i <= times; i++) {
            long now = SystemClock.uptimeMillis();
            // downTime and eventTime are both now and metaState is 0; only ACTION_MOVE is sent,
            // with no down or up event, so the test relies on moves alone being counted.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, (i % 2) * 100, 0));
        }
    }

    private static SoundPool soundPool(ShakerActivity shaker) {
        // Reads the private field soundEffect, then that object's private soundPool; renaming
        // either field breaks these tests at run time, not at compile time.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(shaker, "soundEffect"), "soundPool");
    }

    @Test
    public void dragsWithoutAccelerometerOpenACocktailAndANewRoundStarts() {
        Intent today = click(startAndAgree(), R.id.imageButton_Today);
        // setup runs create, start and resume, so the shaker is live and has the menu's intent
        // extras before the drags.
        ActivityController<ShakerActivity> controller = Robolectric.buildActivity(ShakerActivity.class, today).setup();
        ShakerActivity shaker = controller.get();
        // Even counts end at y=0, so each call's first drag counts too; a round needs at most 21.
        drag(shaker, 12);
        // Twelve drags are too few for a round: nothing has been started yet, though the
        // shake-down sound has played.
        assertNull(shadowOf(shaker).getNextStartedActivity());
        assertTrue(shadowOf(soundPool(shaker)).wasResourcePlayed(R.raw.shakedown));
        // Ten more, 22 in all, must finish the round and start DetailSwitcherActivity carrying the
        // cocktail id.
        drag(shaker, 10);
        Intent detail = shadowOf(shaker).getNextStartedActivity();
        assertEquals(DetailSwitcherActivity.class.getName(), detail.getComponent().getClassName());
        int id = detail.getIntExtra(AppIntent.ID, 0);
        // The id is only checked to lie in 1..8, not against a fixed value.
        assertTrue(id >= 1 && id <= 8);
        assertTrue(shadowOf(soundPool(shaker)).wasResourcePlayed(R.raw.shakeend));

        // Pausing and resuming must reset the count, since 21 fresh drags then open a cocktail
        // again.
        controller.pause().resume();
        drag(shaker, 21);
        assertEquals(DetailSwitcherActivity.class.getName(),
                shadowOf(shaker).getNextStartedActivity().getComponent().getClassName());
    }

    /** Records the streams that SoundPool.stop is asked to stop. */
    @Implements(SoundPool.class)
    public static class ShadowStoppingSoundPool extends ShadowSoundPool {
        /**
         * Kept per shadow instance, so it holds only the stops of the one SoundPool extracted in
         * the test.
         */
        final List<Integer> stopped = new ArrayList<>();

        @Implementation
        protected void stop(int streamID) {
            // Only records the id; the stop of the default shadow is not run.
            stopped.add(streamID);
        }
    }

    /**
     * The Config replaces Robolectric's default SoundPool shadow with the recording one for this
     * test only.
     */
    @Test
    @Config(shadows = ShadowStoppingSoundPool.class)
    public void aNewShakeSoundStopsTheStreamThatPlays() {
        ShakerActivity shaker = open(ShakerActivity.class, click(startAndAgree(), R.id.imageButton_Today));
        // Five drags play several shake sounds in a row; each play after the first must stop the
        // stream before it.
        drag(shaker, 5);
        ShadowStoppingSoundPool pool = Shadow.extract(soundPool(shaker));
        // Robolectric's SoundPool gives every played stream the id 1.
        assertFalse(pool.stopped.isEmpty());
        assertEquals(Set.of(1), new HashSet<>(pool.stopped));
        // After stopSound(2) the last recorded stop is still 1, so the id 2 is never what reaches
        // SoundPool.stop.
        ReflectionHelpers.<SoundEffect>getField(shaker, "soundEffect").stopSound(2);
        assertEquals(1, (int) pool.stopped.get(pool.stopped.size() - 1));
    }

    @Test
    public void theDrawThreadOutlivesAMissingCanvasAndShakesTheAskedWay() throws Exception {
        ShakerActivity shaker = open(ShakerActivity.class, click(startAndAgree(), R.id.imageButton_Today));
        ShakerImageView view = (ShakerImageView) shaker.findViewById(R.id.imageViewShaker);
        // surfaceCreated is called by hand to start the draw thread, which the test then reads
        // from the private mThread field.
        view.surfaceCreated(view.getHolder());
        Thread thread = ReflectionHelpers.getField(view, "mThread");
        // The 100 ms sleep lets the thread run its loop; it must still be alive afterwards.
        Thread.sleep(100);
        assertTrue(thread.isAlive());
        view.startAnimation(ShakerImageView.MOVE_DOWN);
        // startAnimation must hand the direction to the thread's mDirect field.
        assertEquals(ShakerImageView.MOVE_DOWN, (int) ReflectionHelpers.getField(thread, "mDirect"));
        view.surfaceDestroyed(view.getHolder());
    }

    @Test
    public void accelerometerSwingCountsOnceAndSoundOffPlaysNothing() {
        TopMenuActivity top = startAndAgree();
        // The sound setting is committed before the shaker opens, so the activity reads it as off.
        PreferenceManager.getDefaultSharedPreferences(top).edit().putBoolean(AppSettings.SOUND, false).commit();
        SensorManager sensors = (SensorManager) top.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // The accelerometer is added before the activity opens, so it is already registered when
        // ShakerActivity starts.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accelerometer);
        ShakerActivity shaker = open(ShakerActivity.class, click(top, R.id.imageButton_Today));

        // Three samples at y=15 make one swing and two at y=-15 the other, with 0 in between; the
        // expected count of 2 shows that repeated samples in one direction count only once.
        for (float y : new float[] {15, 15, 15, 0, -15, -15, 0}) {
            shadowSensors.sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[] {0, y, 0}).build());
        }
        assertEquals(2, (int) ReflectionHelpers.getField(shaker, "shakeCount"));
        // With sound off, neither shake sound is played, even though two shakes were counted.
        assertFalse(shadowOf(soundPool(shaker)).wasResourcePlayed(R.raw.shakeup));
        assertFalse(shadowOf(soundPool(shaker)).wasResourcePlayed(R.raw.shakedown));
    }
}
