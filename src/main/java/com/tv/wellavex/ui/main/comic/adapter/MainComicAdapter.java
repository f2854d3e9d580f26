/*
 * Adds up to two extra rows ahead of the comic tab's ordinary rows: a top-recommendation row and a
 * category row. Each row appears only while its comb field is non-null. getExtraItemCount,
 * getItemViewType and the two holder callbacks all read the same two fields, so the setters call
 * notifyDataSetChanged to make the list recount and re-bind.
 */
package com.tv.wellavex.ui.main.comic.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.ui.main.child.view.classify.ChildClassifyRowView;
import com.tv.wellavex.ui.main.child.view.top.ChildTopRowView;
import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public class MainComicAdapter extends MainCommonAdapter {
    /**
     * Null means the category row is left out. It is read again on every bind, so it must stay
     * non-null while that row is shown.
     */
    public MoviesClassifyComb moviesClassifyComb;
    /**
     * Null means the top row is left out, and the category row then moves up to position 0.
     */
    public HomeTopRecommendComb topRecommendComb;

    @Override
    public RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 and -2.
        ItemHolder holder = null;
        switch (viewType) {

            case -2:
                ChildClassifyRowView childLiteRowView = new ChildClassifyRowView(parent.getContext());
                // Both extra rows get the same nav id, 11.
                childLiteRowView.setNavId(Integer.toString(11));
                holder = new ItemHolder(childLiteRowView);
                break;
            case 0:
                ChildTopRowView topRowView = new ChildTopRowView(parent.getContext());
                topRowView.setNavId(Integer.toString(11));
                holder = new ItemHolder(topRowView);
                break;
        }

        return holder;
    }

    @Override
    public boolean onBindExtraViewHolder(RecyclerView.ViewHolder holder, int realPos) {
        boolean isBind = true;

        switch (holder.getItemViewType()) {

            case -2:
                ((ChildClassifyRowView) holder.itemView).setData("", moviesClassifyComb.getVod());
                ((ChildClassifyRowView) holder.itemView).setCatName("动漫分类");
                break;
            case 0:
                ((ChildTopRowView) holder.itemView).setData(null,
                        topRecommendComb.getItems());

                ((ChildTopRowView) holder.itemView)
                        .setRowData(topRecommendComb.getId());

                break;

            default:
                // False marks a view type this method does not handle.
                isBind = false;
                break;
        }

        return isBind;
    }

    // The top row comes first when present; the classify row (-2) follows it
    @Override
    public int getItemViewType(int position) {
        // If neither comb is set, position 0 has no break and falls into case 1. That check fails
        // too, so the superclass decides the type.
        switch (position) {
            case 0:
                if (topRecommendComb != null) {
                    return 0;
                }
                if (moviesClassifyComb != null){
                    return -2;
                }
            case 1:
                // Position 1 is the category row only when both rows exist. If only one comb is
                // set, position 1 belongs to the base rows.
                if (topRecommendComb != null && moviesClassifyComb != null) {
                    return -2;
                }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getExtraItemCount() {
        // Counts 0 to 2 extra rows, one for each non-null comb. This must match what
        // getItemViewType assigns to positions 0 and 1.
        int offset = 0;

        if (topRecommendComb != null) {
            offset++;
        }
        if (moviesClassifyComb != null) {
            offset++;
        }

        return offset;
    }

    public MainComicAdapter(MainTabEntity tabEntity) {
        super(tabEntity);
    }

    public void setTopRecommendComb(HomeTopRecommendComb topRecommendComb) {
        this.topRecommendComb = topRecommendComb;
        notifyDataSetChanged();
    }

    public void setMoviesClassifyComb(MoviesClassifyComb moviesClassifyComb) {
        this.moviesClassifyComb = moviesClassifyComb;
        notifyDataSetChanged();
    }

    /**
     * Replaces both combs and the base rows together, then refreshes the list once instead of once
     * per field.
     */
    public void setCombData(HomeTopRecommendComb topRecommendComb, MoviesClassifyComb classifyComb, List<HomeAppRowVM> homeNewTopData) {
        this.topRecommendComb = topRecommendComb;
        this.moviesClassifyComb = classifyComb;
        setRows(homeNewTopData);
        notifyDataSetChanged();

    }
}
