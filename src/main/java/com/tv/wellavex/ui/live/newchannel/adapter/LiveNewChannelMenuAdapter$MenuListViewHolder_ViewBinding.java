/*
 * Binds the views of a menu row's holder the way ButterKnife's generated bindings do. The
 * constructor looks up four required views, assigns them to the holder's fields, and sets click
 * and focus listeners on the root view using MenuClickAction and MenuFocusAction objects built
 * from this binding and the holder. unbind undoes all of that and works only once per binding.
 */
package com.tv.wellavex.ui.live.newchannel.adapter;

import com.tv.wellavex.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;

import unnamed.MenuClickAction;
import unnamed.MenuFocusAction;

public class LiveNewChannelMenuAdapter$MenuListViewHolder_ViewBinding implements Unbinder {
    public LiveNewChannelMenuAdapter.MenuListViewHolder target;
    public View menuRootView;

    @UiThread
    public LiveNewChannelMenuAdapter$MenuListViewHolder_ViewBinding(final LiveNewChannelMenuAdapter.MenuListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted text names the field in that error message.
        target.menuFocusView = Utils.findRequiredViewAsType(source, R.id.live_new_channel_menu_focus, "field 'menuFocusView'", KSView.class);
        target.menuTv = Utils.findRequiredViewAsType(source, R.id.live_new_channel_menu_tv, "field 'menuTv'", KSTextView.class);
        target.menuFocusRightView = Utils.findRequiredViewAsType(source, R.id.live_new_channel_menu_focus_right, "field 'menuFocusRightView'", KSView.class);
        // The root view is also kept in this binding's own field, because unbind must remove its
        // listeners after the holder's field has been cleared.
        menuRootView = Utils.findRequiredView(source, R.id.live_new_channel_menu_root, "field 'menuRootRl', method 'onClick', and method 'onFocusChanged'");
        target.menuRootRl = Utils.castView(menuRootView, R.id.live_new_channel_menu_root, "field 'menuRootRl'", KSRelativeLayout.class);
        menuRootView.setOnClickListener(new MenuClickAction(this, target));
        menuRootView.setOnFocusChangeListener(new MenuFocusAction(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveNewChannelMenuAdapter.MenuListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any second call to unbind fails at the null
        // check above.
        this.target = null;

        target.menuFocusView = null;
        target.menuTv = null;
        target.menuFocusRightView = null;
        target.menuRootRl = null;

        menuRootView.setOnClickListener(null);
        menuRootView.setOnFocusChangeListener(null);
        menuRootView = null;
    }
}
