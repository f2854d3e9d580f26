/*
 * Draws its drawable clipped to either a circle or a rounded rectangle by painting it through a
 * BitmapShader. The shape type comes from the styled attributes, with rounded as the default, and
 * can be switched to circle later. For a circle, onMeasure squares the view and records the
 * diameter and radius that onDraw uses; for the rounded shape, onSizeChanged builds the rectangle
 * that onDraw fills. A one-time fixed width can override the measured width, and the shape type
 * and corner radius survive an instance state save and restore through a Bundle.
 */
package com.tv.wellavex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tv.wellavex.StyleAttrs;

public class RoundImageView extends ImageView {
    /**
     * Set by the first setFixedWidth call and never cleared, so later calls are ignored.
     */
    private boolean sizeLocked;
    private int fixedWidth;
    private Paint textPaint = new Paint();

    private BitmapShader shader;
    private RectF rect;
    private PaintFlagsDrawFilter drawFilter;// 用于控制移除锯齿
    private Rect bounds = new Rect();

    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;
    /**
     * Filled only by onMeasure in circle mode; onDraw uses radius both as the circle's centre
     * coordinate and as its radius.
     */
    private int radius;// 半径
    private int diameter;// 直径
    private Matrix matrix = new Matrix();
    /**
     * Corner radius in pixels for the rounded shape; it starts from the scaled value set in the
     * constructor and is replaced by setRadius or a restored state.
     */
    private int borderRadius;
    /**
     * Either TYPE_CIRCLE or TYPE_ROUND; it selects the measuring, sizing and drawing path.
     */
    private int shapeType;
    private Paint paint = new Paint();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Adds anti-aliasing and bitmap filtering to the canvas each time onDraw runs.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);

        // 获取属性值
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.ROUND_IMAGE_VIEW);
        // Only index 1 of the styled attributes is read, for the shape type, and it defaults to
        // rounded; the corner radius always starts from this scaled value.
        borderRadius = android.support.v4.os.SizeScaler.b(20);
        shapeType = a.getInt(1, TYPE_ROUND);
        // Recycling returns the TypedArray to a shared pool, so it must come after the last read.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For a circle the view becomes a square of its smaller side, so 300x200 measures as
        // 200x200 with radius 100.
        if (shapeType == TYPE_CIRCLE) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            diameter = Math.min(w, h);
            radius = diameter / 2;
            setMeasuredDimension(diameter, diameter);
        }
        // This check comes after the circle branch so a fixed width wins over the square while the
        // height just set is kept.
        if (sizeLocked) {
            setMeasuredDimension(fixedWidth, getMeasuredHeight());
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);// 防止边缘的锯齿
        if (getDrawable() == null) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Bitmap bitmap = null;
            // A BitmapDrawable's bitmap is used directly. Any other drawable is first rasterized
            // at its intrinsic size, or at the view size when it has none.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Zero or negative intrinsic sizes, such as the -1 a ColorDrawable reports, fall
                // back to the view size, and never below one pixel because createBitmap rejects
                // zero.
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
                // A fresh bitmap is allocated on every draw for such drawables, which is why the
                // DrawAllocation lint warning is suppressed.
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas1);
            }
            // CLAMP repeats the edge pixels wherever the scaled bitmap is smaller than the shape.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = 1.0f;
            if (shapeType == TYPE_CIRCLE) {
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // Scales the bitmap's shorter side to the diameter: a 200x400 bitmap with diameter
                // 100 gets 0.5 and becomes 100x200. Because the matrix has no translation, the
                // circle shows the top 100x100 area.
                scale = (float) diameter / size;
            } else if (shapeType == TYPE_ROUND) {
                if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                    float scaleW = (float) getWidth() / bitmap.getWidth();
                    float scaleH = (float) getHeight() / bitmap.getHeight();
                    // Taking the larger ratio makes the bitmap cover the whole view, anchored at
                    // the top-left. A 200x100 bitmap in a 300x300 view gets max(1.5, 3) = 3, so it
                    // is drawn at 600x300 and cropped on the right.
                    scale = Math.max(scaleW, scaleH);
                }
            }

            matrix.setScale(scale, scale);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }
        // 圆角
        if (shapeType == TYPE_ROUND) {
            // rect comes from onSizeChanged, which builds it only in rounded mode.
            canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
        } else {
            // The circle is centred at (radius, radius), the middle of the square set up in
            // onMeasure.
            canvas.drawCircle(radius, radius, radius, paint);
        }

        // 显示人物名字的背景
         String userName = null;
        if (!TextUtils.isEmpty(userName)) {
            bounds.left = 0;
            bounds.top = (super.getHeight() - android.support.v4.os.SizeScaler.b(134));
            bounds.right = super.getWidth() ;
            bounds.bottom = super.getHeight();
            canvas.drawBitmap(base.activity.BaseActivity.getInstance().getImageCache().getBitmap("home_name_bg.png") , null, bounds, null);

            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(android.support.v4.os.SizeScaler.b(36));
            //显示人物姓名
            canvas.drawText(userName, android.support.v4.os.SizeScaler.a(34), (super.getHeight() - android.support.v4.os.SizeScaler.b(25)), textPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shapeType == TYPE_ROUND) {
            // Covers the full new size so drawRoundRect fills the whole view.
            rect = new RectF(0, 0, w, h);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under its own key so onRestoreInstanceState can hand it
        // back unchanged.
        bundle.putParcelable("state_instance", super.onSaveInstanceState());
        bundle.putInt("state_type", shapeType);
        bundle.putInt("state_border_radius", borderRadius);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("state_instance"));
            // Restored values override the constructor's defaults; a Bundle without these keys
            // yields 0, which means TYPE_CIRCLE and a zero corner radius.
            shapeType = bundle.getInt("state_type");
            borderRadius = bundle.getInt("state_border_radius");
        } else {
            // States not produced by this view go straight to ImageView.
            super.onRestoreInstanceState(state);
        }

    }

    public final void setCircle(int resId) {
        if (shapeType != TYPE_CIRCLE) {
            shapeType = TYPE_CIRCLE;

            if (shapeType != TYPE_ROUND && shapeType != TYPE_CIRCLE) {
                shapeType = TYPE_CIRCLE ;
            }

            // A relayout is needed because the diameter and radius are computed only in onMeasure.
            requestLayout();
        }
    }

    /** The corners' radius of the round shape. */
    public final void setRadius(int radius) {
        borderRadius = radius;
        // Only a redraw is needed, since the corner radius affects drawing and not size.
        invalidate();
    }

    /**
     * 设置固定宽度
     */
    public final void setFixedWidth(int width) {
        if (!sizeLocked) {
            invalidate();
            sizeLocked = !sizeLocked;
            // The width takes effect in onMeasure, hence the requestLayout after storing it.
            fixedWidth = width;
            requestLayout();
        }
    }
}
