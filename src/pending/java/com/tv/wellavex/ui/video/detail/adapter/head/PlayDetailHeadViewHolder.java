/*
 * Binds the header block of the play detail list. The constructor inflates the header layout,
 * sizes it to full width and a fixed height, and wires the shared header listener. Binding takes
 * the first PlayDetailItemHead from the feed VM and fills in a JumpConfig if the head has none. It
 * then lets the listener act on the header, cover and VIP views before passing the head to the
 * view.
 */
package com.tv.wellavex.ui.video.detail.adapter.head;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead;
import com.tv.wellavex.ui.video.detail.view.PlayDetailHeaderView;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;
import unnamed.PlayDetailFeedAdapter;
import unnamed.RecyclerLayoutHelper;

/**
 * Head ViewHolder
 */
public class PlayDetailHeadViewHolder extends BaseViewHolder {
    public final PlayDetailHeaderView headerView;
    public final PlayDetailFeedAdapter feedProvider;
    public final PlayDetailHeaderView.OnPlayDetailHeaderViewListener headerListener;

    public PlayDetailHeadViewHolder(ViewGroup parent, PlayDetailFeedAdapter feedProvider, PlayDetailHeaderView.OnPlayDetailHeaderViewListener headerListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(2131361861, parent, false));
        // The cast assumes the root of the inflated layout is a PlayDetailHeaderView.
        headerView = (PlayDetailHeaderView) itemView;
        RecyclerLayoutHelper.setLayout(headerView, ViewGroup.LayoutParams.MATCH_PARENT, 477);
        this.feedProvider = feedProvider;
        this.headerListener = headerListener;
        headerView.setOnPlayDetailHeaderViewListener(headerListener);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        PlayDetailFeedVM feedVM = feedProvider.getFeedVM(seizePosition.getSubSourcePosition());
        if (feedVM == null) {
            return;
        }
        List<PlayDetailItemHead> heads = feedVM.getItemList(PlayDetailItemHead.class);
        if (ListUtils.isEmpty(heads)) {
            return;
        }
        // Only the first head is used; any further heads in the list are ignored.
        PlayDetailItemHead head = heads.get(0);
        if (head == null) {
            return;
        }
        // The built config is stored on the head, so later binds of the same head reuse it instead
        // of building it again.
        if (head.getJumpConfig() == null) {
            JumpConfig jumpConfig = createJumpConfig(head.getPlayInfo(), head);
            head.setJumpConfig(jumpConfig);
        }
        // The listener runs before setData, so it acts on the views before the head's data is
        // applied to them.
        headerListener.onBindHeader(head, headerView, headerView.getCoverIv(), headerView.getVideoVipTv());
        headerView.setData(head);
    }

    /**
     * Builds a type 5 jump from the head's fields, with start time 0. A non-null detail config
     * then sets album id, tv id and play URL, and can replace the episode. Example:
     * head.getEpupdnum() "12" and config episode "3" give playEpisode "3"; a null or empty config
     * episode keeps "12".
     */
    public final JumpConfig createJumpConfig(com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig config, PlayDetailItemHead head) {
        JumpConfig jumpConfig = new JumpConfig();
        jumpConfig.setType(5);
        IQiyiJumpParam param = new IQiyiJumpParam();
        param.setIsVip(head.getVip());
        param.setIsTvod(0);
        param.setPlayEpisode(head.getEpupdnum());
        param.setPlayStartTime(0L);
        param.setVideoType(head.getKindId());
        param.setVideoId(head.getMediaDetailId());
        param.setShowType(head.getShowType());
        jumpConfig.setParam(param);
        // With a null config, album id, tv id and play URL are never set by this method.
        if (config != null) {
            param.setAlbumId(config.getVideoId());
            param.setTvId(config.getEpisodeId());
            param.setPlayUrl(config.getPlay_url());
            if (config.getEpisode() != null && config.getEpisode().length() > 0) {
                param.setPlayEpisode(config.getEpisode());
            }
        }
        return jumpConfig;
    }
}
