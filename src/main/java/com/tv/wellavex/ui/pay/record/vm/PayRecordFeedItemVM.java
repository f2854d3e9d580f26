package com.tv.wellavex.ui.pay.record.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;

/**
 * One pay record row of a feed: the record and the view type (the record type's code) that the
 * feed's adapter picks its holder by.
 */
public class PayRecordFeedItemVM<T> extends VM<T> {

    public PayRecordFeedItemVM(@NonNull T data, int viewType) {
        super(data, viewType);
    }
}
