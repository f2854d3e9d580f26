package com.dalsaria.zenith.library.ui.ranking.fragment;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;

/** The ranking screen's page 1 (the last game), with that game. */
public class ZenithRankingCenterTabFragment extends ZenithRankingTabFragment {
    @Override
    protected int getShowItem() {
        return 1;
    }

    private ZenithGameInfo gameInfo;

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }
}
