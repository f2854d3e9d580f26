package com.tv.wellavex.ui.musicdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.player.iqiyi.IqiyiPlayerManager;

import app.util.PlayUtils;
import stubs.server.AppServer;

/** A music page (video type 5) plays its list: the first song at once, another when it is chosen. */
@RunWith(RobolectricTestRunner.class)
public class MusicDetailActivityTest {

    @Test
    public void playsTheFirstSongThenTheChosenOne() throws Exception {
        AppServer.shared();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(home, 5, 0, "m1", "Songs", "");
        MusicDetailActivity music = Screens.start(MusicDetailActivity.class, shadowOf(home).getNextStartedActivity());
        TextView playing = music.findViewById(R.id.music_video_title);

        Screens.waitFor(music, "Evening Song");
        assertEquals("Morning Song", playing.getText().toString());
        Screens.waitFor(music, "Evening Song").performClick();
        assertEquals("Evening Song", playing.getText().toString());
    }

    /**
     * On the TV the first song plays in the video box; beside the box its title, then 收藏 and
     * 开通VIP with their words, the song list under them level with the box; UP from the list
     * reaches 收藏, which shows the focus.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theSongPlaysInTheBoxWithItsTitleAndButtonsBesideIt() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // the player SDK's start-up, as the main screen runs it once the network is up
        IqiyiPlayerManager manager = IqiyiPlayerManager.getInstance();
        manager.initSdk();
        for (int i = 0; i < 400 && !manager.isInitialized(); i++) {
            Screens.pause();
        }
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(home, 5, 0, "m1", "Songs", "");
        MusicDetailActivity music = Screens.start(MusicDetailActivity.class, shadowOf(home).getNextStartedActivity());
        Screens.waitFor(music, "Evening Song");
        for (int i = 0; i < 400 && !(manager.player != null && manager.player.isPlaying()); i++) {
            Screens.pause();
        }
        assertTrue("the first song never played", manager.player != null && manager.player.isPlaying());

        Screens.layout(music.getWindow().getDecorView());
        ViewGroup box = music.findViewById(R.id.music_video_container);
        Rect video = at(box);
        assertTrue("the video box: " + video, video.width() >= 900 && video.height() >= 500 && box.getChildCount() > 0);
        Rect title = at(music.findViewById(R.id.music_video_title));
        Rect collect = at(music.findViewById(R.id.music_collect));
        Rect vip = at(music.findViewById(R.id.music_buy_vip));
        Rect list = at(music.findViewById(R.id.music_rv));
        assertTrue("the title beside the box: " + title, title.left >= video.right && title.height() >= 36);
        assertTrue("收藏 and 开通VIP under the title, side by side: " + collect + " " + vip,
                collect.top >= title.bottom && collect.left == title.left && collect.height() >= 60
                        && vip.left >= collect.right && vip.top == collect.top && vip.height() >= 60);
        assertTrue("the songs under the buttons, level with the box: " + list, list.top >= collect.bottom && list.top == video.top && list.left == title.left);

        // from the player RIGHT to the songs, UP to 收藏
        Window window = music.getWindow();
        if (!music.findViewById(R.id.music_rv).hasFocus()) {
            Screens.press(window, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        for (int i = 0; i < 3 && !music.findViewById(R.id.music_collect).isFocused(); i++) {
            Screens.press(window, music.findViewById(R.id.music_buy_vip).isFocused() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_UP);
        }
        View focused = window.getDecorView().findFocus();
        assertTrue("收藏 reached by the remote, not " + focused, focused == music.findViewById(R.id.music_collect));
        assertTrue("收藏 shows the focus", focused.getBackground() != null && focused.getBackground().isStateful());
        Screens.png(music, "music_detail");
    }

    private static Rect at(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }
}
