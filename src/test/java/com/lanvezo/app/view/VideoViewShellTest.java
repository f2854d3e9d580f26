package com.lanvezo.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvezo.app.adsdk.AdMtr;
import com.tv.wellavex.ui.Screens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.AppServer;

/** The BesTV player shell plays a server address through its local player and through the OPQ player. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewShellTest {

    private final List<String> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @After
    public void defaultPlayer() {
        VideoViewShell.useSystemMediaPlayer(false);
    }

    @Test
    public void playsAnAddressThroughTheLocalPlayer() {
        VideoViewShell.useSystemMediaPlayer(true);
        VideoViewShell shell = play();
        assertTrue(shell.videoView instanceof LocalVideoView);
    }

    @Test
    public void playsAnAddressThroughTheOpqPlayer() {
        VideoViewShell shell = play();
        assertTrue(shell.videoView instanceof OPQVideoView);
    }

    @Test
    public void aPreRollAdShowsInTheAdContainerSetForIt() {
        Context context = RuntimeEnvironment.getApplication();
        VideoViewShell shell = new VideoViewShell(context);
        RelativeLayout container = new RelativeLayout(context);
        shell.setAdLayout(container);
        AdMtr ad = new AdMtr();
        ad.displaySeconds = 5;
        shell.preVideoAdListener.gotPreVideoAd(Collections.singletonList(ad));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(container, shell.preAdView.getParent());
        assertEquals(View.VISIBLE, shell.preAdView.getVisibility());
    }

    /** A shell as the BesTV views create it, playing the server's address of video 101. */
    private VideoViewShell play() {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + AppServer.shared.port() + "/media/101.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        VideoViewShell shell = new VideoViewShell(context);
        shell.setPlayerEventListner(recorder());
        shell.StartPlay(url, (java.util.Map<String, String>) null);
        for (int i = 0; i < 50 && !shell.videoView.isPlaying(); i++) {
            Screens.pause();
        }
        assertTrue(events.toString(), events.contains("onPrepared 60000"));
        assertTrue(shell.IsPrepared());
        // a plain address plays outside the shell's own sessions (IsPlaying counts those): its player plays
        assertTrue(shell.videoView.isPlaying());
        assertEquals(60_000, shell.getDuration());
        assertEquals(View.VISIBLE, shell.videoView.getView().getVisibility());
        return shell;
    }

    /** Records each call of the listener, with the prepared duration. */
    private VideoViewListener recorder() {
        InvocationHandler handler = (proxy, method, args) -> {
            events.add(method.getName().equals("onPrepared") ? "onPrepared " + args[0] : method.getName());
            return method.getReturnType() == boolean.class ? false : null;
        };
        return (VideoViewListener) Proxy.newProxyInstance(VideoViewListener.class.getClassLoader(),
                new Class<?>[] { VideoViewListener.class }, handler);
    }
}
