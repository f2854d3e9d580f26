/*
 * Lays out the live home screen as one RecyclerView list. Position 0 holds the top banner when a
 * LiveTopComb is set, and position 1 holds the category row when a MoviesClassifyComb is set. The
 * app rows kept by the base adapter follow, then the extra rows, then an all-channels button
 * second from the end. getItemViewType maps each position to one of these ranges, createItemView
 * builds the matching view, and bindItemView fills it from the field for that range. The setters
 * store new data and notify the list; getItemCount always reserves both header slots, even while
 * their data is null.
 */
package com.tv.wellavex.ui.main.live.newlive.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter;
import com.tv.wellavex.ui.main.film.view.FilmClassifyRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.live.newlive.view.LiveAllChannelView;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTopView;
import com.tv.wellavex.ui.main.live.view.LiveExtraItemView;

import java.util.List;

import unnamed.ListUtil;
import app.autosize.ScreenScaler;
import app.anim.ViewUtil;

/**
 * 直播主页适配器
 */

public class NewLiveAdapter extends MainCommonAdapter {

    /**
     * Data for the top banner; while null, position 0 falls back to the base adapter's view type
     * and headerCount drops by one.
     */
    public LiveTopComb liveTopComb;
    public MoviesClassifyComb classifyComb;//分类
    /**
     * Rows shown after the app rows; a null or empty list adds nothing to the item count.
     */
    public List<NewLiveExtraResponse.RowsBean> extraRows;

    public NewLiveAdapter(String navId) {
        super(navId);
    }

    public void setLiveTopComb(LiveTopComb liveTopComb) {
        this.liveTopComb = liveTopComb;
        notifyDataSetChanged();
    }

    public void setClassifyComb(MoviesClassifyComb classifyComb) {
        this.classifyComb = classifyComb;
        // The category row's slot at position 1 is always counted, so it is announced as changed.
        notifyItemChanged(1);
    }

    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // Types 0 to 3 come from getItemViewType below; any other type gets no holder here.
        switch (viewType) {
            case 0:
                LiveTopView liveTopView = new LiveTopView(parent.getContext());
                return new ItemHolder(liveTopView);
            case 1:
                FilmClassifyRowView filmClassifyRowView = new FilmClassifyRowView(parent.getContext());
                filmClassifyRowView.setLiveModule(true);
                return new ItemHolder(filmClassifyRowView);
            case 2:
                LiveExtraItemView liveExtraItemView = new LiveExtraItemView(parent.getContext());
                // Width -2 equals ViewGroup.LayoutParams.WRAP_CONTENT; the height is fixed at 311.
                ViewUtil.setSize(liveExtraItemView, -2, 311);
                return new ItemHolder(liveExtraItemView);
            case 3:
                LiveAllChannelView liveAllChannelView = new LiveAllChannelView(parent.getContext());
                return new ItemHolder(liveAllChannelView);
        }

        return null;
    }

    @Override
    public boolean bindItemView(RecyclerView.ViewHolder holder, int i) {
        int viewType = getItemViewType(i);
        switch (viewType) {
            // The banner always gets nav id "2" here, not the adapter's own navId.
            case 0:
                ((LiveTopView) holder.itemView).setData(liveTopComb);
                ((LiveTopView) holder.itemView).setNavId(String.valueOf(2));
                break;
            // The category title serves both as the row title and as its category name; type 1 is
            // only reported while classifyComb is non-null.
            case 1:
                ((FilmClassifyRowView) holder.itemView).setData(classifyComb.getTitle(), classifyComb.getVod());
                ((FilmClassifyRowView) holder.itemView).setCatName(classifyComb.getTitle());
                break;
            case 2:
                if (!ListUtil.isEmpty(extraRows)) {
                    // Extra rows follow the two header slots and the app rows, e.g. with 3 app
                    // rows position 5 gives index 0 and position 6 gives index 1.
                    int index = i - 2 - rowList.size();
                    ((LiveExtraItemView) holder.itemView).setData(extraRows.get(index), false);
                    // Fresh layout params are set on every bind because holders are recycled: only
                    // the first extra row gets the 7-unit top gap, and a view that once held it
                    // must lose it again.
                    if (index == 0) {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, ScreenScaler.scaleHeight(7), 0, 0);
                        holder.itemView.setLayoutParams(lp);
                    } else {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, 0, 0, 0);
                        holder.itemView.setLayoutParams(lp);
                    }
                }
                break;
            default:
                // Types outside 0 to 2, including the base adapter's row types and the
                // all-channels button, are reported as not bound here.
                return false;
        }
        return true;
    }

    @Override
    public int headerCount() {
        // Counts only the header combos that are set, from 0 to 2, whereas getItemCount always
        // reserves both slots.
        int headerCount = 0;
        headerCount += (liveTopComb == null ? 0 : 1);
        headerCount += (classifyComb == null ? 0 : 1);
        return headerCount;
    }

    /**
     * Ranges are tested in order, e.g. 3 app rows and 2 extra rows give 9 items: 0 banner, 1
     * category, 2 to 4 app rows, 5 and 6 extra rows, 7 all-channels button, and 8 falls through to
     * -1.
     */
    @Override
    public int getItemViewType(int position) {
        int count = 0;
        if (position == 0) {
            return liveTopComb != null ? 0 : super.getItemViewType(position);
        } else if (position == 1 && classifyComb != null) {
            return 1;
        } else if (!ListUtil.isEmpty(rowList) && position - 2 <= (rowList.size() - 1)) {
            return super.getItemViewType(position);
        } else if (!ListUtil.isEmpty(extraRows) && position - (2 + (ListUtil.isEmpty(rowList) ? count : rowList.size())) <= (extraRows.size() - 1)) {
            return 2;
        } else if (getItemCount() > 3 && position == getItemCount() - 1 - 1) {
            return 3;
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        // Two slots for headers and two at the end are always added, so an adapter with no data
        // still reports 4 items.
        int count = 0;
        count += (rowList == null ? count : rowList.size());
        count += 2;
        count += (ListUtil.isEmpty(extraRows) ? 0 : extraRows.size());
        count += 2;
        return count;
    }

    public void setExtraRows(List<NewLiveExtraResponse.RowsBean> rows) {
        this.extraRows = rows;
        // Any number of extra rows may change here, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void addAppRows(List<HomeAppRowVM> vms) {
        setRowList(vms);
        // App rows start at position 2; any number of them may change here.
        notifyDataSetChanged();
    }

}
