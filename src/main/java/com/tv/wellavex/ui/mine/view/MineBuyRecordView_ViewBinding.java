/*
 * Binds MineBuyRecordView's image and root layout to views in the source hierarchy by id, throwing
 * when either is missing or has the wrong type. unbind clears both fields once.
 */
package com.tv.wellavex.ui.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;

public class MineBuyRecordView_ViewBinding implements Unbinder {
    public MineBuyRecordView target;

    @UiThread
    public MineBuyRecordView_ViewBinding(MineBuyRecordView target, View source) {
        this.target = target;

        target.viewMineBuyRecordIv = Utils.findRequiredViewAsType(source, R.id.view_mine_buy_record_iv, "field 'viewMineBuyRecordIv'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.view_mine_buy_record_root, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineBuyRecordView target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewMineBuyRecordIv = null;
        target.rootView = null;
    }
}
