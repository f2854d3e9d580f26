package unnamed;

import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData;
import com.wellavex.provider.dal.net.http.entity.livechannel.LiveChannelMenuEntity;

import java.util.List;

/** What the "all channels" page hears from LiveNewChannelPresenter, on the main thread. */
public interface LiveNewChannelView {

    void onMenuDataLoaded(List<LiveChannelMenuEntity> menuEntities);

    void onLoadError(Throwable throwable);

    void onChannelsLoaded(int cateId, LiveChannelsData data);

    void onLiveDataLoaded(int cateId, LiveChannelData data);
}
