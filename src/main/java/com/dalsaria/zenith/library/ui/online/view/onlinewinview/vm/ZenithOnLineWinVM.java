package com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnlineWinComb;

/** The round's winnings as the win view shows them. */
public class ZenithOnLineWinVM {
    private final ZenithOnlineWinComb model;

    public ZenithOnLineWinVM(ZenithOnlineWinComb model) {
        this.model = model;
    }

    public ZenithOnlineWinComb getModel() {
        return model;
    }
}
