package com.tv.wellavex.ui.shortvideodetail.fullscreen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.ShortVideoListModel;

import java.util.List;

import app.autosize.ScreenScaler;

/**
 * The fullscreen player's list of the videos it walks (menu key): the playing one is marked, a
 * chosen one goes to the OnEpisodeSelectListener and the dialog closes.
 */
public class EpisodeDialog extends Dialog {

    private final RecyclerView listView;
    private OnEpisodeSelectListener listener;

    public EpisodeDialog(Context context, final List<ShortVideoListModel.ItemsBean> videos) {
        super(context);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ScreenScaler.setScaledPadding(item, 40, 24, 40, 24);
                ScreenScaler.setScaledTextSize(item, 32f);
                item.setSingleLine(true);
                item.setBackgroundResource(R.drawable.selector_dialog_button_btn_selected);
                item.setFocusable(true);
                item.setClickable(true);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ShortVideoListModel.ItemsBean video = videos.get(position);
                TextView item = (TextView) holder.itemView;
                item.setText(video.title);
                item.setTextColor(video.isPlaying ? Color.rgb(255, 190, 0) : Color.WHITE);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (listener != null) {
                            listener.onEpisodeSelected(false, holder.getAdapterPosition());
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return videos.size();
            }
        });
        listView.setBackgroundColor(Color.argb(220, 20, 20, 20));
        setContentView(listView);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.END);
            // a column at the right, the screen's height
            getWindow().setLayout(ScreenScaler.scaleWidth(640), ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setOnEpisodeSelectListener(OnEpisodeSelectListener listener) {
        this.listener = listener;
    }

    public RecyclerView getListView() {
        return listView;
    }

    /** Scrolls to the video and gives it the focus. */
    public void setSelection(final int position) {
        listView.scrollToPosition(position);
        listView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
            }
        });
    }
}
