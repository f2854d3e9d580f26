package com.dalsaria.flames.ui.detail;

import android.util.Log;

import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Gives the detail screen its messages and shows the one it was opened with. */
final class MessageCombObserver implements Observer<List<MessageDataComb>> {

    private final MessageDetailActivity activity;

    MessageCombObserver(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<MessageDataComb> combs) {
        activity.messageCombs = combs;
        activity.messageCombMap = new HashMap<String, MessageDataComb>();
        for (MessageDataComb comb : combs) {
            activity.messageCombMap.put(comb.getMessageData().getOpenid(), comb);
        }
        activity.restoreIndex();
    }

    @Override
    public void onError(Throwable e) {
        Log.w("flames", "messages could not be shown", e);
    }

    @Override
    public void onComplete() {
    }
}
