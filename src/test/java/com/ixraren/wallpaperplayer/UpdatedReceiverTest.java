package com.ixraren.wallpaperplayer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** After the package is replaced the receiver opens the wallpaper player's test screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdatedReceiverTest {
    @Test
    public void packageUpdateOpensTheTestScreen() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        // Other parts may also start screens on this broadcast: look for ours among them.
        String opened = null;
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            if (TestWallpaperActivity.class.getName().equals(started.getComponent().getClassName())) {
                opened = started.getComponent().getClassName();
            }
        }
        assertEquals(TestWallpaperActivity.class.getName(), opened);
    }
}
