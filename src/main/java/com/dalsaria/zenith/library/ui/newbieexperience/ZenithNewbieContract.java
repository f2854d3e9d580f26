package com.dalsaria.zenith.library.ui.newbieexperience;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieVM;

import java.util.List;

/** The trial's viewer and presenter, as they call each other. */
public interface ZenithNewbieContract {
    interface IZenithNewbiePresenter {
        void requestNewbieQuestions();

        void requestCurrentUser();

        void requestShowNext(List<ZenithNewbieQuestionVM> all);

        void requestHasTriedNewbie();

        void requestSaveHasTriedNewbie();
    }

    interface IIZenithNewbieViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onRequestNewbieQuestions(ZenithNewbieVM newbieVM);

        void onRequestCurrentUser(ZenithUser user);

        void onRequestShowNext(ZenithNewbieQuestionVM questionVM);

        void onRequestHasTriedNewbie(Boolean hasTried);

        void onRequestSaveHasTriedNewbie(Boolean saved);
    }
}
