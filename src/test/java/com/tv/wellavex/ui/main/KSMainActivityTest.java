package com.tv.wellavex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.update.view.UpdateDialog;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Pictures;
import com.tv.wellavex.ui.base.event.CSWatchRecordEvent;
import com.tv.wellavex.ui.main.cinema_movie.CinemaMovieFragment;
import com.tv.wellavex.ui.main.comic.MainComicFragment;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsFragment;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.cate.view.CateItemView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.view.ESportsBigPicItemView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view.ESportsItemView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view.ESportsVideoView;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;
import com.tv.wellavex.ui.main.fit.MainFitFragment;
import com.tv.wellavex.ui.main.home.MainHomeFragment;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;
import com.tv.wellavex.ui.main.random.MainRandomFragment;
import com.tv.wellavex.ui.main.random.view.RandomContentItem;
import com.tv.wellavex.ui.main.short_video.MainShortVideoFragment;
import com.tv.wellavex.ui.main.short_video.view.video_view.ShortVideoSmallVideoView;
import com.tv.wellavex.ui.main.sport.MainSportFragment;
import com.tv.wellavex.ui.main.sport.SportListActivity;
import com.tv.wellavex.ui.main.sport.view.SportPlaySmallVideoView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.shortvideo.ShortVideoActivity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.event.EventDispatcher;
import app.exit.ExitDialog;
import stubs.server.AppServer;
import stubs.updateserver.UpdateServer;

