package com.dalsaria.zenith.library.ui.ranking;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;
import java.util.List;

/** The screen's viewer and presenter, as they call each other. */
public interface ZenithRankingContract {
    interface IZenithRankingPresenter {
        void getCurrentUser();

        void requestGameInfo();

        void requestRankingLastTimeData();

        void requestRankingTotalData();

        void requestRankingVictoryData();

    }

    interface IZenithRankingViewer extends com.dalsaria.mvparchitecture.viewer.Viewer,
            com.dalsaria.zenith.library.ui.ranking.view.ZenithRankingTabView.RankingTabSelectedInterface,
            com.dalsaria.zenith.library.ui.ranking.fragment.ZenithRankingTabFragment.RankingFragmentListener {
        void onGetCurrentUser(ZenithUser user);

        void onRequestGameInfo(ZenithBaseSingleComb<ZenithGameInfo> comb);

        void onRequestRankingLastTimeData(List<ZenithRankingUserVM> response);

        void onRequestRankingTotalData(List<ZenithRankingUserVM> response);

        void onRequestRankingVictorData(List<ZenithRankingUserVM> response);

    }
}
