/*
 * Fills MineWelfareView's image and root-layout fields from a source view by id and type, and
 * clears them again on unbind; a second unbind throws because the target is already gone.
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

public class MineWelfareView_ViewBinding implements Unbinder {
    public MineWelfareView target;

    @UiThread
    public MineWelfareView_ViewBinding(MineWelfareView target, View source) {
        this.target = target;

        // Both lookups throw when the id is absent or the view has a different class.
        target.viewMineWelfareIv = Utils.findRequiredViewAsType(source, R.id.view_mine_welfare_iv, "field 'viewMineWelfareIv'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineWelfareView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewMineWelfareIv = null;
        target.rootView = null;
    }
}
