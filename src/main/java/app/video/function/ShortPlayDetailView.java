/*
 * Display operations that a short-play detail screen exposes beyond SearchResultListener. They
 * cover loading, episode position, several boolean toggles, alert and single-buy content, and the
 * feed as either one PlayDetailFeedVM or a whole list.
 */
package app.video.function;

import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo;
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;

import app.search.listener.SearchResultListener;

import java.util.List;

public abstract interface ShortPlayDetailView
  extends SearchResultListener
{
  public abstract void hideLoading();
  
  public abstract void setEpisodeIndex(int paramInt);
  
  public abstract void setFavorite(boolean paramBoolean);
  
  public abstract void setFullscreen(boolean paramBoolean);
  
  public abstract void setVipVisible(boolean paramBoolean);
  
  public abstract void showAlert(DetailAlertInfo paramDetailAlertInfo);
  
  /**
   * There are two feed entry points: a single PlayDetailFeedVM here and a whole list in
   * showFeedList.
   */
  public abstract void showFeed(PlayDetailFeedVM paramPlayDetailFeedVM);
  
  public abstract void showFeedList(List<PlayDetailFeedVM> paramList);
  
  public abstract void showSingleBuy(SingleBuy paramSingleBuy);
}
