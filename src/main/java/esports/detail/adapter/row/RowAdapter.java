/*
 * Adapter listing RowVM entries, one item per entry, each with its own view type. Type 6 gets a
 * RowViewHolder and any other type gets null.
 */
package esports.detail.adapter.row;

import android.view.ViewGroup;

import com.tv.wellavex.ui.main.e_sports.detail.vm.RowVM;

import app.zip.collection.CollectionUtils;
import d.p.c.SeizeHolder;
import esports.detail.adapter.base.ViewModelAdapter;

import java.util.List;

//N小项
public class RowAdapter extends ViewModelAdapter {

    public List<RowVM> rowVms;

    public void setRowVms(List<RowVM> rowVms) {
        this.rowVms = rowVms;
    }

    public List<RowVM> getRowVms() {
        return rowVms;
    }

    @Override
    public int b() {
        // The count uses rowVms, not the inherited vm, so setRowVms drives this adapter.
        return CollectionUtils.isEmpty(rowVms) ? 0 : rowVms.size();
    }

    @Override
    public int f(int i) {
        // i must be a valid index into rowVms.
        return rowVms.get(i).getViewType();
    }

    @Override
    public SeizeHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 6:
                return new RowViewHolder(parent, this);
        }
        return null;
    }
}
