package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import io.reactivex.functions.Function;

/** Each message's picture becomes a page of the detail pager. */
final class MessageImageFunction implements Function<MessageData, MessageData> {

    private final MessageDetailActivity activity;

    MessageImageFunction(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public MessageData apply(MessageData data) {
        activity.snapUrls.add(data.getPic());
        return data;
    }
}
