package com.dalsaria.zenith.library.control.glide;

import android.graphics.drawable.GradientDrawable;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsaria.xfunc.b.Lazy;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/** The images' shared settings: the default avatar, the avatar crops and the buttons' gradient. */
public final class ZenithGlideHelper {
    public static final int DEFAULT_AVATAR_DRAWABLE = R.drawable.icon_avatar_defult;
    public static final Lazy<BitmapTransformation> CENTER_CROP_TRANSFORM = new Lazy<>(CenterCrop::new);
    public static final Lazy<BitmapTransformation> CIRCLE_TRANSFORM = new Lazy<>(() -> new ZenithCircleTransform(ZenithApplication.instance));

    private ZenithGlideHelper() {
    }

    /** The buttons' background: a rounded left-to-right gradient. */
    public static GradientDrawable generateButtonGradientDrawable(float radius) {
        GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ZenithResUtil.getColor(R.color.zenith_button_start), ZenithResUtil.getColor(R.color.zenith_button_end)});
        d.setCornerRadius(radius);
        return d;
    }

    /** A rounded left-to-right gradient between two colours, edged in a third (resource ids). */
    public static GradientDrawable generateButtonGradientDrawable(float radius, int startColorRes, int endColorRes, int edgeColorRes) {
        GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ZenithResUtil.getColor(startColorRes), ZenithResUtil.getColor(endColorRes)});
        d.setCornerRadius(radius);
        d.setStroke(1, ZenithResUtil.getColor(edgeColorRes));
        return d;
    }

    /** The purple variant of the buttons' gradient. */
    public static GradientDrawable generateButtonGradientPurpleDrawable(float radius) {
        GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ZenithResUtil.getColor(R.color.zenith_button_purple_start), ZenithResUtil.getColor(R.color.zenith_button_purple_end)});
        d.setCornerRadius(radius);
        return d;
    }

    /** An edit field's rounded outline. */
    public static GradientDrawable generateEditTextStrokeDrawable(float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setStroke(2, ZenithResUtil.getColor(R.color.zenith_edit_stroke));
        d.setCornerRadius(radius);
        return d;
    }
}
