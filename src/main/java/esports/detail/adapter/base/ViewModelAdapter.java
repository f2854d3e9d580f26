/*
 * Base adapter for one view model shown as at most one item. The count and view type follow the
 * stored vm, and subclasses build holders through createHolder.
 */
package esports.detail.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellavex.provider.bll.vm.VM;

import d.p.c.BaseSubAdapter;
import d.p.c.SeizeHolder;

public abstract class ViewModelAdapter extends BaseSubAdapter {

    public VM vm;

    public void setVm(VM vm) {
        this.vm = vm;
    }

    public VM getVm() {
        return vm;
    }

    // A single item while a view model is set
    @Override
    public int b() {
        return vm == null ? 0 : 1;
    }

    @Nullable
    @Override
    public SeizeHolder c(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int f(int i) {
        // Position i is ignored, and 0 is used while no view model is set.
        return vm != null ? vm.getViewType() : 0;
    }

    public abstract SeizeHolder createHolder(ViewGroup parent, int viewType);
}
