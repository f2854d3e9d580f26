package com.dalsaria.zenith.library.ui.online.vm;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;

/** The round's plan (video, timeline, game) as the round follows it. */
public class ZenithOnLineGeneralTimeLineInfoVM {
    private final ZenithOnLineTimeGeneralComb model;

    public ZenithOnLineGeneralTimeLineInfoVM(ZenithOnLineTimeGeneralComb model) {
        this.model = model;
    }

    public ZenithOnLineTimeGeneralComb getModel() {
        return model;
    }
}
