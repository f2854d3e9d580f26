package com.tv.wellavex.ui.search.newsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;
import com.tv.wellavex.ui.search.newsearch.view.NewSearchResultVideoView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity;
import com.tv.wellavex.ui.video.short_play.ShortPlayDetailActivity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.AppServer;

/** Search from the main screen's title bar: typed on the screen's keyboard, answered by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class NewSearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    private static NewSearchActivity searchFor(String keys) throws Exception {
        com.tv.wellavex.ui.main.KSMainActivity main = Screens.main();
        main.getTitleView().findViewById(R.id.main_title_search_rl).performClick();
        NewSearchActivity search = Screens.next(main, NewSearchActivity.class);
        for (char key : keys.toCharArray()) {
            Screens.find(search.newSearchKeyboardView, String.valueOf(key)).performClick();
        }
        return search;
    }

    @Test
    public void keywordListsTheMatchingVideosAndOpensOne() throws Exception {
        NewSearchActivity search = searchFor("RIV");
        assertNotNull(Screens.waitFor(search, search.resultGrid, "River Song"));
        View result = Screens.waitFor(search, search.resultGrid, "River Town");
        Screens.parent(result, NewSearchResultVideoView.class).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
    }

    /** The self-player's and short play's films are found, and each opens its own page. */
    @Test
    public void filmsOfTheOtherPlayersOpenTheirPages() throws Exception {
        NewSearchActivity search = searchFor("LA");
        Screens.parent(Screens.waitFor(search, search.resultGrid, "Lake House"), NewSearchResultVideoView.class).performClick();
        assertEquals(SelfPlayerDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        Screens.idle(300);
        Screens.parent(Screens.waitFor(search, search.resultGrid, "Lagoon Days"), NewSearchResultVideoView.class).performClick();
        assertEquals(ShortPlayDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVipVideosResultShowsTheVipCornerBadge() throws Exception {
        NewSearchActivity search = searchFor("MOU");
        View result = Screens.waitFor(search, search.resultGrid, "Mountain Road");
        NewSearchResultVideoView video = Screens.parent(result, NewSearchResultVideoView.class);
        BitmapDrawable badge = (BitmapDrawable) video.typeIcon.getDrawable();
        assertEquals("play_price_badge_vip",
                search.getResources().getResourceEntryName(shadowOf(badge.getBitmap()).getCreatedFromResId()));
    }

    /** A result shows its poster, the server's picture loaded from the address the result gives. */
    @Test
    public void aResultShowsItsPoster() throws Exception {
        NewSearchActivity search = searchFor("TEA");
        NewSearchResultVideoView video = Screens.parent(Screens.waitFor(search, search.resultGrid, "Tea Hills"), NewSearchResultVideoView.class);
        com.tv.wellavex.ui.PayScreens.await("the poster did not load", () -> video.videoViewIv.getDrawable() != null);
    }

    /** A search without results shows the "you may like" row, each tile with its poster loaded from the server. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aYouMayLikeTileShowsItsPoster() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        NewSearchActivity search = searchFor("ZQ");
        NewSearchResultVideoView video = Screens.parent(Screens.waitFor(search, search.leftResultRow, "River Town"), NewSearchResultVideoView.class);
        com.tv.wellavex.ui.PayScreens.await("the poster did not load", () -> video.videoViewIv.getDrawable() != null);
        com.tv.wellavex.ui.Screens.png(search, "search_you_may_like");
    }

    /** OK on a "you may like" tile opens the page of its video's player type: the iQiyi film (type 1) its play detail page. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void aYouMayLikeTileOpensThePageOfItsVideosType() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        NewSearchActivity search = searchFor("ZQ");
        Screens.parent(Screens.waitFor(search, search.leftResultRow, "Mountain Road"), NewSearchResultVideoView.class).requestFocus();
        press(search, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent page = shadowOf(search).getNextStartedActivity();
        assertNotNull("OK opened nothing", page);
        assertEquals(PlayDetailActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void keywordWithoutMatchesShowsTheEmptyPage() throws Exception {
        NewSearchActivity search = searchFor("ZQ");
        Screens.idle(3000);
        assertEquals(View.VISIBLE, search.emptyLayout.getVisibility());
        assertNull(Screens.find(search.resultGrid, "River Town"));
    }

    /** Typed by the remote: RIGHT from the keyboard's right column goes to the keywords, RIGHT again to the results, OK opens a film. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRemoteReachesTheResultsFromTheKeyboard() throws Exception {
        // a TV's window is not in touch mode
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        NewSearchActivity search = searchFor("");
        Screens.remote();
        Screens.idle(600);
        // from the box (the window's first focus) down past 清空 to B, H, N, then right to R
        int[] keys = {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_CENTER};
        for (int key : keys) {
            press(search, key);
        }
        assertEquals("R", search.newSearchKeyboardView.newKeyboardEdit.getText().toString());
        assertNotNull(Screens.waitFor(search, search.resultGrid, "River Town"));
        press(search, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(search, KeyEvent.KEYCODE_DPAD_RIGHT);
        com.tv.wellavex.ui.Screens.png(search, "search_results_by_remote");
        press(search, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertNotNull("OK opened nothing", detail);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** A key of the remote as the window hands it on: to the focused view, else an arrow moves the focus that way. */
    private static void press(NewSearchActivity search, int keyCode) throws Exception {
        View focused = search.getWindow().getDecorView().findFocus();
        if (!search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)) && focused != null) {
            int direction = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                    : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
            View next = direction == 0 ? null : focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Screens.idle(600);
    }

    /** The keyboard's 清空 key shows its word and empties the keyword: the hot words come back. */
    @Test
    public void theClearKeyEmptiesTheKeyword() throws Exception {
        NewSearchActivity search = searchFor("RI");
        // the keyboard's rows take a click once the title's click has settled (ButterKnife's debounce)
        Screens.idle(300);
        Screens.parent(Screens.find(search.newSearchKeyboardView, "清空"), KSRelativeLayout.class).performClick();
        Screens.idle(300);
        assertEquals("", search.newSearchKeyboardView.newKeyboardEdit.getText().toString());
        assertEquals(View.VISIBLE, search.newSearchHomeRl.getVisibility());
    }

    /** A full last row of six videos with no tabs answered ends the paging. */
    @Test
    public void aFullRowWithoutTabsEndsThePaging() throws Exception {
        NewSearchActivity search = searchFor("RIV");
        search.showTabs(new ArrayList<>());
        List<NewSearchResultVideoEntity> videos = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            videos.add(new NewSearchResultVideoEntity());
        }
        SearchResultRowData row = new SearchResultRowData();
        row.setVideoEntityList(videos);
        assertTrue(search.hasMoreResults(Collections.singletonList(row)));
    }
}
