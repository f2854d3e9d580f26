/*
 * Wraps a draw-info entity and builds one LuckyAppVM per entry of the entity's app list. It builds
 * the list once, in the constructor, and keeps it in the public app field.
 */
package com.tv.wellavex.ui.lucky.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.lucky.DrawInfoDataEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.AppDownloadEntity;

import java.util.ArrayList;
import java.util.List;

public class DrawInfoVM extends VM<DrawInfoDataEntity> {

    public List<LuckyAppVM> app = new ArrayList<>();

    public DrawInfoVM(@NonNull DrawInfoDataEntity target) {
        super(target);
        // Loop index i becomes each LuckyAppVM's position, so an entry's list index and its
        // position field always match, e.g. the third app gets position 2.
        for (int i = 0; i < target.getApp().size(); i++) {
            AppDownloadEntity appDownloadEntity = target.getApp().get(i);
            app.add(new LuckyAppVM(appDownloadEntity, i));
        }
    }

    public List<LuckyAppVM> getApp() {
        return app;
    }

    @Override
    public String toString() {
        return "DrawInfoVM{" +
                "app=" + app +
                '}';
    }
}
