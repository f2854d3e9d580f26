package com.dalsaria.zenith.library.ui.award.vm;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLog;

/** A line of the cash log as the list shows it. */
public class ZenithCashLogItemVM {
    private final ZenithCashLog model;

    public ZenithCashLogItemVM(ZenithCashLog model) {
        this.model = model;
    }

    public ZenithCashLog getModel() {
        return model;
    }
}
