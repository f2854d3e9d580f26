package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;

/** A question's outcome as the answer view shows it. */
public class ZenithOnLineShowAnswerVM {
    private final ZenithOnLineQuestionLookAnswerComb model;

    public ZenithOnLineShowAnswerVM(ZenithOnLineQuestionLookAnswerComb model) {
        this.model = model;
    }

    public ZenithOnLineQuestionLookAnswerComb getModel() {
        return model;
    }
}
