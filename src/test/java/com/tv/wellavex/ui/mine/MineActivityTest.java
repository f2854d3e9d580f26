package com.tv.wellavex.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.mine.view.MineLoginView;
import com.tv.wellavex.ui.mine.view.MineTopRowView;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

/** The mine page's account button signs the signed-in user out. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Test
    public void accountButtonSignsOut() throws Exception {
        AppServer.shared();
        Screens.tv();
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 1001L;
        user.nickname = "Ann";
        TV_application.getInstance().switchUser(1001L, user);

        MineActivity mine = Robolectric.buildActivity(MineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup().get();
        View account = Screens.parent(Screens.waitFor(mine, "Ann"), MineLoginView.class);
        TextView button = account.findViewById(R.id.video_mine_login_btn);
        assertEquals("Log out", button.getText().toString());
        button.performClick();
        // the page reloads its rows for the signed-out user; let those requests finish
        Screens.idle(4000);

        assertFalse(TV_application.getInstance().getUserInfo().isLogin());
        assertTrue(TV_application.getInstance().userId.isEmpty());
        assertEquals("Log in now", button.getText().toString());
    }

    /** RIGHT moves from the account's button through each tile of the top row in turn, as each one focused comes to the front. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void rightReachesEachTopTileInTurn() throws Exception {
        AppServer.shared();
        Screens.tv();
        Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup().get();
        View login = Screens.waitFor(mine, "Log in now");
        MineTopRowView row = Screens.parent(login, MineTopRowView.class);
        View[] tiles = {login, row.layoutMineRowSpeed, row.layoutMineRowRecord, row.layoutMineWelfare,
                row.layoutMineRowCollect, row.layoutMineRowSetting};
        tiles[0].requestFocus();
        for (int i = 1; i < tiles.length; i++) {
            com.tv.wellavex.ui.Screens.layout(mine.getWindow().getDecorView());
            View focused = mine.getWindow().getDecorView().findFocus();
            if (!mine.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))) {
                focused.focusSearch(View.FOCUS_RIGHT).requestFocus(View.FOCUS_RIGHT);
            }
            mine.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertTrue("tile " + i, tiles[i].hasFocus());
        }
        com.tv.wellavex.ui.Screens.png(mine, "mine");
    }

    /** The speed tile, reached by RIGHT from the account's, shows its mark, the memory in use in large figures and its word under them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theSpeedTileShowsItsMarkFiguresAndWord() throws Exception {
        AppServer.shared();
        Screens.tv();
        Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup().get();
        View login = Screens.waitFor(mine, "Log in now");
        MineTopRowView row = Screens.parent(login, MineTopRowView.class);
        login.requestFocus();
        com.tv.wellavex.ui.Screens.press(mine.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue("the speed tile focused", row.layoutMineRowSpeed.hasFocus());
        TextView percent = row.layoutMineRowSpeed.findViewById(R.id.view_mine_speed_tv);
        ImageView mark = row.layoutMineRowSpeed.findViewById(R.id.view_mine_speed_iv);
        View word = Screens.find(row.layoutMineRowSpeed, "一键加速");
        com.tv.wellavex.ui.Screens.png(mine, "mine_speed");
        assertTrue("the figures read: " + percent.getText() + " at " + percent.getTextSize() + " px",
                percent.getText().toString().endsWith("%") && percent.getTextSize() >= 30);
        assertTrue("the mark shows", mark.getDrawable() != null && mark.getWidth() >= 100);
        assertTrue("the word under the figures", word != null && word.isShown() && word.getTop() >= percent.getBottom());
    }

    /** A request cut off when the page reloads fails undelivered; the app's crash handler would end the JVM. */
    @Before
    public void dropLateErrors() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> { });
    }
}
