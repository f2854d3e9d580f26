/*
 * Callbacks through which PlayPresenterImpl reports to the player screen. Because it extends
 * PlayerHost, the host given to the presenter must implement this interface.
 */
package player.play;

import androidx.annotation.Nullable;

import app.mvp.view.PlayerHost;
import app.preview.PreviewEntity;
import com.norlelor.sdk.player.VideoStream;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo;

import java.util.List;

/**
 * desc   :播放器业务 MVP View接口
 */

public interface PlayView extends PlayerHost
{

    void showLoadError();


    void showFallbackError();

    void showBitStreamFailed();

    void showSelectError();


    void setVideoStream(VideoStream stream);

    /**
     * startWithAd is false when the config comes from a neighbouring play-list entry.
     */
    void jumpTo(@Nullable JumpConfig jumpConfig, boolean startWithAd);

    /**
     * 展示广告数据
     */
    void showAdvert(AdverConfigInfo configInfo);


    void setTvIdMatched(boolean tvIdMatched);

    void showPeriodList(List<PreviewEntity> list);
}
