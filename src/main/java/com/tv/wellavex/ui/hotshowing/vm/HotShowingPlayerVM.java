/*
 * Wraps a hot-showing player entity and records, when it is built, whether the app named by the
 * entity's package name is installed on the device.
 */
package com.tv.wellavex.ui.hotshowing.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingPlayerEntity;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.appUtil.PackageUtil;

public class HotShowingPlayerVM extends VM<HotShowingPlayerEntity> {

    public boolean isInstalled;

    public HotShowingPlayerVM(@NonNull HotShowingPlayerEntity data) {
        super(data);
        String packageName = data.getPackname();
        // Checked only once, in the constructor; the flag stays as it is after an install or
        // uninstall unless setInstalled updates it.
        isInstalled = PackageUtil.isAppInstalled(TV_application.getInstance(), packageName);
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

}
