package lib.gon.core.helper;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.R;

import app.autosize.ScreenScaler;

/**
 * The gon helper of text views: besides size, margins and padding it scales the text size, the
 * maximum size and the compound drawables (all in 1920x1080 pixels).
 */
public class GonHelper extends GonHelperInterface {

    public GonHelper(View view) {
        super(view);
    }

    @Override
    protected void readMore(TypedArray a) {
        if (a.hasValue(R.styleable.GonView_gon_textSize)) {
            setTextSize(a.getInt(R.styleable.GonView_gon_textSize, 0));
        }
    }

    public void setTextSize(int textSize) {
        ScreenScaler.setScaledTextSize(view, textSize);
    }

    public void setMaxWidth(int maxWidth) {
        if (view instanceof TextView) {
            ((TextView) view).setMaxWidth(ScreenScaler.scaleWidth(maxWidth));
        }
    }

    public void setMaxHeight(int maxHeight) {
        if (view instanceof TextView) {
            ((TextView) view).setMaxHeight(ScreenScaler.scaleHeight(maxHeight));
        }
    }

    /**
     * side: 0 left, 1 top, 2 right, 3 bottom; the other sides keep their drawables. The callers hand
     * the gap to the text first, then the drawable's width and height (e.g. 10, 48, 48).
     */
    private void setDrawable(int side, Drawable drawable, int padding, int width, int height) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (drawable != null) {
            drawable.setBounds(0, 0, ScreenScaler.scaleWidth(width), ScreenScaler.scaleHeight(height));
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        drawables[side] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        textView.setCompoundDrawablePadding(ScreenScaler.scaleWidth(padding));
    }

    public void setDrawableLeft(Drawable drawable, int padding, int width, int height) { setDrawable(0, drawable, padding, width, height); }
    public void setDrawableTop(Drawable drawable, int padding, int width, int height) { setDrawable(1, drawable, padding, width, height); }
    public void setDrawableRight(Drawable drawable, int padding, int width, int height) { setDrawable(2, drawable, padding, width, height); }
    public void setDrawableBottom(Drawable drawable, int padding, int width, int height) { setDrawable(3, drawable, padding, width, height); }

    // The same members under the gon names that part of the views call.
    public void setGonTextSize(int textSize) { setTextSize(textSize); }
    public void setGonMaxWidth(int maxWidth) { setMaxWidth(maxWidth); }
    public void setGonMaxHeight(int maxHeight) { setMaxHeight(maxHeight); }
    public void setGonDrawableLeft(Drawable drawable, int padding, int width, int height) { setDrawableLeft(drawable, padding, width, height); }
    public void setGonDrawableTop(Drawable drawable, int padding, int width, int height) { setDrawableTop(drawable, padding, width, height); }
    public void setGonDrawableRight(Drawable drawable, int padding, int width, int height) { setDrawableRight(drawable, padding, width, height); }
    public void setGonDrawableBottom(Drawable drawable, int padding, int width, int height) { setDrawableBottom(drawable, padding, width, height); }
}
