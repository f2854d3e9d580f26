/*
 * Hosts a three-page ranking screen: left, center and right fragments in a pager, plus a header
 * showing the current user's own rank. onCreate binds the injected presenter, reuses or creates
 * the fragments, and installs them in the pager. It then asks the presenter for three ranking
 * lists, the game info and the current user. Results come back through the viewer callbacks:
 * victory data goes to the left page, last-time data and game info to the center page, and total
 * data to the right page. Fragments report back through showCurrentUserRanking, which fills the
 * header only for the page on screen and falls back to the stored user when that page has no
 * entry.
 */
package com.dalsaria.zenith.library.ui.ranking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithViewPager;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.ranking.fragment.ZenithRankingCenterTabFragment;
import com.dalsaria.zenith.library.ui.ranking.fragment.ZenithRankingLeftTabFragment;
import com.dalsaria.zenith.library.ui.ranking.fragment.ZenithRankingRightTabFragment;
import com.dalsaria.zenith.library.ui.ranking.view.ZenithRankingTabView;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the viewer contract, so one instance is the presenter's callback target and also the
 * listener for the tab view and for each page fragment.
 */
public class ZenithRankingActivity extends ZenithBaseActivity implements ZenithRankingContract.IZenithRankingViewer {

    /**
     * Package-visible so the members injector can assign it; it stays null until the inject call
     * in onCreate runs.
     */
    ZenithRankingPresenter presenter;

    private XZenithTextView currentUserNumTv;
    private XZenithImageView currentUserHeadIv;
    private XZenithTextView currentUserNameTv;//昵称
    private XZenithTextView currentUserAccountTv;//账号

    private ZenithRankingLeftTabFragment leftTabFragment;
    private ZenithRankingRightTabFragment rightTabFragment;
    private ZenithRankingCenterTabFragment centerTabFragment;

