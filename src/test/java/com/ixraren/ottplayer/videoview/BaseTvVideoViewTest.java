package com.ixraren.ottplayer.videoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class BaseTvVideoViewTest {

    /** A player at 125 s of 600 s (its own values are in ms). */
    private static IMediaPlayer playerAt125Of600() {
        return playerAt125Of600(new ArrayList<String>());
    }

    /** The same player, which also records the names of the calls it gets. */
    private static IMediaPlayer playerAt125Of600(final List<String> calls) {
        return (IMediaPlayer) Proxy.newProxyInstance(IMediaPlayer.class.getClassLoader(),
                new Class<?>[]{IMediaPlayer.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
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

    @Test
    public void resetKeepsThePlayerAndResetsIt() throws Exception {
        BaseTvVideoView view = new BaseTvVideoView(RuntimeEnvironment.getApplication());
        view.init(RuntimeEnvironment.getApplication(), null, 0);
        view.info = new MediaPlayInfo();
        List<String> calls = new CopyOnWriteArrayList<>();
        IMediaPlayer player = playerAt125Of600(calls);
        view.mediaPlayer = player;
        view.status = 6;
        final CountDownLatch statusSent = new CountDownLatch(1);
        view.listener = new BaseStatusListener() {
            @Override
            public void onStatus(int status, MediaPlayInfo info) {
                statusSent.countDown();
            }

            @Override
            public void onEvent(int event, MediaPlayInfo info) {
            }
        };

        view.reset();

        assertTrue(statusSent.await(5, TimeUnit.SECONDS));
        view.destroy();
        assertEquals(0, view.getCurrentStatus());
        assertSame(player, view.mediaPlayer);
        assertTrue(calls.contains("reset"));
        assertFalse(calls.contains("release"));
    }
}
