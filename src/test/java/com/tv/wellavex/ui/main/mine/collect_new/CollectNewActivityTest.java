package com.tv.wellavex.ui.main.mine.collect_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.main.mine.collect_new.view.CollectVideoItemView;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.util.PlayUtils;
import stubs.server.AppServer;

/** A video followed on its detail page shows in favourites, where it can be removed. */
@RunWith(RobolectricTestRunner.class)
public class CollectNewActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    @Test
    public void aFavouriteAddedOnTheDetailPageShowsAndCanBeRemoved() throws Exception {
        AppServer server = AppServer.shared();
        Screens.tv();
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 1002L;
        user.nickname = "Bo";
        TV_application.getInstance().switchUser(1002L, user);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, 1, 0, "104", "Night Train", "");
        PlayDetailActivity detail = Screens.next(caller, PlayDetailActivity.class);
        Screens.waitFor(detail, "收藏").performClick();
        assertNotNull(Screens.waitFor(detail, "已收藏"));

        CollectNewActivity favourites = Robolectric.buildActivity(CollectNewActivity.class,
                new android.content.Intent(detail, CollectNewActivity.class)).setup().get();
        Screens.parent(Screens.waitFor(favourites, "Night Train"), CollectVideoItemView.class);

        // menu, "delete one", then the video
        favourites.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.dialogSingleDeleteTv).performClick();
        Screens.idle(300);
        Screens.parent(Screens.waitFor(favourites, "Night Train"), CollectVideoItemView.class).performClick();
        for (int i = 0; i < 50 && server.favourites.get("1002").contains("104"); i++) {
            Screens.idle(100);
        }
        assertFalse(server.favourites.get("1002").contains("104"));
        Screens.idle(500);
        assertNull(Screens.find(favourites.getWindow().getDecorView(), "Night Train"));
        assertNotNull(Screens.waitFor(favourites, "暂无收藏"));
    }

    @Test
    public void aFavouriteOfADeviceNotSignedInShowsAndCanBeRemoved() throws Exception {
        AppServer server = AppServer.shared();
        Screens.tv();
        String device = new app.install3.DeviceIdUtil().getDeviceId(TV_application.getInstance());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, 1, 0, "101", "River Town", "");
        PlayDetailActivity detail = Screens.next(caller, PlayDetailActivity.class);
        Screens.waitFor(detail, "收藏").performClick();
        assertNotNull(Screens.waitFor(detail, "已收藏"));

        CollectNewActivity favourites = Robolectric.buildActivity(CollectNewActivity.class,
                new android.content.Intent(detail, CollectNewActivity.class)).setup().get();
        Screens.parent(Screens.waitFor(favourites, "River Town"), CollectVideoItemView.class);
        favourites.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogSingleDeleteTv).performClick();
        Screens.idle(300);
        Screens.parent(Screens.waitFor(favourites, "River Town"), CollectVideoItemView.class).performClick();
        for (int i = 0; i < 50 && server.favourites.get(device).contains("101"); i++) {
            Screens.idle(100);
        }
        assertFalse(server.favourites.get(device).contains("101"));
    }

    /** River Town, followed with OK on its detail page's 收藏, reads its score (8.1) in favourites. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void aFavouriteReadsItsVideosScore() throws Exception {
        AppServer.shared();
        Screens.tv();
        Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 1001L;
        user.nickname = "Ann";
        TV_application.getInstance().switchUser(1001L, user);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, 1, 0, "101", "River Town", "");
        PlayDetailActivity detail = Screens.next(caller, PlayDetailActivity.class);
        Screens.waitFor(detail, "收藏").requestFocus();
        com.tv.wellavex.ui.Screens.press(detail.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(Screens.waitFor(detail, "已收藏"));

        CollectNewActivity favourites = Robolectric.buildActivity(CollectNewActivity.class,
                new android.content.Intent(detail, CollectNewActivity.class)).setup().get();
        CollectVideoItemView film = Screens.parent(Screens.waitFor(favourites, "River Town"), CollectVideoItemView.class);
        com.tv.wellavex.ui.Screens.png(favourites, "favourites_score");
        assertEquals("8.1", ((android.widget.TextView) film.findViewById(R.id.collectVideoScore)).getText().toString());
    }
}
