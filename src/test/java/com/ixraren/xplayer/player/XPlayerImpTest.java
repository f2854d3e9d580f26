package com.ixraren.xplayer.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.ixraren.protocols.databean.BaseStatusListener;
import com.ixraren.protocols.databean.MediaPlayInfo;
import com.ixraren.protocols.iplayer.RatioSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class XPlayerImpTest {
    @Test
    public void playsOnceTheSurfaceComesAfterThePlayRequest() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        XPlayerImp player = new XPlayerImp();
        RatioSurfaceView view = new RatioSurfaceView(RuntimeEnvironment.getApplication());
        player.bindSurfaceView(view);
        BlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
        player.setListener(new BaseStatusListener() {
            @Override
            public void onStatus(int status, MediaPlayInfo info) {
                statuses.add(status);
            }

            @Override
            public void onEvent(int event, MediaPlayInfo info) {
            }
        });
        MediaPlayInfo info = new MediaPlayInfo();
        info.url = "http://127.0.0.1:1/movie.mp4";
        player.play(info, null);
        // the surface is created on the main thread, after the play request
        SurfaceHolder holder = view.getHolder();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        });
        ShadowLooper.idleMainLooper();

        // status 3: the player is preparing the url
        assertEquals(Integer.valueOf(3), statuses.poll(10, TimeUnit.SECONDS));
        player.destroy();
    }
}
