package com.tv.wellavex.ui.main.random;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.ProgramStartTest;
import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.main.KSMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.player.iqiyi.IqiyiPlayerManager;
import stubs.server.AppServer;

/** The main screen's round-the-clock tab, the main screen started as the program's start starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
public class MainRandomFragmentTest {

    @Test
    public void aSliceChosenByTheRemotePlaysInTheTabsWindow_okPlaysFullScreen() throws Exception {
        for (String video : new String[]{"101", "102", "103", "104", "105"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse("http://127.0.0.1:" + AppServer.shared().port() + "/media/media-" + video + "-1.mp4")),
                    new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        }
        Screens.tv();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = ProgramStartTest.start(KSMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KSMainActivity.class).putExtra("from_type", 1));
        Screens.remote();
        PayScreens.await("no tabs", () -> !main.navAdapter.getItems().isEmpty());
        main.selectTab(9);
        // the second slice ("Series") plays video 103 all day (the first's VIP film ends its trial, at some hours, before it plays)
        VerticalGridView slices = main.findViewById(R.id.randomContentRv);
        PayScreens.await("no slices", () -> IqiyiPlayerManager.getInstance().isInitialized()
                && slices.getLayoutManager().findViewByPosition(1) != null);
        // the slice list takes the focus as the page gives it; DOWN to Series, OK
        slices.requestFocus();
        com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("Series not focused", slices.getSelectedPosition() == 1);
        com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(Screens.waitFor(main, "正在播放：River Song"));
        PayScreens.await("never played", () -> IqiyiPlayerManager.getInstance().player != null
                && IqiyiPlayerManager.getInstance().player.isPlaying());
        long start = IqiyiPlayerManager.getInstance().player.getCurrentPosition();
        PayScreens.await("the position stands", () -> IqiyiPlayerManager.getInstance().player.getCurrentPosition() > start + 1000);
        ViewGroup window = main.findViewById(R.id.randomVideoContainer);
        assertNotNull("not in the tab's window", Screens.first(window, SurfaceView.class));
        com.tv.wellavex.ui.Screens.png(main, "main-random-window");

        window.requestFocus();
        com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull("not full screen", Screens.first(main.frameLayout, SurfaceView.class));
        ViewGroup shell = (ViewGroup) main.frameLayout.getParent();
        assertTrue("under the title bar", shell.indexOfChild(main.frameLayout) > shell.indexOfChild((View) main.getTitleView().getParent()));
        com.tv.wellavex.ui.Screens.png(main, "main-random-full");
    }

}
