/*
 * Shows a series' videos mixed with ad items in a RecyclerView. getItemViewType marks ads as type
 * 1 and videos as type 0. onCreateViewHolder builds a SeriesVideoItemView or an inflated ad layout
 * by type, and onBindViewHolder fills each view by the same split. Video items report focus to
 * this adapter, which passes it on to a VideoItemListener. Ad views get the AppDownloadListener
 * only if one was set before they were created. addItems appends with an insertion notification,
 * while setData replaces the contents without one.
 */
package app.shortvideo.series.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesItemAdView;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesVideoItemView;

import app.autosize.ScreenScaler;
import app.net.StatisticsApi;
import app.util.ResourceUtil;
import app.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SeriesVideoAdapter extends RecyclerView.Adapter implements SeriesVideoItemView.SeriesVideoItemViewListener {

	/**
	 * Final and owned by the adapter: setData and addItems copy entries into it rather than
	 * replacing it.
	 */
	public final List<ShortVideoTopItemEntity> items = new ArrayList<>();
	public VideoItemListener listener;
	public SeriesItemAdView.AppDownloadListener adListener;

	public void addItems(List<ShortVideoTopItemEntity> recomSeriesBeans) {
		if (items == null || recomSeriesBeans == null || recomSeriesBeans.isEmpty()) return;
		int positionStart = items.size();
		items.addAll(recomSeriesBeans);
		// Example: with 10 items and 5 added, rows 10 to 14 are reported as inserted.
		notifyItemRangeInserted(positionStart, recomSeriesBeans.size());
	}

	public List<ShortVideoTopItemEntity> getItems() {
		return items;
	}

	@Override
	public void onVideoFocusChanged(boolean hasFocus, int position) {
		if (listener != null) listener.onVideoItemChanged(hasFocus, position);
	}

	public ShortVideoTopItemEntity getItem(int index) {
		// An index at or past the end gives null, while a negative index reaches get and throws.
		return index < items.size() ? items.get(index) : null;
	}

	@Override
	public int getItemCount() {
		return items == null || items.isEmpty() ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The type decides which view onCreateViewHolder builds and which branch onBindViewHolder
		// takes.
		return items.get(position).isAd() ? 1 : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == 0) {
			((SeriesVideoItemView) holder.itemView).setItemPosition(position);
			((SeriesVideoItemView) holder.itemView).setData(items.get(position));
		} else {
			// Ads without param get their ad id set and the recycled view's earlier image and tag cleared.
			ShortVideoTopItemEntity itemEntity = items.get(position);
			// Ads that carry a param send an ad statistic on every bind and load their picture
			// into the recycled view.
			if (itemEntity.getParam() != null) {
				// 统计上报，类别取自第一个条目的 id
				String category = items.get(0).getId();
				StatisticsApi.sendAdClick(itemEntity.getId(), 0, category);
				((SeriesItemAdView) holder.itemView).setAdInfo(itemEntity.getId(), category);
				ImageLoader.loadImage(itemEntity.getParam().getPic(), (ImageView) holder.itemView.findViewById(R.id.shortvideo_img));
				// Type "2" ads keep their extra as the view tag. Other types get null, so a
				// recycled view does not keep an earlier ad's tag.
				if ("2".equals(itemEntity.getType())) {
					holder.itemView.setTag(itemEntity.getExtra());
				} else {
					holder.itemView.setTag(null);
				}
			} else {
				((SeriesItemAdView) holder.itemView).setAdInfo(itemEntity.getId(), items.get(0).getId());
				((ImageView) holder.itemView.findViewById(R.id.shortvideo_img)).setImageDrawable(null);
				holder.itemView.setTag(null);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			SeriesVideoItemView view = new SeriesVideoItemView(parent.getContext());
			view.setOnSeriesVideoItemViewListener(this);
			return new VideoViewHolder(view);
		} else {
			// The casts below require the layout's root view to be a SeriesItemAdView.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video_ad, parent, false);
			ScreenScaler.scaleViewTree(view);
			if (ResourceUtil.getCachedFlag()) {
				// This line runs only when the flag is set, so its last argument always evaluates
				// to -50.
				ScreenScaler.setScaledMargins(view, 23, 0, 0, ResourceUtil.getCachedFlag() ? -50 : 0);
			}
			// Only ad views created after setAdListener get the listener; views created earlier
			// keep what they had.
			if (adListener != null) {
				((SeriesItemAdView) view).setOnAppDownloadListener(adListener);
			}
			return new VideoViewHolder(view);
		}
	}

	public class VideoViewHolder extends RecyclerView.ViewHolder {

		public VideoViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Copies entries into the owned list, and a null argument throws from addAll. No notification
	 * is sent, so the caller must refresh the adapter.
	 */
	public void setData(List<ShortVideoTopItemEntity> videoModel) {
		items.clear();
		items.addAll(videoModel);
	}

	public void setListener(VideoItemListener listener) {
		this.listener = listener;
	}

	public void setAdListener(SeriesItemAdView.AppDownloadListener listener) {
		this.adListener = listener;
	}

	public interface VideoItemListener {
		void onVideoItemChanged(boolean hasFocus, int position);
	}
}
