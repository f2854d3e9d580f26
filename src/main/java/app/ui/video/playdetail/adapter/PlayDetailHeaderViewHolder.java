/*
 * Shows the header row of a play-detail feed list. The constructor inflates the header layout,
 * sizes it through ScreenScaler and attaches the listener once. bind looks up the feed entry for
 * this row and takes its first PlayDetailItemHead. When that head has no JumpConfig, bind fills
 * one in. It then notifies the listener and finally pushes the head into the header view.
 */
package app.ui.video.playdetail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.tv.wellavex.ui.video.maiduidui.view.BesTVMddPlayDetailHeaderView;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.zip.collection.CollectionUtils;
import app.video.detail.adapter.PlayDetailFeedList;
import app.autosize.ScreenScaler;
import app.adapter.BaseViewHolder;

import java.util.List;

public class PlayDetailHeaderViewHolder extends BaseViewHolder {
    /**
     * itemView is the inflated layout root, already set by super(), so the cast needs that
     * layout's root to be a BesTVMddPlayDetailHeaderView. Otherwise construction throws
     * ClassCastException.
     */
    public final BesTVMddPlayDetailHeaderView headerView = (BesTVMddPlayDetailHeaderView) itemView;

    public final PlayDetailFeedList feedSource;
    public final BesTVMddPlayDetailHeaderView.PlayDetailHeaderListener listener;

    public PlayDetailHeaderViewHolder(ViewGroup parent, final PlayDetailFeedList feedSource, BesTVMddPlayDetailHeaderView.PlayDetailHeaderListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.play_detail_fragment_recyler_item_head, parent, false));
        // -1 is the value of Android's MATCH_PARENT constant, and 477 is the height handed to
        // ScreenScaler.
        ScreenScaler.setLayoutSize(headerView, -1, 477);

        this.feedSource = feedSource;
        this.listener = listener;

        headerView.setOnPlayDetailHeaderViewListener(listener);
    }

    @Override
    public void bind(BaseViewHolder holder, SeizePosition seizePosition) {
        // The sub-source position indexes this holder's own feed. When the entry or its head list
        // is missing or empty, bind returns early and the recycled view keeps whatever it showed
        // before.
        PlayDetailFeedVM vm = feedSource.getItemOrNull(seizePosition.getSubSourcePosition());
        if (vm == null) {
            return;
        }
        List<PlayDetailItemHead> MediaDetailViewVMList = vm.getItemList(PlayDetailItemHead.class);
        if (CollectionUtils.isEmpty(MediaDetailViewVMList)) {
            return;
        }

        // Only the first head item is displayed, and any others are ignored.
        PlayDetailItemHead playDetailItemHead = MediaDetailViewVMList.get(0);
        // The missing config is written back into the model object, so later binds of the same
        // item find it set and skip building it again.
        if (playDetailItemHead.getJumpConfig() == null) {
            // 兼容设置JumpConfig
            playDetailItemHead.setJumpConfig(createJumpConfig(playDetailItemHead.getPlayInfo(), playDetailItemHead));
        }

        // The listener runs before setData, so it sees the view and its VIP text view before the
        // new head data is applied.
        listener.onHeadBound(playDetailItemHead, headerView, headerView.getVideoVipTv());
        headerView.setData(playDetailItemHead);
    }

    /**
     * Builds a fallback jump of type 5 carrying an IQiyiJumpParam. Album id, tv id and VIP flag
     * are copied from playInfo only when it is non-null, and otherwise stay unset. Tvod is set to
     * 0 and the start time to 0. Episode, video type and video id come from the head's episode
     * count, kind id and media detail id.
     */
    public final JumpConfig createJumpConfig(com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig playInfo, PlayDetailItemHead playDetailItemHead) {
        JumpConfig jumpConfig = new JumpConfig();
        jumpConfig.setType(5);

        IQiyiJumpParam param = new IQiyiJumpParam();

        if (playInfo != null) {
            param.setAlbumId(playInfo.getVideoId());
            param.setTvId(playInfo.getEpisodeId());
            param.setIsVip(playInfo.getVip());
        }
        param.setIsTvod(0);
        param.setPlayEpisode(playDetailItemHead.getEpupdnum());
        param.setPlayStartTime(0L);
        param.setVideoType(playDetailItemHead.getKindId());
        param.setVideoId(playDetailItemHead.getMediaDetailId());

        jumpConfig.setParam(param);
        return jumpConfig;
    }
}
