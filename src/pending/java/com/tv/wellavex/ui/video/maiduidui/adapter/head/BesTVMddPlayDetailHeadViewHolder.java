/*
 * Binds the header row of a play-detail page. It fetches the feed item for its sub-source
 * position, takes the first PlayDetailItemHead from it, and passes it to the header listener and
 * then to the header view. When the head has no jump config yet, one of type 5 carrying an
 * IQiyiJumpParam is built from the head's play info and stored on the head, so later binds of the
 * same head reuse it.
 */
package com.tv.wellavex.ui.video.maiduidui.adapter.head;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.tv.wellavex.ui.video.maiduidui.view.BesTVMddPlayDetailHeaderView;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;
import unnamed.PlayDetailFeedAdapter;
import unnamed.RecyclerLayoutHelper;

public class BesTVMddPlayDetailHeadViewHolder extends BaseViewHolder {

    public final BesTVMddPlayDetailHeaderView headerView;

    public final PlayDetailFeedAdapter                                feedSource;
    public final BesTVMddPlayDetailHeaderView.OnPlayDetailHeaderViewListener headerListener;

    public BesTVMddPlayDetailHeadViewHolder(ViewGroup viewGroup,
                                            PlayDetailFeedAdapter feedSource,
                                            BesTVMddPlayDetailHeaderView.OnPlayDetailHeaderViewListener headerListener) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(2131361823, viewGroup, false));
        headerView = (BesTVMddPlayDetailHeaderView) itemView;
        RecyclerLayoutHelper.setSize(headerView, -1, 477);
        this.feedSource = feedSource;
        this.headerListener = headerListener;
        headerView.setOnPlayDetailHeaderViewListener(headerListener);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition positionInfo) {
        PlayDetailFeedVM feedVM = feedSource.getFeedItem(positionInfo.getSubSourcePosition());
        if (feedVM == null) {
            return;
        }

        // Only the first head entry is used. A missing feed item or an empty head list returns
        // early and leaves the view as it was last bound.
        List<PlayDetailItemHead> itemList = (List<PlayDetailItemHead>) feedVM.getItemList(PlayDetailItemHead.class);
        if (ListUtils.isEmpty(itemList)) {
            return;
        }
        PlayDetailItemHead head = itemList.get(0);
        if (head.getJumpConfig() == null) {
            head.setJumpConfig(buildJumpConfig(head.getPlayInfo(), head));
        }
        // The listener runs before setData, so it already sees the head with its jump config
        // filled in.
        headerListener.onBindHead(head, headerView, headerView.getVideoVipTv());
        headerView.setData(head);
    }

    public final JumpConfig buildJumpConfig(com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig detailConfig, PlayDetailItemHead head) {
        JumpConfig config = new JumpConfig();
        config.setType(5);

        IQiyiJumpParam param = new IQiyiJumpParam();
        // Without play info, the album id, tv id and vip flag stay unset. The other fields always
        // come from the head, with tvod fixed at 0 and the start time at 0.
        if (detailConfig!=null) {
            param.setAlbumId(detailConfig.getVideoId());
            param.setTvId(detailConfig.getEpisodeId());
            param.setIsVip(detailConfig.getVip());
        }
        param.setIsTvod(0);
        param.setPlayEpisode(head.getEpupdnum());
        param.setPlayStartTime(0L);
        param.setVideoType(head.getKindId());
        param.setVideoId(head.getMediaDetailId());
        config.setParam(param);
        return config;
    }
}
