package unnamed;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;

import java.util.List;

/** The small-video screen as its presenter sees it (written from SmallVideoPlayActivity). */
public interface SmallVideoCallback {

    void onDataLoaded(List<SmallVideoItemEntity> data);

    void onEmpty();

    void onError(Throwable e);
}
