package com.tv.wellavex.ui.main.mine.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.main.mine.record.view.PlayRecordItemView;
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;

import app.data.repository.PlayService;
import app.jump.route.JumpDispatcher;
import app.player.iqiyi.IqiyiPlayerManager;
import app.util.PlayUtils;
import stubs.server.AppServer;

/** History (the title bar's dbys://playrecord) lists what was played; one record or all can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordNewActivityTest {

    /** Before anything is played, or once children mode has cleared them, the records load as an empty list. */
    @Test
    public void withNoRecordStoredTheRecordsLoadAsAnEmptyList() {
        Screens.tv();
        assertTrue(TV_application.getInstance().component.providePlayService().loadPlayRecords().blockingFirst().isEmpty());
    }

    @Test
    public void listsWhatWasPlayedThenDeletesOneThenAll() throws Exception {
        AppServer server = AppServer.shared();
        Screens.tv();
        // what a detail page reports as it plays a video
        PlayService plays = TV_application.getInstance().component.providePlayService();
        plays.checkJumpPermission("101", "2", null, "").blockingFirst();
        plays.checkJumpPermission("104", "2", null, "").blockingFirst();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpDispatcher.openLink(caller, "dbys://playrecord");
        PlayRecordNewActivity history = Screens.next(caller, PlayRecordNewActivity.class);
        assertNotNull(Screens.waitFor(history, "River Town"));

        // menu, "delete one", then the record
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogSingleDeleteTv).performClick();
        Screens.idle(300);
        Screens.parent(Screens.waitFor(history, "Night Train"), PlayRecordItemView.class).performClick();
        for (int i = 0; i < 50 && records(server).size() > 1; i++) {
            Screens.idle(100);
        }
        assertEquals(List.of("101"), records(server));
        Screens.idle(300);
        assertNull(Screens.find(history.getWindow().getDecorView(), "Night Train"));

        // menu, "delete all", confirm
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAllDeleteTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        for (int i = 0; i < 50 && !records(server).isEmpty(); i++) {
            Screens.idle(100);
        }
        assertTrue(records(server).isEmpty());
        assertEquals(View.VISIBLE, history.noDataView.getVisibility());
    }

    @Test
    public void deletingTheMiddleOfThreeOverTheFavouritesLeavesTheOtherTwoAndTheFavourites() throws Exception {
        List<Throwable> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        AppServer server = AppServer.shared();
        Screens.tv();
        PlayService plays = TV_application.getInstance().component.providePlayService();
        for (String aid : new String[]{"101", "104", "105"}) {
            plays.checkJumpPermission(aid, "2", null, "").blockingFirst();
        }
        // the favourites screen, one video followed, under the history screen
        app.net.ApiRequests.postCollect("collect", "103", "1", app.http.callback.HttpCallback.EMPTY_CALLBACK);
        String device = new app.install3.DeviceIdUtil().getDeviceId(TV_application.getInstance());
        for (int i = 0; i < 50 && !server.favourites.containsKey(device); i++) {
            Screens.idle(100);
        }
        com.tv.wellavex.ui.main.mine.collect_new.CollectNewActivity favourites = Robolectric.buildActivity(
                com.tv.wellavex.ui.main.mine.collect_new.CollectNewActivity.class).setup().get();
        assertNotNull(Screens.waitFor(favourites, "River Song"));
        JumpDispatcher.openLink(favourites, "dbys://playrecord");
        PlayRecordNewActivity history = Screens.next(favourites, PlayRecordNewActivity.class);
        assertNotNull(Screens.waitFor(history, "Little Fox"));

        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogSingleDeleteTv).performClick();
        Screens.idle(300);
        Screens.parent(Screens.waitFor(history, "Night Train"), PlayRecordItemView.class).performClick();
        for (int i = 0; i < 50 && records(server).size() > 2; i++) {
            Screens.idle(100);
        }
        Screens.idle(500);
        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals(java.util.Set.of("101", "105"), new java.util.HashSet<>(records(server)));
        assertNull(Screens.find(history.getWindow().getDecorView(), "Night Train"));
        assertEquals(List.of("103"), server.favourites.get(device));
        assertNotNull(Screens.waitFor(favourites, "River Song"));
        synchronized (server) {
            server.playRecords.clear();
        }
    }

    /**
     * A record opens its video's page: 103, left after three minutes on the page of its player,
     * plays on there from where it was left; 101 opens the older detail page, which shows the video.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void aRecordOpensItsVideosPage() throws Exception {
        AppServer server = AppServer.shared();
        Screens.tv();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("http://127.0.0.1:" + server.port() + "/media/media-103-1.mp4")),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, 1, 0, "103", "", "");
        PlayDetailActivity played = Screens.next(caller, PlayDetailActivity.class);
        PayScreens.await("103 never played", () -> playing() && player().getCurrentPosition() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        IQiyiPlayVideoView view = Screens.first(played.getWindow().getDecorView(), IQiyiPlayVideoView.class);
        PayScreens.await("no progress", () -> view.getWatchRecord() != null
                && ((IQiyiJumpParam) view.getWatchRecord().getJumpConfig().getParam()).getPlayStartTime() >= 180_000);
        played.onBackPressed();
        PayScreens.await("no record", () -> records(server).contains("103"));
        TV_application.getInstance().component.providePlayService().checkJumpPermission("101", "2", null, "").blockingFirst();

        JumpDispatcher.openLink(caller, "dbys://playrecord");
        PlayRecordNewActivity history = Screens.next(caller, PlayRecordNewActivity.class);
        Screens.parent(Screens.waitFor(history, "River Song"), PlayRecordItemView.class).performClick();
        Screens.next(history, PlayDetailActivity.class);
        PayScreens.await("103 did not play on", () -> playing() && player().getCurrentPosition() >= 170_000);

        Screens.parent(Screens.waitFor(history, "River Town"), PlayRecordItemView.class).performClick();
        DetailActivity page = Screens.next(history, DetailActivity.class);
        assertNotNull(Screens.waitFor(page, "简介：A quiet town by a river."));
        com.tv.wellavex.ui.Screens.png(page, "older_detail_from_history");
        synchronized (server) {
            server.playRecords.clear();
        }
    }

    private static com.norlelor.sdk.player.IMediaPlayer player() {
        return IqiyiPlayerManager.getInstance().player;
    }

    private static boolean playing() {
        return player() != null && player().isPlaying();
    }

    private static List<String> records(AppServer server) {
        List<String> aids = new ArrayList<>();
        synchronized (server) {
            server.playRecords.values().forEach(list -> list.forEach(r -> aids.add(r.get("aid").getAsString())));
        }
        return aids;
    }
}
