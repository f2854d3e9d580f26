/*
 * Inflates the empty fitness-plan item layout as a placeholder cell in the plan list; binding
 * leaves it unchanged because it shows no data.
 */
package com.tv.wellavex.ui.fitness.plan.myplan.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * 用来占位
 */

public class EmptyPlaceHolderViewHolder extends BaseViewHolder {

    public EmptyPlaceHolderViewHolder(ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fitness_plan_empty, parent, false));
    }

    @Override
    public void a(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        //这里是占位的空位，不需要填充数据
    }
}
