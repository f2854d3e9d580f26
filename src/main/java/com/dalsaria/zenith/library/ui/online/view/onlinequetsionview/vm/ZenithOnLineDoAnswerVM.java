package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;

/** The outcome of the player's answer, as the question view shows it. */
public class ZenithOnLineDoAnswerVM {
    private final ZenithOnLineQuestionDoAnswerComb model;

    public ZenithOnLineDoAnswerVM(ZenithOnLineQuestionDoAnswerComb model) {
        this.model = model;
    }

    public ZenithOnLineQuestionDoAnswerComb getModel() {
        return model;
    }
}
