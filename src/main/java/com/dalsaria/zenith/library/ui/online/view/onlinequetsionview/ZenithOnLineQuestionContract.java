package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineQuestionVM;

/** The screen's viewer and presenter, as they call each other. */
public interface ZenithOnLineQuestionContract {
    interface IOnLineQuestionPresenter {
        void requestQuestionDoAnswer(int qid, String answer);

        void requestQuestionInfo(int qid);

        void requestShowedQuestionSave(String data);

    }

    interface IOnLineQuestionViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onRequestDoAnswer(String data);

        void onRequestQuestionInfo(ZenithOnLineQuestionVM vm);

    }
}
