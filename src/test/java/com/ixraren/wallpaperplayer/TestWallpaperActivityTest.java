package com.ixraren.wallpaperplayer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.widget.WallpaperVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/** The wallpaper player's test screen plays the url of its intent (native libraries: no-op under instrumentation). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class TestWallpaperActivityTest {
    @Test
    public void playsTheUrlItIsStartedWith() throws Exception {
        // The device's decoder: every source plays for 10 s and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        File movie = new File(RuntimeEnvironment.getApplication().getFilesDir(), "movie.mp4");
        try (FileOutputStream out = new FileOutputStream(movie)) {
            out.write(new byte[64]);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("url", "file://" + movie.getAbsolutePath());
        ActivityController<TestWallpaperActivity> controller =
                Robolectric.buildActivity(TestWallpaperActivity.class, intent).setup();
        WallpaperVideoView view = ((com.ixraren.wallpaperplayer.test.TestLayout)
                controller.get().findViewById(R.id.test_layout)).getVideoView();

        PlayStatus.ProgramState state = null;
        for (int i = 0; i < 100 && state != PlayStatus.ProgramState.STARTED; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            PlayStatus.ProgramStatus status = view.getPlayer().getProgramStatus();
            state = status == null ? null : status.getState();
        }
        view.getPlayer().remove();
        assertEquals(PlayStatus.ProgramState.STARTED, state);
    }
}
