/*
 * Binds each TimeTableEntity's date and time into an item_dialog_movie_time_table row, scaling the
 * row and both text views again on every bind.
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

public final class DialogTimeTableAdapter extends BaseListAdapter<TimeTableEntity> {

    public DialogTimeTableAdapter(Context context, int layout, List<TimeTableEntity> list) {
        super(context, R.layout.item_dialog_movie_time_table, list);
    }

    @Override
    protected final void bindView(CommonViewHolder holder, int position) {
        TimeTableEntity item = getItem(position);
        RelativeLayout itemView = (RelativeLayout) holder.findViewById(R.id.item_main);
        // Width -1 equals the platform's MATCH_PARENT value and -2 below equals WRAP_CONTENT; the
        // row is 117 high, taller than TimeTableAdapter's 89.
        ScreenScaler.setScaledLayout(itemView, -1, 117, 0, 0, 0, 0);

        TextView dateView = (TextView) holder.findViewById(R.id.tv_date);
        ScreenScaler.setScaledLayout(dateView, -2, -2, 0, 25, 0, 0);
        ScreenScale.a(dateView, 30);

        dateView.setText(item.getDate());

        TextView timeView = (TextView) holder.findViewById(R.id.tv_time);
        ScreenScale.a(timeView, 26);
        // The time starts 65 down, 40 below the date's 25.
        ScreenScaler.setScaledLayout(timeView, -2, -2, 0, 65, 0, 0);

        timeView.setText(item.getTime());
    }

}
