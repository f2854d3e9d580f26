/*
 * Shows a header cell's title: binding fetches the cell's PlanVM from the adapter and writes its
 * plan's title into the item view.
 */
package fitness.plan.myplan.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.fitness.plan.myplan.vm.PlanVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import d.p.c.SeizeHolder;
import fitness.plan.myplan.adapter.PlanAdapter;

public class HeaderViewHolder extends SeizeHolder {
    public final PlanAdapter adapter;

    public HeaderViewHolder(PlanAdapter adapter, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
        this.adapter = adapter;
    }

    @Override
    public void a(SeizeHolder viewHolder, SeizePosition holderPosition) {
        PlanVM model = adapter.getPlan(holderPosition.getSubSourcePosition());
        Schedule.Plan plan = model.getModel();
        // Skipping a null plan leaves whatever text the view held before.
        if(plan != null){
            // The inflated item_header root must itself be a TextView or this cast throws
            // ClassCastException.
            TextView headerTitle = (TextView) itemView;
            headerTitle.setText(plan.getTitle());
        }

    }
}
