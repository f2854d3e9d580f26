/*
 * Holder that inflates the category layout and, on bind, fills its row view from the adapter's
 * current view model.
 */
package esports.detail.adapter.cate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.cate.view.CateRowView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.CateVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import d.p.c.SeizeHolder;

public class CateViewHolder extends SeizeHolder {

    public final CateAdapter adapter;
    public final CateRowView cateRowView;

    public CateViewHolder(ViewGroup parent, CateAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.e_sport_detail_cate, parent, false));
        this.adapter = adapter;
        cateRowView = itemView.findViewById(R.id.cate_rowview);
    }

    @Override
    public void a(SeizeHolder holder, SeizePosition pos) {
        // The view model is read from the adapter at bind time, so a later setVm is picked up on
        // the next bind. The cast requires the stored VM to be a CateVM.
        CateVM vm = (CateVM) adapter.getVm();
        if (vm != null) {
            cateRowView.setList(vm.getModel());
        }
    }
}
