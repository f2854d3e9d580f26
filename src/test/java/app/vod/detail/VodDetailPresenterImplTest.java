package app.vod.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.response.video.detail.PlayUrlResponse;
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import app.mvp.view.PlayerHost;
import player.callback.Destroyable;
import player.callback.Lifecycle;

/**
 * The short-play player asks for the episode after the playing one when an episode ends, and has
 * its full-screen title and bar hidden 3 s after they show.
 */
@RunWith(RobolectricTestRunner.class)
public class VodDetailPresenterImplTest {

    static class Player implements PlayerHost, VodDetailView {
        JumpConfig next;
        int hidden;

        @Override public void onRequestHasNextEpisode(boolean hasNextEpisode) { }
        @Override public void onRequestNextEpisode(JumpConfig jumpConfig, boolean shouldEnterFullScreen) { next = jumpConfig; }
        @Override public void onRequestPlayUrlAndAuth(PlayUrlResponse.PlayUrlData entity) { }
        @Override public void onRequestShortPlayInfoError(int code, String msg) { }
        @Override public void onDelayedPlayFailed() { hidden++; }
        @Override public PlayerHost addLifecycle(Lifecycle lifecycle) { return this; }
        @Override public void showHostToast(String playerTag) { }
        @Override public void showHostLoading(String playerName) { }
        @Override public PlayerHost onRadioItemSelected(Destroyable destroyable) { return this; }
        @Override public Context getHostContext() { return null; }
        @Override public void hideHostLoading() { }
    }

    static JumpConfig episode(String number) {
        IQiyiJumpParam param = new IQiyiJumpParam();
        param.setPlayEpisode(number);
        JumpConfig config = new JumpConfig();
        config.setParam(param);
        return config;
    }

    @Test
    public void nextEpisodeFollowsThePlayingOneAndWrapsToTheFirst() {
        Player player = new Player();
        VodDetailPresenterImpl presenter = new VodDetailPresenterImpl(player);
        List<PlayInfo> batch = Arrays.asList(new PlayInfo(1, null, episode("1")),
                new PlayInfo(1, null, episode("2")), new PlayInfo(1, null, episode("3")));

        presenter.requestNextEpisode(batch, episode("2"), false);
        assertSame(batch.get(2).getJumpConfig(), player.next);

        presenter.requestNextEpisode(batch, episode("3"), false);
        assertSame(batch.get(0).getJumpConfig(), player.next);
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void fullScreenInfoHidesThreeSecondsAfterTheLastShow() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Player player = new Player();
        VodDetailPresenterImpl presenter = new VodDetailPresenterImpl(player);

        presenter.requestHasNextEpisode();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        presenter.requestHasNextEpisode();
        clock.advanceTimeBy(2999, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(0, player.hidden);

        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(1, player.hidden);
    }
}
