/*
 * Shows a recommended plan as a cover image and, when clicked, opens a RecommendPlanDialog filled
 * from that plan. Binding and clicking each read the PlanVM from the provider by sub-source
 * position. Binding loads only the cover, and the click copies the plan's fields into a new
 * MakePlan.
 */
package com.tv.wellavex.ui.fitness.plan.myplan.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.view.GonImageView;
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlan;
import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.fitness.plan.myplan.vm.PlanVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.FocusHelper;
import unnamed.ImageRequestManager;
import unnamed.PlanListProvider;
import unnamed.RecommendPlanDialog;

/**
 * 推荐计划的ViewHolder
 */

public class RecommendPlanNewViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    public final PlanListProvider provider;
    public final GonImageView coverImage;

    public RecommendPlanNewViewHolder(PlanListProvider provider, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fitness_recommend_plan_new, parent, false));
        this.provider = provider;
        coverImage = (GonImageView) itemView.findViewById(R.id.item_recommend_plan_new_cover);

        // The listeners sit on itemView itself, so the whole cell takes focus and clicks.
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void a(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        // The model is used directly here, so each plan shown by this holder must carry a non-null
        // model.
        PlanVM vm = provider.getPlan(seizePosition.getSubSourcePosition());
        Schedule.Plan model = vm.getModel();


        ImageRequestManager.with(coverImage.getContext())
                .load(model.getCover())
                .into(coverImage);

    }

    @Override
    public void onClick(View v) {
        // The position comes from h() at click time, not from a field stored at bind.
        PlanVM vm = provider.getPlan(h().getSubSourcePosition());
        Schedule.Plan model = vm.getModel();

        // MakePlan receives only the title, cover, day count, description, participant and plan
        // id; the dialog is then built with false as its third argument.
        MakePlan plan = new MakePlan();
        plan.setTitle(model.getTitle());
        plan.setCover(model.getCover());
        plan.setDays(model.getAllday());
        plan.setDescription(model.getDescription());
        plan.setParticipant(model.getParticipant());
        plan.setPlanId(model.getPlanId());
        new RecommendPlanDialog(itemView.getContext(), plan, false).show();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusHelper.applyFocus(v, hasFocus);
    }
}
