/*
 * Binds the detail page header row: it takes the first PlayDetailItemHead of the feed item and
 * shows it in a PlayDetailHeaderView. If the head has no jump config, one is built from the head's
 * fields and its play info, then stored back on the head. The listener's onHeadViewBound runs
 * before setData, and it receives the cover and VIP views.
 */
package app.video.detail.header2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.detail.view.PlayDetailHeaderView;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.autosize.ScreenScaler;
import app.video.detail.adapter.PlayDetailFeedList;
import app.zip.collection.CollectionUtils;
import app.adapter.BaseViewHolder;

import java.util.List;

public class HeaderViewHolder extends BaseViewHolder {
    public final PlayDetailHeaderView headerView;
    public final PlayDetailFeedList feedSource;
    public final PlayDetailHeaderView.OnPlayDetailHeaderViewListener headerViewListener;

    public HeaderViewHolder(ViewGroup parent, PlayDetailFeedList feedSource, PlayDetailHeaderView.OnPlayDetailHeaderViewListener headerViewListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_detail_header_view, parent, false));
        headerView = (PlayDetailHeaderView) itemView;
        // Width -1 is Android's match-parent value, and the height is scaled from a design size of
        // 477.
        ScreenScaler.setLayoutSize(headerView, -1, 477);
        this.feedSource = feedSource;
        this.headerViewListener = headerViewListener;
        headerView.setOnPlayDetailHeaderViewListener(headerViewListener);
    }

    @Override
    public void bind(BaseViewHolder source, SeizePosition seizePosition) {
        // Stops silently at each missing step: no feed item, an empty head list, or a null first
        // head.
        PlayDetailFeedVM feedVM = feedSource.getItemOrNull(seizePosition.getSubSourcePosition());
        if (feedVM == null) {
            return;
        }
        List<PlayDetailItemHead> headList = feedVM.getItemList(PlayDetailItemHead.class);
        if (CollectionUtils.isEmpty(headList)) {
            return;
        }
        PlayDetailItemHead head = headList.get(0);
        if (head == null) {
            return;
        }
        // The built config is stored on the head, so later binds of the same head reuse it instead
        // of building it again.
        if (head.getJumpConfig() == null) {
            head.setJumpConfig(buildJumpConfig(head.getPlayInfo(), head));
        }

        headerViewListener.onHeadViewBound(head, headerView, headerView.getCoverIv(), headerView.getVideoVipTv());
        headerView.setData(head);
    }

    /**
     * Starts from the head's values with jump type 5, no TVOD and a start time of 0. Non-null
     * playInfo then overrides the album, tv id and play URL. The episode is overridden only when
     * non-empty: for example, a head epupdnum of "12" with a playInfo episode of "" stays "12".
     */
    public final JumpConfig buildJumpConfig(com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig playInfo, PlayDetailItemHead head) {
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

        if (playInfo != null) {
            param.setAlbumId(playInfo.getVideoId());
            param.setTvId(playInfo.getEpisodeId());
            param.setPlayUrl(playInfo.getPlay_url());
            if (playInfo.getEpisode() != null && playInfo.getEpisode().length() > 0) {
                param.setPlayEpisode(playInfo.getEpisode());
            }
        }

        return jumpConfig;
    }
}
