package com.ixraren.base.view;

import android.view.View;
import android.view.ViewGroup;

/** Makes or refills the view that shows an item. */
public interface Binder<E> {
    View getView(E item, View convertView, ViewGroup group);
}
