/*
 * Filler cell with no data: it inflates item_empty_plan_ and its bind method a leaves the view as
 * inflated.
 */
package fitness.plan.myplan.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.wangjie.seizerecyclerview.SeizePosition;

import d.p.c.SeizeHolder;

public class EmptyPlanViewHolder extends SeizeHolder {
    public EmptyPlanViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_plan_, parent, false));
    }

    @Override
    public void a(SeizeHolder viewHolder, SeizePosition holderPosition) {

    }
}
