/*
 * Connects MineTopRowView's seven public view fields to the views with matching ids inside a
 * source view, and clears them again later. The constructor does every lookup at once. unbind
 * drops both the target reference and each field, so one instance can be unbound only once.
 */
package com.tv.wellavex.ui.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;

public class MineTopRowView_ViewBinding implements Unbinder {
    public MineTopRowView target;

    @UiThread
    public MineTopRowView_ViewBinding(MineTopRowView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested class; the
        // quoted text names the field in that error.
        target.layoutMineRowLogin = Utils.findRequiredViewAsType(source, R.id.layout_mine_row_login, "field 'layoutMineRowLogin'", MineLoginView.class);
        target.layoutMineRowSpeed = Utils.findRequiredViewAsType(source, R.id.layout_mine_row_speed, "field 'layoutMineRowSpeed'", MineSpeedView.class);
        target.layoutMineRowRecord = Utils.findRequiredViewAsType(source, R.id.layout_mine_row_record, "field 'layoutMineRowRecord'", MineRecordView.class);
        target.layoutMineWelfare = Utils.findRequiredViewAsType(source, R.id.layout_mine_welfare, "field 'layoutMineWelfare'", MineWelfareView.class);
        target.layoutMineBuyRecord = Utils.findRequiredViewAsType(source, R.id.layout_mine_buy_record, "field 'layoutMineBuyRecord'", MineBuyRecordView.class);
        target.layoutMineRowCollect = Utils.findRequiredViewAsType(source, R.id.layout_mine_row_collect, "field 'layoutMineRowCollect'", MineCollectView.class);
        target.layoutMineRowSetting = Utils.findRequiredViewAsType(source, R.id.layout_mine_row_setting, "field 'layoutMineRowSetting'", MineSettingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineTopRowView target = this.target;
        // A second unbind finds target already null and fails here instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the row object no longer refers to its child views after
        // unbinding.
        target.layoutMineRowLogin = null;
        target.layoutMineRowSpeed = null;
        target.layoutMineRowRecord = null;
        target.layoutMineWelfare = null;
        target.layoutMineBuyRecord = null;
        target.layoutMineRowCollect = null;
        target.layoutMineRowSetting = null;
    }
}
