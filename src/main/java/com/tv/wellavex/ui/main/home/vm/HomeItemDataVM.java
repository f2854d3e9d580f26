/*
 * Wraps a HomeItemData model and keeps an index into its data list; upDateLevel moves that index
 * forward cyclically and getHomeItemData returns the entry it points to, or null when there is
 * none.
 */
package com.tv.wellavex.ui.main.home.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;

/**
 * HomeItemEntity对应的ViewModel
 */

public class HomeItemDataVM extends VM<HomeItemData> {

    private int levelIndex = 0;

    public HomeItemDataVM(@NonNull HomeItemData homeItemData) {
        super(homeItemData);
    }

    /**
     * Advances by one and wraps to 0 at the list size, so a three-entry list cycles 0, 1, 2, 0; a
     * null list leaves the index unchanged.
     */
    public void upDateLevel() {
        if (getModel().getData() != null) {
            levelIndex++;
            if (levelIndex >= getModel().getData().size()) {
                levelIndex = 0;
            }
        }
    }

    public HomeItemEntity getHomeItemData() {
        if (getModel().getData() != null) {
            try {
                // If the list has shrunk below the current index, the exception is swallowed and
                // null is returned.
                return getModel().getData().get(levelIndex);
            } catch (Exception e) {

            }
        }
        return null;
    }

}
