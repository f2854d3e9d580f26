/*
 * RecyclerView adapter that shows one SmallVideoView per item of a list it shares with its owner.
 * onCreateViewHolder inflates and scales the row, and onBindViewHolder gives the row's video view
 * the current play listener and the item at that position. addItems appends to the same list and
 * refreshes every row, and getItemCount reads the list's live size.
 */
package com.tv.wellavex.ui.smallvideo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.smallvideo.view.SmallVideoView;

import java.util.List;

import app.anim.ViewUtil;

/**
 * 用于展示小视频界面的适配器
 */
public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.ItemHolder> {
    public List<SmallVideoItemEntity> videoList;//视频数据列表
    public SmallVideoView.SmallVideoPlayListener playListener;

    public SmallVideoAdapter(List<SmallVideoItemEntity> videoList) {
        // The list is kept by reference. SmallVideoPlayActivity passes in its own videoList, so
        // addItems also grows the activity's list.
        this.videoList = videoList;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131427631, parent, false);
        ViewUtil.scaleView(itemView);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        SmallVideoView videoView = holder.videoView;

        // The listener is read from the field at bind time, so a listener set after rows are bound
        // only reaches rows bound later; the activity sets it before attaching the adapter.
        videoView.setOnSmallVideoPlayListener(playListener);

        //设置小视频数据
        videoView.setData(videoList.get(position));
    }

    /**
     * 增加更多可用视频信息
     */
    public void addItems(List<SmallVideoItemEntity> videoList) {
        this.videoList.addAll(videoList);

        // The whole list is refreshed rather than notifying only the inserted range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public void setPlayListener(SmallVideoView.SmallVideoPlayListener playListener) {
        this.playListener = playListener;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public SmallVideoView videoView;

        public ItemHolder(View itemView) {
            super(itemView);
            this.videoView = itemView.findViewById(R.id.small_video_view);
        }
    }
}
