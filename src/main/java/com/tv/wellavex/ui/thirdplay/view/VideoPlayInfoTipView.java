package com.tv.wellavex.ui.thirdplay.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.autosize.ScreenScaler;

/**
 * The bar over the top of the full-screen player: the video's name and, beside it, a sub name
 * (the definition). Written from its callers.
 */
public class VideoPlayInfoTipView extends LinearLayout {

    public final TextView nameView;
    public final TextView subNameView;

    public VideoPlayInfoTipView(Context context) {
        this(context, null);
    }

    public VideoPlayInfoTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        setPadding(ScreenScaler.scaleWidth(60), ScreenScaler.scaleHeight(30), ScreenScaler.scaleWidth(60), ScreenScaler.scaleHeight(30));
        nameView = newText(context, 40);
        subNameView = newText(context, 30);
        ((LayoutParams) subNameView.getLayoutParams()).leftMargin = ScreenScaler.scaleWidth(30);
    }

    private TextView newText(Context context, int size) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setSingleLine();
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.scaleHeight(size));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setSubName(String subName) {
        subNameView.setText(subName);
    }
}
