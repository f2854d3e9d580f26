/*
 * View holder that shows the short-play detail header. The constructor inflates and sizes the
 * header view and wires the listener. Bind finds the feed entry for its sub-source position and
 * takes the first PlayDetailItemHead. It fills in a jump config if the head has none, notifies the
 * listener, then pushes the head into the view.
 */
package app.video.shortplay.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.tv.wellavex.ui.video.short_play.view.ShortPlayDetailHeaderView;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.video.detail.adapter.PlayDetailFeedList;
import app.autosize.ScreenScaler;
import app.zip.collection.CollectionUtils;
import app.adapter.BaseViewHolder;

import java.util.List;

public class ShortPlayHeaderViewHolder
  extends BaseViewHolder
{
  public final PlayDetailFeedList feedManager;
  public final ShortPlayDetailHeaderView.PlayDetailHeaderListener headerListener;
  /**
   * The cast assumes the inflated root is a ShortPlayDetailHeaderView; field initializers run
   * right after super assigns itemView, so the constructor body can already use headerView.
   */
  public final ShortPlayDetailHeaderView headerView = (ShortPlayDetailHeaderView)this.itemView;
  
  public ShortPlayHeaderViewHolder(ViewGroup paramViewGroup, PlayDetailFeedList paramPlayDetailFeedList, ShortPlayDetailHeaderView.PlayDetailHeaderListener paramPlayDetailHeaderListener)
  {
    super(LayoutInflater.from(paramViewGroup.getContext()).inflate(2131427410, paramViewGroup, false));
    ScreenScaler.setLayoutSize(this.headerView, -1, 477);
    this.feedManager = paramPlayDetailFeedList;
    this.headerListener = paramPlayDetailHeaderListener;
    this.headerView.setOnPlayDetailHeaderViewListener(paramPlayDetailHeaderListener);
  }
  
  /**
   * The result is the jump-entity JumpConfig, while the parameter is the video-detail JumpConfig.
   * A null paramJumpConfig only leaves the album and tv ids unset, but the head must be non-null
   * because its vip, epupdnum, kind id and media detail id are always read.
   */
  public final JumpConfig buildJumpConfig(com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig paramJumpConfig, PlayDetailItemHead paramPlayDetailItemHead)
  {
    JumpConfig localJumpConfig = new JumpConfig();
    localJumpConfig.setType(5);
    IQiyiJumpParam localIQiyiJumpParam = new IQiyiJumpParam();
    if (paramJumpConfig != null)
    {
      localIQiyiJumpParam.setAlbumId(paramJumpConfig.getVideoId());
      localIQiyiJumpParam.setTvId(paramJumpConfig.getEpisodeId());
    }
    localIQiyiJumpParam.setIsVip(paramPlayDetailItemHead.getVip());
    localIQiyiJumpParam.setIsTvod(0);
    localIQiyiJumpParam.setPlayEpisode(paramPlayDetailItemHead.getEpupdnum());
    localIQiyiJumpParam.setPlayStartTime(0L);
    localIQiyiJumpParam.setVideoType(paramPlayDetailItemHead.getKindId());
    localIQiyiJumpParam.setVideoId(paramPlayDetailItemHead.getMediaDetailId());
    localJumpConfig.setParam(localIQiyiJumpParam);
    return localJumpConfig;
  }
  
  @Override
  public void bind(BaseViewHolder paramBaseViewHolder, SeizePosition paramSeizePosition)
  {
    // When the entry is null, bind returns without touching the view or the listener.
    PlayDetailFeedVM localPlayDetailFeedVM = this.feedManager.getItemOrNull(paramSeizePosition.getSubSourcePosition());
    if (localPlayDetailFeedVM == null) {
      return;
    }
    List localList = localPlayDetailFeedVM.getItemList(PlayDetailItemHead.class);
    if (CollectionUtils.isEmpty(localList)) {
      return;
    }
    // Only the first head is used; any further heads in the entry are ignored.
    PlayDetailItemHead localPlayDetailItemHead = (PlayDetailItemHead)localList.get(0);
    if (localPlayDetailItemHead.getJumpConfig() == null) {
      // The built config is stored back on the head, so later binds of the same head reuse it
      // instead of rebuilding it.
      localPlayDetailItemHead.setJumpConfig(buildJumpConfig(localPlayDetailItemHead.getPlayInfo(), localPlayDetailItemHead));
    }
    // The listener receives the head, the view and its VIP text view before setData fills the
    // view.
    this.headerListener.onItemFocus(localPlayDetailItemHead, this.headerView, this.headerView.getVideoVipTv());
    this.headerView.setData(localPlayDetailItemHead);
  }
}
