/*
 * Adapter for a list of modules that keeps its own ModuleVM. It shows one item per model entry and
 * takes each item's view type from that entry. It maps types 3, 5 and 4 to three holders, and each
 * holder reads back the same ModuleVM.
 */
package esports.detail.adapter.module;

import android.view.ViewGroup;

import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;

import d.p.c.SeizeHolder;
import esports.detail.adapter.base.ViewModelAdapter;
import esports.detail.adapter.module.item.ModuleBigPicOnlyHolder;
import esports.detail.adapter.module.item.ModuleBigPicRowHolder;
import esports.detail.adapter.module.item.ModuleDoubleRowHolder;

public class ModuleAdapter extends ViewModelAdapter {

    public ModuleVM moduleVm;

    public void setModuleVm(ModuleVM moduleVm) {
        this.moduleVm = moduleVm;
    }

    public ModuleVM getModuleVm() {
        return moduleVm;
    }

    @Override
    public int b() {
        // Counts the entries of moduleVm, not the inherited vm, so setModuleVm rather than setVm
        // drives this adapter.
        return moduleVm == null ? 0 : moduleVm.getModel().size();
    }

    @Override
    public int f(int i) {
        // i indexes the model list and must stay below the count; with three entries, i runs from
        // 0 to 2.
        return moduleVm != null ? moduleVm.getModel().get(i).getViewType() : 0;
    }

    @Override
    public SeizeHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                return new ModuleBigPicOnlyHolder(parent, this);
            case 5:
                return new ModuleBigPicRowHolder(parent, this);
            case 4:
                return new ModuleDoubleRowHolder(parent, this);
        }
        return null;
    }
}
