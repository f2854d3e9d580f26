package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;

/** A question as the question view shows it. */
public class ZenithOnLineQuestionVM {
    private final ZenithOnLineQuestionInfoComb model;

    public ZenithOnLineQuestionVM(ZenithOnLineQuestionInfoComb model) {
        this.model = model;
    }

    public ZenithOnLineQuestionInfoComb getModel() {
        return model;
    }
}
