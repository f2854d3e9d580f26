package lib.gon.core.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;

import app.autosize.ScreenScaler;

/**
 * Holds a view's gon values (1920x1080 pixels) and writes them, scaled by ScreenScaler, into the
 * view's layout params and padding. -1 and -2 (match/wrap) pass through unscaled. The getters
 * answer the gon values; a value never set reads as 0.
 */
public class GonHelperInterface {
    protected static final int UNSET = Integer.MIN_VALUE;

    protected final View view;
    protected int width = UNSET, height = UNSET;
    protected final int[] margin = {UNSET, UNSET, UNSET, UNSET};
    protected final int[] padding = {UNSET, UNSET, UNSET, UNSET};

    public GonHelperInterface(View view) {
        this.view = view;
    }

    /** Reads the gon_* attributes of the layout (R.styleable.GonView). */
    public void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GonView);
        width = a.getInt(R.styleable.GonView_gon_width, UNSET);
        height = a.getInt(R.styleable.GonView_gon_height, UNSET);
        int all = a.getInt(R.styleable.GonView_gon_margin, UNSET);
        margin[0] = a.getInt(R.styleable.GonView_gon_marginLeft, all);
        margin[1] = a.getInt(R.styleable.GonView_gon_marginTop, all);
        margin[2] = a.getInt(R.styleable.GonView_gon_marginRight, all);
        margin[3] = a.getInt(R.styleable.GonView_gon_marginBottom, all);
        all = a.getInt(R.styleable.GonView_gon_padding, UNSET);
        padding[0] = a.getInt(R.styleable.GonView_gon_paddingLeft, all);
        padding[1] = a.getInt(R.styleable.GonView_gon_paddingTop, all);
        padding[2] = a.getInt(R.styleable.GonView_gon_paddingRight, all);
        padding[3] = a.getInt(R.styleable.GonView_gon_paddingBottom, all);
        readMore(a);
        a.recycle();
        applyPadding();
    }

    protected void readMore(TypedArray a) {
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        initAttrs(context, attrs);
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        initAttrs(context, attrs);
    }

    /** Writes the gon size and margins into params that are about to be set on the view. */
    public void applyLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return;
        }
        if (width != UNSET) {
            params.width = scaleSize(width, true);
        }
        if (height != UNSET) {
            params.height = scaleSize(height, false);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
            lp.setMargins(margin[0] == UNSET ? lp.leftMargin : ScreenScaler.scaleWidth(margin[0]),
                    margin[1] == UNSET ? lp.topMargin : ScreenScaler.scaleHeight(margin[1]),
                    margin[2] == UNSET ? lp.rightMargin : ScreenScaler.scaleWidth(margin[2]),
                    margin[3] == UNSET ? lp.bottomMargin : ScreenScaler.scaleHeight(margin[3]));
        }
    }

    public void adjustLayoutParams(ViewGroup.LayoutParams params) {
        applyLayoutParams(params);
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        applyLayoutParams(params);
    }

    private static int scaleSize(int size, boolean horizontal) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT || size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return size;
        }
        return horizontal ? ScreenScaler.scaleWidth(size) : ScreenScaler.scaleHeight(size);
    }

    private void updateLayout() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            view.setLayoutParams(params);
        }
    }

    private void applyPadding() {
        view.setPadding(padding[0] == UNSET ? view.getPaddingLeft() : ScreenScaler.scaleWidth(padding[0]),
                padding[1] == UNSET ? view.getPaddingTop() : ScreenScaler.scaleHeight(padding[1]),
                padding[2] == UNSET ? view.getPaddingRight() : ScreenScaler.scaleWidth(padding[2]),
                padding[3] == UNSET ? view.getPaddingBottom() : ScreenScaler.scaleHeight(padding[3]));
    }

    private static int value(int v) {
        return v == UNSET ? 0 : v;
    }

    public int getGonWidth() { return value(width); }
    public int getGonHeight() { return value(height); }
    public int getGonMarginLeft() { return value(margin[0]); }
    public int getGonMarginTop() { return value(margin[1]); }
    public int getGonMarginRight() { return value(margin[2]); }
    public int getGonMarginBottom() { return value(margin[3]); }
    public int getGonPaddingLeft() { return value(padding[0]); }
    public int getGonPaddingTop() { return value(padding[1]); }
    public int getGonPaddingRight() { return value(padding[2]); }
    public int getGonPaddingBottom() { return value(padding[3]); }

    public void setGonWidth(int width) { this.width = width; updateLayout(); }
    public void setGonHeight(int height) { this.height = height; updateLayout(); }
    public void setGonSize(int width, int height) { this.width = width; this.height = height; updateLayout(); }

    public void setGonMargin(int left, int top, int right, int bottom) {
        margin[0] = left; margin[1] = top; margin[2] = right; margin[3] = bottom;
        updateLayout();
    }
    public void setGonMargin(int value) { setGonMargin(value, value, value, value); }
    public void setGonMarginLeft(int left) { margin[0] = left; updateLayout(); }
    public void setGonMarginTop(int top) { margin[1] = top; updateLayout(); }
    public void setGonMarginRight(int right) { margin[2] = right; updateLayout(); }
    public void setGonMarginBottom(int bottom) { margin[3] = bottom; updateLayout(); }

    public void setGonPadding(int left, int top, int right, int bottom) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom;
        applyPadding();
    }
    public void setGonPadding(int value) { setGonPadding(value, value, value, value); }
    public void setGonPaddingLeft(int left) { padding[0] = left; applyPadding(); }
    public void setGonPaddingTop(int top) { padding[1] = top; applyPadding(); }
    public void setGonPaddingRight(int right) { padding[2] = right; applyPadding(); }
    public void setGonPaddingBottom(int bottom) { padding[3] = bottom; applyPadding(); }

    // The same members under the short names that part of the views call.
    public int getWidth() { return getGonWidth(); }
    public int getHeight() { return getGonHeight(); }
    public int getMarginLeft() { return getGonMarginLeft(); }
    public int getMarginTop() { return getGonMarginTop(); }
    public int getMarginRight() { return getGonMarginRight(); }
    public int getMarginBottom() { return getGonMarginBottom(); }
    public int getPaddingLeft() { return getGonPaddingLeft(); }
    public int getPaddingTop() { return getGonPaddingTop(); }
    public int getPaddingRight() { return getGonPaddingRight(); }
    public int getPaddingBottom() { return getGonPaddingBottom(); }
    public void setWidth(int width) { setGonWidth(width); }
    public void setHeight(int height) { setGonHeight(height); }
    public void setMargin(int left, int top, int right, int bottom) { setGonMargin(left, top, right, bottom); }
    public void setMargin(int value) { setGonMargin(value); }
    public void setMarginLeft(int left) { setGonMarginLeft(left); }
    public void setMarginTop(int top) { setGonMarginTop(top); }
    public void setMarginRight(int right) { setGonMarginRight(right); }
    public void setMarginBottom(int bottom) { setGonMarginBottom(bottom); }
    public void setPadding(int left, int top, int right, int bottom) { setGonPadding(left, top, right, bottom); }
    public void setPadding(int value) { setGonPadding(value); }
    public void setPaddingLeft(int left) { setGonPaddingLeft(left); }
    public void setPaddingTop(int top) { setGonPaddingTop(top); }
    public void setPaddingRight(int right) { setGonPaddingRight(right); }
    public void setPaddingBottom(int bottom) { setGonPaddingBottom(bottom); }
}
