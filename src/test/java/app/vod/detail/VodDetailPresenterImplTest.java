package app.vod.detail;

import static org.junit.Assert.assertSame;

import android.content.Context;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.response.video.detail.PlayUrlResponse;
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.mvp.view.PlayerHost;
import player.callback.Destroyable;
import player.callback.Lifecycle;

/**
 * The short-play player asks for the episode after the playing one when an episode ends.
 */
@RunWith(RobolectricTestRunner.class)
public class VodDetailPresenterImplTest {

    static class Player implements PlayerHost, VodDetailView {
        JumpConfig next;

        @Override public void onRequestHasNextEpisode(boolean hasNextEpisode) { }
        @Override public void onRequestNextEpisode(JumpConfig jumpConfig, boolean shouldEnterFullScreen) { next = jumpConfig; }
        @Override public void onRequestPlayUrlAndAuth(PlayUrlResponse.PlayUrlData entity) { }
        @Override public void onRequestShortPlayInfoError(int code, String msg) { }
        @Override public void onDelayedPlayFailed() { }
        @Override public PlayerHost onItemClick2(Lifecycle lifecycle) { return this; }
        @Override public void setTag2(String playerTag) { }
        @Override public void setName2(String playerName) { }
        @Override public PlayerHost onRadioItemSelected(Destroyable destroyable) { return this; }
        @Override public Context getContext2() { return null; }
        @Override public void release2() { }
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
}
