/*
 * Checks that a newly created MainActivity shows each stream's volume on its bar and ends its main
 * layout with a banner. Also holds the bar and stream tables and the volume helper that
 * MainActivityJobsTest imports.
 */
package com.vellenia.soundbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLaunchTest {
    /**
     * The tests pair BARS[i] with STREAMS[i], so both arrays must keep the same order and length.
     */
    static final int[] BARS = {R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar4,
            R.id.seekBar5, R.id.seekBar6};
    static final int[] STREAMS = {AudioManager.STREAM_ALARM, AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_VOICE_CALL};

    /** Gives the streams of seekBar1 to seekBar6 the volumes 6 to 1, each within its bar's range. */
    static AudioManager distinctVolumes() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        for (int i = 0; i < STREAMS.length; i++) {
            // Flag 0 sets the volume without showing system volume UI; stream 0 gets 6 and stream
            // 5 gets 1.
            audio.setStreamVolume(STREAMS[i], STREAMS.length - i, 0);
        }
        return audio;
    }

    @Test
    public void showsEachBarAtItsStreamsVolumeAndTheBannerInTheLayout() {
        // Volumes are set before the activity is built, because the bars are expected to read them
        // during setup.
        distinctVolumes();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        for (int i = 0; i < BARS.length; i++) {
            assertEquals(STREAMS.length - i, ((SeekBar) activity.findViewById(BARS[i])).getProgress());
        }
        LinearLayout layout = activity.findViewById(R.id.linearLayout);
        // The banner must be the layout's last child.
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
    }
}
