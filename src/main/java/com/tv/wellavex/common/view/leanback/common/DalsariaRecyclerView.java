/*
 * A vertical leanback grid that calls setInterval(200) when it is built. When ResourceUtil's
 * cached flag is set, it uses a LinearLayoutManager with an EdgeSpacingDecoration added from the
 * item margin.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;

import app.focus.EdgeSpacingDecoration;
import app.util.ResourceUtil;

public class DalsariaRecyclerView extends VerticalGridView {

    public EdgeSpacingDecoration itemDecoration2 = null;

    public DalsariaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DalsariaRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DalsariaRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        setInterval(200);
        setupLayoutManager(context);
    }

    public void setupLayoutManager(Context context) {
        if (ResourceUtil.getCachedFlag()) {
            // LinearLayoutManager is vertical by default, so no orientation is set here.
            this.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public void setItemMargin(int margin) {
        super.setItemMargin(margin);
        if (ResourceUtil.getCachedFlag()) {
            if (getLayoutManager() != null && getLayoutManager() instanceof LinearLayoutManager) {
                // Only the first qualifying call creates the decoration. Later margins change the
                // superclass spacing, but the decoration keeps the first value, whereas the
                // horizontal grid replaces its decoration each time.
                if (itemDecoration2 == null) {
                    itemDecoration2 = new EdgeSpacingDecoration(margin, 1);
                    addItemDecoration(itemDecoration2);
                }
            }
        }
        requestLayout();
    }
}
