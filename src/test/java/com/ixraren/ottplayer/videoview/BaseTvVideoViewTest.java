package com.ixraren.ottplayer.videoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixraren.playerservice.iplayer.BaseStatusListener;
import com.ixraren.playerservice.iplayer.IMediaPlayer;
import com.ixraren.playerservice.iplayer.MediaPlayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class BaseTvVideoViewTest {

    /** A player at 125 s of 600 s (its own values are in ms). */
    private static IMediaPlayer playerAt125Of600() {
        return (IMediaPlayer) Proxy.newProxyInstance(IMediaPlayer.class.getClassLoader(),
                new Class<?>[]{IMediaPlayer.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getCurrentPosition")) {
                        return 125000;
                    }
                    if (method.getName().equals("getDuration")) {
                        return 600000;
                    }
                    return method.getReturnType() == boolean.class ? false
                            : method.getReturnType() == int.class ? 0 : null;
                });
    }

    @Test
    public void seekEventReportsPositionAndDurationInSeconds() throws Exception {
        BaseTvVideoView view = new BaseTvVideoView(RuntimeEnvironment.getApplication());
        view.info = new MediaPlayInfo();
        final CountDownLatch seekEvent = new CountDownLatch(1);
        view.listener = new BaseStatusListener() {
            @Override
            public void onStatus(int status, MediaPlayInfo info) {
            }

            @Override
            public void onEvent(int event, MediaPlayInfo info) {
                if (event == 12) {
                    seekEvent.countDown();
                }
            }
        };

        new BaseTvVideoView.SeekCompleteListener(view).onSeekComplete(playerAt125Of600());

        assertTrue(seekEvent.await(5, TimeUnit.SECONDS));
        assertEquals(600, view.info.duration);
        assertEquals(125, view.info.currentPos);
    }
}
