package com.lanvezo.app.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class OPQTextureViewTest {
    @Test
    public void anAddressGivenBeforeTheSurfaceOpensOnceTheSurfaceComes() {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1/media/101.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        OPQTextureView view = new OPQTextureView(context);
        view.setSurfaceTextureListener(view);

        // as the shell does: the address is set on a view that has no surface yet
        view.setVideoURI(Uri.parse(url), null, 5_000);
        // the system hands the view its surface once it is drawn
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5_000, view.getCurrentPosition());
    }
}
