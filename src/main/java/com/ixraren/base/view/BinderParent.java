package com.ixraren.base.view;

import android.view.KeyEvent;

/** A binder holding other binders' views: focus and keys of a child go through it. */
public interface BinderParent {
    boolean requestFocus();

    boolean dispatchKeyEvent(KeyEvent event);
}
