package com.ixraren.wallpaperplayer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixraren.player.core.PlayStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/** The player screen plays the "url" extra it is started with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class WallpaperPlayerActivityTest {
    @Test
    public void playsTheUrlExtra() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        File movie = new File(RuntimeEnvironment.getApplication().getFilesDir(), "movie.mp4");
        try (FileOutputStream out = new FileOutputStream(movie)) {
            out.write(new byte[64]);
        }
        Intent intent = new Intent().putExtra(WallpaperPlayerActivity.INTENT_URL, "file://" + movie.getAbsolutePath());
        WallpaperPlayerActivity activity = Robolectric.buildActivity(WallpaperPlayerActivity.class, intent).setup().get();

        PlayStatus.ProgramState state = null;
        for (int i = 0; i < 100 && state != PlayStatus.ProgramState.STARTED; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            PlayStatus.ProgramStatus status = activity.mVideoView.getPlayer().getProgramStatus();
            state = status == null ? null : status.getState();
        }
        activity.mVideoView.getPlayer().remove();
        assertEquals(PlayStatus.ProgramState.STARTED, state);
    }
}
