package com.dalsaria.zenith.library.ui.explain.fragment;

/** The explain screen's question page: a list of titled texts, shown as the about page shows its own. */
public class QuestionTabFragment extends AboutTabFragment {
}