    private TabPageAdapter pageAdapter;
    private XZenithViewPager viewPager;
    /**
     * Stays null until onGetCurrentUser runs, and is used only as the header fallback when the
     * visible page has no entry for the user.
     */
    private ZenithUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_ranking);
        // Injection must come before bind, since presenter is only assigned by the injector.
        getViewerComponent().inject(this);
        this.presenter.bind(this);
        // The result is only stored in a field, so it can be requested before the header views are
        // looked up.
        this.presenter.getCurrentUser();
        this.currentUserNumTv = (XZenithTextView) findViewById(R.id.item_ranking_current_user_num_tv);
        this.currentUserHeadIv = (XZenithImageView) findViewById(R.id.item_ranking_current_user_head_iv);
        this.currentUserNameTv = (XZenithTextView) findViewById(R.id.item_ranking_current_user_name_tv);
        this.currentUserAccountTv = (XZenithTextView) findViewById(R.id.item_ranking_current_user_account_tv);
        ((ZenithRankingTabView) findViewById(R.id.activity_ranking_tab_view)).setRankingTabSelectedInterface(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tags follow FragmentPagerAdapter's naming with the position as item id, so after
        // recreation the fragments restored by the fragment manager are found and reused instead
        // of duplicated; position 1 is the center page and 2 the right page.
        this.leftTabFragment = (ZenithRankingLeftTabFragment) fragmentManager.findFragmentByTag(pageTag(0));
        this.rightTabFragment = (ZenithRankingRightTabFragment) fragmentManager.findFragmentByTag(pageTag(2));
        this.centerTabFragment = (ZenithRankingCenterTabFragment) fragmentManager.findFragmentByTag(pageTag(1));
        if (this.leftTabFragment == null) {
            this.leftTabFragment = new ZenithRankingLeftTabFragment();
        }
        if (this.rightTabFragment == null) {
            this.rightTabFragment = new ZenithRankingRightTabFragment();
        }
        if (this.centerTabFragment == null) {
            this.centerTabFragment = new ZenithRankingCenterTabFragment();
        }
        // Done for found and new fragments alike, so every page reports to this activity instance.
        this.leftTabFragment.setRankingFragmentListener(this);
        this.rightTabFragment.setRankingFragmentListener(this);
        this.centerTabFragment.setRankingFragmentListener(this);
        // List order fixes the pager positions: left 0, center 1, right 2, matching the tags above
        // and the tab callbacks below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(this.leftTabFragment);
        fragments.add(this.centerTabFragment);
        fragments.add(this.rightTabFragment);
        this.viewPager = (XZenithViewPager) findViewById(R.id.activity_ranking_content_vp);
        this.viewPager.setNoScroll(true);
        this.viewPager.setDisableKeyEvent(true);
        // setFragments copies the list into the adapter's own list.
        this.pageAdapter = new TabPageAdapter(getSupportFragmentManager());
        this.pageAdapter.setFragments(fragments);
        this.viewPager.setAdapter(this.pageAdapter);
        this.pageAdapter.notifyDataSetChanged();
        // The data requests come after the fragments exist, because each result is handed straight
        // to a fragment field.
        this.presenter.requestRankingLastTimeData();
        this.presenter.requestRankingVictoryData();
        this.presenter.requestRankingTotalData();
        this.presenter.requestGameInfo();
        this.presenter.postEvent("home3_ranking");
    }

    /**
     * Example: position 2 gives "android:switcher:" followed by the pager id and ":2".
     */
    private static String pageTag(int position) {
        return "android:switcher:" + R.id.activity_ranking_content_vp + ":" + position;
    }

    @Override
    protected void onDestroy() {
        // Emptying the list and notifying makes the pager report zero pages, and because
        // getItemPosition returns POSITION_NONE every page is dropped before the views are
        // removed.
        this.pageAdapter.getFragments().clear();
        this.pageAdapter.notifyDataSetChanged();
        this.viewPager.removeAllViews();
        super.onDestroy();
    }
    @Override
    public boolean onTabFocusedDown(int currentShowIndex) {
        switch (currentShowIndex) {
            case 0:
                return this.leftTabFragment.isEmpty();
            case 1:
                return this.centerTabFragment.isEmpty();
            case 2:
                return this.rightTabFragment.isEmpty();
            default:
                return false;
        }
    }

    /**
     * Each tab selection first moves the pager to that page and then asks the page to refresh its
     * data.
     */
    @Override
    public void onRankingLeftTabSelected() {
        this.viewPager.setCurrentItem(0);
        this.leftTabFragment.updateData();
    }

    @Override
    public void onRankingRightTabSelected() {
        this.viewPager.setCurrentItem(2);
        this.rightTabFragment.updateData();
    }

    @Override
    public void onRankingCenterTabSelected() {
        this.viewPager.setCurrentItem(1);
        this.centerTabFragment.updateData();
    }

    /**
     * The presenter tags these view models with 1, and they fill the left page.
     */
    @Override
    public void onRequestRankingVictorData(List<ZenithRankingUserVM> response) {
        this.leftTabFragment.setData(response);
    }

    /**
     * The presenter tags these view models with 2, and they fill the center page.
     */
    @Override
    public void onRequestRankingLastTimeData(List<ZenithRankingUserVM> response) {
        this.centerTabFragment.setData(response);
    }

    /**
     * The presenter tags these view models with 3, and they fill the right page.
     */
    @Override
    public void onRequestRankingTotalData(List<ZenithRankingUserVM> response) {
        this.rightTabFragment.setData(response);
    }

    @Override
    public void onGetCurrentUser(ZenithUser user) {
        this.user = user;
    }

    /**
     * Unwraps the single-value wrapper and gives the game info to the center page only.
     */
    @Override
    public void onRequestGameInfo(ZenithBaseSingleComb<ZenithGameInfo> comb) {
        if (this.centerTabFragment != null) {
            this.centerTabFragment.setGameInfo(comb.getObj());
        }
    }

    /**
     * Fragments call this with their page index, and a call from a page that is not on screen is
     * ignored, so an off-screen page cannot overwrite the header. Example: with the center page
     * shown (1), a call from the left page with 0 changes nothing. With a view model the header
     * shows its number, account and nickname. Without one it shows a dash, a fixed not-ranked
     * label and the stored user's name. If neither exists, the header is left unchanged.
     */
    @Override
    public void showCurrentUserRanking(int showItem, ZenithRankingUserVM vm) {
        if (showItem == this.viewPager.getCurrentItem()) {
            if (vm != null) {
                ZenithRankingUser model = vm.getModel();
                this.currentUserNumTv.setText(String.valueOf(model.getNum()));
                this.currentUserAccountTv.setText(vm.getAccountStr());
                this.currentUserNameTv.setText(model.getNickname());
                // The avatar shows the default drawable while loading and on failure, and the
                // center-crop and circle transforms are applied in that order.
                Glide.with(getBaseContext()).load(model.getLogo()).placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE).error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE).transform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.a(), ZenithGlideHelper.CIRCLE_TRANSFORM.a()).into(this.currentUserHeadIv);
            } else if (this.user != null) {
                this.currentUserNumTv.setText("--");
                this.currentUserAccountTv.setText("暂未上榜");
                this.currentUserNameTv.setText(this.user.getNickname());
                Glide.with(getBaseContext()).load(this.user.getLogo()).placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE).error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE).transform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.a(), ZenithGlideHelper.CIRCLE_TRANSFORM.a()).into(this.currentUserHeadIv);
            }
        }
    }

    /**
     * Inner adapter over a mutable fragment list, where each pager position is the list index.
     */
    public class TabPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public TabPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public List<Fragment> getFragments() {
            return this.fragments;
        }

        /**
         * Bounds-checked lookup that returns null outside 0..size-1, unlike getItem, which throws
         * for a bad index.
         */
        public Fragment getFragment(int position) {
            if (position < 0 || this.fragments == null || position >= this.fragments.size()) {
                return null;
            }
            return this.fragments.get(position);
        }

        /**
         * Copies the given list into the adapter's own list, so later changes to the caller's list
         * do not affect the pager; notifyDataSetChanged must follow.
         */
        public void setFragments(List<Fragment> fragments) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }

        /**
         * Appends without notifying, so the caller must call notifyDataSetChanged.
         */
        public void addFragment(Fragment fragment) {
            this.fragments.add(fragment);
        }

        @Override // androidx.fragment.app.FragmentPagerAdapter
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override // android.support.v4.view.PagerAdapter
        public int getCount() {
            return this.fragments.size();
        }

        @Override // android.support.v4.view.PagerAdapter
        public CharSequence getPageTitle(int position) {
            // The title is just the index; for example, position 1 gives "1".
            return String.valueOf(position);
        }

        // POSITION_NONE: pages are recreated on every notifyDataSetChanged
        @Override // android.support.v4.view.PagerAdapter
        public int getItemPosition(Object object) {
            return -2;
        }

        /**
         * No adapter state goes into the pager's saved state.
         */
        @Override // androidx.fragment.app.FragmentPagerAdapter
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Starts the screen with no extras, because the presenter fetches all data in onCreate.
     */
    public static void startZenithRankingActivity(Context context) {
        context.startActivity(new Intent(context, ZenithRankingActivity.class));
    }
}
