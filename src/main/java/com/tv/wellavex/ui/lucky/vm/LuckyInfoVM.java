/*
 * Builds the sign-in state for the lucky page and, as a side effect, marks the already-downloaded
 * apps in a caller-supplied list of LuckyAppVM.
 */
package com.tv.wellavex.ui.lucky.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyInfoDataEntity;

import java.util.List;

public class LuckyInfoVM extends VM<LuckyInfoDataEntity> {
    // 默认 已签到
    public boolean isSign = true;

    public LuckyInfoVM(@NonNull LuckyInfoDataEntity target, List<LuckyAppVM> appList) {
        super(target);
        // downApp holds comma-separated one-based app numbers. For example, "1,3" sets isDown on
        // appList entries 0 and 2.
        String[] appStrs = target.getDownApp().split(",");
        // A non-numeric token or an out-of-range index ends the loop there. Entries marked before
        // it stay marked, and the exception is swallowed.
        try {
            for (String appstr : appStrs) {
                int position = Integer.parseInt(appstr) - 1;
                appList.get(position).setDown(true);
            }
        } catch (Exception e) {

        }

        // Any nonzero checkin value means signed, and only 0 means unsigned, so the true default
        // never survives construction.
        isSign = target.isCheckin() == 0 ? false : true;
    }

    public boolean isSign() {
        return isSign;
    }

}
