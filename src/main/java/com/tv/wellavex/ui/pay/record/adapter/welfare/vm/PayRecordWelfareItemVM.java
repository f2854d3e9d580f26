/*
 * View-model for one welfare-type purchase record row, carrying the welfare record data and its
 * feed item type to the shared base class.
 */
package com.tv.wellavex.ui.pay.record.adapter.welfare.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemWelfareData;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;

public class PayRecordWelfareItemVM extends PayRecordFeedItemVM<PayRecordItemWelfareData> {

    public PayRecordWelfareItemVM(@NonNull PayRecordItemWelfareData data, int feedItemType) {
        super(data, feedItemType);
    }
}
