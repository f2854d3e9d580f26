package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.phrike.core.DownloadCache;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.StatusUtils;

import io.reactivex.functions.Function;

/** Pairs each message with its app's state and any download of that app already known. */
final class MessageCombFunction implements Function<MessageData, MessageDataComb> {

    MessageCombFunction(MessageDetailActivity activity) {
    }

    @Override
    public MessageDataComb apply(MessageData data) {
        AppDownloadComb app = new AppDownloadComb(data.getBaoming(), data.getAppcode(0));
        for (DownloadEntry entry : DownloadCache.getInstance().getAllEntries()) {
            if (StatusUtils.isEquals(entry.packName, data.getBaoming())) {
                app.setAppEntity(entry);
            }
        }
        return new MessageDataComb(data, app);
    }
}
