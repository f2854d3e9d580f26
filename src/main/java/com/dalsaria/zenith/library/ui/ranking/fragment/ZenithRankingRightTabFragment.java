package com.dalsaria.zenith.library.ui.ranking.fragment;

/** The ranking screen's page 2. */
public class ZenithRankingRightTabFragment extends ZenithRankingTabFragment {
    @Override
    protected int getShowItem() {
        return 2;
    }
}