/** The main screen (a TV: a large screen) with the server's tabs, the mine tab first; the sport tab's player logs through Logcat, whose native calls do nothing here. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land", instrumentedPackages = "com.ixraren.base.debug")
public class KSMainActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    /** A request cut off when a test ends fails undelivered; the app's crash handler would end the JVM. */
    @Before
    public void dropLateErrors() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> { });
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static KSMainActivity startMain() throws Exception {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        // frames (the random tab's player loading animation) only as the clock moves on
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KSMainActivity.class).putExtra("from_type", 1);
        KSMainActivity main = Robolectric.buildActivity(KSMainActivity.class, intent).setup().get();
        for (int i = 0; i < 20 && main.navAdapter.getItems().isEmpty(); i++) {
            idle();
        }
        idle();
        return main;
    }

    /** The first view of the given type under root (depth first), or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first RecyclerView under root (depth first) that holds items, or null. */
    private static RecyclerView rowsOf(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getItemCount() > 0) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = rowsOf(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRetryAfterNoNetworkOpensOnHomeAsAStartDoes() throws Exception {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        ShadowChoreographer.setPaused(true);
        KSMainActivity main = Robolectric.buildActivity(KSMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                KSMainActivity.class).putExtra("from_type", 1)).setup().get();
        idle();
        assertNotNull(main.errorView);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        main.errorView.actionButton.performClick();
        for (int i = 0; i < 20 && main.navAdapter.getItems().isEmpty(); i++) {
            idle();
        }
        idle();
        assertEquals(24, main.navAdapter.getItems().get(main.contentPager.getCurrentItem()).getId());
    }

    /** The server down, on a TV: the remote's focus is on the error view's 重试, centred; OK on it, once the server answers, opens on Home. */
    @Test
    public void withTheServerDownTheRemotesOkOnRetryOpensHome() throws Exception {
        AppServer server = AppServer.shared();
        int port = server.port();
        server.server.stop(0);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        ShadowChoreographer.setPaused(true);
        KSMainActivity main = Robolectric.buildActivity(KSMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                KSMainActivity.class).putExtra("from_type", 1)).setup().get();
        for (int i = 0; i < 20 && main.errorView == null; i++) {
            idle();
        }
        idle();
        View retry = main.errorView.actionButton;
        assertEquals(retry, main.getWindow().getDecorView().findFocus());
        assertTrue(((View) retry.getParent()).getLeft() > 0 && ((View) retry.getParent()).getTop() > 0);
        // the server answers again on its port (AppServer.shared() keeps the update server the app was pointed at)
        new AppServer(server.data, port).server.start();
        for (int action : new int[]{android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            main.getWindow().getCallback().dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_ENTER));
        }
        for (int i = 0; i < 20 && main.navAdapter.getItems().isEmpty(); i++) {
            idle();
        }
        idle();
        assertEquals(24, main.navAdapter.getItems().get(main.contentPager.getCurrentItem()).getId());
    }

    @Test
    public void eachTabShowsItsRowsFromTheServer() throws Exception {
        KSMainActivity main = startMain();
        // a start opens on Home (its default nav id 24)
        assertEquals(1, main.contentPager.getCurrentItem());
        assertEquals(11, main.navAdapter.getItems().size());
        assertEquals(20, main.navAdapter.getItems().get(0).getId());
        assertEquals(24, main.navAdapter.getItems().get(1).getId());
        assertTrue(main.fragmentAdapter.getFragment(1) instanceof MainHomeFragment);
        assertTrue(main.fragmentAdapter.getFragment(4) instanceof CinemaMovieFragment);
        assertTrue(main.fragmentAdapter.getFragment(5) instanceof MainComicFragment);
        assertTrue(main.fragmentAdapter.getFragment(6) instanceof MainFitFragment);
        assertTrue(main.fragmentAdapter.getFragment(7) instanceof MainSportFragment);
        assertTrue(main.fragmentAdapter.getFragment(8) instanceof ESportsFragment);
        assertTrue(main.fragmentAdapter.getFragment(9) instanceof MainRandomFragment);
        assertTrue(main.fragmentAdapter.getFragment(10) instanceof MainShortVideoFragment);
        for (int tab = main.fragmentAdapter.getCount() - 1; tab >= 0; tab--) {
            main.selectTab(tab);
            idle();
            assertEquals(tab, main.contentPager.getCurrentItem());
            View page = main.fragmentAdapter.getFragment(tab).getView();
            RecyclerView rows = rowsOf(page);
            assertNotNull("tab " + tab, rows);
        }
    }

    /** The page of the tab at the given position, once selected and its requests answered. */
    private static View showTab(KSMainActivity main, int tab) throws InterruptedException {
        main.selectTab(tab);
        idle();
        idle();
        return main.fragmentAdapter.getFragment(tab).getView();
    }

    /** The next screen started, past the update dialog (a release another test published). */
    private static Intent nextStarted() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && UpdateDialog.class.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    @Test
    public void theSportTabShowsTodaysMatches_allMatchesOpensTheSchedule() throws Exception {
        KSMainActivity main = startMain();
        showTab(main, 8);
        SportPlaySmallVideoView player = find(showTab(main, 7), SportPlaySmallVideoView.class);
        assertEquals("Sports carousel 1", ((TextView) player.findViewById(R.id.itemOne).findViewById(R.id.titleTv)).getText().toString());
        player.findViewById(R.id.viewAll).performClick();
        assertEquals(SportListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theESportsTabsPlayerOpensItsRoom() throws Exception {
        KSMainActivity main = startMain();
        View page = showTab(main, 8);
        assertEquals(2, ((ESportsFragment) main.fragmentAdapter.getFragment(8)).moduleAdapter.getModuleVm().getModel().size());
        // the panel beside the player names the top rooms; no watch record yet: only "more" below
        TextView second = page.findViewById(R.id.item_two).findViewById(R.id.it_title);
        assertEquals("Semi final", second.getText().toString());
        assertTrue(second.getWidth() > 0 && second.getHeight() > 0);
        assertEquals(View.GONE, page.findViewById(R.id.record_item_one).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.more_layout).getVisibility());
        // a room watched (as RoomPresenter posts it) shows its anchor in the first record tile
        LiveRoomEntity watched = new LiveRoomEntity();
        watched.setId(7002);
        watched.setAnchorNickname("Mia");
        EventDispatcher.getInstance().post(new CSWatchRecordEvent(watched));
        idle();
        TextView anchor = page.findViewById(R.id.record_item_one).findViewById(R.id.name_view);
        assertEquals("Mia", anchor.getText().toString());
        assertTrue(anchor.getWidth() > 0 && anchor.getHeight() > 0);
        find(page, ESportsVideoView.class).performClick();
        Intent next = nextStarted();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7001", next.getStringExtra("room_id"));
    }

    /** On the remote, DOWN from the e-sports tab lands on the top player, and OK there opens its room. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void okOnTheESportsTabsPlayerOpensItsRoom() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = startMain();
        com.tv.wellavex.Screens.remote();
        ESportsVideoView player = find(showTab(main, 8), ESportsVideoView.class);
        main.navGrid.getLayoutManager().findViewByPosition(8).requestFocus();
        com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(player.isFocused());
        com.tv.wellavex.ui.Screens.png(main, "esports-tab-player-focused");
        com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent next = nextStarted();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7001", next.getStringExtra("room_id"));
    }

    /**
     * On the remote, down the e-sports tab from its player: the category tile, the Hot rooms big
     * tile and the Look around room tile each show their picture from the server (the category's,
     * and room 7001's cover for both rooms).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theESportsTabsTilesShowTheirPictures() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        ExitRecommendationsTest.closeThePushedFilm(main);
        for (int i = 0; i < 7; i++) {
            com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertNotNull(com.tv.wellavex.ui.Screens.waitFor(main, "Speed run"));
        // onto the player, down from it to 更多 and on to the category tile
        for (int i = 0; i < 3; i++) {
            com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        CateItemView cate = com.tv.wellavex.Screens.parent(main.getWindow().getDecorView().findFocus(), CateItemView.class);
        PayScreens.await("the category's picture", () -> Pictures.shows(cate.picView, 0xFFB03A2E));
        com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        ESportsBigPicItemView hot = com.tv.wellavex.Screens.parent(main.getWindow().getDecorView().findFocus(), ESportsBigPicItemView.class);
        PayScreens.await("the Hot rooms tile's picture", () -> Pictures.shows(hot.picView, 0xFF5D6D7E));
        com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        ESportsItemView room = com.tv.wellavex.Screens.parent(main.getWindow().getDecorView().findFocus(), ESportsItemView.class);
        PayScreens.await("the room tile's picture", () -> Pictures.shows(room.picView, 0xFF5D6D7E));
        com.tv.wellavex.ui.Screens.png(main, "esports-tab-tiles");
    }

    /** On the remote, the e-sports tab's top player plays room 7001's stream as the tab opens, and room 7002's once OK chooses it in the top list beside it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theESportsTabsPlayerPlaysTheChosenTopRoom() throws Exception {
        String stream = "http://127.0.0.1:" + AppServer.shared().port() + "/esports/";
        for (String room : new String[]{"7001", "7002"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream + room + "-sd.flv"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = startMain();
        com.tv.wellavex.Screens.remote();
        ESportsVideoView player = find(showTab(main, 8), ESportsVideoView.class);
        assertEquals(stream + "7001-sd.flv", player.getVideoUrl());
        assertEquals(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR, player.getPlayerState());
        main.navGrid.getLayoutManager().findViewByPosition(8).requestFocus();
        // down onto the player, right into the top list (on 7001), down to 7002 and OK
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER}) {
            com.tv.wellavex.ui.Screens.press(main.getWindow(), key);
        }
        idle();
        assertEquals(stream + "7002-sd.flv", player.getVideoUrl());
        assertEquals(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR, player.getPlayerState());
        com.tv.wellavex.ui.Screens.png(main, "esports-tab-player-7002");
    }

    /** On the remote, RIGHT from the last tile of Look around's first row goes on to its second row's first tile (room 7005), and OK there opens that room. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void rightFromTheLookAroundRowsLastTileReachesAShownTile() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = startMain();
        com.tv.wellavex.Screens.remote();
        showTab(main, 8);
        main.navGrid.getLayoutManager().findViewByPosition(8).requestFocus();
        // the player, 更多, the category, the Hot rooms tile, a tile of Look around's first row
        for (int i = 0; i < 5; i++) {
            com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        // along the first row (DOWN may land on any of its tiles) to its last, 7004, and RIGHT
        for (int i = 0; i < 3 && focusedTile(main).room.getId() != 7004; i++) {
            com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals(7004, focusedTile(main).room.getId());
        com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        View focused = main.getWindow().getDecorView().findFocus();
        assertTrue(focused.isShown() && focused.getWidth() > 0 && focused.getHeight() > 0);
        assertEquals(7005, focusedTile(main).room.getId());
        com.tv.wellavex.ui.Screens.png(main, "esports-tab-look-around");
        com.tv.wellavex.ui.Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent next = nextStarted();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7005", next.getStringExtra("room_id"));
    }

    /** A room tile's title fades out and back on focus, and stays shown once focus leaves. */
    @Test
    public void aRoomTilesTitleStaysShownAfterFocusLeaves() {
        ESportsItemView room = new ESportsItemView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        room.onFocusChange(room, true);
        app.focus.ViewAnimations.currentAnimator.end();
        room.onFocusChange(room, false);
        app.focus.ViewAnimations.currentAnimator.end();
        assertEquals(1f, room.titleText.getAlpha(), 0f);
    }

    private static ESportsItemView focusedTile(KSMainActivity main) {
        return com.tv.wellavex.Screens.parent(main.getWindow().getDecorView().findFocus(), ESportsItemView.class);
    }

    /** The modules below the title rows show their rooms (module 445 split into its rows by ModuleVM). */
    @Test
    public void theESportsTabsModulesShowTheirRooms() throws Exception {
        KSMainActivity main = startMain();
        RecyclerView grid = showTab(main, 8).findViewById(R.id.fragment_hot_grid);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        assertNotNull(com.tv.wellavex.ui.Screens.waitFor(main, "Look around"));
    }

    @Test
    public void theRandomTabPlaysTheChosenSlicesSchedule() throws Exception {
        KSMainActivity main = startMain();
        View page = showTab(main, 9);
        VerticalGridView slices = page.findViewById(R.id.randomContentRv);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.randomMenuRv)).getAdapter().getItemCount());
        assertEquals(2, slices.getAdapter().getItemCount());
        // the second slice ("Series") plays video 103 all day
        slices.setSelectedPosition(1);
        idle();
        find(slices.getLayoutManager().findViewByPosition(1), RandomContentItem.class).performClick();
        idle();
        assertEquals("正在播放：River Song", ((TextView) page.findViewById(R.id.randomVideoTitle)).getText().toString());
    }

    @Test
    public void theShortVideoTabListsTheVideos_moreOpensTheShortVideos() throws Exception {
        KSMainActivity main = startMain();
        // from the tab beside it, as the user comes: the page and its rows are there when it shows
        showTab(main, 9);
        ShortVideoSmallVideoView shorts = find(showTab(main, 10), ShortVideoSmallVideoView.class);
        assertEquals(2, ((RecyclerView) shorts.findViewById(R.id.shortVideoRightRv)).getAdapter().getItemCount());
        shorts.findViewById(R.id.shortVideoMoreView).performClick();
        assertEquals(ShortVideoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aHomeItemOpensItsVideosDetailPage() throws Exception {
        // the first item is video 101, whose player type 0 is the DetailActivity page
        KSMainActivity main = startMain();
        main.selectTab(1);
        idle();
        HomeVideoItemView item = find(main.fragmentAdapter.getFragment(1).getView(), HomeVideoItemView.class);
        item.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theStartsUpdateCheckOffersTheUpdateServersNewerVersion() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        AppServer.shared().updates.publish(app, new UpdateServer.Release(99999, "99.0", "news", false, new byte[16]));
        startMain();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (UpdateDialog.class.getName().equals(started.getComponent().getClassName())) {
                    next = started;
                }
            }
        }
        assertNotNull(next);
    }

    @Test
    public void backOnTheHomeTabAsksAndLeaving_endsTheApp() throws Exception {
        KSMainActivity main = startMain();
        main.selectTab(0);
        idle();
        main.onBackPressed();
        idle();
        assertEquals(1, main.contentPager.getCurrentItem());
        main.onBackPressed();
        idle();
        // (the server's push may pop up over the main screen meanwhile)
        ExitDialog dialog = (ExitDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ExitDialog).reduce((a, b) -> b).get();
        assertTrue(dialog.isShowing());
        dialog.leaveButton.performClick();
        assertTrue(main.isFinishing());
    }
}
