/*
 * Callback contract that hands a chosen episode back together with the view model it belongs to.
 */
package app.detail.callback;

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodeEntity;
import com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM;

public interface EpisodeSelectListener {
    void onEpisodeSelected(DetailEpisodeEntity episode, PlayerItemDetailDataVM viewModel);
}
