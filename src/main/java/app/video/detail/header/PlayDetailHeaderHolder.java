/*
 * Binds the album header row of a play detail list: the holder inflates the header layout, fixes
 * its height through ScreenScaler and attaches the header listener once. On bind it takes the feed
 * entry at the sub-source position and uses the first PlayDetailItemHead in it, returning early if
 * either is missing. When that head has no jump config, one is built from its play info and head
 * fields and stored back on the head. The listener is then told which head was selected, and only
 * after that is the header view filled with the head's data.
 */
package app.video.detail.header;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.bestv.view.BesTVPlayDetailHeaderView;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.autosize.ScreenScaler;
import app.adapter.BaseViewHolder;
import app.video.detail.adapter.PlayDetailFeedList;
import app.zip.collection.CollectionUtils;

import java.util.List;

/**
 * 专辑头部 holder
 */
public class PlayDetailHeaderHolder extends BaseViewHolder {

    public final PlayDetailFeedList feed;
    public final BesTVPlayDetailHeaderView headerView;
    public final BesTVPlayDetailHeaderView.PlayDetailHeaderListener listener;

    public PlayDetailHeaderHolder(ViewGroup parent, PlayDetailFeedList feed, BesTVPlayDetailHeaderView.PlayDetailHeaderListener listener) {
        // The inflated root must be a BesTVPlayDetailHeaderView, since it is cast to that type
        // right after.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_video_detail_header, parent, false));
        this.headerView = (BesTVPlayDetailHeaderView) itemView;
        // Width follows the parent, while the height value 477 goes through ScreenScaler rather
        // than being set directly.
        ScreenScaler.setLayoutSize(headerView, ViewGroup.LayoutParams.MATCH_PARENT, 477);
        this.feed = feed;
        this.listener = listener;
        this.headerView.setOnPlayDetailHeaderViewListener(listener);
    }

    /**
     * The holder argument is ignored; the position's sub-source index is what picks the feed
     * entry.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder unused, SeizePosition position) {
        PlayDetailFeedVM vm = feed.getItemOrNull(position.getSubSourcePosition());
        if (vm == null) return;
        List<PlayDetailItemHead> items = vm.getItemList(PlayDetailItemHead.class);
        if (CollectionUtils.isEmpty(items)) return;
        // Any head after the first one in the entry is ignored.
        PlayDetailItemHead item = items.get(0);

        // rebuild jumpConfig when it is missing
        if (item.getJumpConfig() == null) {
            // The built config is written back onto the head, so later binds of the same head skip
            // rebuilding it.
            item.setJumpConfig(buildJumpConfig(item.getPlayInfo(), item));
        }

        listener.onHeadItemSelected(item, headerView, headerView.getVideoVipTv());
        headerView.setData(item);
    }

    /** 根据 playInfo 重新构造 jumpConfig */
    public final JumpConfig buildJumpConfig(com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig source, PlayDetailItemHead headItem) {
        // Converts the detail-side JumpConfig into the jump package's JumpConfig; the two classes
        // only share a name.
        JumpConfig jumpConfig = new JumpConfig();
        jumpConfig.setType(5);

        IQiyiJumpParam param = new IQiyiJumpParam();
        // With a null source the album id, tv id and BesTV video type are left unset, and the head
        // fields below are still filled.
        if (source != null) {
            param.setAlbumId(source.getVideoId());
            param.setTvId(source.getEpisodeId());
            param.setBesTvVideoType(source.getBesTvItemType());
        }

        // 补充 isVip 字段
        param.setIsVip(headItem.getVip());

        // Playback always starts from 0 with TVOD off; the episode comes from the head's update
        // count.
        param.setIsTvod(0);
        param.setPlayEpisode(headItem.getEpupdnum());
        param.setPlayStartTime(0L);
        param.setVideoType(headItem.getKindId());
        param.setVideoId(headItem.getMediaDetailId());

        jumpConfig.setParam(param);
        return jumpConfig;
    }

}
