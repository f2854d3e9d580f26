/*
 * Pairs one fit-type pay record with its list position as a feed item view model, handing both
 * unchanged to the PayRecordFeedItemVM base.
 */
package com.tv.wellavex.ui.pay.record.adapter.fit.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemFitData;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;

public class PayRecordFitItemVM extends PayRecordFeedItemVM<PayRecordItemFitData> {

    public PayRecordFitItemVM(@NonNull PayRecordItemFitData data, int position) {
        super(data, position);
    }

}
