package com.tv.wellavex.ui.video.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.dalsaria.player.view.PlayerView;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.dalsaria.hqplayer.constant.HqRenderType;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.video.VideoScreens;
import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailActivity;
import com.tv.wellavex.ui.video.classify.view.NewVideosCommonResultItemView;
import com.tv.wellavex.ui.video.pay.SingleBuyActivity;
import com.tv.wellavex.ui.video.detail.view.DetailEpisodeView;
import com.tv.wellavex.ui.video.detail.view.DetailShortVideoRecommendView;
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity;
import com.tv.wellavex.ui.video.maiduidui.BesTVMddPlayDetailActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import app.player.iqiyi.IqiyiPlayerManager;
import app.util.PlayUtils;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.sdk.kuran.player.SelfVideoView;
import com.melsanix.common.player.MelsaNixView;
import stubs.server.AppServer;

/** The other detail pages open from PlayUtils with the server's detail of the video. */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    /** Opens the page PlayUtils picks for the video type, and whether it shows the video's description. */
    static boolean opensWithTheDescription(int videoType) throws Exception {
        return PlayDetailActivityTest.shows(open(videoType, 0), "简介：A quiet town by a river.");
    }

    /** The page PlayUtils opens for video 101 as the given type. */
    static Activity open(int videoType, int support) throws Exception {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        ShadowChoreographer.setPaused(true);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, videoType, support, "101", "River Town", "");
        Intent page = shadowOf(caller).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(page.getComponent().getClassName());
        return Robolectric.buildActivity(type, page).setup().get();
    }

    /** The page that OK on the video (by its title) in the classify screen's Films grid opens. */
    static Activity fromFilms(String title) throws Exception {
        Activity films = VideoScreens.fromLink("dbys://schemejump?action=classify&topId=2&catName=Films");
        View item = com.tv.wellavex.Screens.parent(Screens.waitFor(films, title), NewVideosCommonResultItemView.class);
        item.requestFocus();
        films.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        return VideoScreens.open(Screens.nextStarted(films));
    }

    @Test
    public void selfPlayerPage() throws Exception {
        assertTrue(opensWithTheDescription(4));
    }

    /**
     * The self-player page's full screen moves its player (ConstraintLayout params from the header's
     * container) onto the screen's root, where it fills the screen, and back puts it in its container.
     */
    @Test
    public void selfPlayerPageFullScreen() throws Exception {
        SelfPlayerDetailActivity page = (SelfPlayerDetailActivity) open(4, 0);
        assertTrue(PlayDetailActivityTest.shows(page, "简介：A quiet town by a river."));
        SelfVideoView player = PlayDetailPlayTest.find(page.getWindow().getDecorView(), SelfVideoView.class);
        ViewGroup container = (ViewGroup) player.getParent();
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);

        page.onFullScreenClick();
        assertSame(root, player.getParent());
        Screens.layout(root);
        assertEquals(root.getWidth(), player.getWidth());
        assertEquals(root.getHeight(), player.getHeight());

        page.onBackPressed();
        assertSame(container, player.getParent());
        assertFalse(page.isFinishing());
        Screens.layout(root);
        assertTrue(player.getWidth() < root.getWidth());
    }

    /** The self-player page (a type-4 video) plays the episode of the video that it asks the server for. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void selfPlayerPagePlaysTheVideo() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + AppServer.shared().port() + "/media/media-121-1.mp4"),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity page = VideoScreens.from(caller -> PlayUtils.openDetailPage(caller, 4, 0, "121", "Lake House", ""));
        assertTrue(PlayDetailActivityTest.shows(page, "简介：A family summer by the lake."));
        SelfVideoView player = PlayDetailPlayTest.find(page.getWindow().getDecorView(), SelfVideoView.class);
        assertTrue("never played", advances(player::getCurrentPosition));
    }

    /**
     * While the self-player film plays, its loading ring sits in the player's middle and no pause-ad
     * hint shows; after 全屏 the progress bar lies along the screen's bottom.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void selfPlayerPagesRingIsCentredAndFullScreenBarAtTheBottom() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + AppServer.shared().port() + "/media/media-121-1.mp4"),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity page = VideoScreens.from(caller -> PlayUtils.openDetailPage(caller, 4, 0, "121", "Lake House", ""));
        assertNotNull(Screens.waitFor(page, "简介：A family summer by the lake."));
        SelfVideoView player = PlayDetailPlayTest.find(page.getWindow().getDecorView(), SelfVideoView.class);
        assertTrue("never played", advances(player::getCurrentPosition));
        Screens.png(page, "self_player_playing");
        int[] ring = new int[2];
        int[] box = new int[2];
        player.loadingView.progressView.getLocationInWindow(ring);
        player.getLocationInWindow(box);
        assertEquals(box[0] + player.getWidth() / 2, ring[0] + player.loadingView.progressView.getWidth() / 2, 2);
        assertEquals(box[1] + player.getHeight() / 2, ring[1] + player.loadingView.progressView.getHeight() / 2, 60);
        String hint = page.getString(R.string.self_player_pause_ad_hint);
        assertNull(com.tv.wellavex.Screens.find(page.getWindow().getDecorView(), hint));

        assertTrue(page.findViewById(R.id.videoDetailVideoFullScreen).requestFocus());
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.png(page, "self_player_full_screen");
        View bar = shown(page.getWindow().getDecorView(), com.tv.wellavex.ui.thirdplay.view.VideoPlayProgressBar.class);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        assertEquals(1080, at[1] + bar.getHeight());
        assertNull(com.tv.wellavex.Screens.find(page.getWindow().getDecorView(), hint));
    }

    /**
     * A second self-player film, opened after the first film's page is left with BACK, plays: the
     * closed page's player no longer hears the player the two share.
     */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void selfPlayerPageOfASecondFilmPlaysAfterTheFirstIsClosed() throws Exception {
        String media = "http://127.0.0.1:" + AppServer.shared().port() + "/media/media-";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media + "121-1.mp4"), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media + "104-1.mp4"), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity first = VideoScreens.from(caller -> PlayUtils.openDetailPage(caller, 4, 0, "121", "Lake House", ""));
        assertTrue(PlayDetailActivityTest.shows(first, "简介：A family summer by the lake."));
        SelfVideoView firstPlayer = PlayDetailPlayTest.find(first.getWindow().getDecorView(), SelfVideoView.class);
        assertTrue("never played", advances(firstPlayer::getCurrentPosition));
        if (first.getWindow().getDecorView().findFocus() == null) {
            Screens.press(first.getWindow(), KeyEvent.KEYCODE_BACK);
        }
        Screens.press(first.getWindow(), KeyEvent.KEYCODE_BACK);
        assertTrue(first.isFinishing());

        Activity second = VideoScreens.from(caller -> PlayUtils.openDetailPage(caller, 4, 0, "104", "Night Train", ""));
        assertTrue(PlayDetailActivityTest.shows(second, "简介：Strangers on the last train."));
        SelfVideoView player = PlayDetailPlayTest.find(second.getWindow().getDecorView(), SelfVideoView.class);
        assertTrue("the second film never played", advances(player::getCurrentPosition));
    }

    /**
     * A film opened over a self-player page left in the background plays, with the render switch
     * set (the self-player reads it as a player other than EXO): the paused page's view no longer
     * pauses the player the two share once that player plays another film.
     */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void aFilmOpenedOverAPausedSelfPlayerPagePlays() throws Exception {
        TV_application.getInstance().component.providePlaybackSettings().setRenderType(HqRenderType.SURFACE_VIEW.ordinal());
        String media = "http://127.0.0.1:" + AppServer.shared().port() + "/media/media-";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media + "121-1.mp4"), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media + "104-1.mp4"), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity first = VideoScreens.from(caller -> PlayUtils.openDetailPage(caller, 4, 0, "121", "Lake House", ""));
        assertTrue(PlayDetailActivityTest.shows(first, "简介：A family summer by the lake."));
        assertTrue("never played", advances(PlayDetailPlayTest.find(first.getWindow().getDecorView(), SelfVideoView.class)::getCurrentPosition));
        PlayUtils.openDetailPage(first, 4, 0, "104", "Night Train", "");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(first);

        Activity second = VideoScreens.open(shadowOf(first).getNextStartedActivity());
        assertTrue(PlayDetailActivityTest.shows(second, "简介：Strangers on the last train."));
        SelfVideoView player = PlayDetailPlayTest.find(second.getWindow().getDecorView(), SelfVideoView.class);
        assertTrue("the second film never played", advances(player::getCurrentPosition));
    }

    /**
     * The short-play page (a type-7 video) hands its player the episode's stream (its player, a
     * native decoder, plays nothing here); for a VIP video and a non-member it opens the buy screen.
     */
    @Test
    public void shortPlayPageGetsTheStreamAndSellsAVipVideo() throws Exception {
        Activity page = VideoScreens.from(caller -> PlayUtils.openDetailPage(caller, 7, 0, "122", "Lagoon Days", ""));
        assertTrue(PlayDetailActivityTest.shows(page, "简介：Strangers on the last ferry home."));
        PlayerView player = PlayDetailPlayTest.find(page.getWindow().getDecorView(), PlayerView.class);
        String stream = "http://127.0.0.1:" + AppServer.shared().port() + "/media/media-122-1.mp4";
        assertTrue("no stream", PlayDetailPlayTest.waitFor(() -> stream.equals(player.getUrl())));

        Activity vip = VideoScreens.from(caller -> PlayUtils.openDetailPage(caller, 7, 0, "102", "Mountain Road", ""));
        Intent buy = Screens.nextStarted(vip);
        assertNotNull("no buy screen", buy);
        assertEquals(SingleBuyActivity.class.getName(), buy.getComponent().getClassName());
    }

    /**
     * With the remote, RIGHT from the short-play page's player goes to the description, DOWN to
     * the buttons below it (收藏), LEFT to 全屏 and RIGHT back to 收藏; the focus stays on each
     * while the page scrolls to the header.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void shortPlayPageTheRemoteReachesFullScreenAndFavourite() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity page = VideoScreens.from(caller -> PlayUtils.openDetailPage(caller, 7, 0, "122", "Lagoon Days", ""));
        assertNotNull(Screens.waitFor(page, "简介：Strangers on the last ferry home."));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Screens.pause();
        assertTrue(page.findViewById(R.id.videoContainerView).requestFocus());
        int[] keys = {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT};
        int[] ids = {R.id.videoDes, R.id.videoCollection, R.id.videoFullScreen, R.id.videoCollection};
        for (int i = 0; i < keys.length; i++) {
            Screens.press(page.getWindow(), keys[i]);
            for (int j = 0; j < 10; j++) {
                Screens.pause();
            }
            assertSame("key " + i, page.findViewById(ids[i]), page.getWindow().getDecorView().findFocus());
        }
        assertEquals("收藏", ((android.widget.TextView) page.findViewById(R.id.videoCollection)).getText().toString());
        Screens.png(page, "short_play_favourite_focused");
    }

    /** OK on the short-play page's 全屏 turns the player full screen, its loading view (the animation, the speed) centred over the video. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void shortPlayPageFullScreenShowsTheLoadingViewCentred() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity page = VideoScreens.from(caller -> PlayUtils.openDetailPage(caller, 7, 0, "122", "Lagoon Days", ""));
        assertNotNull(Screens.waitFor(page, "简介：Strangers on the last ferry home."));
        assertTrue(page.findViewById(R.id.videoFullScreen).requestFocus());
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        View loading = shown(page.getWindow().getDecorView(), com.tv.wellavex.ui.thirdplay.view.VideoPlayLoadingView.class);
        assertNotNull(loading);
        android.widget.TextView speedText = loading.findViewById(R.id.videoPlaySpeed);
        for (int i = 0; i < 50 && speedText.getText().length() == 0; i++) {
            Screens.pause();
        }
        Screens.layout(page.getWindow().getDecorView());
        Screens.png(page, "short_play_full_screen_loading");
        android.graphics.Rect animation = new android.graphics.Rect();
        loading.findViewById(R.id.videoPlayLoading).getGlobalVisibleRect(animation);
        android.graphics.Rect speed = new android.graphics.Rect();
        loading.findViewById(R.id.videoPlaySpeed).getGlobalVisibleRect(speed);
        assertEquals("the animation at " + animation, 960, animation.centerX(), 2);
        assertTrue("the animation at " + animation, animation.top > 300 && animation.bottom < 780);
        assertEquals("the speed at " + speed, 960, speed.centerX(), 2);
        assertTrue("the speed at " + speed + " under " + animation, speed.top >= animation.bottom && speed.bottom < 780);
    }

    /** The view of the type that shows on the screen. */
    static View shown(View view, Class<?> type) {
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the position passes one second while the clock moves on. */
    static boolean advances(java.util.function.LongSupplier position) {
        long end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        for (int i = 0; i < 200 || System.currentTimeMillis() < end; i++) {
            Screens.pause();
            if (position.getAsLong() > 1000) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tea Hills of the Films list opens the Mdd page, which starts the Mdd SDK first: its native
     * part (libmdds) is not in the build, so the page asks no detail and starts no player.
     */
    @Test
    public void mddPage() throws Exception {
        Activity page = fromFilms("Tea Hills");
        assertEquals(BesTVMddPlayDetailActivity.class, page.getClass());
        for (int i = 0; i < 20; i++) {
            Screens.pause();
        }
        assertNull(Screens.find(Screens.layout(page.getWindow().getDecorView()), "简介：A family picks tea on the hills."));
        assertNull(com.tv.wellavex.Screens.first(page.getWindow().getDecorView(), MelsaNixView.class));
    }

    /**
     * Signed in by the QR code (the server's user 1001), Tea Hills opens the Mdd page, which starts
     * the Mdd SDK for the user's Mdd account.
     */
    @Test
    public void mddPageSignedIn() throws Exception {
        KSMainActivity main = com.tv.wellavex.Screens.main();
        main.getTitleView().findViewById(R.id.main_title_mine_rl).performClick();
        NewLoginActivity login = com.tv.wellavex.Screens.next(main, NewLoginActivity.class);
        AppServer.shared().markScanned(login.uuid, 1001);
        PayScreens.await("not signed in", login::isFinishing);
        Activity page = fromFilms("Tea Hills");
        assertEquals(BesTVMddPlayDetailActivity.class, page.getClass());
        assertFalse(page.isFinishing());
    }

    @Test
    public void shortPlayPage() throws Exception {
        assertTrue(opensWithTheDescription(7));
    }

    @Test
    public void olderDetailPage() throws Exception {
        assertTrue(opensWithTheDescription(0));
    }

    /** The older page's list keeps its header first when the ad comes before the detail, and a second detail adds no row twice. */
    @Test
    public void olderDetailPagesListKeepsItsHeaderAfterAnEarlyAdAndAddsNoRowTwice() {
        app.video.detail.adapter.DetailAdapter adapter = new app.video.detail.adapter.DetailAdapter();
        adapter.setAdItem(new com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity());
        com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb detail =
                new com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb();
        detail.vdlist = java.util.Collections.singletonList(
                new com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity());
        adapter.setData(detail, new java.util.ArrayList<>());
        adapter.setData(detail, new java.util.ArrayList<>());
        // header, ad, short videos
        assertEquals(java.util.Arrays.asList(1, 7, 4), adapter.viewTypes);
        assertEquals(3, adapter.getItemCount());
    }

    /** The older page's comment strip takes a video with no comments (an empty list) and lays out without binding any. */
    @Test
    public void olderDetailPagesCommentStripTakesAnEmptyList() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        com.tv.wellavex.ui.video.detail.view.DanmuRecyclerView strip =
                new com.tv.wellavex.ui.video.detail.view.DanmuRecyclerView(page);
        page.setContentView(strip);
        strip.showDanmus(new java.util.ArrayList<>());
        Screens.layout(page.getWindow().getDecorView());
        assertEquals(View.VISIBLE, strip.getVisibility());
    }

    /** The older page's two episode rows take a player without episode pages (null) and show no page tab. */
    @Test
    public void olderDetailPagesEpisodeRowsTakeAPlayerWithoutEpisodePages() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity player =
                new com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity();
        player.type = 0;
        player.info = new com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemInfoDetailEntity(
                "com.ktcp.video", "", "", "", "", "", "", "", "");
        app.detail.player.PlayerItemPresenter presenter = new app.detail.player.PlayerItemPresenter(
                new com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM(page, player), page, null, "");
        DetailEpisodeView episodes = (DetailEpisodeView) android.view.LayoutInflater.from(page)
                .inflate(R.layout.item_detail_episodes, null);
        episodes.setData(presenter);
        assertNull(episodes.selectedPageTab);
        com.tv.wellavex.ui.video.detail.view.DetailShowEpisodeView shows =
                (com.tv.wellavex.ui.video.detail.view.DetailShowEpisodeView) android.view.LayoutInflater.from(page)
                        .inflate(R.layout.item_detail_show_episodes, null);
        shows.setData(presenter);
        assertNull(shows.selectedView);
    }

    /** With eight episode pages, the older page's arrows follow the shown tab group: on the second group only "previous" shows. */
    @Test
    public void olderDetailPagesEpisodeArrowsFollowTheTabGroup() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity player =
                new com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity();
        player.type = 0;
        player.info = new com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemInfoDetailEntity(
                "com.ktcp.video", "", "", "", "", "", "", "", "");
        player.episode = new java.util.ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodePageEntity group =
                    new com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodePageEntity();
            group.name = "1-" + i;
            player.episode.add(group);
        }
        app.detail.player.PlayerItemPresenter presenter = new app.detail.player.PlayerItemPresenter(
                new com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM(page, player), page, null, "");
        DetailEpisodeView episodes = (DetailEpisodeView) android.view.LayoutInflater.from(page)
                .inflate(R.layout.item_detail_episodes, null);
        episodes.setData(presenter);
        assertTrue(episodes.nextPage());
        assertEquals(View.VISIBLE, episodes.prevButton.getVisibility());
        assertEquals(View.GONE, episodes.nextButton.getVisibility());
    }

    /**
     * The older page's episode row shows the server's episodes of the first player; an episode of
     * a player app that isn't installed downloads that app.
     */
    @Test
    public void olderDetailPageEpisodes() throws Exception {
        Activity page = open(0, 0);
        assertTrue(PlayDetailActivityTest.shows(page, "Episode 2"));
        DetailEpisodeView row = PlayDetailPlayTest.find(page.getWindow().getDecorView(), DetailEpisodeView.class);
        row.episodeItems[1].performClick();
        DownloadEntry entry = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (started.hasExtra("key_download_entry")) {
                entry = (DownloadEntry) started.getSerializableExtra("key_download_entry");
            }
        }
        assertEquals("com.ktcp.video", entry.packName);
    }

    /** With the player app installed, OK on the older page's Episode 2 opens the app at that episode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void olderDetailPageEpisodeOpensTheInstalledApp() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Screens.installApp("com.ktcp.video");
        Activity page = open(0, 0);
        assertNotNull(Screens.waitFor(page, "Episode 2"));
        View[] episodes = PlayDetailPlayTest.find(page.getWindow().getDecorView(), DetailEpisodeView.class).episodeItems;
        // DOWN from the header's description to 收藏, the banner and the episode row's Episode 2
        for (int i = 0; i < 6 && !episodes[1].hasFocus(); i++) {
            Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue("Episode 2 never took the focus", episodes[1].hasFocus());
        Screens.png(page, "older_detail_episode_2");
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent started = Screens.nextStarted(page);
        assertNotNull("OK on Episode 2 started nothing", started);
        assertEquals("com.ktcp.video", started.getComponent().getPackageName());
        assertEquals("101-2", started.getStringExtra("uuid"));
    }

    /**
     * River Town's players row holds the app's own player (type 0, after its app): the remote goes
     * down to the row and right to it, and OK asks the server for the anthologies and, as there are
     * two, opens the chooser; the remote moves to the second and OK plays it in the app's player
     * (VideoActivity).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void olderDetailPagesOwnPlayerPlaysTheChosenAnthology() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        String second = "http://127.0.0.1:" + AppServer.shared().port() + "/media/media-101-2.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(second)),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        DetailActivity page = (DetailActivity) open(0, 0);
        assertNotNull(Screens.waitFor(page, "Episode 2"));
        java.util.function.Supplier<com.tv.wellavex.ui.video.detail.view.DetailPlayerItemView> focused = () ->
                page.getWindow().getDecorView().findFocus() instanceof com.tv.wellavex.ui.video.detail.view.DetailPlayerItemView
                        ? (com.tv.wellavex.ui.video.detail.view.DetailPlayerItemView) page.getWindow().getDecorView().findFocus() : null;
        // DOWN from the header past the episodes to the players row: the app, then the own player
        for (int i = 0; i < 8 && focused.get() == null; i++) {
            Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertNotNull("the players row never took the focus", focused.get());
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, focused.get().data.getPlayerItemDetail().getType());
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(0, focused.get().data.getPlayerItemDetail().getType());
        Screens.png(page, "older_detail_own_player");
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        PayScreens.await("the chooser", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.detail.plot.AnthologyDialog);
        app.detail.plot.AnthologyDialog chooser = (app.detail.plot.AnthologyDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(Screens.waitFor(chooser.getWindow().getDecorView(), "Episode 2"));
        Screens.press(chooser.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, chooser.anthologyGrid.getSelectedItemPosition());
        Screens.png(chooser.getWindow().getDecorView(), "older_detail_anthologies");
        Screens.press(chooser.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        com.tv.wellavex.ui.video.playvideo.VideoActivity player =
                (com.tv.wellavex.ui.video.playvideo.VideoActivity) VideoScreens.open(Screens.nextStarted(page));
        assertEquals("Episode 2", player.currentEntity.anthologyName);
        assertTrue("never played", PlayDetailPlayTest.waitFor(() -> player.videoView.getPlayer() != null
                && player.videoView.getPlayer().isPlaying() && second.equals(player.videoView.getPlayer().getDataSource())));
    }

    /** The player app that the older page's episode downloads comes from the server whole. */
    @Test
    public void olderDetailPageDownloadsThePlayerApp() throws Exception {
        Activity page = open(0, 0);
        assertTrue(PlayDetailActivityTest.shows(page, "Episode 2"));
        java.util.List<DownloadEntry> changes = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.dalvino.downloader.DownloadManager.getInstance(page).addListener(e -> changes.add(e));
        PlayDetailPlayTest.find(page.getWindow().getDecorView(), DetailEpisodeView.class).episodeItems[1].performClick();
        org.robolectric.android.controller.ServiceController<com.dalsaria.downloader.core.DownloadService> service =
                Robolectric.buildService(com.dalsaria.downloader.core.DownloadService.class).create();
        java.util.function.BooleanSupplier ended = () -> changes.stream().anyMatch(e -> e.status == DownloadStatus.completed
                || e.status == DownloadStatus.cancelled || e.status == DownloadStatus.error);
        for (long end = System.currentTimeMillis() + Screens.PATIENCE_MS; !ended.getAsBoolean() && System.currentTimeMillis() < end; ) {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                service.get().onStartCommand(next, 0, 1);
            }
            Screens.pause();
        }
        DownloadEntry last = changes.get(changes.size() - 1);
        assertEquals(DownloadStatus.completed, last.status);
        assertEquals("com.ktcp.video", last.packName);
        assertEquals(256 * 1024, last.currentLength);
    }

    /**
     * The older page's ring round the player app (50px), reaching 100 after a part, pulses out to
     * the corners and then shows the icon whole, undimmed.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void olderDetailPagesRingEndsItsPulseAtTheCorners() throws Exception {
        Activity page = open(0, 0);
        assertTrue(PlayDetailActivityTest.shows(page, "Episode 2"));
        com.tv.wellavex.common.view.CircleLoadingView ring = page.findViewById(R.id.detail_player_item_progress);
        assertEquals(50, ring.getWidth());
        android.graphics.Bitmap icon = android.graphics.Bitmap.createBitmap(50, 50, android.graphics.Bitmap.Config.ARGB_8888);
        icon.eraseColor(android.graphics.Color.WHITE);
        ring.setImageBitmap(icon);
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(50, 50, android.graphics.Bitmap.Config.ARGB_8888);
        ring.setPercent(50);
        ring.draw(new android.graphics.Canvas(frame));
        ring.setPercent(100);
        // the pulse's frames, 25ms each: 800ms of them and more
        for (int i = 0; i < 100; i++) {
            ring.draw(new android.graphics.Canvas(frame));
        }
        assertEquals(android.graphics.Color.WHITE, frame.getPixel(0, 0));
    }

    /**
     * The older page's short-video row (a layout inflated by number, below the fold under the
     * title bar's room) shows the video's short videos once the list reaches it.
     */
    @Test
    public void olderDetailPageShortVideos() throws Exception {
        Activity page = open(0, 0);
        assertTrue(PlayDetailActivityTest.shows(page, "Episode 2"));
        RecyclerView list = page.findViewById(R.id.rv_grid);
        // the row after the comments, the header, the episodes and the players
        list.scrollToPosition(4);
        assertTrue(PlayDetailActivityTest.shows(page, "Day one: the coast"));
    }

    /** OK on a short video of that row opens the series page, which lists the video's series. */
    @Test
    public void olderDetailPageShortVideoOpensItsSeries() throws Exception {
        Activity page = open(0, 0);
        assertTrue(PlayDetailActivityTest.shows(page, "Episode 2"));
        ((RecyclerView) page.findViewById(R.id.rv_grid)).scrollToPosition(4);
        assertTrue(PlayDetailActivityTest.shows(page, "Day one: the coast"));
        PlayDetailPlayTest.find(page.getWindow().getDecorView(), DetailShortVideoRecommendView.class).requestFocus();
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        Activity series = VideoScreens.open(Screens.nextStarted(page));
        assertEquals(SeriesActivity.class, series.getClass());
        assertTrue(PlayDetailActivityTest.shows(series, "Day two: the hills"));
    }

    /** River Town's older detail page reads its score, category, director and actor as the server has them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void olderDetailPageReadsTheVideosScoreCategoryDirectorAndActor() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity page = open(0, 0);
        assertNotNull(Screens.waitFor(page, "Wen Hai"));
        Screens.png(page, "older_detail_header");
        assertEquals("8.1", ((android.widget.TextView) page.findViewById(R.id.detail_score)).getText().toString());
        assertEquals("剧情", ((android.widget.TextView) page.findViewById(R.id.detail_type)).getText().toString());
        assertEquals("Lin Bo", ((android.widget.TextView) page.findViewById(R.id.detail_actor)).getText().toString());
    }

    /** The older detail page's actor row shows the actor's picture from the server. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void olderDetailPageShowsTheActorsPicture() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity page = open(0, 0);
        assertNotNull(Screens.waitFor(page, "Episode 2"));
        RecyclerView list = page.findViewById(R.id.rv_grid);
        com.tv.wellavex.ui.video.detail.view.DetailActorsView actor = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && actor == null; i++) {
            list.scrollToPosition(i);
            for (int k = 0; k < 5; k++) {
                Screens.pause();
            }
            Screens.layout(page.getWindow().getDecorView());
            actor = com.tv.wellavex.Screens.first(page.getWindow().getDecorView(), com.tv.wellavex.ui.video.detail.view.DetailActorsView.class);
        }
        assertNotNull("the actor row", actor);
        ImageView photo = actor.actorImage;
        PayScreens.await("Lin Bo's picture", () -> com.tv.wellavex.ui.Pictures.shows(photo, 0xFF229954));
        Screens.png(page, "older_detail_actor");
    }

    /** The older detail page's short-video row shows the short video's cover from the server. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void olderDetailPageShowsTheShortVideosCover() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity page = open(0, 0);
        assertNotNull(Screens.waitFor(page, "Episode 2"));
        DetailShortVideoRecommendView shortVideo = null;
        for (int i = 0; i < 12 && shortVideo == null; i++) {
            Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
            for (View v = page.getWindow().getDecorView().findFocus(); v != null && shortVideo == null;
                    v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                shortVideo = v instanceof DetailShortVideoRecommendView ? (DetailShortVideoRecommendView) v : null;
            }
        }
        assertNotNull("the short video never took the focus", shortVideo);
        DetailShortVideoRecommendView focused = shortVideo;
        PayScreens.await("Day one's cover", () -> com.tv.wellavex.ui.Pictures.shows(focused.coverView, 0xFF6E2C00));
        Screens.png(page, "older_detail_short_video");
    }

    /**
     * DOWN by DOWN on River Town's older page, the first recommendation (Mountain Road) shows its
     * poster, and OK on the actor row's Lin Bo opens the dialog of his films, where River Town shows its poster.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void olderDetailPagesRecommendationsAndActorsFilmsShowTheirPosters() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity page = open(0, 0);
        assertNotNull(Screens.waitFor(page, "Episode 2"));
        com.tv.wellavex.ui.video.detail.view.DetailRecommendView film = null;
        for (int i = 0; i < 12 && film == null; i++) {
            Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
            for (View v = page.getWindow().getDecorView().findFocus(); v != null && film == null;
                    v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                film = v instanceof com.tv.wellavex.ui.video.detail.view.DetailRecommendView
                        ? (com.tv.wellavex.ui.video.detail.view.DetailRecommendView) v : null;
            }
        }
        assertNotNull("no recommendation took the focus", film);
        assertEquals("Mountain Road", film.titleView.getText().toString());
        ImageView poster = film.posterImage;
        PayScreens.await("Mountain Road's poster", () -> com.tv.wellavex.ui.Pictures.shows(poster, 0xFF5D6D7E));
        Screens.png(page, "older_detail_recommendations");
        // the short video's title, in the row above, ends above the 相关推荐 heading
        View heading = ((com.tv.wellavex.ui.video.detail.view.DetailItemView) film.getParent().getParent()).titleView;
        View shortTitle = com.tv.wellavex.Screens.first(page.getWindow().getDecorView(), DetailShortVideoRecommendView.class).titleView;
        assertTrue("the short video's title overlaps 相关推荐", top(shortTitle) + shortTitle.getHeight() <= top(heading));

        for (int i = 0; i < 6 && !(page.getWindow().getDecorView().findFocus() instanceof com.tv.wellavex.ui.video.detail.view.DetailActorsView); i++) {
            Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        PayScreens.await("Lin Bo's films", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.detail.plot.ActorDetailDialog);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View films = dialog.getWindow().getDecorView();
        assertNotNull(Screens.waitFor(films, "River Town"));
        ImageView riverTown = com.tv.wellavex.Screens.first(films, com.tv.wellavex.ui.video.detail.dialog.view.ActorDetailItemView.class).posterView;
        PayScreens.await("River Town's poster", () -> com.tv.wellavex.ui.Pictures.shows(riverTown, 0xFF1E8449));
        Screens.png(films, "older_detail_actor_films");
        // a dark panel with the actor's name in readable letters above the posters, inside the panel
        View panel = films.findViewById(R.id.RelateActorDetailAdapter_scroll_list);
        android.widget.TextView name = films.findViewById(R.id.tvRelateActorRecycler_titletv);
        assertTrue("the panel is not dark", panel.getBackground() instanceof android.graphics.drawable.GradientDrawable
                && android.graphics.Color.luminance(((android.graphics.drawable.GradientDrawable) panel.getBackground()).getColor().getDefaultColor()) < 0.2f);
        assertTrue("the name's letters are tiny", name.getTextSize() >= 30);
        assertTrue("the name is not above the posters", top(name) + name.getHeight() <= top(riverTown));
        int[] at = new int[2];
        riverTown.getLocationOnScreen(at);
        int[] box = new int[2];
        panel.getLocationOnScreen(box);
        assertTrue("the poster lies outside the panel", at[0] > box[0] && at[1] > box[1]
                && at[0] + riverTown.getWidth() < box[0] + panel.getWidth() && at[1] + riverTown.getHeight() < box[1] + panel.getHeight());
        // the film holds the focus and OK opens its page
        assertTrue(dialog.getWindow().getDecorView().findFocus() instanceof com.tv.wellavex.ui.video.detail.dialog.view.ActorDetailItemView);
        Screens.press(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull("OK on River Town opened no page", Screens.nextStarted(page));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** A video the server doesn't know (nor any comments of it) offers 重试, which asks again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void olderDetailPageOfAnUnknownVideoRetries() throws Exception {
        Activity page = VideoScreens.from(caller -> PlayUtils.openDetailPage(caller, 0, 0, "999", "", ""));
        View retry = Screens.waitFor(page, "重试");
        Screens.png(page, "older_detail_unknown");
        for (int i = 0; i < 30; i++) {
            Screens.layout(page.getWindow().getDecorView());
            Screens.pause();
        }
        retry.performClick();
        assertNotNull(Screens.waitFor(page, "重试"));
    }

    /** Snow Peak of the Films list (full screen) opens the full-screen page with its score and heat. */
    @Test
    public void fullScreenPageFromTheFilmsList() throws Exception {
        IqiyiPlayerManager.getInstance().initSdk();
        assertTrue(PlayDetailPlayTest.waitFor(IqiyiPlayerManager.getInstance()::isInitialized));
        Activity page = fromFilms("Snow Peak");
        assertEquals(PlayDetailFullScreenActivity.class, page.getClass());
        assertTrue(PlayDetailActivityTest.shows(page, "8.6分"));
        assertTrue(PlayDetailActivityTest.shows(page, "热度1200 | 2023 | 冒险"));
    }

    /** The full-screen page waits for the player SDK, which the other iQiyi page starts. */
    @Test
    public void fullScreenPage() throws Exception {
        IqiyiPlayerManager.getInstance().initSdk();
        assertTrue(PlayDetailPlayTest.waitFor(IqiyiPlayerManager.getInstance()::isInitialized));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("http://127.0.0.1:" + AppServer.shared().port() + "/media/media-101-1.mp4")),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity page = open(1, 1);
        assertTrue(PlayDetailActivityTest.shows(page, "A quiet town by a river.")
                && PlayDetailActivityTest.shows(page, "Mountain Road"));
        // resting on the header plays its episode after ten seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue("never played", PlayDetailPlayTest.waitFor(PlayDetailPlayTest::playing));
    }

    /** River Town's full-screen page reads its score and heat in the header. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void fullScreenPageReadsItsScoreAndHeat() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        IqiyiPlayerManager.getInstance().initSdk();
        assertTrue(PlayDetailPlayTest.waitFor(IqiyiPlayerManager.getInstance()::isInitialized));
        Activity page = open(1, 1);
        assertNotNull(Screens.waitFor(page, "收藏"));
        Screens.png(page, "full_screen_detail_score");
        assertEquals("8.1分", ((android.widget.TextView) page.findViewById(R.id.fullScreenHeaderScore)).getText().toString());
        assertEquals("热度980 | 2019 | 剧情", ((android.widget.TextView) page.findViewById(R.id.fullScreenHeaderVideoInfo)).getText().toString());
    }

    /** The full-screen page's header buttons read their words (立即播放, 收藏) whole, on the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void fullScreenPagesButtonsReadTheirWords() throws Exception {
        IqiyiPlayerManager.getInstance().initSdk();
        assertTrue(PlayDetailPlayTest.waitFor(IqiyiPlayerManager.getInstance()::isInitialized));
        Activity page = open(1, 1);
        assertNotNull(Screens.waitFor(page, "收藏"));
        Screens.png(page, "full_screen_detail");
        for (int id : new int[]{R.id.fullScreenHeaderPlayBt, R.id.fullScreenHeaderCollectBt}) {
            android.widget.TextView button = page.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertTrue(button.getText().length() > 0 && button.getTextSize() >= 24);
            assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + button.getWidth() <= 1920 && at[1] + button.getHeight() <= 1080);
            // inside the row that holds it (drawn, not clipped away)
            View row = (View) button.getParent();
            int[] in = new int[2];
            row.getLocationInWindow(in);
            assertTrue(at[1] >= in[1] && at[1] + button.getHeight() <= in[1] + row.getHeight());
            // the drawable above the word and the word itself fit in the button
            assertTrue(button.getCompoundPaddingTop() + button.getLineHeight() + button.getCompoundPaddingBottom() <= button.getHeight());
        }
        // 收藏's icon as the header sizes it: 60x60, 5 above the word
        android.widget.TextView collect = page.findViewById(R.id.fullScreenHeaderCollectBt);
        android.graphics.Rect icon = collect.getCompoundDrawables()[1].getBounds();
        assertEquals(icon.width(), icon.height());
        assertTrue(collect.getCompoundDrawablePadding() < icon.height());
    }

    /**
     * Blue Hill of the Films list opens BesTV's page (for signed-in users), which starts BesTV's
     * content SDK first: the code holds no BesTV app id or key, so the SDK refuses to start and
     * the page says so and closes.
     */
    @Test
    public void besTVPage() throws Exception {
        PayScreens.signIn();
        Activity page = fromFilms("Blue Hill");
        assertEquals(BesTVPlayDetailActivity.class, page.getClass());
        PayScreens.await("the page closes", page::isFinishing);
        assertEquals("百视通初始化失败,请稍后再试", com.tv.wellavex.Screens.tip());
    }

    /**
     * The BesTV, Mdd and short-play pages lay their lists below the title bar (100 high), and
     * PNGs of them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void playerPagesLeaveTheTitleBarItsRoom() throws Exception {
        String[] names = {null, null, null, "bestv_detail", null, null, "mdd_detail", "short_play_detail"};
        for (int type : new int[]{6, 7, 3}) {
            if (type == 3) {
                // BesTV's page is for signed-in users
                PayScreens.signIn();
            }
            Activity page = open(type, 0);
            if (type == 7) {
                assertTrue(PlayDetailActivityTest.shows(page, "简介：A quiet town by a river."));
                assertTrue("全屏 readable on a TV", ((android.widget.TextView) page.findViewById(R.id.videoFullScreen)).getTextSize() >= 24);
            }
            // the screen's shell (BesTV's page may have closed already: its window is gone)
            View root = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            Screens.png(root, names[type]);
            int top = 0;
            for (View v = page.findViewById(R.id.contentRv); v != root; v = (View) v.getParent()) {
                top += v.getTop();
            }
            assertTrue(names[type] + " under the title bar", top >= page.findViewById(R.id.base_title_view).getLayoutParams().height);
        }
    }
}
