/*
 * A rounded badge holding an icon and a title over a translucent background. Every constructor
 * calls initData. initData fixes the height, inflates the child layout into this view and looks up
 * the title background, icon and text views that the setters later change. runTitleIconAnimator
 * pulses the icon to double size and back over 500 ms, following the ease-in-out curve in
 * INTERPOLATOR.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.lefttopinfo;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * 角标--左部
 */
public class ZenithLeftInfoView extends XZenithRelativeLayout {

    /**
     * Kept so that a new pulse can cancel one still running.
     */
    private ObjectAnimator objectAnimator;
    private XZenithImageView titleIv;
    private XZenithTextView titleTv;
    private View viewTitleBgV;

    public ZenithLeftInfoView(Context context) {
        super(context);
        initData();
    }

    public ZenithLeftInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public ZenithLeftInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        // Lets the icon draw past this layout's bounds while it is scaled up to twice its size.
        setClipChildren(false);
        // The width wraps the content and the height is a fixed 68, converted by px2GonY.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ZenithResUtil.px2GonY(68)));
        // The layout is inflated with this view as its root, so its children are attached here
        // directly.
        inflate(getContext(), R.layout.zenith_item_online_left_top_info_view, this);
        // All three colour arguments use the same translucent black.
        ZenithResUtil.setDrawable(this, ZenithGlideHelper.generateButtonGradientDrawable(
                ScreenScaler.scale(34),
                R.color.black_ten_transparent,
                R.color.black_ten_transparent,
                R.color.black_ten_transparent));
        // These lookups must follow the inflate above. Every setter depends on these fields, and
        // they are filled in on every constructor path.
        viewTitleBgV = findViewById(R.id.item_online_left_top_info_view_title_v);
        titleIv = (XZenithImageView) findViewById(R.id.item_online_left_top_info_view_title_iv);
        titleTv = (XZenithTextView) findViewById(R.id.item_online_left_top_info_view_title_tv);
    }

    public void setTitleBg(int bgColorId) {
        // Passes one colour id into all three colour arguments, the same way initData builds the
        // outer background.
        ZenithResUtil.setDrawable(viewTitleBgV, ZenithGlideHelper.generateButtonGradientDrawable(
                ScreenScaler.scale(34),
                bgColorId,
                bgColorId,
                bgColorId));
    }


    public void setTitleIcon(int icon) {
        titleIv.setImageResource(icon);
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    public void runTitleIconAnimator() {
        // Cancelling first means repeated calls restart the pulse instead of stacking scale
        // animations on the icon.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }

        // Keyframes run from 1 to 2 and back to 1 on both axes, so the icon ends at its normal
        // size.
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 2f, 1f);
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 2f, 1f);
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f, 1f);
        // Only the two scale holders go to the animator, so alpha does not change.
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(titleIv,
                propertyValuesHolder1, propertyValuesHolder2);
        objectAnimator.setInterpolator(INTERPOLATOR);
        objectAnimator.setDuration(500).start();
    }


    /**
     * An ease-in-out curve made of two quadratic halves that meet at 0.5.
     */
    public static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public final float getInterpolation(float paramFloat) {
            return getY(paramFloat);
        }

        private float getY(float paramFloat) {
            // Doubling the input splits the range: the first half eases in and the second half
            // eases out.
            float f = paramFloat * 2.0F;
            if (f < 1.0F) {
                // Example: an input of 0.25 gives f = 0.5, which returns 0.125.
                return 0.5F * (f * f);
            }
            f -= 1.0F;
            // Example: an input of 0.75 gives f = 0.5 after the shift, and 0.5 × (1 + 0.75) =
            // 0.875. An input of 0.5 gives exactly 0.5, so the two halves join smoothly.
            return 0.5F * (1.0F - f * (f - 2.0F));
        }
    };


}
