package com.dalsaria.zenith.library.ui.dashboard;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;
import java.util.List;

/** The screen's viewer and presenter, as they call each other. */
import com.dalsaria.zenith.library.ui.dashboard.view.ZenithDashboardInfoView;

public interface ZenithDashBoardContract {
    interface IZenithDashBoardPresenter {
        boolean queryFirstGuideCardSync();

        void requestCurrentUser();

        void requestGameInfo();

        void requestMainConfig();

        void requestNeedVisitorSync();

        void requestNetWorkUser();

        void requestRankingShortList();

        void requestTeamMode();

        void requestTeamModeFromLocal();

        void saveFirstGuideCardSync();

    }

    interface IZenithDashBoardViewer extends com.dalsaria.mvparchitecture.viewer.Viewer, ZenithDashboardInfoView.OnZenithDashBoardInfoListener {
        void onRequestCurrentUser(ZenithUser zenithUser);

        void onRequestGameInfo(ZenithBaseSingleComb<ZenithGameInfoVM> zenithGameInfoVMBaseSingleComb);

        void onRequestMainConfig(ZenithMainConfig config);

        void onRequestNeedVisitorSync(boolean isNeedVisitorSync);

        void onRequestNetWorkUser(ZenithUser zenithUser);

        void onRequestRankingShortList(List<ZenithRankingUserVM> rankingUsers);

        void onRequestTeamMode(Boolean aBoolean);

    }
}
