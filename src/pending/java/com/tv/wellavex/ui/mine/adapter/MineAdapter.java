/*
 * Drives a list whose position 0 is a custom top row and whose later positions are the common rows
 * from MainCommonAdapter. The top-row data and the rows are both kept in MineTopCombHolder.
 * updateRows refreshes only the rows after the header, and setTopComb refreshes only the header.
 */
package com.tv.wellavex.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.mine.model.MineTopComb;
import com.tv.wellavex.ui.mine.view.MineTopRowView;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;
import unnamed.MineTopCombHolder;

public class MineAdapter extends MainCommonAdapter {

    public final MineTopCombHolder topRowData = new MineTopCombHolder();

    /**
     * 构造函数
     */
    public MineAdapter() {
        super(String.valueOf(20));
    }


    @Override
    public boolean onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {

        // view type 1 is the top row
        if(holder.getItemViewType() == 1){
            // A null top comb leaves the header showing its old data, yet still returns true so
            // the parent does not bind it.
            if(topRowData.getTopComb() != null) {
                ((MineTopRowView) holder.itemView).setData(topRowData.getTopComb());
            }
            return true;
        }

        return false;
    }

    public void updateRows(List<HomeAppRowVM> rows) {

        topRowData.setRows(rows);
        setRows(rows);

        // The range starts at 1 because position 0 is the header. For example, 3 rows refresh
        // positions 1 to 3, and an empty or null list refreshes none.
        notifyItemRangeChanged(1, ListUtils.isEmpty(rows) ? 0 : rows.size());

    }



    @Override
    public int getItemViewType(int position) {

        // Position 0 always gets type 1; any other position uses the parent's type.
        if(position == 0){
            return 1;
        }


        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1){
            MineTopRowView mineTopRowView = new MineTopRowView(parent.getContext());
            return new MainCommonAdapter.ItemHolder(mineTopRowView);
        }
        return null;
    }

    @Override
    public int getHeaderCount() {
        // This count of 1 matches the single top row that getItemViewType places at position 0.
        return 1;
    }


    public void setTopComb(MineTopComb comb){
        topRowData.setTopComb(comb);
        // Only position 0, the top row, is redrawn.
        notifyItemRangeChanged(0, 1);
    }

}
