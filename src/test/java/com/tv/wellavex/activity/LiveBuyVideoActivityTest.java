package com.tv.wellavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.tv.wellavex.R;
import com.tv.wellavex.widget.LiveBuyLeftView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/**
 * The live-shopping page, opened by its intent, lists the server's categories at the left and
 * the programs of the one the intent names, and plays that program's stream.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBuyVideoActivityTest {

    @Test
    public void listsTheServersCategoriesAndPlaysTheNamedProgram() throws Exception {
        String server = "http://127.0.0.1:" + AppServer.shared().port();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBuyVideoActivity.class)
                .putExtra("url", server + "/liveBuy/list").putExtra("catid", "8").putExtra("channId", "lb202");
        LiveBuyVideoActivity activity = Robolectric.buildActivity(LiveBuyVideoActivity.class, intent).setup().get();
        BVideoView video = activity.findViewById(R.id.video_view);
        for (int i = 0; i < 200 && !video.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        LiveBuyLeftView categories = activity.findViewById(R.id.rl_live_buy_left_view);
        LiveBuyLeftView programs = activity.findViewById(R.id.rl_live_buy_right_view);
        assertEquals(2, categories.getChildCount());
        assertEquals("Food", ((TextView) categories.getChildAt(1)).getText().toString());
        assertEquals(3, programs.getChildCount());
        assertEquals(1, programs.getSelectedPosition());
        assertTrue("the named program does not play", video.isPlaying());
        assertEquals(server + "/liveBuy/live/lb202", video.getVideoPath());
    }
}
