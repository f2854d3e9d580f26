/*
 * Wraps a screen-saver entity in a VM and counts how often it was shown; the count starts at zero
 * and addShowCount raises it by one per call.
 */
package com.tv.wellavex.ui.pingbao.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverEntity;

public class ScreenSaverEntityVM extends VM<ScreenSaverEntity> {

    public int showCount;

    public ScreenSaverEntityVM(@NonNull ScreenSaverEntity data) {
        super(data);
        showCount = 0;
    }

    public void addShowCount() {
        showCount++;
    }

    public int getShowCount() {
        return showCount;
    }
}
