package com.ixraren.player.view;

import android.content.Context;

import com.ixraren.base.view.Binder;
import com.ixraren.base.view.BinderKey;
import com.ixraren.base.view.EmptyBinder;

/** The "empty" UI: every binder shows a blank view. */
public class EmptyUIFactory extends WallpaperUIFactory {
    private final Context mContext;

    public EmptyUIFactory(Context context) {
        mContext = context;
    }

    @Override
    public <E> Binder<E> create(BinderKey<E> name) {
        return new EmptyBinder<E>(mContext);
    }

    @Override
    public String getDisplayName() {
        return "empty";
    }
}
