package player.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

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
}
