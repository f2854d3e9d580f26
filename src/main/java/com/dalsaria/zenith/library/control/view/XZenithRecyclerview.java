/*
 * A GonRecyclerView that can add space above its first item and below its last. Each setter passes
 * the px value through ZenithResUtil.px2GonY, stores it, and replaces the single item decoration,
 * which reads both fields whenever items are laid out.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonRecyclerView;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * Describe:XZenithRecyclerview
 * 针对实现封装dbrecyclerview
 */

public class XZenithRecyclerview extends GonRecyclerView {


    /**
     * The decoration currently attached by this class, or null until a space setter is first
     * called.
     */
    private RecyclerView.ItemDecoration decor;

    int topSpace;
    int bottomSpace;

    public XZenithRecyclerview(Context context) {
        super(context);
    }

    public XZenithRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void addItemDecoration() {
        // Offsets from several decorations add up, so the old one is removed first; otherwise the
        // space would stack on each setter call.
        if (decor != null) removeItemDecoration(decor);

        decor = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    // Also matches NO_POSITION (-1). With a single item, position 0 gets both the
                    // top and the bottom space.
                    if (position <= 0) {
                        outRect.top = topSpace;
                    }
                    // For example, with 5 items, position 0 gets topSpace, position 4 gets
                    // bottomSpace and positions 1 to 3 get no offset; a space never set stays 0.
                    if (position >= adapter.getItemCount() - 1) {
                        outRect.bottom = bottomSpace;
                    }
                }
            }
        };

        addItemDecoration(decor);
    }


    /**
     * 头部空间
     *
     * @param space 单位是px
     */
    public void setTopSpace(int space) {
        topSpace = ZenithResUtil.px2GonY(space);
        addItemDecoration();
    }

    /**
     * 底部空间
     *
     * @param space 单位是px
     */
    public void setBottomSpace(int space) {
        bottomSpace = ZenithResUtil.px2GonY(space);
        addItemDecoration();
    }

}
