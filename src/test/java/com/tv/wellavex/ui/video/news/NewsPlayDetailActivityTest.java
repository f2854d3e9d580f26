package com.tv.wellavex.ui.video.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.news.vm.NewsMenuEntityVM;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsMenuEntity;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiSwitchPlayRateFinishEvent;

import java.util.ArrayList;
import java.util.List;

import app.detail.model.BaseItem;
import app.detail.model.VideoItem;
import app.event.RxBus;
import app.jump.route.JumpDispatcher;
import app.player.setting.presenter.VideoPlaySettingDialog;
import app.player.iqiyi.IqiyiPlayerManager;
import stubs.server.AppServer;

/** The home row's news link opens the news screen, which lists the server's news and plays the linked one. */
@RunWith(RobolectricTestRunner.class)
public class NewsPlayDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void playsTheLinkedNews() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("http://127.0.0.1:" + AppServer.shared().port() + "/media/news-2.mp4")),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Activity news = VideoScreens.from(caller -> JumpDispatcher.openLink(caller, "dbys://newsplaydetail?iqyid=news-2"));
        assertNotNull(Screens.waitFor(news, "Rain expected this weekend"));
        for (int i = 0; i < 100 && !playing(); i++) {
            Screens.pause();
        }
        assertTrue("the linked news never played", playing());
    }

    /** The setting dialog that the screen drops when it lets its player go takes no later speed change. */
    @Test
    public void aDroppedSettingDialogTakesNoMoreEvents() throws Exception {
        NewsPlayDetailActivity news = (NewsPlayDetailActivity) VideoScreens.from(
                caller -> JumpDispatcher.openLink(caller, "dbys://newsplaydetail?iqyid=news-2"));
        assertNotNull(Screens.waitFor(news, "Rain expected this weekend"));
        news.showRecommendSetting();
        Screens.pause();
        VideoPlaySettingDialog dialog = news.definitionDialog;
        VideoItem speed = new VideoItem("1.5倍", false, 0, 5);
        speed.setExtra(1.5F);
        List<BaseItem> speeds = new ArrayList<>();
        speeds.add(speed);
        dialog.speedView.setData(speeds);

        news.releaseAll();
        RxBus.getInstance().post(new IQiyiSwitchPlayRateFinishEvent(1.5F));
        for (int i = 0; i < 20; i++) {
            Screens.pause();
        }
        assertFalse("the dropped dialog still took the speed change", speed.isSelected());
    }

    /** A menu of 45 news in pages of 20 has three pages, so its last five news are asked for too. */
    @Test
    public void aPartLastPageCountsAsAPage() {
        NewsMenuEntityVM menu = new NewsMenuEntityVM(new NewsMenuEntity());
        menu.setPageInfo(2, 20, 45);
        assertEquals(3, menu.getTotalPage());
    }

    static boolean playing() {
        return IqiyiPlayerManager.getInstance().player != null && IqiyiPlayerManager.getInstance().player.isPlaying();
    }
}
