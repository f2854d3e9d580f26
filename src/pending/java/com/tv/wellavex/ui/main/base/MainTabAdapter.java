/*
 * Supplies the main screen's fragments to a ViewPager from one mutable list. Page count, item,
 * item id and page title all come from that list. Every page reports POSITION_NONE, so each
 * notifyDataSetChanged makes the pager drop and re-instantiate its pages. setFragments and
 * addFragment only change the list and leave the notify to the caller, while moveFragment and
 * clearFragments notify themselves.
 */
package com.tv.wellavex.ui.main.base;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MainTabAdapter extends FragmentPagerAdapter {

    public final List<BaseFragment> fragments;

    public MainTabAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    /**
     * This returns null for an out-of-range position, whereas getItem throws in that case.
     */
    public BaseFragment getFragment(int position) {
        if (position < 0 || fragments == null || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    public List<BaseFragment> getFragments() {
        return fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to find a fragment it has already added, so keying it
        // on the fragment's hash code lets a moved fragment be found again at its new position.
        return fragments.get(position).hashCode();
    }

    // Always recreate pages on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no state of its own.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        return obj;
    }

    public void setFragments(List<BaseFragment> items) {
        fragments.clear();
        fragments.addAll(items);
    }

    public void addFragment(BaseFragment item) {
        fragments.add(item);
    }

    public void moveFragment(int fromPosition, int toPosition) {
        BaseFragment baseFragment = fragments.get(fromPosition);
        fragments.remove(fromPosition);
        fragments.add(toPosition, baseFragment);
        notifyDataSetChanged();
    }

    public void clearFragments() {
        fragments.clear();
        notifyDataSetChanged();
    }
}
