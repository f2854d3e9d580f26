package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;

/** The screen's viewer and presenter, as they call each other. */
public interface ZenithOnLineShowAnswerContract {
    interface IOnLineShowAnswerPresenter {
        void requestShowQuestionAnswer(int lqId);

    }

    interface IOnLineShowAnswerViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onRequestAnswerInfo(ZenithOnLineShowAnswerVM vm);

    }
}
