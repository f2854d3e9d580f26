/*
 * Backs the children's tab with up to two special rows: a top-recommendation row (view type 0) and
 * a category row (view type -2). Each setter stores its data and refreshes the whole list.
 * getRowCount counts whichever special rows are present, and getItemViewType maps positions 0 and
 * 1 to their types, leaving other cases to the base adapter. createRowHolder and bindRowHolder
 * then build and fill the matching views, returning null or false for any type they do not handle.
 */
package com.tv.wellavex.ui.main.child.adapter;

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

public class MainChildAdapter extends MainCommonAdapter {

    public HomeTopRecommendComb topRecommend;
    public MoviesClassifyComb classifyComb;

    public MainChildAdapter(MainTabEntity entity) {
        super(entity);
    }

    //少儿独立设值
    public void setTopRecommend(HomeTopRecommendComb comb) {
        topRecommend = comb;
        // A full refresh is used because setting or clearing this comb changes which type
        // positions 0 and 1 get.
        notifyDataSetChanged();
    }

    //少儿独立设值
    public void setClassifyComb(MoviesClassifyComb classifyComb) {
        this.classifyComb = classifyComb;
        notifyDataSetChanged();
    }

    //少儿独立设值
    public void setCombsAndRows(HomeTopRecommendComb recommendComb, MoviesClassifyComb classifyComb, List<HomeAppRowVM> items) {
        this.topRecommend = recommendComb;
        this.classifyComb = classifyComb;

        // All three values are set before a single notify, so the list refreshes once instead of
        // once per setter.
        setItems(items);

        notifyDataSetChanged();
    }

    @Override
    public boolean bindRowHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            //少儿Top布局
            case 0:
                ChildTopRowView topRowView = (ChildTopRowView) holder.itemView;
                // getItemViewType assigns type 0 only while topRecommend is non-null, and type -2
                // only while classifyComb is non-null; that is what lets both cases read their
                // comb without a null check.
                topRowView.setData(null, topRecommend.getItems());
                topRowView.setRowData(topRecommend.getId());
                break;

            //少儿分类布局
            case -2:
                ChildClassifyRowView childClassifyRowView = (ChildClassifyRowView) holder.itemView;
                childClassifyRowView.setData("", classifyComb.getVod());
                childClassifyRowView.setCatName("少儿分类");
                break;

            default:
                return false;
        }

        return true;
    }

    @Override
    public int getRowCount() {
        // The result is 0 to 2 and counts only the special rows; for example, topRecommend set
        // with classifyComb null gives 1.
        int c = 0;
        if (topRecommend != null) {
            c += 1;
        }

        //少儿
        if (classifyComb != null) {
            c += 1;
        }

        return c;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the top row when it is present, otherwise the category row. If neither is
        // set, control falls into case 1, whose check also fails, and the base adapter decides.
        // Position 1 is the category row only when both are set; with only classifyComb set,
        // position 1 goes to super.
        switch (position) {
            case 0:
                //少儿
                if (topRecommend != null) {
                    return 0;
                }

                //少儿分类
                if (classifyComb != null) {
                    return -2;
                }

            case 1:
                //少儿分类
                if (topRecommend != null && classifyComb != null) {
                    return -2;
                }
        }

        return super.getItemViewType(position);
    }


    @Override
    public RecyclerView.ViewHolder createRowHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            //少儿
            case 0:
                ChildTopRowView topRowView = new ChildTopRowView(parent.getContext());
                topRowView.setNavId(Integer.toString(125));
                return new ItemHolder(topRowView);

            //少儿分类
            case -2:
                ChildClassifyRowView childClassifyRowView = new ChildClassifyRowView(parent.getContext());
                childClassifyRowView.setNavId(Integer.toString(125));
                return new ItemHolder(childClassifyRowView);

            default:
                return null;
        }
    }
}
