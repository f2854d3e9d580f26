/*
 * Wraps collect info in a view model and fixes its collected flag at construction. The flag is
 * true only when the data's type, read with "0" passed to getType, equals "1", so a changed
 * collect state needs a new instance.
 */
package com.tv.wellavex.ui.video.album.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb;
import com.wellavex.provider.bll.vm.VM;

import app.device.util.StringUtils2;

public class CollectInfoVM extends VM<CollectInfoComb> {

    public final boolean isCollect;

    public CollectInfoVM(@NonNull CollectInfoComb model) {
        super(model);
        isCollect = StringUtils2.equalsSafe("1", getModel().getData().getType("0"));
    }

    public boolean isCollect() {
        return isCollect;
    }
}
