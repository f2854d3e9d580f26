/*
 * Wraps a target view in a LinearLayout together with an optional header and divider, laid out
 * horizontally or vertically. Callers start with setTarget, may chain header and setHeaderDevider
 * on the returned HeaderTarget, then call build. build creates a HeaderViewGroup from the target's
 * context, copies the three views into it and adds them as children. The group can later switch
 * between showing the header and showing the target through emptyViewShow, and it forwards keyed
 * tag reads to the target view.
 */
package com.ixraren.protocols.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 构造头部视图
 *
 */

public class HeaderViewBuilder {


    /**
     * The view must be non-null, because build reads its context.
     */
    public static HeaderTarget setTarget(View view) {
        HeaderTarget headerTarget = new HeaderTarget(view);
        return headerTarget;
    }


    /**
     * The setters and getters only store or return references; children change only through
     * buildChilds and emptyViewShow.
     */
    public static class HeaderViewGroup extends LinearLayout implements HeaderViewBuilder.IHeaderViewGroup<View, View>{

        public View devider;
        public View header;
        public View targetView;

        public boolean isEmptyViewShow;

        /**
         * Unlike the other constructors this one skips init, so a group made in code, as build
         * does, keeps its default focusability.
         */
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

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public HeaderViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            init();
        }

        /**
         * Clears focusability on the wrapper itself only; the children keep their own settings.
         */
        private void init(){
            //setFocusableInTouchMode是否可以获得焦点
            setFocusableInTouchMode(false);
            setFocusable(false);
        }


        @Override
        public void buildChilds(boolean horizontal) {
            // Children are added in the order header, divider, target, so the header ends up
            // leftmost or topmost.
            setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            if (null != header) {
                addView(header);
            }
            if (null != devider) {
                addView(devider);
            }
            // The target is added without a null check, so a null target makes addView throw.
            addView(targetView);
        }

        /**
         * Removes header and target but leaves the divider, so the order changes: after build the
         * children are [header, divider, target]; emptyViewShow(true) leaves [divider, header] and
         * emptyViewShow(false) leaves [divider, target].
         */
        public void emptyViewShow(boolean isEmptyViewShow) {
            setEmptyViewShow(isEmptyViewShow);
            removeView(header);
            removeView(targetView);

            if (isEmptyViewShow) {
                if (null != header) {
                    addView(header);
                }
            } else {
                addView(targetView);
            }

            LogUtils.d("VIEW--", "[HeaderViewBuilder][emptyViewShow][isEmptyViewShow:" + isEmptyViewShow + "]");
        }

        @Override
        public View getDevider() {
            return devider;
        }

        @Override
        public View getHeader() {
            return header;
        }

        /**
         * While a target exists, every keyed tag read goes to it, so tags set on the wrapper
         * itself are visible only when the target is null.
         */
        @Override
        public Object getTag(int key) {
            // 所有的属性都从获取target,从这个target来查询
            return targetView!= null ?
                    targetView.getTag(key) : super.getTag(key);
        }

        @Override
        public View getTargetView() {
            return targetView;
        }

        @Override
        public View getView() {
            return this;
        }

        public boolean isEmptyViewShow() {
            return isEmptyViewShow;
        }

        @Override
        public void setDevider(View devider) {
            this.devider = devider;
        }

        public void setEmptyViewShow(boolean emptyViewShow) {
            isEmptyViewShow = emptyViewShow;
        }

        @Override
        public void setHeader(View header) {
            this.header = header;
        }

        @Override
        public void setTargetView(View targetView) {
            this.targetView = targetView;
        }
    }

    /**
     * H and T fix the header and target types; HeaderViewGroup uses plain View for both.
     */
    public interface IHeaderViewGroup<H extends View,T extends View> {
        public void buildChilds(boolean horizontal);
        public View getDevider();
        public H getHeader();
        public T getTargetView();
        public View getView();

        public void setDevider(View devider);

        public void setHeader(H header);
        public void setTargetView(T targetView);
    }

    public static class HeaderTarget{
        public View devider;
        public View header;
        public View targetView;

        public HeaderTarget(View targetView) {
            this.targetView = targetView;
        }

        public HeaderTarget header(View header) {
            this.header = header;
            return this;
        }

        public HeaderTarget setHeaderDevider(View devider) {
            this.devider = devider;
            return this;
        }

        /**
         * Each view can have only one parent, so build should run once per HeaderTarget unless the
         * views are first removed from the earlier group.
         */
        public IHeaderViewGroup build(boolean horizontal) {
            IHeaderViewGroup headerViewGroup = new HeaderViewGroup(targetView.getContext());
            headerViewGroup.setHeader(header);
            headerViewGroup.setDevider(devider);
            headerViewGroup.setTargetView(targetView);
            headerViewGroup.buildChilds(horizontal);
            return headerViewGroup;
        }
    }

}
