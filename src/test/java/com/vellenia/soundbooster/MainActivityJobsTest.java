/*
 * Drives MainActivity under Robolectric through its six volume bars, their ringtone previews, the
 * two store buttons and the exit dialog. It checks stream volumes, the activity's r field, started
 * intents and dialogs. Bars move through synthetic touch events built by touch and drag. tonesPlay
 * must run before any preview is expected: without media info no tone is handed out and r stays
 * null. The main looper is advanced by hand so the delayed stop of a preview and the dialog's
 * dismissal actually run.
 */
package com.vellenia.soundbooster;

import static com.vellenia.soundbooster.MainActivityLaunchTest.BARS;
import static com.vellenia.soundbooster.MainActivityLaunchTest.STREAMS;
import static com.vellenia.soundbooster.MainActivityLaunchTest.distinctVolumes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a freshly set-up activity,
     * created before any volumes or media info that the test sets itself.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Touches the bar at the given share of its track, as a finger would. */
    private void touch(int bar, int action, float share) {
        SeekBar seekBar = activity.findViewById(bar);
        // The track width leaves out both paddings, so share 0 lands on the track's left edge and
        // share 1 on its right edge, which the bar takes as progress 0 and getMax(); y at
        // mid-height keeps the touch on the bar.
        int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                seekBar.getPaddingLeft() + share * track, seekBar.getHeight() / 2f, 0));
    }

    /**
     * A down and an up at the same point, so the bar takes the new progress and the touch is also
     * ended, as a real tap would be.
     */
    private void drag(int bar, float share) {
        touch(bar, MotionEvent.ACTION_DOWN, share);
        touch(bar, MotionEvent.ACTION_UP, share);
    }

    /**
     * Gives every data source media info, so that RingtoneManager hands out a tone, and the ring
     * stream, which a tone plays on, a volume.
     */
    private static void tonesPlay() {
        distinctVolumes();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void eachBarSetsOnlyItsOwnStreamEvenWithNoToneToPreview() {
        AudioManager audio = distinctVolumes();
        for (int i = 0; i < BARS.length; i++) {
            drag(BARS[i], 1f);
            // No media info provider is set in this test, so no tone is made and r stays null even
            // though the bar moved.
            assertNull(activity.r);
            for (int j = 0; j < STREAMS.length; j++) {
                int max = ((SeekBar) activity.findViewById(BARS[j])).getMax();
                // Bars 0 to i have been dragged to their maximum, and later streams keep 6 minus
                // their index; e.g. after i = 1, streams 0 and 1 are at max while stream 2 is
                // still 4.
                assertEquals(j <= i ? max : STREAMS.length - j, audio.getStreamVolume(STREAMS[j]));
            }
        }
    }

    @Test
    public void aDragStopsTheLastPreviewAndItsOwnStopsFiveSecondsAfterTheFingerLifts() {
        tonesPlay();
        drag(R.id.seekBar1, 0.5f);
        Ringtone first = activity.r;
        assertTrue(first.isPlaying());
        // Only pressing the second bar, before any lift, is enough to stop the first tone and
        // replace r.
        touch(R.id.seekBar2, MotionEvent.ACTION_DOWN, 0.5f);
        Ringtone second = activity.r;
        assertFalse(first.isPlaying());
        assertTrue(second.isPlaying());
        touch(R.id.seekBar2, MotionEvent.ACTION_UP, 0.5f);

        // 4999 ms after the lift the tone still plays; the next millisecond reaches 5000 ms, which
        // fires the stop and clears r.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertSame(second, activity.r);
        assertTrue(second.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNull(activity.r);
        assertFalse(second.isPlaying());
    }

    private void assertOpens(int button, String url) {
        activity.findViewById(button).performClick();
        // Robolectric records the started intent instead of launching anything, so it can be read
        // back here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void rateOpensTheAppsStorePage() {
        assertOpens(R.id.rate, "https://play.google.com/store/apps/details?id=com.vellenia.soundbooster");
    }

    @Test
    public void moreOpensTheDevelopersPage() {
        assertOpens(R.id.more, "https://play.google.com/store/apps/developer?id=Example+Studio");
    }

    @Test
    public void backStopsThePreviewAndNoLeavesTheAppOpen() {
        tonesPlay();
        touch(R.id.seekBar1, MotionEvent.ACTION_DOWN, 0.5f);
        Ringtone tone = activity.r;
        // Both the down and the up of the back key are sent, as a real press delivers them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(tone.isPlaying());
        assertNull(activity.r);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.exit_alert), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.exit_msg), shadowOf(dialog).getMessage().toString());
        assertEquals(R.drawable.icon, shadowOf(dialog).getIconId());
        assertEquals(activity.getString(R.string.yes),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        Button no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.no), no.getText().toString());
        // The dismissal runs through the main looper, so it is idled before checking; choosing no
        // must leave the activity not finishing.
        no.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
