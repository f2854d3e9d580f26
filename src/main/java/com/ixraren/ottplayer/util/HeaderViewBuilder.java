/*
 * Wraps a target view in a LinearLayout together with a header view and an optional divider.
 * Callers start with setTarget, set the header and divider on the returned HeaderTarget, then call
 * build. build creates a HeaderViewGroup, copies the three views into it and adds them as
 * children. The group stands in for the target when tags are read, forwarding getTag to it.
 */
package com.ixraren.ottplayer.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class HeaderViewBuilder {
    public static <H extends View, T extends View> HeaderTarget setTarget(T targetView) {
        return new HeaderTarget(targetView);
    }

    /**
     * Holds the views collected by the fluent setters until build runs; each setter returns the
     * same instance so calls can be chained.
     */
    public static class HeaderTarget<H extends View, T extends View> {
        private H header;
        private T targetView;
        private View devider;
        public HeaderTarget(T targetView) {
            this.targetView = targetView;
        }

        public HeaderTarget<H, T> setHeaderDevider(View devider) {
            this.devider = devider;
            return this;
        }

        public HeaderTarget<H, T> header(H header) {
            this.header = header;
            return this;
        }

        public IHeaderViewGroup<H, T> build(boolean horizontal) {
            // The group takes its Context from the target view, so the target must be non-null
            // here. All setters run before buildChilds because buildChilds reads the fields they
            // fill.
            IHeaderViewGroup<H, T> headerViewGroup = new HeaderViewGroup<H, T>(targetView.getContext());
            headerViewGroup.setHeader(header);
            headerViewGroup.setDevider(devider);
            headerViewGroup.setTargetView(targetView);
            headerViewGroup.buildChilds(horizontal);
            return headerViewGroup;
        }
    }

    /**
     * Lets callers reach the wrapper and its parts without depending on LinearLayout; getView
     * returns the layout itself, which is what gets added to a parent.
     */
    public interface IHeaderViewGroup<H extends View, T extends View> {
        T getTargetView();
        void setTargetView(T targetView);
        H getHeader();
        void setHeader(H header);
        View getDevider();
        void setDevider(View devider);
        View getView();
        void buildChilds(boolean horizontal);
    }

    public static class HeaderViewGroup<H extends View, T extends View> extends LinearLayout implements
            IHeaderViewGroup<H, T> {
        private H header;
        private T targetView;
        private View devider;

        public HeaderViewGroup(Context context) {
            super(context);
        }

        public HeaderViewGroup(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public HeaderViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        @TargetApi(21)
        public HeaderViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            init();
        }

        public T getTargetView() {
            return targetView;
        }

        public void setTargetView(T targetView) {
            this.targetView = targetView;
        }

        public H getHeader() {
            return header;
        }

        public void setHeader(H header) {
            this.header = header;
        }

        public View getDevider() {
            return devider;
        }

        public void setDevider(View devider) {
            this.devider = devider;
        }

        private void init() {
            // 禁止自身接收到焦点
            setFocusableInTouchMode(false);
            setFocusable(false);
        }

        @Override
        public Object getTag(int key) {
            // Tag reads by key go to the target once it is set, so code that finds this wrapper
            // instead of the target still sees the target's tags; before that, the layout's own
            // tags are used.
            if (targetView != null) {
                return targetView.getTag(key);
            } else {
                return super.getTag(key);
            }
        }

        @Override
        public void buildChilds(boolean horizontal) {
            // Children are added header first, then divider, then target, so the header sits left
            // of the target when horizontal and above it when vertical.
            setOrientation(horizontal ? HORIZONTAL : VERTICAL);
            // Each view must be non-null and have no parent yet, since addView throws in either
            // case; calling this method a second time re-adds the same views and fails for that
            // reason.
            addView(header);
            if (devider != null) {
                addView(devider);
            }
            addView(targetView);
        }

        @Override
        public View getView() {
            return this;
        }
    }
}
