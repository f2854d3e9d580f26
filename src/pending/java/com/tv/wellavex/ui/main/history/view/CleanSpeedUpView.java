/*
 * A focusable TV button inflates the speed-up button layout and shows its logo image only while it
 * holds focus. Gaining focus scales the whole view by 1.1 and shows the logo, while losing focus
 * scales it back with the same factor and hides the logo. resetView also hides the logo. The key
 * and item-focus callbacks are empty final overrides, so subclasses cannot replace them.
 */
package com.tv.wellavex.ui.main.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.leanback.common.FocusScaleUtil;
import com.tv.wellavex.leanback.common.LeanbackRelativeLayout;

/**
 * Description 清理加速按钮
 */
public class CleanSpeedUpView extends LeanbackRelativeLayout {
    private View contentView;
    private RelativeLayout containerLayout;
    private ImageView iconImage;

    /**
     * This constructor assigns only the logo and leaves the content and container fields null. It
     * also skips the size calls, so only the logo-using handlers are ready afterwards.
     */
    public CleanSpeedUpView(Context context) {
        super(context);
        initView();
        iconImage = (ImageView) findViewById(R.id.speed_up_logo);
    }

    public CleanSpeedUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

        // The lookups must come after initView, because the ids belong to the layout it inflates.
        // The focus and reset handlers below use the logo field, which both constructors assign.
        contentView = findViewById(R.id.speed_up_content);
        iconImage = (ImageView) findViewById(R.id.speed_up_logo);
        containerLayout = (RelativeLayout) findViewById(R.id.layout_speed_up_container);

        android.support.v4.app.LayoutScaler
                .a(containerLayout, 388, 420);
        android.support.v4.app.LayoutScaler
                .a(contentView, 340, 366, 24, 27, 24, 27);
    }

    private void initView() {
        inflateLayout(R.layout.layout_speed_up_button);
        // The 1.1 factor here matches the one passed to FocusScaleUtil in the focus handlers.
        super.setFocusStyle(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    /**
     * Each key callback is an empty final override.
     */
    @Override
    public final void onUpKey() {
    }

    @Override
    public final void onDownKey() {
    }

    @Override
    public final void onLeftKey() {
    }

    @Override
    public final void onRightKey() {
    }

    @Override
    public final void onConfirmKey() {
    }

    @Override
    public final void onMenuKey() {
    }

    @Override
    public final void resetView() {
        // Hiding the logo puts the view back in the same state it has after losing focus.
        iconImage.setVisibility(GONE);
    }

    @Override
    protected final void onGainFocus() {
        // This uses the same factor as onLoseFocus, so the scale-up and scale-down calls stay
        // paired.
        FocusScaleUtil.scaleUp(this, 1.1f);
        iconImage.setVisibility(VISIBLE);
    }

    @Override
    protected final void onLoseFocus() {
        FocusScaleUtil.scaleDown(this, 1.1f);
        iconImage.setVisibility(GONE);
    }

    @Override
    public final void onItemFocusChanged(boolean hasFocus) {
    }
}
