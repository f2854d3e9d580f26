/*
 * Holds the PlanVM cells a plan grid shows and picks a holder per cell type. b gives the cell
 * count, f reads each cell's type, and c maps 167, 114, 337 and 773 to plan, recommended, empty
 * and header holders; holders read cells back through getPlan and reach click handling through the
 * listener.
 */
package fitness.plan.myplan.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tv.wellavex.ui.fitness.plan.myplan.vm.PlanVM;

import d.p.c.BaseSubAdapter;
import d.p.c.SeizeHolder;

import fitness.plan.myplan.holder.AddPlanViewHolder;
import fitness.plan.myplan.holder.EmptyPlanViewHolder;
import fitness.plan.myplan.holder.HeaderViewHolder;
import fitness.plan.myplan.holder.PlanItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlanAdapter extends BaseSubAdapter {
    public List<PlanVM> plans = new ArrayList<>();

    public OnPlanClickListener getListener() {
        return listener;
    }

    public void setPlans(List<PlanVM> plans) {
        // A null list is ignored, keeping the previous cells; a non-null list is kept as is, not
        // copied.
        if (plans != null) {
            this.plans = plans;
        }
    }

    public OnPlanClickListener listener;

    @Override
    public int b() {
        return plans.size();
    }

    @Override
    public int f(int position) {
        return plans.get(position).getType();
    }

    @Nullable
    @Override
    public SeizeHolder c(ViewGroup parent, int type) {
        switch (type) {
            case 167: //正常的计划viewholder
                return new PlanItemViewHolder(this, parent);
            case 114: //添加计划viewholder
                return new AddPlanViewHolder(this, parent);
            case 337: //空的计划viewholder
                return new EmptyPlanViewHolder(parent);
            case 773: //header头viewholder
                return new HeaderViewHolder(this, parent);
        }
        // Any other type code yields no holder.
        return null;
    }

    public PlanVM getPlan(int subPosition){
        // Null only for an empty list; otherwise an index out of range throws.
        return plans.isEmpty()?null:plans.get(subPosition);
    }

    public void setListener(OnPlanClickListener listener) {
        this.listener = listener;
    }

    public interface OnPlanClickListener {
        void onPlanClick(String id);
    }
}
