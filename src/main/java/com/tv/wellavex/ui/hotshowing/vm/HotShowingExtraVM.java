/*
 * View model that wraps a single hot-showing movie entity and passes it to the VM base without
 * adding any state.
 */
package com.tv.wellavex.ui.hotshowing.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;

public class HotShowingExtraVM extends VM<HotShowingMovieEntity> {

    public HotShowingExtraVM(@NonNull HotShowingMovieEntity hotShowingMovie) {
        super(hotShowingMovie);
    }

}
