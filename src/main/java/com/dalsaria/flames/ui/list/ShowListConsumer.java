package com.dalsaria.flames.ui.list;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import java.util.List;

import io.reactivex.functions.Consumer;

/** Puts the rows into the list screen's adapter. */
final class ShowListConsumer implements Consumer<List<MessageData>> {

    private final MessageListActivity activity;

    ShowListConsumer(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<MessageData> messages) {
        activity.adapter.setList(messages);
        activity.adapter.notifyDataSetChanged();
    }
}
