package com.tv.wellavex.ui.channel;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2;

/** The channel grid's selection listener of NewTvChannelsActivity; a selection changes nothing there. */
class ChannelGridListener implements OnChildSelectedListener2 {
    final NewTvChannelsActivity activity;

    ChannelGridListener(NewTvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }
}
