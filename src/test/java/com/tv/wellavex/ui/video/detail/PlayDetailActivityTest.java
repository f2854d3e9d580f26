package com.tv.wellavex.ui.video.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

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
