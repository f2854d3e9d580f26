/*
 * Wraps one home item entity and builds a HomeAppVM from its app at construction; a null app gives
 * a HomeAppVM with no model and isInstalled false.
 */
package com.tv.wellavex.ui.main.home.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;

public class HomeAppItemVM extends VM<HomeItemEntity>
{
    public HomeAppVM viewVM;

    public HomeAppItemVM(@NonNull HomeItemEntity model)
    {
        super(model);
        viewVM = new HomeAppVM(model.getApp());
    }

    public HomeAppVM getViewVM()
    {
        return viewVM;
    }

    public void setViewVM(HomeAppVM viewVM)
    {
        this.viewVM = viewVM;
    }
}
