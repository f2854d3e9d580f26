/*
 * View side of the classify screen, extending PlayerHost: each of the three VideosPresenter
 * requests has a success method and an error method here.
 */
package app.video.classify;

import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyNavEntity;
import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyVideosEntity;
import com.tv.wellavex.ui.video.classify.vm.VideosMultipleResultFeedVM;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface VideosView extends PlayerHost {
    /**
     * Receives the navigation entries exactly as the repository returned them.
     */
    void showNav(List<ClassifyNavEntity> entity);

    void showNavError(Throwable throwable);

    void showVideos(ClassifyVideosEntity entity);

    void showVideosError(Throwable throwable);

    void showMultipleResults(List<VideosMultipleResultFeedVM> itemVms);

    void showMultipleError(Throwable throwable);
}
