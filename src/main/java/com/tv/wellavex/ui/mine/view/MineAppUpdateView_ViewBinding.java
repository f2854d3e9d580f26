/*
 * Binds MineAppUpdateView's three fields to views in the source hierarchy by id; findRequiredView*
 * throws when a view is missing or has the wrong type. unbind clears the fields and can run once
 * per binding.
 */
package com.tv.wellavex.ui.mine.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.PerProgress;

public class MineAppUpdateView_ViewBinding implements Unbinder {
    public MineAppUpdateView target;

    @UiThread
    public MineAppUpdateView_ViewBinding(MineAppUpdateView target, View source) {
        this.target = target;

        target.viewMineAppUpdateIv = Utils.findRequiredViewAsType(source, R.id.view_mine_app_update_iv, "field 'viewMineAppUpdateIv'", ImageView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", PerProgress.class);
        target.appUpdateCountView = Utils.findRequiredView(source, R.id.app_update_count_view, "field 'appUpdateCountView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MineAppUpdateView target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewMineAppUpdateIv = null;
        target.mProgress = null;
        target.appUpdateCountView = null;
    }
}
