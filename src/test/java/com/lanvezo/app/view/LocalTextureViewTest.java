package com.lanvezo.app.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LocalTextureViewTest {
    @Test
    public void aLocalFileStartsAtTheGivenPosition() {
        Context context = RuntimeEnvironment.getApplication();
        String path = "/sdcard/Movies/101.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        LocalTextureView view = new LocalTextureView(context, null);
        // the system hands the view its surface once it is drawn
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);

        view.setVideoFilePath(path, 5_000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5_000, view.getCurrentPosition());
    }
}
