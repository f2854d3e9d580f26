package com.dalsaria.flames.ui.list;

import android.content.Context;

import com.dalsaria.flames.AppRepository;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import java.util.ArrayList;

/** Hands the loaded messages to the list screen; none when the page could not be had. */
final class LoadCallback implements AppRepository.MessagePageCallback {

    private final MessageListActivity activity;

    LoadCallback(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onMessagePageLoaded(ALLMessagePageData data) {
        activity.showMessages(data == null ? new ArrayList<MessageData>() : data.getMessageList());
    }
}
