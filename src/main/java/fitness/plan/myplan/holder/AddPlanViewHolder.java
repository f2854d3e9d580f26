/*
 * Binds a recommended plan's cover with Glide and scales the cell on focus. Both binding and
 * clicking look the cell's PlanVM up through the adapter by its sub-source position, so the
 * adapter's list must still hold that cell; a click copies title, cover, days, description,
 * participant and plan id into a MakePlan for the dialog.
 */
package fitness.plan.myplan.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.view.GonImageView;
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlan;
import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;
import com.tv.wellavex.R;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.fitness.makeplan.question.PlanJoinDialog;
import app.focus.ViewAnimations;
import com.bumptech.glide.Glide;
import fitness.plan.myplan.adapter.PlanAdapter;

/**
 * Cell for a recommended plan. Clicking opens a join dialog prefilled from it.
 */
public class AddPlanViewHolder extends d.p.c.SeizeHolder implements View.OnClickListener, View.OnFocusChangeListener {

    public final GonImageView cover;
    public final PlanAdapter adapter;

    public AddPlanViewHolder(PlanAdapter adapter, ViewGroup parent) {
        // Inflating with the parent but without attaching gives the cell the parent's layout
        // params and leaves attaching to the list.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_suggest, parent, false));
        this.adapter = adapter;
        this.cover = itemView.findViewById(R.id.img_suggest_cover);
        // Listeners sit on the whole item view, so the entire cell reacts to clicks and focus.
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void a(d.p.c.SeizeHolder viewHolder, SeizePosition holderPosition) {
        Schedule.Plan model = adapter.getPlan(holderPosition.getSubSourcePosition()).getModel();
        Glide.with(cover.getContext()).load(model.getCover()).into(cover);
    }

    @Override
    public void onClick(View view) {
        Schedule.Plan model = adapter.getPlan(h().getSubSourcePosition()).getModel();
        MakePlan makePlan = new MakePlan();
        makePlan.setTitle(model.getTitle());
        makePlan.setCover(model.getCover());
        // The dialog's day count comes from the plan's getAllday value.
        makePlan.setDays(model.getAllday());
        makePlan.setDescription(model.getDescription());
        makePlan.setParticipant(model.getParticipant());
        makePlan.setPlanId(model.getPlanId());
        PlanJoinDialog dialog = new PlanJoinDialog(itemView.getContext(), makePlan, false);
        dialog.show();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        ViewAnimations.toggleScale(view,b);
    }
}
