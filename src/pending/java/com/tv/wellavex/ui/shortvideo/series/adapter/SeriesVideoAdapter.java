/*
 * Shows a series' video list with ad entries mixed in, in one RecyclerView. Each
 * ShortVideoTopItemEntity picks its row type from isAd(). Video rows get a SeriesVideoItemView
 * that reports focus and actions back here for the OnSeriesVideoListener. Ad rows get a view
 * inflated from item_ad_series, which is scaled and given the download listener; on bind it also
 * gets an ad id, the first entry's id, an icon and a tag. addVideos appends with an insert
 * notification, while setVideos replaces the contents without one.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesItemAdView;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesVideoItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdStatistics;
import unnamed.ImageLoadUtil;
import unnamed.LayoutConfig;
import unnamed.RecyclerLayoutHelper;

public class SeriesVideoAdapter extends RecyclerView.Adapter implements SeriesVideoItemView.OnSeriesVideoItemViewListener {

    public OnSeriesVideoListener listener;
    /**
     * It is attached only in onCreateViewHolder, so ad holders created before it was set never
     * receive it.
     */
    public SeriesItemAdView.OnAppDownloadListener downloadListener;

    /**
     * The field is final and created here, so setVideos and addVideos change its contents, never
     * the reference.
     */
    public final List<ShortVideoTopItemEntity> videos = new ArrayList<>();

    public void addVideos(List<ShortVideoTopItemEntity> videos) {

        // Null or empty input leaves both the list and the adapter unchanged.
        if (this.videos == null || videos == null || videos.isEmpty()) {
            return;
        }

        // The old size is the first inserted position: with 10 items and 3 added, rows 10 to 12
        // are reported as inserted.
        int beforeSize = this.videos.size();

        this.videos.addAll(videos);

        notifyItemRangeInserted(beforeSize, videos.size());
    }

    public List<ShortVideoTopItemEntity> getVideos() {
        // Returns the live list itself, so changes made through it bypass the adapter's
        // notifications.
        return videos;
    }

    @Override
    public void onVideoItemAction(boolean hasFocus, int position) {

        if (listener != null) {
            listener.onVideoAction(hasFocus, position);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return (videos != null && !videos.isEmpty()) ? videos.size() : 0;
    }

    // 1 = ad item, 0 = video item
    @Override
    public int getItemViewType(int position) {
        // Ad rows and video rows use different view types, so a recycled view is only rebound to
        // an entry of its own kind.
        return videos.get(position).isAd() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The view type is recomputed from the entry, so the casts below match the view that
        // onCreateViewHolder built for this type.
        if (getItemViewType(position) == 0) {

            ((SeriesVideoItemView) holder.itemView).setItemPosition(position);
            ((SeriesVideoItemView) holder.itemView).setData(videos.get(position));

        } else {

            // Ads with a null param get their ad id set and the recycled view's earlier image
            // and tag cleared.
            ShortVideoTopItemEntity entity = videos.get(position);

            // With a param present, the ad is reported to AdStatistics and its icon is loaded from
            // the param's picture.
            if (entity.getParam() != null) {
                // The first entry's id serves as the series id for both the report and the ad
                // view; an ad at position 5 is tagged with the id of the entry at position 0.
                String seriesId = videos.get(0).getId();
                AdStatistics.report(entity.getId(), 0, seriesId);
                ((SeriesItemAdView) holder.itemView).setAdInfo(entity.getId(), seriesId);
                ImageLoadUtil.load(entity.getParam().getPic(), (ImageView) holder.itemView.findViewById(R.id.video_ad_icon));
                // Only type "2" ads carry their extra as the view tag; other ads clear it, so a
                // recycled view does not keep the tag of the ad it showed before.
                if ("2".equals(entity.getType())) {
                    holder.itemView.setTag(entity.getExtra());
                } else {
                    holder.itemView.setTag(null);
                }
            } else {
                ((SeriesItemAdView) holder.itemView).setAdInfo(entity.getId(), videos.get(0).getId());
                ((ImageView) holder.itemView.findViewById(R.id.video_ad_icon)).setImageDrawable(null);
                holder.itemView.setTag(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Type 0 builds a video item view; any other type, which getItemViewType limits to 1,
        // inflates the ad layout.
        if (viewType == 0) {

            SeriesVideoItemView view = new SeriesVideoItemView(viewGroup.getContext());
            view.setOnSeriesVideoItemViewListener(this);

            return new VideoViewHolder(view);
        } else {
            // Inflating with the parent but attachToRoot false gives the view the parent's layout
            // params and leaves attaching it to the RecyclerView.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_series, viewGroup, false);
            RecyclerLayoutHelper.scaleView(view);
            if (LayoutConfig.isAdjusted()) {
                // Inside this branch the ternary always yields -50, so the call always receives
                // 23, 0, 0, -50.
                RecyclerLayoutHelper.setMargin(view, 23, 0, 0, LayoutConfig.isAdjusted() ? -50 : 0);
            }
            // The cast below relies on the item_ad_series root being a SeriesItemAdView; the
            // download listener is attached only if one is set when the row is created.
            if (downloadListener != null) {
                ((SeriesItemAdView) view).setOnAppDownloadListener(downloadListener);
            }
            // Ad rows reuse VideoViewHolder; the holder class carries no type of its own, so only
            // the view type tells the rows apart.
            return new VideoViewHolder(view);
        }
    }

    public void setOnAppDownloadListener(SeriesItemAdView.OnAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setOnSeriesVideoAdapterListener(OnSeriesVideoListener listener) {
        this.listener = listener;
    }

    public void setVideos(List<ShortVideoTopItemEntity> videos) {
        // Clearing and refilling keeps the same list object, so references taken from getVideos
        // stay current; no change notification is posted, and a null argument throws after the
        // clear, which leaves the list empty.
        this.videos.clear();
        this.videos.addAll(videos);
    }

    public ShortVideoTopItemEntity getVideo(int position) {
        // Returns null past the end instead of throwing; a negative position still reaches get and
        // throws.
        return position < videos.size() ? videos.get(position) : null;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public VideoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnSeriesVideoListener {
        void onVideoAction(boolean hasFocus, int position);
    }
}
