/*
 * Builds a focusable tile that shows one category picture inside a layout inflated at
 * construction. Gaining focus shows a focus mask and zooms the tile in, and losing focus hides the
 * mask and zooms it back out. Left on the first sibling and right on the last sibling are routed
 * through FocusNavigator, and every other key takes the normal dispatch path. setData loads the
 * entity's picture, and the row that holds these tiles sets their spacing through setMargin, which
 * moves the inner content rather than the tile itself.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.cate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.e_sports.CateListEntity;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSView;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.FocusNavigator;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;
import app.util.view.BackgroundUtil;

public class CateItemView extends KSRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener{
    /**
     * Looked up from the inflated layout in initView; setMargin changes this view's layout params,
     * not the tile's own.
     */
    public KSRelativeLayout contentLayout;
    public KSImageView picView;
    /**
     * Carries the focus drawable and is shown only while the tile has focus.
     */
    public KSView focusMask;

    public CateItemView(Context context) {
        super(context);
        initView();
    }

    public CateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor. The tile registers itself as its own click and focus
     * listener, so the focus effects need no outside wiring.
     */
    public final void initView(){
        setFocusable(true);
        // With child clipping off here and in the row, the zoomed content is not cut off at the
        // view's edges.
        setClipChildren(false);
        setOnClickListener(this);
        setOnFocusChangeListener(this);

        // Passing this view as the root attaches the inflated children to it, so the lookups below
        // search this tile.
        View view = View.inflate(getContext(), 2131427722, this);
        contentLayout = view.findViewById(2131232612);
        picView = view.findViewById(2131232613);
        focusMask = view.findViewById(2131232611);
        BackgroundUtil.setBackground(focusMask, DrawableFactory.createFocusDrawable(getContext()));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusMask.setVisibility(VISIBLE);
            ViewAnimations.zoomInDefault(this);
        } else {
            focusMask.setVisibility(INVISIBLE);
            ViewAnimations.zoomOutDefault(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is routed, so ACTION_UP always takes the default path. The tile must be
        // attached to a ViewGroup here, or the cast and the child lookups fail.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            ViewGroup viewParent = (ViewGroup) getParent();
            int childCount = viewParent.getChildCount();
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left on the parent's first child and right on its last child go to
                    // FocusNavigator, and its result becomes the dispatch result.
                    if (this == viewParent.getChildAt(0)) {
                        return FocusNavigator.focusPreviousGridItem(this);
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The check is by child index, not by visibility. In a CateRowView that shows
                    // three of its five tiles, the last child is a hidden tile, so right on the
                    // third tile takes the default dispatch.
                    if (this == viewParent.getChildAt(childCount - 1)) {
                        return FocusNavigator.moveFocusNext(this, this, 0);
                    }
                    break;

                default:
                    break;
            }
        }
        // Covers non-edge tiles and keys other than left and right.
        return super.dispatchKeyEvent(event);
    }

    public void setData(CateListEntity data) {
        // A null entity leaves the previously loaded picture in place.
        if(data != null){
            ImageLoader.loadImage(data.getPic(), picView);
        }
    }

    //设置Margin
    public void setMargin(int left, int top, int right, int bottom) {
        //设置外间距
        ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).leftMargin = ScreenScaler.scaleX(left);
        ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).topMargin = ScreenScaler.scaleY(top);
        ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).rightMargin = ScreenScaler.scaleX(right);
        ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenScaler.scaleY(bottom);
    }

    public void setBg(int position) {

    }
}
