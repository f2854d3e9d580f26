/*
 * A focusable menu row for the pay-record screen that inflates its own label and indicator
 * children and changes its background and label colour with focus. Every constructor ends in
 * initView, so the child references exist before onFocusChange or setFocusRightItemState can use
 * them. The row registers itself as its own focus listener, and a state-selector background pairs
 * a gradient with a flat round-rect. setFocusRightItemState is a separate call that recolours the
 * label and shows the indicator. Any later focus change hides the indicator again and overwrites
 * the colour.
 */
package com.tv.wellavex.ui.pay.record.adapter.menu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.gonzalez.view.GonView;
import com.ixraren.ottplayer.R;

import app.util.DrawableFactory;
import app.util.ResourceUtil;

public class PayRecordMenuItemView extends GonRelativeLayout implements View.OnFocusChangeListener {

    public GonTextView nameTextView;
    public GonView focusIndicatorView;

    public PayRecordMenuItemView(Context context) {
        super(context);
        initView();
    }

    public PayRecordMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PayRecordMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this as the parent attaches the layout's views as children of this row, which
     * is why findViewById on this finds them right away.
     */
    public final void initView() {
        setFocusable(true);
        setGonSize(267, 90);
        LayoutInflater.from(getContext()).inflate(2131427772, this);
        nameTextView = (GonTextView) findViewById(2131232707);
        focusIndicatorView = (GonView) findViewById(2131232708);

        setOnFocusChangeListener(this);
        // focused: orange gradient, otherwise a flat colored background
        setBackgroundDrawable(DrawableFactory.createStateSelector(
                DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.LEFT_RIGHT,
                        -942334, -99840),
                DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(2131034356), 0.0F)));

    }

    /**
     * Both branches hide the indicator, so gaining or losing focus undoes what
     * setFocusRightItemState showed; only the label colour differs between them.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            focusIndicatorView.setVisibility(GONE);
            nameTextView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
        }else{
            focusIndicatorView.setVisibility(GONE);
            nameTextView.setTextColor(ResourceUtil.getColorSafe(2131034196));
        }
    }

    /**
     * Not driven by focus events; its colour and indicator last only until the next onFocusChange.
     */
    public void setFocusRightItemState() {
        nameTextView.setTextColor(ResourceUtil.getColorSafe(2131034194));
        focusIndicatorView.setVisibility(VISIBLE);
    }

    public void setName(String s) {
        nameTextView.setText(s);
    }
}
