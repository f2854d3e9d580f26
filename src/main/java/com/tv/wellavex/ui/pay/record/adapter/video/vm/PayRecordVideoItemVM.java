/*
 * View-model for one video-type purchase record row, carrying the video record data and its feed
 * item type to the shared base class.
 */
package com.tv.wellavex.ui.pay.record.adapter.video.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemVideoData;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;

public class PayRecordVideoItemVM extends PayRecordFeedItemVM<PayRecordItemVideoData> {

    public PayRecordVideoItemVM(@NonNull PayRecordItemVideoData data, int feedItemType) {
        super(data, feedItemType);
    }
}
