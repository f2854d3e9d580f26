package com.tv.wellavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.tv.wellavex.R;
import com.tv.wellavex.adapter.ShortVideoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubs.server.AppServer;

/**
 * The old short-video screen, opened by its intent with a video, lists that video and the others
 * of its category from the server and plays it; choosing another row of the list plays that one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {

    private String server;

    @Test
    public void listsTheRelatedVideosAndPlaysTheOneChosen() throws Exception {
        ShortVideoActivity activity = open(new Intent().putExtra("vid", "v1"));
        waitForStream(activity, "v1");
        ListView list = activity.findViewById(R.id.lv_short_video);
        ShortVideoAdapter adapter = waitForList(list);
        assertEquals(2, adapter.getCount());
        assertEquals("Day two: the hills", adapter.getBean(1).title);
        assertTrue(adapter.getBean(0).isPlaying);
        assertEquals("Day one: the coast", ((TextView) activity.findViewById(R.id.txt_short_title)).getText().toString());
        assertEquals("1024次播放", ((TextView) activity.findViewById(R.id.txt_short_views)).getText().toString());

        list.performItemClick(list.getChildAt(1), 1, 1);
        waitForStream(activity, "v2");
        assertEquals("Day two: the hills", ((TextView) activity.findViewById(R.id.txt_short_title)).getText().toString());
        assertTrue(adapter.getBean(1).isPlaying);
        assertTrue(!adapter.getBean(0).isPlaying);
    }

    /** With a series ("sid"), the list is that series' videos in its order, not the video's related list. */
    @Test
    public void listsTheSeriesVideos() throws Exception {
        ShortVideoActivity activity = open(new Intent().putExtra("sid", "s1").putExtra("vid", "v2"));
        waitForStream(activity, "v2");
        ShortVideoAdapter adapter = waitForList((ListView) activity.findViewById(R.id.lv_short_video));
        assertEquals(2, adapter.getCount());
        assertEquals("v1", adapter.getBean(0).id);
    }

    /** Opened on a video (auto-play), the next video of the list plays when it ends. */
    @Test
    public void playsTheNextVideoAtTheEnd() throws Exception {
        ShortVideoActivity activity = open(new Intent().putExtra("vid", "v1"));
        waitForStream(activity, "v1");
        ShortVideoAdapter adapter = waitForList((ListView) activity.findViewById(R.id.lv_short_video));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // v1's length
        waitForStream(activity, "v2");
        assertEquals(1, activity.currentIndex);
        assertTrue(adapter.getBean(1).isPlaying);
    }

    /** At the TV's size the video's plays (1024次播放) sit on the date's line, their right edge at the video's. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void thePlaysSitOnTheDatesLineUnderTheVideosRightEdge() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ShortVideoActivity activity = open(new Intent().putExtra("vid", "v1"));
        waitForStream(activity, "v1");
        com.tv.wellavex.ui.Screens.png(activity, "old_short_video");
        TextView plays = activity.findViewById(R.id.txt_short_views);
        View date = activity.findViewById(R.id.txt_short_date);
        View video = activity.findViewById(R.id.short_video_view);
        assertEquals("1024次播放", plays.getText().toString());
        int[] p = new int[2];
        int[] d = new int[2];
        int[] v = new int[2];
        plays.getLocationInWindow(p);
        date.getLocationInWindow(d);
        video.getLocationInWindow(v);
        assertEquals("on the date's line", d[1], p[1]);
        assertTrue("under the video, at its right edge: " + p[0] + "+" + plays.getWidth() + " vs " + v[0] + "+" + video.getWidth(),
                p[1] > v[1] + video.getHeight() && Math.abs(p[0] + plays.getWidth() - (v[0] + video.getWidth())) <= 2);
    }

    /**
     * At the TV's size the title sits above the video; under it the uploader's nickname beside the
     * avatar, then the date; the related row under that line at the video's left edge; the list's
     * rows, apart and readable, right of the player. The remote goes from the video to the list
     * and OK on a row plays it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theUploaderAndTheRelatedRowSitUnderTheVideoAndTheRemoteReachesTheList() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ShortVideoActivity activity = open(new Intent().putExtra("vid", "v1"));
        waitForStream(activity, "v1");
        ListView list = activity.findViewById(R.id.lv_short_video);
        waitForList(list);
        Window window = activity.getWindow();
        com.tv.wellavex.ui.Screens.press(window, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue("the player has the focus", activity.findViewById(R.id.rl_short_video).isFocused());
        com.tv.wellavex.ui.Screens.png(activity, "old_short_video_player_focused");
        Rect video = box(activity.findViewById(R.id.short_video_view));
        Rect avatar = box(activity.findViewById(R.id.iv_user_header));
        Rect nick = box(activity.findViewById(R.id.tv_nick_name));
        Rect date = box(activity.findViewById(R.id.txt_short_date));
        Rect line = box(activity.findViewById(R.id.v_short_line));
        Rect empty = box(activity.findViewById(R.id.img_short_no_content));
        assertTrue("the title above the video", box(activity.findViewById(R.id.txt_short_title)).bottom <= video.top);
        assertEquals("Road Crew", ((TextView) activity.findViewById(R.id.tv_nick_name)).getText().toString());
        assertTrue("avatar " + avatar + ", nickname " + nick + ", date " + date + " in a row under the video " + video,
                avatar.top > video.bottom && avatar.right < nick.left && nick.right < date.left
                        && Math.abs(nick.centerY() - avatar.centerY()) <= 5);
        assertTrue("the related row " + line + ", " + empty + " under that row, at the video's left edge",
                line.top >= avatar.bottom && empty.top > line.bottom && line.left == video.left && empty.left == video.left);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_old_short_title);
        TextView second = list.getChildAt(1).findViewById(R.id.tv_old_short_title);
        assertTrue("the list right of the player", box(list).left > box(activity.findViewById(R.id.rl_short_video)).right);
        assertTrue("the rows' titles apart",
                box(first).bottom - first.getTotalPaddingBottom() <= box(second).top + second.getTotalPaddingTop());
        assertTrue("readable titles", first.getTextSize() >= 24);

        com.tv.wellavex.ui.Screens.press(window, KeyEvent.KEYCODE_DPAD_RIGHT);
        com.tv.wellavex.ui.Screens.press(window, KeyEvent.KEYCODE_DPAD_DOWN);
        com.tv.wellavex.ui.Screens.png(activity, "old_short_video_list_focused");
        com.tv.wellavex.ui.Screens.press(window, KeyEvent.KEYCODE_DPAD_CENTER);
        waitForStream(activity, "v2");
        assertTrue(((ShortVideoAdapter) list.getAdapter()).getBean(1).isPlaying);
    }

    /** In full screen RIGHT seeks forward (快进) under an arrow pointing right, as forward reads. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void forwardInFullScreenShowsAnArrowPointingRight() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ShortVideoActivity activity = open(new Intent().putExtra("vid", "v1"));
        waitForStream(activity, "v1");
        waitForList((ListView) activity.findViewById(R.id.lv_short_video));
        com.tv.wellavex.ui.Screens.press(activity.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        com.tv.wellavex.ui.Screens.press(activity.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        com.tv.wellavex.ui.Screens.press(activity.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        com.tv.wellavex.ui.Screens.png(activity, "old_short_video_forward");
        assertEquals("快进", ((TextView) activity.findViewById(R.id.txt_short_play_title)).getText().toString());
        Bitmap arrow = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_short_play_state)).getDrawable()).getBitmap();
        int w = arrow.getWidth();
        int h = arrow.getHeight();
        assertTrue("broad at the left, pointed at the right",
                Color.alpha(arrow.getPixel(w * 5 / 24, h * 5 / 24)) > 0 && Color.alpha(arrow.getPixel(w * 18 / 24, h * 5 / 24)) == 0);
    }

    private static Rect box(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private ShortVideoActivity open(Intent intent) throws Exception {
        server = "http://127.0.0.1:" + AppServer.shared().port();
        intent.setClass(RuntimeEnvironment.getApplication(), ShortVideoActivity.class);
        return Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
    }

    /** Waits (at most 10 s) until the list has its first page. */
    private ShortVideoAdapter waitForList(ListView list) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return (ShortVideoAdapter) list.getAdapter();
    }

    /** Waits (at most 10 s) until the screen's player plays video {@code id}'s stream, then checks it does. */
    private void waitForStream(ShortVideoActivity activity, String id) throws InterruptedException {
        BVideoView video = activity.findViewById(R.id.short_video_view);
        String url = server + "/svd/" + id + ".mp4";
        for (int i = 0; i < 200 && !(video.isPlaying() && url.equals(video.getVideoPath())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("video " + id + " does not play", video.isPlaying());
        assertEquals(url, video.getVideoPath());
    }
}
