package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Starts a new set of pages and hands on the messages one by one. */
final class MessageListFunction implements Function<List<MessageData>, ObservableSource<MessageData>> {

    private final MessageDetailActivity activity;

    MessageListFunction(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ObservableSource<MessageData> apply(List<MessageData> messages) {
        activity.snapUrls.clear();
        return Observable.fromIterable(messages);
    }
}
