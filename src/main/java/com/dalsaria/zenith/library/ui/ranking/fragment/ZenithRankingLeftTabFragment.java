package com.dalsaria.zenith.library.ui.ranking.fragment;

/** The ranking screen's page 0. */
public class ZenithRankingLeftTabFragment extends ZenithRankingTabFragment {
    @Override
    protected int getShowItem() {
        return 0;
    }
}
