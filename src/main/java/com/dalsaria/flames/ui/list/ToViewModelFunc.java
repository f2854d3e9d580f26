package com.dalsaria.flames.ui.list;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Turns the message list into the stream of its items, for the list's rows. */
final class ToViewModelFunc implements Function<List<MessageData>, ObservableSource<MessageData>> {

    ToViewModelFunc(MessageListActivity activity) {
    }

    @Override
    public ObservableSource<MessageData> apply(List<MessageData> messages) {
        return Observable.fromIterable(messages);
    }
}
