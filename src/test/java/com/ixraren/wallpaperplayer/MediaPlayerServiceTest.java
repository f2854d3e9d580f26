package com.ixraren.wallpaperplayer;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ixraren.player.IWallpaperFactoryManager;
import com.ixraren.player.media.IMediaPlayer;
import com.ixraren.player.media.IMediaPlayerListener;
import com.ixraren.player.media.MediaPlayerFactory;
import com.ixraren.player.media.TimedText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The media player service, once bound, hands out players that play in the service and call back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class MediaPlayerServiceTest {
    private volatile boolean prepared;

    @Test
    public void handsOutAPlayerThatPrepares() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Intent intent = new Intent();
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class, intent).create().get();
        IWallpaperFactoryManager factories = IWallpaperFactoryManager.Stub.asInterface(service.onBind(intent));
        IMediaPlayer player = IMediaPlayer.Stub.asInterface(
                factories.create(MediaPlayerFactory.class.getName(), null, new Listener().asBinder()));

        player.setDataSource("file:///sdcard/movie.mp4", new String[0], new String[0]);
        player.prepareAsync();
        for (int i = 0; i < 100 && !prepared; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        player.release();
        assertTrue(prepared);
    }

    private class Listener extends IMediaPlayerListener.Stub {
        @Override public void onPrepared() { prepared = true; }
        @Override public void onBufferingUpdate(int percent) { }
        @Override public void onCompletion() { }
        @Override public boolean onError(int what, int extra) { return false; }
        @Override public boolean onInfo(int what, int extra) { return false; }
        @Override public void onSeekComplete() { }
        @Override public void onTimedText(TimedText text) { }
        @Override public void onVideoSizeChanged(int width, int height) { }
    }
}
