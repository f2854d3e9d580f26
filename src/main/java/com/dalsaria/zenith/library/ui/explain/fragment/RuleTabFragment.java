package com.dalsaria.zenith.library.ui.explain.fragment;

/** The explain screen's rule page: a list of titled texts, shown as the about page shows its own. */
public class RuleTabFragment extends AboutTabFragment {
}
