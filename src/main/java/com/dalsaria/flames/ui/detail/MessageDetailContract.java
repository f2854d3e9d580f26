package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.AppRepository;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.detail.view.LastAndNextView;
import com.dalsaria.flames.ui.detail.view.MessageDetailItemView;

/** What the message detail screen and its presenter say to each other. */
public interface MessageDetailContract {

    interface MessageDetailCallback extends AppRepository.MessagePageCallback, LastAndNextView.ClickListener,
            MessageDetailItemView.ActionListener {

        /** The message was marked read (isSave) on this device. */
        void onMessageRead(MessageData messageData, boolean isSave);
    }
}
