package com.tv.wellavex.ui.video.detail;

import static org.junit.Assert.assertEquals;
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
import com.tv.wellavex.ui.video.detail.view.PlayDetailFourItemView;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;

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

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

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

    /** The detail page as PlayUtils opens it, on a TV's remote, once its film plays in the header. */
    private static PlayDetailActivity remotePage(String aid) throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        for (String media : new String[]{aid, "104"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + AppServer.shared().port() + "/media/media-" + media + "-1.mp4"),
                    new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
        PlayDetailActivity page = (PlayDetailActivity) VideoScreens.from(caller -> PlayUtils.openDetailPage(caller, 1, 0, aid, "", ""));
        assertTrue("never played", PlayDetailPlayTest.waitFor(PlayDetailPlayTest::playing));
        Screens.layout(page.getWindow().getDecorView());
        return page;
    }

    /** DOWN to the recommendations and OK on Night Train plays Night Train in the header. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void okOnARecommendationPlaysIt() throws Exception {
        PlayDetailActivity page = remotePage("102");
        assertTrue(page.findViewById(R.id.videoDetailVideoFullScreen).requestFocus());
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 6 && !(root.findFocus() instanceof PlayDetailFourItemView && Screens.find(root.findFocus(), "Night Train") != null); i++) {
            Screens.press(page.getWindow(), root.findFocus() instanceof PlayDetailFourItemView ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_DOWN);
        }
        Screens.png(page, "play_detail_recommendation");
        assertNotNull(Screens.find(root.findFocus(), "Night Train"));
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("104-1", ((IQiyiJumpParam) page.getThirdPlayer().getJumpConfig().getParam()).getTvId());
        assertTrue("Night Train never played", PlayDetailPlayTest.waitFor(PlayDetailPlayTest::playing));
    }

    /** 全屏 and BACK: the film plays on in the header, the list where it was. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theFilmPlaysOnAfterFullScreen() throws Exception {
        PlayDetailActivity page = remotePage("103");
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.contentRv);
        View full = page.findViewById(R.id.videoDetailVideoFullScreen);
        assertTrue(full.requestFocus());
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(2, page.getThirdPlayer().getCurrentWindow().index);
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_BACK);
        assertEquals(1, page.getThirdPlayer().getCurrentWindow().index);
        Screens.png(page, "play_detail_after_full_screen");
        assertEquals(0, list.computeVerticalScrollOffset());
        assertTrue("paused after full screen", PlayDetailPlayTest.playing());
    }

    /** The focused 全屏 draws its white word on a fill it reads on. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theFocusedHeaderButtonReads() throws Exception {
        PlayDetailActivity page = remotePage("104");
        TextView full = page.findViewById(R.id.videoDetailVideoFullScreen);
        assertTrue(full.requestFocus());
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(full.isFocused());
        Screens.png(page, "play_detail_focused_button");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(full.getWidth(), full.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        full.getBackground().draw(new android.graphics.Canvas(bitmap));
        int fill = bitmap.getPixel(full.getWidth() / 10, full.getHeight() / 2);
        assertTrue(Integer.toHexString(fill), contrast(fill, full.getCurrentTextColor()) > 2);
    }

    /** The contrast ratio of two opaque colours (1 alike, 21 black on white). */
    private static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        double l = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = ((color >> (16 - 8 * i)) & 0xff) / 255.0;
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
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
