/*
 * Menu entry button whose look switches between a normal and a focused state. Index 0 of
 * textColors and backgroundImages is the normal look and index 1 the focused look. Images load
 * through AppLaunchHelper.loadImageIntoView. setNormalState switches to a drawable resource
 * instead of loading an image, and applyNormalBackground loads the normal image.
 */
package com.tv.wellavex.widget;

import android.content.Context;
import android.support.v4.view.ScreenScale;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.AppLaunchHelper;

/**
 * 类的作用:菜单子项button样式
 */
public final class MenuButton extends Button {

    public MenuButton(Context context) {
        this(context, null);
    }

    private MenuButton(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private MenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        // Field initializers run right after super, so textColors is already set when this call
        // reads it.
        setNormalState();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always ScreenScale.b(110), whatever the parent asks.
        setMeasuredDimension(widthMeasureSpec, ScreenScale.b(110));
    }

    /** 菜单按钮的字体颜色: 普通, 选中*/
    private int[] textColors = {0x66ffffff, 0xffffffff};

    private String[] backgroundImages = {"button_1.png",
            "button_1_focus.png"};

    /**
     * The array needs at least two names, because setFocusedState reads index 1 and
     * applyNormalBackground reads index 0.
     */
    public final void setBackgroundImages(String[] images) {
        backgroundImages = images;
    }

    public final void setNormalState() {
        setBackgroundResource(R.drawable.translate);
        setTextColor(textColors[0]);
    }

    public final void setFocusedState() {
        setTextColor(textColors[1]);
        AppLaunchHelper.loadImageIntoView(getContext(), this, backgroundImages[1]);
    }

    public final void applyNormalBackground() {
        AppLaunchHelper.loadImageIntoView(getContext(), this, backgroundImages[0]);
    }

}
