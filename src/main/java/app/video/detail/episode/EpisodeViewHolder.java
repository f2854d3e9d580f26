/*
 * Holds a DetailEpisodeView for one feed row. On bind it looks up the row's PlayDetailFeedVM in
 * the shared feed list and passes that item's portion and stage view models to the view.
 */
package app.video.detail.episode;

import android.view.ViewGroup;

import com.tv.wellavex.ui.video.detail.view.episode.DetailEpisodeView;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.video.detail.adapter.PlayDetailFeedList;
import app.adapter.BaseViewHolder;

public class EpisodeViewHolder extends BaseViewHolder {
    public final DetailEpisodeView episodeView;
    public final PlayDetailFeedList feedSource;

    public EpisodeViewHolder(ViewGroup parent, PlayDetailFeedList feedSource) {
        super(new DetailEpisodeView(parent.getContext()));
        this.feedSource = feedSource;
        episodeView = (DetailEpisodeView) itemView;
    }

    @Override
    public void bind(BaseViewHolder source, SeizePosition seizePosition) {
        // The sub-source position indexes the shared feed list. A missing item leaves the view
        // showing its previous data.
        PlayDetailFeedVM feedVM = feedSource.getItemOrNull(seizePosition.getSubSourcePosition());
        if (feedVM == null) {
            return;
        }

        // The third argument is always false for rows bound here.
        episodeView.setData(feedVM.getPortionVMS(), feedVM.getStageVMS(), false);
    }
}
