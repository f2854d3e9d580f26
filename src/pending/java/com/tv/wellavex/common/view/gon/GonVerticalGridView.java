/*
 * A DalsariaRecyclerView that sets up a helper object in every constructor. The two- and
 * three-argument constructors hand it the XML attributes, and setLayoutParams passes each params
 * object to it before the superclass applies them.
 */
package com.tv.wellavex.common.view.gon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;

public class GonVerticalGridView extends DalsariaRecyclerView {
    private com.dalsaria.gonzalez.a.b gonzalez;

    public GonVerticalGridView(Context context) {
        super(context);
        init();
    }

    public GonVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // init must run first, because the helper is still null until it does.
        gonzalez.a(context, attrs);
    }

    public GonVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        gonzalez.a(context, attrs);
    }

    private void init() {
        gonzalez = new com.dalsaria.gonzalez.a.b(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper receives the params before super.setLayoutParams applies them.
        gonzalez.a(params);
        super.setLayoutParams(params);
    }

}
