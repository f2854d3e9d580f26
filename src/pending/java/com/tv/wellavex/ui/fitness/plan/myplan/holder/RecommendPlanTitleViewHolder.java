/*
 * Binds the recommended-plans title row by writing the plan's title, read from the provider by
 * sub-source position, into the item view.
 */
package com.tv.wellavex.ui.fitness.plan.myplan.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.fitness.plan.myplan.vm.PlanVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.PlanListProvider;

/**
 * 推荐计划标题的Holder
 */

public class RecommendPlanTitleViewHolder extends BaseViewHolder {

    public final PlanListProvider provider;

    public RecommendPlanTitleViewHolder(PlanListProvider presenter, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fitness_recommend_plan_title, parent, false));
        // The constructor's presenter argument is stored as the provider used at bind time.
        this.provider = presenter;
    }

    @Override
    public void a(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        PlanVM vm = provider.getPlan(seizePosition.getSubSourcePosition());
        Schedule.Plan model = vm.getModel();
        // With a null model the title is cleared, so a reused holder does not keep its earlier
        // text.
        if (model != null) {
            // The cast needs the root of item_fitness_recommend_plan_title to be a TextView; any
            // other root type throws ClassCastException on bind.
            TextView title = (TextView) itemView;
            title.setText(model.getTitle());
        } else {
            ((TextView) itemView).setText(null);
        }
    }
}
