package com.dalsaria.zenith.library.ui.online.view.onlinescoreview.vm;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineWinnerComb;

/** The winners as the winners view shows them. */
public class ZenithOnLineWinnerVM {
    private final ZenithOnLineWinnerComb model;

    public ZenithOnLineWinnerVM(ZenithOnLineWinnerComb model) {
        this.model = model;
    }

    public ZenithOnLineWinnerComb getModel() {
        return model;
    }
}
