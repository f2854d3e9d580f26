/*
 * Binds each TimeTableEntity's date and time into an item_movie_time_table row, sizing the row and
 * both texts again on every bind.
 */
package com.tv.wellavex.adapter;

import android.content.Context;
import android.support.v4.view.ScreenScale;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity;

import app.autosize.ScreenScaler;

import java.util.List;

public final class TimeTableAdapter extends BaseListAdapter<TimeTableEntity> {


    public TimeTableAdapter(Context context,int layout, List<TimeTableEntity> list) {
        super(context, R.layout.item_movie_time_table, list);
    }

    @Override
    protected final void bindView(CommonViewHolder holder, int position) {
        TimeTableEntity item = getItem(position);
        RelativeLayout itemView = (RelativeLayout) holder.findViewById(R.id.item_main);
        // Same scheme as DialogTimeTableAdapter but smaller: 89 high instead of 117, and the date
        // at text size 26 rather than 30.
        ScreenScaler.setScaledLayout(itemView, -1, 89, 0, 0, 0, 0);

        TextView dateView = (TextView) holder.findViewById(R.id.tv_date);
        ScreenScaler.setScaledLayout(dateView, -2, -2, 0, 14, 0, 0);

        ScreenScale.a(dateView, 26);
        dateView.setText(item.getDate());

        TextView timeView = (TextView) holder.findViewById(R.id.tv_time);
        ScreenScale.a(timeView, 26);
        // The time sits 50 down, 36 below the date's 14.
        ScreenScaler.setScaledLayout(timeView, -2, -2, 0, 50, 0, 0);

        timeView.setText(item.getTime());
    }

}
