/*
 * Binds the title block of the detail feed. It finds the feed VM for the holder's sub-source
 * position, takes the first PlayDetailItemTitle and sets its title and subtitle on a
 * PlayDetailTitleView created in the constructor. A missing VM or an empty list leaves the view as
 * it was.
 */
package com.tv.wellavex.ui.video.detail.adapter.title;

import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemTitle;
import com.tv.wellavex.ui.video.detail.view.PlayDetailTitleView;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;
import unnamed.PlayDetailFeedAdapter;

/**
 * Provider For Title & SubTitle Info
 */
public class PlayDetailTitleViewHolder extends BaseViewHolder {
    public final PlayDetailTitleView titleView;
    public final PlayDetailFeedAdapter feedProvider;

    public PlayDetailTitleViewHolder(ViewGroup parent, PlayDetailFeedAdapter feedProvider) {
        super(new PlayDetailTitleView(parent.getContext()));
        this.feedProvider = feedProvider;
        titleView = (PlayDetailTitleView) itemView;
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        PlayDetailFeedVM feedVM = feedProvider.getFeedVM(seizePosition.getSubSourcePosition());
        if (feedVM == null) {
            return;
        }

        List<PlayDetailItemTitle> titleList = feedVM.getItemList(PlayDetailItemTitle.class);
        if (ListUtils.isEmpty(titleList)) {
            return;
        }
        // Only the first entry is shown, even when the VM holds several titles.
        PlayDetailItemTitle item = titleList.get(0);
        titleView.setTitle(item.getTitle());
        titleView.setSubTitle(item.getSubTitle());
    }
}
