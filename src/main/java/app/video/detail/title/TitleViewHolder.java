/*
 * Binds a section title row: it looks up the feed item, takes the first PlayDetailItemTitle from
 * that item, and sets the view's title and subtitle. It returns without changes if the feed item
 * is missing or has no titles.
 */
package app.video.detail.title;

import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemTitle;
import com.tv.wellavex.ui.video.detail.view.PlayDetailTitleView;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.video.detail.adapter.PlayDetailFeedList;
import app.zip.collection.CollectionUtils;
import app.adapter.BaseViewHolder;

import java.util.List;

public class TitleViewHolder extends BaseViewHolder {
    public final PlayDetailTitleView titleView;
    public final PlayDetailFeedList feedSource;

    public TitleViewHolder(ViewGroup parent, PlayDetailFeedList feedSource) {
        super(new PlayDetailTitleView(parent.getContext()));
        this.feedSource = feedSource;
        this.titleView = (PlayDetailTitleView) itemView;
    }

    @Override
    public void bind(BaseViewHolder source, SeizePosition seizePosition) {
        PlayDetailFeedVM feedVM = this.feedSource.getItemOrNull(seizePosition.getSubSourcePosition());
        if (feedVM == null) {
            return;
        }
        List<PlayDetailItemTitle> itemTitleList = feedVM.getItemList(PlayDetailItemTitle.class);
        if (CollectionUtils.isEmpty(itemTitleList)) {
            return;
        }
        // Only the first title is shown, and it is not null-checked before its getters are called.
        PlayDetailItemTitle title = itemTitleList.get(0);
        titleView.setTitle(title.getTitle());
        titleView.setSubTitle(title.getSubTitle());
    }
}
