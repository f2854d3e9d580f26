/*
 * A TextView that each constructor passes to ScreenScaler.scaleView once TextView has applied its
 * attributes. New layout params objects are scaled before they are stored.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.autosize.ScreenScaler;

@SuppressLint("AppCompatCustomView")
public class KSTextView extends TextView
{
    public KSTextView(Context context)
    {
        this(context, null);
    }

    public KSTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * The scaling call comes after super, so it acts on a view whose text size and padding already
     * reflect the XML attributes.
     */
    public KSTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        new Paint();
        new Rect();

        ScreenScaler.scaleView(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KSTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        // This Lollipop-only constructor takes defStyleRes and follows the same order as the other
        // constructors: super, then the scaling call.
        super(context, attrs, defStyleAttr, defStyleRes);
        new Paint();
        new Rect();

        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params)
    {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params)
        {
            // Scaling is skipped when the caller hands back the same params object this view
            // holds, for example after changing getLayoutParams().width.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

}
