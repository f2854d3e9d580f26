/*
 * An EditText that every constructor passes to ScreenScaler.scaleView after the platform
 * constructor has applied attributes and style. Assigned layout params are scaled unless they are
 * the object already held.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import app.autosize.ScreenScaler;

@SuppressLint("AppCompatCustomView")
public class KSEditText extends EditText {

    public KSEditText(Context context) {
        this(context, null);
    }

    public KSEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ScreenScaler.scaleView(this);
    }

    @RequiresApi(api = 21)
    public KSEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This constructor exists only on API 21 and up, because the four-argument EditText
        // constructor does not exist earlier. It scales the view in the same way as the others.
        super(context, attrs, defStyleAttr, defStyleRes);

        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params) {
            // A params object that is not the current one is scaled before it is stored; passing
            // back the held object skips this.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
