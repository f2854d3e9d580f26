package com.tv.wellavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.tv.wellavex.R;
import com.tv.wellavex.widget.LiveBuyLeftView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.AppServer;

/**
 * The live-shopping page, opened by its intent, lists the server's categories at the left and
 * the programs of the one the intent names, and plays that program's stream; with its list panel
 * away, the down key steps through the programs.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBuyVideoActivityTest {

    @Test
    public void listsTheServersCategoriesAndPlaysTheNamedProgram() throws Exception {
        LiveBuyVideoActivity activity = open("lb202");
        BVideoView video = activity.findViewById(R.id.video_view);
        LiveBuyLeftView categories = activity.findViewById(R.id.rl_live_buy_left_view);
        LiveBuyLeftView programs = activity.findViewById(R.id.rl_live_buy_right_view);
        assertEquals(2, categories.getChildCount());
        assertEquals("Food", ((TextView) categories.getChildAt(1)).getText().toString());
        assertEquals(3, programs.getChildCount());
        assertEquals(1, programs.getSelectedPosition());
        assertTrue("the named program does not play", video.isPlaying());
        assertEquals(server + "/liveBuy/live/lb202", video.getVideoPath());
    }

    /** With the list panel away, down plays the next program, and past the last one wraps to the first category. */
    @Test
    public void downPlaysTheNextProgramAndWrapsToTheFirstCategory() throws Exception {
        LiveBuyVideoActivity activity = open("lb202");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("the list panel did not slide away", activity.isAtStart);
        pressDownAndWaitFor(activity, "lb203");
        pressDownAndWaitFor(activity, "lb101");
        assertEquals(0, ((LiveBuyLeftView) activity.findViewById(R.id.rl_live_buy_left_view)).getSelectedPosition());
    }

    private String server;

    private LiveBuyVideoActivity open(String channId) throws Exception {
        server = "http://127.0.0.1:" + AppServer.shared().port();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBuyVideoActivity.class)
                .putExtra("url", server + "/liveBuy/list").putExtra("catid", "8").putExtra("channId", channId);
        LiveBuyVideoActivity activity = Robolectric.buildActivity(LiveBuyVideoActivity.class, intent).setup().get();
        waitForStream(activity, channId);
        return activity;
    }

    private void pressDownAndWaitFor(LiveBuyVideoActivity activity, String id) throws Exception {
        activity.onKeyUp(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        waitForStream(activity, id);
        assertEquals(server + "/liveBuy/live/" + id, ((BVideoView) activity.findViewById(R.id.video_view)).getVideoPath());
    }

    /** Waits (at most 10 s) until the player plays the stream of program {@code id}. */
    private void waitForStream(LiveBuyVideoActivity activity, String id) throws InterruptedException {
        BVideoView video = activity.findViewById(R.id.video_view);
        String url = server + "/liveBuy/live/" + id;
        for (int i = 0; i < 200 && !(video.isPlaying() && url.equals(video.getVideoPath())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
