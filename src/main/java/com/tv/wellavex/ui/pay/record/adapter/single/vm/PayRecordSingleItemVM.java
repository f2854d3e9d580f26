/*
 * Pairs one single-purchase pay record with its list position as a feed item view model, handing
 * both unchanged to the PayRecordFeedItemVM base.
 */
package com.tv.wellavex.ui.pay.record.adapter.single.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemSingleBuyData;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;

public class PayRecordSingleItemVM extends PayRecordFeedItemVM<PayRecordItemSingleBuyData> {

    public PayRecordSingleItemVM(@NonNull PayRecordItemSingleBuyData data, int position) {
        super(data, position);
    }

}
