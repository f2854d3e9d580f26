package player.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The SDK player's platform MediaPlayer wrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerWrapperTest {

    @Test
    public void readyOncePreparedWhetherPlayingOrPaused() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaPlayerWrapper wrapper = new MediaPlayerWrapper(RuntimeEnvironment.getApplication());

        wrapper.setDataSource("http://127.0.0.1/media/video.mp4");
        assertFalse(wrapper.isReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wrapper.isReady());

        wrapper.pause(false);
        assertTrue(wrapper.isReady());
        wrapper.pause(true);
        assertTrue(wrapper.isReady());
        wrapper.releaseInternal();
    }

    @Test
    public void timedTextCueCarriesTheText() {
        MediaPlayerWrapper wrapper = new MediaPlayerWrapper(RuntimeEnvironment.getApplication());
        final SubtitleCue[] delivered = new SubtitleCue[1];
        wrapper.subtitleCallback = cue -> delivered[0] = cue;
        MediaPlayer.OnTimedTextListener listener =
                ReflectionHelpers.getField(wrapper.mediaPlayer, "mOnTimedTextListener");
        TimedText text = ReflectionHelpers.callConstructor(TimedText.class,
                ClassParameter.from(String.class, "Hello"), ClassParameter.from(Rect.class, null));

        listener.onTimedText(wrapper.mediaPlayer, text);

        assertEquals("Hello", delivered[0].getText());
        wrapper.releaseInternal();
    }
}
