package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.AppStatusQuery;

import io.reactivex.functions.Function;

/** Lets the app state of each message be checked against this device's packages. */
final class MessageCheckFunction implements Function<MessageData, MessageData> {

    private final MessageDetailActivity activity;

    MessageCheckFunction(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public MessageData apply(MessageData data) {
        if (AppStatusQuery.context == null) {
            AppStatusQuery.context = activity.getApplicationContext();
        }
        return data;
    }
}
