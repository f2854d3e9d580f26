package com.tv.wellavex.ui.shortvideo.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.shortvideo.subscribe.view.ShortVideoSubscribeLeftNavView;
import com.tv.wellavex.ui.shortvideo.subscribe.view.ShortVideoSubscribeListItemView;

import app.shortvideo.dialog.ImageChoiceDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

/** A subscribed tag's short videos; OK on one opens its series, which plays it and takes a vote. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoSubscribeInfoActivityTest {

    private static SeriesActivity openTheSeries() throws Exception {
        AppServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoSubscribeInfoActivity.class)
                .putExtra("extra_tid", "t1");
        ShortVideoSubscribeInfoActivity tag = Screens.start(ShortVideoSubscribeInfoActivity.class, intent);
        View video = Screens.waitFor(tag, "Day one: the coast");
        while (!(video instanceof ShortVideoSubscribeListItemView)) {
            video = (View) video.getParent();
        }
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        Intent series = Screens.nextStarted(tag);
        assertEquals(SeriesActivity.class.getName(), series.getComponent().getClassName());
        SeriesActivity player = Screens.start(SeriesActivity.class, series);
        for (int i = 0; i < 100 && player.playUrl == null; i++) {
            Screens.pause();
        }
        return player;
    }

    @Test
    public void aVideoOfTheTagOpensItsSeriesAndPlays() throws Exception {
        SeriesActivity player = openTheSeries();
        assertTrue(String.valueOf(player.playUrl), String.valueOf(player.playUrl).contains("/svd/v1.mp4"));
    }

    /**
     * The heading and the refresh hint lie above the videos, and the window's first focus goes to
     * the page's list of tags, not to the hint.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theFirstFocusIsOnTheList() throws Exception {
        AppServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoSubscribeInfoActivity.class)
                .putExtra("extra_tid", "t1");
        ShortVideoSubscribeInfoActivity tag = Screens.start(ShortVideoSubscribeInfoActivity.class, intent);
        View video = Screens.waitFor(tag, "Day one: the coast");
        assertNotNull(Screens.waitFor(tag, "Travel"));
        Screens.png(tag, "short_video_subscribe");
        int[] at = new int[2];
        video.getLocationInWindow(at);
        for (int id : new int[] {com.tv.wellavex.R.id.mTvTitle, com.tv.wellavex.R.id.tv_reset}) {
            int[] top = new int[2];
            View text = tag.findViewById(id);
            text.getLocationInWindow(top);
            assertTrue("above the videos", text.getHeight() > 0 && top[1] + text.getHeight() <= at[1]);
        }
        // as the window's root gives a window without focus its first focus
        tag.getWindow().getDecorView().restoreDefaultFocus();
        View focused = tag.getWindow().getDecorView().findFocus();
        assertTrue(String.valueOf(focused), focused != null && tag.leftNavView.hasFocus());
    }

    /** The tag's videos show their covers from the server. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theTagsVideosShowTheirCovers() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoSubscribeInfoActivity.class)
                .putExtra("extra_tid", "t1");
        ShortVideoSubscribeInfoActivity tag = Screens.start(ShortVideoSubscribeInfoActivity.class, intent);
        View cover = com.tv.wellavex.Screens.parent(Screens.waitFor(tag, "Day one: the coast"), ShortVideoSubscribeListItemView.class).coverImage;
        com.tv.wellavex.ui.PayScreens.await("Day one's cover", () -> com.tv.wellavex.ui.Pictures.shows(cover, 0xFF6E2C00));
        Screens.png(tag, "short_video_subscribe_covers");
    }

    /**
     * On a TV (its window not in touch mode) right from the first focus, the list of tags, goes to
     * the first video; OK on it opens its series.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theRemoteGoesFromTheTagsToAVideoAndOpensItsSeries() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        AppServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoSubscribeInfoActivity.class)
                .putExtra("extra_tid", "t1");
        ShortVideoSubscribeInfoActivity tag = Screens.start(ShortVideoSubscribeInfoActivity.class, intent);
        assertNotNull(Screens.waitFor(tag, "Day one: the coast"));
        assertNotNull(Screens.waitFor(tag, "Travel"));
        tag.getWindow().getDecorView().restoreDefaultFocus();
        ShortVideoSubscribeLeftNavView first = (ShortVideoSubscribeLeftNavView) tag.getWindow().getDecorView().findFocus();
        assertTrue("the tag's name shows", "Travel".equals(first.tvName.getText().toString()) && onScreen(first.tvName));
        Screens.press(tag.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.png(tag, "short_video_subscribe_remote");
        View video = tag.getWindow().getDecorView().findFocus();
        assertTrue(String.valueOf(video), video instanceof ShortVideoSubscribeListItemView
                && ((ShortVideoSubscribeListItemView) video).data.getTitle().equals("Day one: the coast"));
        // its cover a picture, not a strip behind the title
        View cover = ((ShortVideoSubscribeListItemView) video).coverImage;
        assertTrue(cover.getWidth() + "x" + cover.getHeight(), onScreen(cover) && cover.getHeight() > cover.getWidth() / 2);

        Screens.press(tag.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent series = Screens.nextStarted(tag);
        assertEquals(SeriesActivity.class.getName(), series.getComponent().getClassName());
    }

    /**
     * The menu key's refresh while the next page is still on its way: the list is the first page
     * once, not that page with the late next page added.
     */
    @Test
    public void aRefreshDuringTheNextPagesLoadShowsTheFirstPageOnce() throws Exception {
        AppServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoSubscribeInfoActivity.class)
                .putExtra("extra_tid", "t1");
        ShortVideoSubscribeInfoActivity tag = Screens.start(ShortVideoSubscribeInfoActivity.class, intent);
        assertNotNull(Screens.waitFor(tag, "Day one: the coast"));
        int firstPage = tag.adapter.getItemCount();
        // the prefetch onChildSelected makes, then the menu key
        tag.isLoading = true;
        tag.loadData(tag.tagId, tag.page);
        tag.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));

        for (int i = 0; i < 40 && tag.adapter.getItemCount() == firstPage; i++) {
            Screens.pause();
        }
        assertEquals(firstPage, tag.adapter.getItemCount());
        assertEquals(2, tag.page);
    }

    private static boolean onScreen(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        return view.isShown() && view.getWidth() > 0 && view.getGlobalVisibleRect(seen) && seen.width() >= view.getWidth();
    }

    private static String background(View icon) {
        return icon.getResources().getResourceEntryName(shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    /**
     * Up on the full-screen player (its view calls the screen's onUpKeyPressed) opens the
     * like/dislike choice; a like, once the server keeps it, marks the like icon.
     */
    @Test
    public void upOnThePlayerOpensTheVoteAndALikeMarksIt() throws Exception {
        SeriesActivity player = openTheSeries();
        player.onUpKeyPressed();
        ImageChoiceDialog vote = player.choiceDialog;
        assertTrue(vote.isShowing());
        assertEquals("image_choice_like_normal", background(vote.firstIcon));
        assertEquals("image_choice_dislike_normal", background(vote.secondIcon));

        vote.firstIcon.performClick();
        for (int i = 0; i < 600 && background(vote.firstIcon).endsWith("normal"); i++) {
            Screens.pause();
        }
        assertEquals("image_choice_like_chosen", background(vote.firstIcon));
        assertEquals("image_choice_dislike_dim", background(vote.secondIcon));
    }

    @After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }
}
