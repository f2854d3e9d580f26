/*
 * Hosts a four-page explain screen: a tab view drives a pager whose pages are a video page and
 * three list pages, and one config fetched by the presenter fills all four. onCreate injects the
 * presenter, binds to it, builds the tab fragments or reuses restored ones, and puts them in the
 * pager in a fixed order. Each onResume asks the presenter for the config again, and
 * onRequestExplainConfig pushes its video URL and three item lists into the fragments. Tab
 * callbacks switch the page by index and refresh that page.
 */
package com.dalsaria.zenith.library.ui.explain;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithViewPager;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.explain.fragment.AboutTabFragment;
import com.dalsaria.zenith.library.ui.explain.fragment.PlayTabFragment;
import com.dalsaria.zenith.library.ui.explain.fragment.QuestionTabFragment;
import com.dalsaria.zenith.library.ui.explain.fragment.RuleTabFragment;
import com.dalsaria.zenith.library.ui.explain.view.ZenithExplainTabView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ZenithExplainActivity extends ZenithBaseActivity implements ZenithExplainContract.IZenithExplainViewer {

    @Inject
    ZenithExplainPresenter presenter;

    /**
     * Last config delivered by the presenter; it is replaced on every reply, including by null.
     */
    private ZenithExplainConfig explainConfig;
    private PlayTabFragment playTabFragment;
    /**
     * Field names follow tab position: left holds the rule page, center the question page and
     * right the about page, at pager indices 1, 2 and 3.
     */
    private RuleTabFragment leftTabFragment;
    private QuestionTabFragment centerTabFragment;
    private AboutTabFragment rightTabFragment;
    private XZenithViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before bind, because presenter stays null until the component
        // fills it.
        getViewerComponent().inject(this);
        presenter.bind(this);
        setContentView(R.layout.zenith_activity_explain);

        ZenithExplainTabView explainTabView = findViewById(R.id.activity_explain_tab_view);
        // Tab selections come back to the on...TabSelected methods of this activity.
        explainTabView.setExplainTabSelectedInterface(this);

        // Fresh instances are made first and kept only when the manager holds no fragment of the
        // same class.
        playTabFragment = new PlayTabFragment();
        leftTabFragment = new RuleTabFragment();
        rightTabFragment = new AboutTabFragment();
        centerTabFragment = new QuestionTabFragment();
        // After a restore the pager reuses the fragments the manager brought back, so the fields
        // must point at those instances.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlayTabFragment) {
                playTabFragment = (PlayTabFragment) fragment;
            } else if (fragment instanceof RuleTabFragment) {
                leftTabFragment = (RuleTabFragment) fragment;
            } else if (fragment instanceof QuestionTabFragment) {
                centerTabFragment = (QuestionTabFragment) fragment;
            } else if (fragment instanceof AboutTabFragment) {
                rightTabFragment = (AboutTabFragment) fragment;
            }
        }

        // List order sets the pager indices (0 play, 1 rule, 2 question, 3 about), and the tab
        // callbacks depend on these numbers.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(playTabFragment);
        fragments.add(leftTabFragment);
        fragments.add(centerTabFragment);
        fragments.add(rightTabFragment);

        viewPager = findViewById(R.id.activity_explain_content_vp);
        viewPager.setNoScroll(true);
        viewPager.setDisableKeyEvent(true);
        TabPageAdapter adapter = new TabPageAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        explainTabView.requestFirstFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen refetches the config and pushes it
        // into the fragments again.
        presenter.requestExplainConfig();
    }

    @Override
    public void onExplainPlayTabSelected() {
        // startVideo does nothing while the video is already playing or before the play fragment
        // has built its view.
        viewPager.setCurrentItem(0);
        playTabFragment.startVideo();
    }

    @Override
    public void onExplainLeftTabSelected() {
        viewPager.setCurrentItem(1);
        leftTabFragment.updateData();
        // Only this tab pauses the video; selecting the center or right tab leaves playback as it
        // is.
        if (playTabFragment != null) {
            playTabFragment.pauseVideo();
        }
    }

    @Override
    public void onExplainRightTabSelected() {
        viewPager.setCurrentItem(3);
        rightTabFragment.updateData();
    }

    @Override
    public void onExplainCenterTabSelected() {
        viewPager.setCurrentItem(2);
        centerTabFragment.updateData();
    }

    /**
     * FragmentPagerAdapter calls getItem only when the manager has no fragment tagged for that
     * position. After a restore the pager therefore shows the manager's instances, which is why
     * onCreate points its fields at them.
     */
    public class TabPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();

        public TabPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        public Fragment getFragment(int position) {
            // Bounds-checked lookup: with four pages, -1 or 4 returns null instead of throwing.
            return 0 <= position && fragments != null && position < fragments.size() ? fragments.get(position) : null;
        }

        public void setFragments(List<Fragment> fragments) {
            // Copies the entries into the adapter's own list, so later changes to the caller's
            // list do not change the pages.
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }

        public void addFragment(Fragment fragment) {
            this.fragments.add(fragment);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no page keeps its position, so each
            // notifyDataSetChanged removes and re-adds every page.
            return POSITION_NONE;
        }
    }

    @Override
    public void onRequestExplainConfig(ZenithExplainConfig entity) {
        this.explainConfig = entity;
        // A null reply is stored but changes no fragment, so the data shown before stays in place.
        if (explainConfig != null) {
            if (playTabFragment != null) {
                playTabFragment.setVideoUrl(explainConfig.getIntroVideo());
            }
            if (leftTabFragment != null) {
                leftTabFragment.setExplainConfigItems(explainConfig.getRule());
            }
            if (centerTabFragment != null) {
                centerTabFragment.setExplainConfigItems(explainConfig.getQuestion());
            }
            if (rightTabFragment != null) {
                rightTabFragment.setExplainConfigItems(explainConfig.getAbout());
            }
        }
    }
}
