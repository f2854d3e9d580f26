/*
 * Butter Knife view binding for the channel activity: the constructor finds the root layout, the
 * back image, the title and the two grids in the given view and stores them on the activity. It
 * also gives both the back image and the title a click listener. unbind reverses this once,
 * nulling the activity's view fields and detaching both listeners.
 */
package com.tv.wellavex.ui.live.newchannel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;

import unnamed.BackClickListener;
import unnamed.TitleClickListener;

public class LiveNewChannelActivity_ViewBinding implements Unbinder {
    public LiveNewChannelActivity target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    public View backIvView;
    public View titleTvView;

    @UiThread
    public LiveNewChannelActivity_ViewBinding(LiveNewChannelActivity target, View source) {
        this.target = target;

        // The findRequired and cast helpers throw if an id is missing from the layout or has an
        // unexpected view type; the description string names the field in that error.
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.live_new_channel_rl_root, "field 'rootRl'", KSRelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.live_new_channel_iv_back, "field 'backIv' and method 'onBackClick'");
        target.backIv = Utils.castView(view, R.id.live_new_channel_iv_back, "field 'backIv'", KSImageView.class);
        backIvView = view;
        // The back image and the title both route to onBackClick, matching the @OnClick ids on
        // that method.
        view.setOnClickListener(new BackClickListener(this, target));
        View view2 = Utils.findRequiredView(source, R.id.live_new_channel_tv_title, "field 'titleTv' and method 'onBackClick'");
        target.titleTv = Utils.castView(view2, R.id.live_new_channel_tv_title, "field 'titleTv'", KSTextView.class);
        titleTvView = view2;
        view2.setOnClickListener(new TitleClickListener(this, target));
        target.menuVgv = Utils.findRequiredViewAsType(source, R.id.live_new_channel_vgv_menu, "field 'menuVgv'", KSVerticalGridView.class);
        target.contentVgv = Utils.findRequiredViewAsType(source, R.id.live_new_channel_vgv_content, "field 'contentVgv'", KSVerticalGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveNewChannelActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is nulled on
        // the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootRl = null;
        target.backIv = null;
        target.titleTv = null;
        target.menuVgv = null;
        target.contentVgv = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
        titleTvView.setOnClickListener(null);
        titleTvView = null;
    }

}
