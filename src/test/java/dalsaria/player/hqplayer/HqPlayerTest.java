package dalsaria.player.hqplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalsaria.hqplayer.constant.HqPlayerState;

import dalsaria.player.hqplayer.callback.PlayerStateListener;
import dalsaria.player.hqplayer.core.MediaPlayer2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HqPlayerTest {

    @Test
    public void newPathStopsThePlayingSource() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        final List<HqPlayerState> states = new ArrayList<>();
        HqPlayer hqPlayer = new HqPlayer();
        MediaPlayer2 player = hqPlayer.setupDataSource(RuntimeEnvironment.getApplication(), "http://127.0.0.1/media/one.mp4");
        player.addPlayerStateListener(new PlayerStateListener() {
            @Override public void onReset() { }
            @Override public void onStateChanged(HqPlayerState state) { states.add(state); }
            @Override public void onPlayerChanged(MediaPlayer2 player) { }
            @Override public void onError(Throwable t) { }
        });
        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();

        hqPlayer.setupDataSource(RuntimeEnvironment.getApplication(), "http://127.0.0.1/media/two.mp4");

        assertTrue(states.toString(), states.contains(HqPlayerState.PLAYER_STATE_STOPPED));
    }
}
