package com.tv.wellavex.ui.main.mine.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tv.wellavex.Screens;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.main.mine.collect.view.MineCollectItemView;
import com.tv.wellavex.ui.main.mine.collect.view.ShortVideoCollectItemView;
import com.tv.wellavex.ui.video.shortvideo.detail.ShortVideoDetailActivity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The older favourites screen, opened by its intent, lists what the user follows; a tile opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Test
    public void listsTheFavouritesAndOpensATilesDetailPage() throws Exception {
        AppServer.shared();
        Screens.tv();
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 1105L;
        TV_application.getInstance().switchUser(1105L, user);
        // what a short-video page sends as the user follows
        TV_application.getInstance().component.provideShortVideoService().followShortVideo("1", "104", "1").blockingFirst();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class,
                new Intent(caller, CollectActivity.class)).setup().get();
        assertNotNull(Screens.waitFor(favourites, "影片收藏"));
        assertNotNull(Screens.waitFor(favourites, "专题收藏"));
        touch(Screens.parent(Screens.waitFor(favourites, "短视频收藏"), MineCollectItemView.class));

        touch(Screens.parent(Screens.waitFor(favourites, favourites.gridView, "Night Train"), ShortVideoCollectItemView.class));
        ShortVideoDetailActivity detail = Screens.next(favourites, ShortVideoDetailActivity.class);
        assertEquals("104", detail.getIntent().getStringExtra("albumId"));
    }

    @Test
    public void aFailedNextPageKeepsTheLoadedFavouritesOnScreen() throws Exception {
        AppServer.shared();
        Screens.tv();
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 1105L;
        TV_application.getInstance().switchUser(1105L, user);
        TV_application.getInstance().component.provideShortVideoService().followShortVideo("1", "104", "1").blockingFirst();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class,
                new Intent(caller, CollectActivity.class)).setup().get();
        touch(Screens.parent(Screens.waitFor(favourites, "短视频收藏"), MineCollectItemView.class));
        assertNotNull(Screens.waitFor(favourites, favourites.gridView, "Night Train"));
        // what the presenters report when the next page fails
        favourites.showError();
        assertEquals(View.VISIBLE, favourites.gridView.getVisibility());
    }

    /** A tap (the screen's tiles answer the touch's end). */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
