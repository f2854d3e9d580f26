/*
 * Draws the current image cropped to a circle centred in the padded content area, with an optional
 * solid fill behind it and a stroked ring around it. Every image setter lets the parent store the
 * drawable, then calls updateBitmap, which converts it with drawableToBitmap and passes it to
 * updateShader. Size, padding and border changes also call updateShader, which rebuilds the
 * shader, the paints, both rectangles and both radii, and then has updateShaderMatrix scale and
 * centre the bitmap the way CENTER_CROP does. onDraw only paints with this cached state. A shader
 * build requested before setup runs is recorded in pendingSetup and replayed by setup.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.dalsaria.gonzalez.view.GonImageView;
import com.tv.wellavex.R;

import app.util.ResourceUtil;

/**
 * 自定义圆形图片控件.
 */

public class CircleImageView extends GonImageView {

    /**
     * Scale type always reported by this view.
     */
    public static final ImageView.ScaleType defaultScaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * Bitmap config used to rasterize drawables that are not bitmaps.
     */
    public static final Bitmap.Config defaultBitmapConfig = Bitmap.Config.ARGB_8888;

    /**
     * Square the image circle is drawn in: a copy of borderRect, inset by borderWidth - 1 on each
     * side when the border does not overlay the image.
     */
    public final RectF imageRect = new RectF();
    /**
     * Padded, centred square from getCircleBounds; the border stroke is centred on a circle inside
     * it.
     */
    public final RectF borderRect = new RectF();

    /**
     * Maps bitmap pixels onto imageRect; updateShaderMatrix rebuilds it and installs it on
     * bitmapShader.
     */
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint fillPaint = new Paint();

    public int borderColor = Color.BLACK;
    /**
     * Stroke width in pixels; when it is zero or less, onDraw draws no ring and the image is not
     * inset.
     */
    public int borderWidth = 0;
    public int fillColor = Color.TRANSPARENT;

    /**
     * Source of the shader; null when there is no drawable, when conversion fails, or when
     * circular drawing is disabled, and onDraw then paints nothing of its own.
     */
    public Bitmap circleBitmap;
    public BitmapShader bitmapShader;
    public int bitmapWidth;
    public int bitmapHeight;

    /**
     * Half the shorter side of imageRect.
     */
    public float drawableRadius;
    /**
     * Radius of the stroke's centre line, (side - borderWidth) / 2, so the whole stroke stays
     * inside borderRect.
     */
    public float borderRadius;

    public ColorFilter colorFilter;

    /**
     * Stays false until setup runs; while it is false, updateShader only sets pendingSetup.
     */
    public boolean ready;
    public boolean pendingSetup;
    public boolean disableCircularTransformation;

    public boolean borderOverlay;

    public CircleImageView(Context context) {
        super(context);
        setup();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by index into the styleable, so these indices must follow its
        // declared attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

        borderWidth = a.getInt(2, 0);
        borderWidth = ResourceUtil.getColorById(borderWidth);
        borderColor = a.getColor(0, borderColor);

        borderOverlay = a.getBoolean(1, false);

        fillColor = a.getColor(3, Color.TRANSPARENT);

        // Recycle only after the last read; the array must not be used afterwards.
        a.recycle();

        // Runs last so that the attribute values are in place before any deferred shader build.
        setup();
    }

    /**
     * Sets CENTER_CROP on the parent, marks the view ready and runs any shader build that was
     * requested before this point.
     */
    private void setup() {
        super.setScaleType(defaultScaleType);
        ready = true;

        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    public final void updateColorFilter() {
        if (imagePaint != null) {
            imagePaint.setColorFilter(colorFilter);
        }
    }

    /**
     * Largest square that fits inside the padding, centred on the free axis. Example: a 200x120
     * view with 10 px padding on every side gives width 180, height 100, size 100, left 10 + 40 =
     * 50, top 10, so the square is (50, 10, 150, 110).
     */
    public final RectF getCircleBounds() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);

        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;

