package com.tv.wellavex.ui.main.mine.playrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.Screens;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.video.classify.view.ClassifyVideosItemView;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.data.repository.PlayService;
import stubs.server.AppServer;

/** The older history screen, opened by its intent, lists what was played; a record opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordActivityTest {

    @Test
    public void listsWhatWasPlayedAndOpensARecordsDetailPage() throws Exception {
        AppServer.shared();
        Screens.tv();
        // what a detail page reports as it plays a video
        PlayService plays = TV_application.getInstance().component.providePlayService();
        plays.checkJumpPermission("101", "2", null, "").blockingFirst();
        plays.checkJumpPermission("104", "2", null, "").blockingFirst();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayRecordActivity history = Robolectric.buildActivity(PlayRecordActivity.class,
                new Intent(caller, PlayRecordActivity.class)).setup().get();
        assertNotNull(Screens.waitFor(history, "River Town"));
        Screens.parent(Screens.waitFor(history, "Night Train"), ClassifyVideosItemView.class).performClick();

        PlayDetailActivity detail = Screens.next(history, PlayDetailActivity.class);
        assertEquals("104", detail.getIntent().getStringExtra("id"));
        assertNotNull(Screens.waitFor(detail, "Night Train"));
    }

    @Test
    public void aUserWhoPlayedNothingSeesTheEmptyPicture() throws Exception {
        AppServer.shared();
        Screens.tv();
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 1003L;
        TV_application.getInstance().switchUser(1003L, user);

        PlayRecordActivity history = Robolectric.buildActivity(PlayRecordActivity.class).setup().get();
        for (int i = 0; i < 100 && history.emptyImageView.getVisibility() != View.VISIBLE; i++) {
            Screens.idle(100);
        }
        assertEquals(View.VISIBLE, history.emptyImageView.getVisibility());
        assertEquals(View.GONE, history.moreImageView.getVisibility());
    }

    @Test
    public void theMenuKeyClearsTheRecords() throws Exception {
        AppServer server = AppServer.shared();
        Screens.tv();
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 1004L;
        TV_application.getInstance().switchUser(1004L, user);
        TV_application.getInstance().component.providePlayService().checkJumpPermission("102", "2", null, "").blockingFirst();

        PlayRecordActivity history = Robolectric.buildActivity(PlayRecordActivity.class).setup().get();
        assertNotNull(Screens.waitFor(history, "Mountain Road"));
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShadowDialog.getLatestDialog().findViewById(com.tv.wellavex.R.id.button2).performClick();
        for (int i = 0; i < 50 && !server.playRecords.getOrDefault("1004", new ArrayList<>()).isEmpty(); i++) {
            Screens.idle(100);
        }
        assertTrue(server.playRecords.get("1004").isEmpty());
        Screens.idle(300);
        assertEquals(View.VISIBLE, history.emptyImageView.getVisibility());
    }

    /** A first page that failed offline and then loaded on retry lets the Menu key offer to clear the records. */
    @Test
    public void afterARetryThatLoadsTheMenuKeyOffersToClearTheRecords() throws Exception {
        AppServer.shared();
        Screens.tv();
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 1006L;
        TV_application.getInstance().switchUser(1006L, user);
        TV_application.getInstance().component.providePlayService().checkJumpPermission("102", "2", null, "").blockingFirst();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        PlayRecordActivity history = Robolectric.buildActivity(PlayRecordActivity.class).setup().get();
        assertEquals(View.VISIBLE, history.errorLayout.getVisibility());
        Screens.idle(1000);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        history.retryButton.performClick();
        for (int i = 0; i < 100 && history.isLoading; i++) {
            Screens.idle(100);
        }
        assertNotNull(Screens.waitFor(history, "Mountain Road"));
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /** Each record's card reads its video's score (River Town 8.1, Night Train 8.3). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theRecordsReadTheirVideosScores() throws Exception {
        AppServer.shared();
        Screens.tv();
        Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        PlayService plays = TV_application.getInstance().component.providePlayService();
        plays.checkJumpPermission("101", "2", null, "").blockingFirst();
        plays.checkJumpPermission("104", "2", null, "").blockingFirst();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayRecordActivity history = Robolectric.buildActivity(PlayRecordActivity.class,
                new Intent(caller, PlayRecordActivity.class)).setup().get();
        ClassifyVideosItemView riverTown = Screens.parent(Screens.waitFor(history, "River Town"), ClassifyVideosItemView.class);
        ClassifyVideosItemView nightTrain = Screens.parent(Screens.waitFor(history, "Night Train"), ClassifyVideosItemView.class);
        com.tv.wellavex.ui.Screens.png(history, "play_records_scores");
        assertEquals("8.1", riverTown.scoreView.getText().toString());
        assertEquals("8.3", nightTrain.scoreView.getText().toString());
    }
}
