package com.tv.wellavex.ui.video.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.detail.plot.PlotIntroDialog;
import app.util.PlayUtils;
import stubs.server.AppServer;

/**
 * The iQiyi detail page opened as PlayUtils opens a type-1 video shows the server's header.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void opensWithTheServersDetail() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, 1, 0, "104", "Night Train", "");
        PlayDetailActivity activity = Robolectric.buildActivity(PlayDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertTrue(shows(activity, "Night Train"));
        // its year, area and category
        assertTrue(shows(activity, "2021 | 大陆 | 悬疑"));
    }

    /** OK on 简介 opens the synopsis, which reads the video's description on the screen; BACK closes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theSynopsisReadsTheDescriptionAndBackClosesIt() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + AppServer.shared().port() + "/media/media-104-1.mp4"),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity page = VideoScreens.from(caller -> PlayUtils.openDetailPage(caller, 1, 0, "104", "Night Train", ""));
        assertNotNull(Screens.waitFor(page, "Night Train"));
        assertTrue(page.findViewById(R.id.videoDetailVideoDes).requestFocus());
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(PlotIntroDialog.class::isInstance).findFirst().get();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        Screens.png(dialog.getWindow().getDecorView(), "play_detail_synopsis");
        assertTrue(content.getText().toString().endsWith("Strangers on the last train."));
        int[] at = new int[2];
        content.getLocationOnScreen(at);
        assertTrue(content.isShown() && at[0] > 0 && at[1] > 0 && at[0] + content.getWidth() <= 1920 && at[1] + content.getHeight() <= 1080);
        // the title below the dialog's header band
        View header = dialog.findViewById(R.id.layout_header);
        int[] title = new int[2];
        dialog.findViewById(R.id.tv_top).getLocationOnScreen(title);
        header.getLocationOnScreen(at);
        assertTrue(title[1] >= at[1] + header.getHeight());
        Screens.press(dialog.getWindow(), KeyEvent.KEYCODE_BACK);
        assertFalse(dialog.isShowing());
    }

    /** Whether the screen shows the text within a few seconds (the request runs off the main thread). */
    static boolean shows(Activity activity, String text) throws InterruptedException {
        // frames (the loading animation's) only as the clock moves on
        ShadowChoreographer.setPaused(true);
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1280, 720);
            if (shows(root, text)) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