        return new RectF(left, top, left + size, top + size);
    }

    public final void updateBitmap() {
        if (disableCircularTransformation) {
            circleBitmap = null;
        } else {
            circleBitmap = drawableToBitmap(getDrawable());
        }
        updateShader();
    }

    /**
     * Rebuilds all drawing state from circleBitmap and the current bounds; each geometry change
     * has to pass through here before onDraw shows it.
     */
    public final void updateShader() {
        if (!ready) {
            pendingSetup = true;
            return;
        }

        // Before the first layout the view has no size; onSizeChanged calls this again once it has
        // one.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // With no bitmap the view only redraws, so a cleared image disappears.
        if (circleBitmap == null) {
            invalidate();
            return;
        }

        bitmapShader = new BitmapShader(circleBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(bitmapShader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        bitmapHeight = circleBitmap.getHeight();
        bitmapWidth = circleBitmap.getWidth();

        borderRect.set(getCircleBounds());
        // Example: a 100 px square with borderWidth 4 gives borderRadius 48, so the stroke spans
        // radii 46 to 50 and stays inside the square.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f);

        imageRect.set(borderRect);
        if (!borderOverlay && borderWidth > 0) {
            // With the same numbers, the inset is 3 on each side, imageRect is 94 wide and
            // drawableRadius is 47, so the image reaches one pixel under the stroke's inner edge
            // at 46 and leaves no gap.
            imageRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }
        drawableRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

        updateColorFilter();
        // Needs the bitmap size and imageRect that were set above.
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Scales the bitmap uniformly so it covers imageRect, centres the overflow, then moves it to
     * the rectangle's origin. Only updateShader calls it here, after bitmapShader exists.
     */
    public final void updateShaderMatrix() {
        final float rgWidth, rgHeight, scale;
        float mDx = 0;
        float mDy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying, which needs no division. Example: a 200x100
        // bitmap in a 100x100 rectangle gives 20000 > 10000, so the heights are matched (scale
        // 1.0) and mDx = (100 - 200) / 2 = -50 shifts the extra width out on both sides.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            rgWidth = bitmapWidth * scale;
            rgHeight = bitmapHeight * scale;
            mDx = (imageRect.width() - rgWidth) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            rgWidth = bitmapWidth * scale;
            rgHeight = bitmapHeight * scale;
            mDy = (imageRect.height() - rgHeight) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Each centring offset is cast to a whole pixel after adding 0.5, then shifted by
        // imageRect's padded origin.
        shaderMatrix.postTranslate((int) (mDx + 0.5f) + imageRect.left, (int) (mDy + 0.5f) + imageRect.top);

        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Deprecated
    public int getFillColor() {
        return fillColor;
    }

    /**
     * Always reports CENTER_CROP, whatever the parent stores.
     */
    @Override
    public ImageView.ScaleType getScaleType() {
        return defaultScaleType;
    }

    /**
     * Painting order is fill, then image, then border on top, all drawn with geometry cached by
     * updateShader.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (disableCircularTransformation) {
            super.onDraw(canvas);
            return;
        }

        if (circleBitmap == null) {
            return;
        }

        if (fillColor != Color.TRANSPARENT) {
            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), drawableRadius, fillPaint);
        }
        canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), drawableRadius, imagePaint);

        if (borderWidth > 0) {
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /**
     * Only the paint colour changes, not the geometry, so a redraw is enough.
     */
    public void setBorderColor(@ColorInt int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    @Deprecated
    public void setBorderColorResource(@ColorRes int borderColorRes) {
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

    /**
     * Changes the image inset, so the geometry is rebuilt.
     */
    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        updateShader();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    /**
     * Filters are compared by reference; only the image paint gets the filter.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        updateColorFilter();
        invalidate();
    }

    /**
     * Turning it on clears the bitmap so the parent draws; turning it off converts the drawable
     * again.
     */
    public void setDisableCircularTransformation(boolean disableCircularTransformation) {
        if (this.disableCircularTransformation == disableCircularTransformation) {
            return;
        }

        this.disableCircularTransformation = disableCircularTransformation;
        updateBitmap();
    }

    @Deprecated
    public void setFillColor(@ColorInt int fillColor) {
        if (fillColor == this.fillColor) {
            return;
        }

        this.fillColor = fillColor;
        fillPaint.setColor(fillColor);
        invalidate();
    }

    @Deprecated
    public void setFillColorResource(@ColorRes int fillColorRes) {
        setFillColor(getContext().getResources().getColor(fillColorRes));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBitmap();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        updateBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBitmap();
    }

    /**
     * Padding moves the circle bounds, so the shader geometry is rebuilt.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateShader();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    /**
     * A BitmapDrawable returns its own bitmap; a ColorDrawable has no intrinsic size and is
     * rendered into a 2x2 bitmap; any other drawable is drawn at its intrinsic size. A drawable
     * without an intrinsic size reports -1, createBitmap then throws, and null is returned.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, defaultBitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), defaultBitmapConfig);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds cover the whole bitmap so the drawable fills it.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
