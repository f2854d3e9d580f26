/*
 * Stores a typed data value in a RelativeLayout and calls the subclass hook each time non-null
 * data is set.
 */
package com.tv.wellavex.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

public abstract class BaseDataWidget<Data> extends RelativeLayout {
    protected Data data;
    protected View contentView;

    public BaseDataWidget(Context context) {
        super(context);
        new HashMap<>();
    }

    public final void setData(Data data) {
        // Null input is ignored, so the previous data stays and onDataChanged is not called.
        if (data != null) {
            this.data = data;
            onDataChanged();
        }
    }

    public abstract void onDataChanged();

    public final void setContentView(View view) {
        contentView = view;
    }
}
