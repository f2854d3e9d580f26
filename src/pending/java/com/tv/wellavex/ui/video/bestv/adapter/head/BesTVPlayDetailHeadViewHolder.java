/*
 * Binds the header row of a play-detail feed list. The constructor inflates the header layout,
 * treats its root as a BesTVPlayDetailHeaderView and registers the header listener on it. On each
 * bind, method a looks up the feed view-model for the row's sub-source position and takes the
 * first PlayDetailItemHead from it. If that item has no jump config, buildJumpConfig creates one
 * and stores it on the item. The listener is then given the item, the header view and its VIP text
 * view, and after that the item is passed to the header view.
 */
package com.tv.wellavex.ui.video.bestv.adapter.head;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead;
import com.tv.wellavex.ui.video.bestv.view.BesTVPlayDetailHeaderView;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;
import unnamed.PlayDetailFeedAdapter;
import unnamed.RecyclerLayoutHelper;

public class BesTVPlayDetailHeadViewHolder extends BaseViewHolder {
    public final BesTVPlayDetailHeaderView mPlayDetailHeaderView;
    public final PlayDetailFeedAdapter feedProvider;
    public final BesTVPlayDetailHeaderView.OnPlayDetailHeaderViewListener listener;

    public BesTVPlayDetailHeadViewHolder(ViewGroup root,
                                         PlayDetailFeedAdapter feedAdapter,
                                         BesTVPlayDetailHeaderView.OnPlayDetailHeaderViewListener headerPlayDetailHeaderViewListener) {
        // Inflating with attachToRoot false leaves attaching to the RecyclerView. The cast on the
        // next line requires the layout's root view to be a BesTVPlayDetailHeaderView, otherwise
        // construction throws ClassCastException.
        super(LayoutInflater.from(root.getContext()).inflate(2131361824, root, false));
        mPlayDetailHeaderView = ((BesTVPlayDetailHeaderView) itemView);
        RecyclerLayoutHelper.setSize(mPlayDetailHeaderView, -1, 477);
        this.feedProvider = feedAdapter;
        listener = headerPlayDetailHeaderViewListener;
        mPlayDetailHeaderView.setOnPlayDetailHeaderViewListener(headerPlayDetailHeaderViewListener);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition pos) {
        // When there is no view-model, or it has no header items, the method returns before
        // touching the view, so a recycled holder keeps whatever it showed last.
        PlayDetailFeedVM vm = feedProvider.getFeedVM(pos.getSubSourcePosition());
        if (null == vm) {
            return;
        }
        List<PlayDetailItemHead> headers = vm.getItemList(PlayDetailItemHead.class);
        if (ListUtils.isEmpty(headers)) {
            return;
        }
        // Only the first header item is shown; any further ones are ignored.
        PlayDetailItemHead data = (PlayDetailItemHead) headers.get(0);
        // The built config is stored on the data item, so later binds of the same item reuse it
        // instead of rebuilding it.
        if (data.getJumpConfig() == null) {
            data.setJumpConfig(buildJumpConfig(data.getPlayInfo(), data));
        }
        // The listener runs before setData, so it acts on the view before the new item has been
        // applied to it.
        listener.onBindHeadData(data, mPlayDetailHeaderView, mPlayDetailHeaderView.getVideoVipTv());
        mPlayDetailHeaderView.setData(data);
    }

    /**
     * Builds a type-5 JumpConfig whose parameter is an IQiyiJumpParam. The album and tv ids come
     * from config and stay unset when config is null. TVOD is fixed to 0 and the start time to 0,
     * while the VIP flag, episode, kind and media id are copied from data, which therefore must
     * not be null.
     */
    public final JumpConfig buildJumpConfig(com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig config, PlayDetailItemHead data) {
        JumpConfig jumpConfig = new JumpConfig();
        jumpConfig.setType(5);
        IQiyiJumpParam iQiyiJumpParam = new IQiyiJumpParam();
        if (config != null) {
            iQiyiJumpParam.setAlbumId(config.getVideoId());
            iQiyiJumpParam.setTvId(config.getEpisodeId());
        }
        iQiyiJumpParam.setIsVip(data.getVip());
        iQiyiJumpParam.setIsTvod(0);
        iQiyiJumpParam.setPlayEpisode(data.getEpupdnum());
        iQiyiJumpParam.setPlayStartTime(0L);
        iQiyiJumpParam.setVideoType(data.getKindId());
        iQiyiJumpParam.setVideoId(data.getMediaDetailId());
        jumpConfig.setParam(iQiyiJumpParam);
        return jumpConfig;
    }

}
