package player.core;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.time.Duration;

/**
 * The SDK player over the platform MediaPlayer (decode type 2), shown on a SurfaceView's holder.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkPlayerTest {

    @Test
    public void releasedWhileTheSurfaceReattachWaits() {
        // on these makers the reattach after a new surface waits 500 ms
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface
                        : method.getReturnType() == boolean.class ? false : null);
        SdkPlayer player = new SdkPlayer(2, RuntimeEnvironment.getApplication());
        player.setSurfaceHolder(holder);
        player.surfaceManager.surfaceCreated(holder);
        player.setDataSource("http://127.0.0.1/media/video.mp4");
        shadowOf(Looper.getMainLooper()).idle();

        // the screen goes away and comes back, and the player is closed at once
        player.surfaceManager.surfaceDestroyed(holder);
        player.surfaceManager.surfaceCreated(holder);
        player.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertNull(player.realPlayer);
    }
}
