/*
 * Turns a decoded Bitmap into the Drawable shown for a request. transform chooses circle, rounded
 * corners or plain fill from the request's image type. The two rounded forms are built by
 * RoundedBitmapDrawableFactory with the context's resources.
 */
package com.norlelor.imageprovider.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.norlelor.imageprovider.base.ImageRequest;
import com.norlelor.imageprovider.drawable.RoundedBitmapDrawable;
import com.norlelor.imageprovider.drawable.RoundedBitmapDrawableFactory;

public class Transform {
    public static Drawable toFill(Bitmap bitmap) {
        // Uses the Bitmap-only constructor, so no Resources are involved. Gravity.FILL stretches
        // the bitmap over the drawable's bounds.
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setGravity(Gravity.FILL);
        return drawable;
    }

    public static Drawable toCircle(Bitmap bitmap, Context context) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        drawable.setCircular(true);
        return drawable;
    }

    public static Drawable toRound(Bitmap bitmap, Context context, float radius) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static Drawable transform(Context context, ImageRequest request, Bitmap bitmap) {
        Drawable drawable;

        if (request.getImageType()== ImageRequest.ImageType.CIRCLE) {
            drawable = toCircle(bitmap, context);
        } else if (request.getImageType() == ImageRequest.ImageType.ROUND) {
            // The corner radius comes straight from the request, and no check is made on its value
            // here.
            drawable = toRound(bitmap, context, request.getRadius());
        } else {
            // Every image type other than CIRCLE and ROUND, null included, falls back to a plain
            // fill.
            drawable = toFill(bitmap);
        }

        return drawable;
    }
}
