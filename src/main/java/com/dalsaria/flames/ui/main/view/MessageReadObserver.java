package com.dalsaria.flames.ui.main.view;

import com.dalsaria.flames.provider.bll.application.configuration.message.MessageReadEvent;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import java.util.Iterator;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

/** A message read elsewhere leaves the bar's unread messages; the bar is then shown again. */
final class MessageReadObserver implements Consumer<MessageReadEvent> {

    private final MainMessageView view;

    MessageReadObserver(MainMessageView view, Flowable<MessageReadEvent> source, int type) {
        this.view = view;
    }

    @Override
    public void accept(MessageReadEvent event) {
        if (view.messageList == null) {
            return;
        }
        for (Iterator<MessageData> it = view.messageList.iterator(); it.hasNext(); ) {
            MessageData data = it.next();
            if (event.getOpenId() != null && event.getOpenId().equals(data.getOpenid())) {
                data.setIsSave(true);
                it.remove();
            }
        }
        view.refreshMessages();
    }
}
