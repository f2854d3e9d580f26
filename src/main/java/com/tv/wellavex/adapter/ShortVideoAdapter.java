package com.tv.wellavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The old short-video screen's list (activity/ShortVideoActivity): one row per video, its title,
 * the one playing in another colour.
 */
public final class ShortVideoAdapter extends BaseListAdapter<ShortVideoTopItemEntity> {

    public ShortVideoAdapter(Context context) {
        super(context, R.layout.item_old_short_video, new ArrayList<ShortVideoTopItemEntity>());
    }

    public ShortVideoTopItemEntity getBean(int position) {
        return getItem(position);
    }

    /** The list's videos, in place of those it held. */
    public void setItems(List<ShortVideoTopItemEntity> items) {
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<ShortVideoTopItemEntity> items) {
        mList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(CommonViewHolder holder, int position) {
        ShortVideoTopItemEntity item = getItem(position);
        TextView title = (TextView) holder.findViewById(R.id.tv_old_short_title);
        title.setText(item.title);
        title.setTextColor(item.isPlaying ? Color.parseColor("#ff7300") : Color.WHITE);
    }
}
