/*
 * Wraps a hot-showing movie entity for the top row and flags whether it carries both a second and
 * a third picture.
 */
package com.tv.wellavex.ui.hotshowing.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;

import com.tv.wellavex.utils.StringUtil;

public class HotShowingTopVM extends VM<HotShowingMovieEntity> {

    public boolean isTwoPic;

    public HotShowingTopVM(@NonNull HotShowingMovieEntity data) {
        super(data);
        // True only when both pic2 and pic3 are non-empty; one missing picture leaves it false.
        isTwoPic = !StringUtil.isEmpty(data.getPic2()) && !StringUtil.isEmpty(data.getPic3());
    }

    public boolean isTwoPic() {
        return isTwoPic;
    }

    /**
     * Writes isTwoPic directly, replacing the value computed in the constructor.
     */
    public void setInstalled(boolean installed) {
        isTwoPic = installed;
    }

}
