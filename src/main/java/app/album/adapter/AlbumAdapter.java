/*
 * Supplies album rows to a RecyclerView, with each row an AlbumItemView. onCreateViewHolder reads
 * the page fields, collect view and click listener once per new view, so the setters must run
 * before rows are created. Later changes reach only views created after them. onBindViewHolder
 * then pushes the statistic flag and the album at that position into the reused view. setData only
 * replaces the list reference and does not notify the RecyclerView.
 */
package app.album.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.detail.dialog.view.AlbumCollectView;
import com.tv.wellavex.ui.video.detail.dialog.view.AlbumItemView;

import app.focus.DualViewListener;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter implements DualViewListener {


  /**
   * May be null. getItemCount reports zero in that case, so no bind reads it.
   */
  public List<AlbumListBeanVM> albums;
  public AlbumCollectView collectView;
  public String pageCode;
  public String pageName;
  public String pageType;
  public boolean statisticEnabled = false;
  public AlbumItemView.AlbumItemClickListener itemClickListener;

  public void setStatisticEnabled(boolean statisticEnabled) {
    this.statisticEnabled = statisticEnabled;
  }

  public void setPageCode(String pageCode) {
    this.pageCode = pageCode;
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  @Override
  public int getItemCount() {
    return albums == null || albums.isEmpty() ? 0 : albums.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((AlbumItemView) holder.itemView).setStatisticParam(statisticEnabled, position);
    ((AlbumItemView) holder.itemView).setData(albums.get(position));
  }

  /**
   * Focus pair changes are received here but have no effect on the adapter.
   */
  @Override public void onPairChanged(View mFocus, View mPreFocus, boolean b, boolean b1, float v) {

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The page values are copied into the view at creation time. A recycled view keeps the values
    // it was built with.
    AlbumItemView albumItemView = new AlbumItemView(parent.getContext(), pageCode, pageName, pageType);
    albumItemView.setUpView(collectView);
    albumItemView.setOnItemClickListener(this.itemClickListener);
    return new AlbumViewHolder(albumItemView);
  }

  /**
   * The caller must call a notify method after this for the list to redraw.
   */
  public void setData(List<AlbumListBeanVM> albums) {
    this.albums = albums;
  }

  public void setCollectView(AlbumCollectView collectView) {
    this.collectView = collectView;
  }

  public List<AlbumListBeanVM> getAlbums() {
    return albums;
  }

  public void setPageType(String pageType) {
    this.pageType = pageType;
  }


  /**
   * Holds only the row view; all row state lives in the AlbumItemView.
   */
  public class AlbumViewHolder extends RecyclerView.ViewHolder {
    public AlbumViewHolder(View itemView) {
      super(itemView);
    }
  }

}
