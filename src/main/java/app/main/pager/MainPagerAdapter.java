/*
 * Backs a ViewPager with a list of BaseFragment pages that this adapter owns. moveFragment and
 * clearFragments notify the pager, while setFragments and addFragment leave notification to the
 * caller. Since getItemPosition always returns POSITION_NONE, every notifyDataSetChanged makes the
 * pager drop and re-create all current pages.
 */
package app.main.pager;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tv.wellavex.ui.main.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public final List<BaseFragment> fragments = new ArrayList<>();

    public BaseFragment getFragment(int location) {
        // An out-of-range index returns null instead of throwing, unlike getItem.
        if (location < 0 || fragments == null || location >= fragments.size()) {
            return null;
        }
        return fragments.get(location);
    }

    public List<BaseFragment> getFragments() {
        // Returns the live list, so changes made by the caller alter the pages directly.
        return fragments;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is saved for restoration.
        return null;
    }

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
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
        // The id follows the fragment object, not its position: after moveFragment(0, 2) the moved
        // fragment keeps the same id at its new index.
        return fragments.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments.clear();
        // The entries are copied into the owned list, so later changes to the passed list do not
        // reach the pager.
        this.fragments.addAll(fragments);
    }

    public void addFragment(BaseFragment f) {
        fragments.add(f);
    }

    public void moveFragment(int from, int to) {
        // Example: with pages [A, B, C], moveFragment(0, 2) removes A to leave [B, C], then
        // inserts it at index 2, giving [B, C, A]. An invalid from or to makes ArrayList throw
        // IndexOutOfBoundsException.
        BaseFragment fragment = fragments.get(from);
        fragments.remove(from);
        fragments.add(to, fragment);
        notifyDataSetChanged();
    }

    public void clearFragments() {
        fragments.clear();
        notifyDataSetChanged();
    }
}
