/*
 * Builds in code a focusable round tile for one mode. It has a focus ring, a circle background, a
 * poster, a check mark and a label, created by initView from every constructor. Focus changes show
 * or hide the ring, switch the poster and label between half and full opacity, and zoom the tile
 * by 1.08. Clicks go to one PatternItemClickListener. After construction the host sets the content
 * with setData and the selected state with setSelectFlag.
 */
package com.tv.wellavex.ui.main.pattern.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.ixraren.ottplayer.R;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.ViewUtils;
import app.util.view.BackgroundUtil;

public class PatternSelectItemView extends GonRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * The callback receives the clicked view, which is this tile itself, so the host can switch on
     * its id.
     */
    public interface PatternItemClickListener {
        void onPatternItemClick(View view);
    }

    public GonImageView focusBorder;
    public GonImageView selectedMark;
    public GonImageView posterImage;
    public GonTextView labelText;
    public PatternItemClickListener itemClickListener;

    /**
     * Children are added in drawing order: ring, background, poster, mark, then label, so later
     * views cover earlier ones. The 328 by 428 tile keeps the 328 square for the ring. The 320
     * circles sit 4 in from the top and left, so 4 + 320 + 4 = 328 centres them inside the ring.
     */
    public final void initView() {
        setGonSize(328, 428);
        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);

        focusBorder = new GonImageView(getContext());
        addView(focusBorder);
        focusBorder.setGonSize(328, 328);
        Drawable focusDrawable = DrawableFactory.createWhiteRingDrawable(getContext());
        BackgroundUtil.setBackground(focusBorder, focusDrawable);
        // The ring stays hidden until the tile gains focus.
        focusBorder.setVisibility(View.GONE);

        GonImageView displayBackground = new GonImageView(getContext());
        addView(displayBackground);
        displayBackground.setGonSize(320, 320);
        displayBackground.setGonMarginTop(4);
        displayBackground.setGonMarginLeft(4);
        Drawable bgDrawable = DrawableFactory.createCircleDrawable(getContext(), ResourceUtil.getColorSafe(2131034377));
        displayBackground.setBackground(bgDrawable);

        posterImage = new GonImageView(getContext());
        addView(posterImage);
        posterImage.setGonSize(320, 320);
        posterImage.setGonMarginTop(4);
        posterImage.setGonMarginLeft(4);
        // Half opacity is the unfocused look, and onFocusChange switches between 0.5 and 1.
        posterImage.setAlpha(0.5f);

        selectedMark = new GonImageView(getContext());
        selectedMark.setBackgroundResource(2131165893);
        addView(selectedMark);
        selectedMark.setGonSize(48, 48);
        // The 48 by 48 mark starts at left 140, so its centre is at 140 + 24 = 164, half of 328.
        // It runs from 300 to 348, so it overlaps the circle's lower edge at 324.
        selectedMark.setGonMarginTop(300);
        selectedMark.setGonMarginLeft(140);
        // The mark stays hidden until setSelectFlag(true).
        ViewUtils.hideView(selectedMark);

        labelText = new GonTextView(getContext());
        labelText.setGravity(Gravity.CENTER);
        labelText.setAlpha(0.5f);
        addView(labelText);
        labelText.setGonWidth(320);
        labelText.setGonTextSize(48);
        // A top margin of 364 puts the label below the circle, which ends at 4 + 320 = 324.
        labelText.setGonMarginTop(364);
        labelText.setTextColor(ResourceUtil.getColorSafe(R.color.white));
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are ignored.
        if (this.itemClickListener != null) {
            this.itemClickListener.onPatternItemClick(view);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ViewUtils.showView(focusBorder);
            posterImage.setAlpha(1f);
            labelText.setAlpha(1f);
            // The same 1.08 factor is passed for zooming in and zooming out.
            ViewAnimations.zoomIn(this, 1.08f);
        } else {
            ViewUtils.hideView(focusBorder);
            posterImage.setAlpha(0.5f);
            labelText.setAlpha(0.5f);
            ViewAnimations.zoomOut(this, 1.08f);
        }
    }

    public void setData(int imageRes, String title) {
        labelText.setText(title);
        // The poster image is set as the view's background, not its source.
        posterImage.setBackgroundResource(imageRes);
    }

    public void setOnPatternSelectItemListener(PatternItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectFlag(boolean isSelected) {
        if (isSelected) {
            ViewUtils.showView(selectedMark);
        } else {
            ViewUtils.hideView(selectedMark);
        }
    }

    /**
     * Every constructor calls initView, so the child views exist however the tile is created, and
     * setData and setSelectFlag can use them.
     */
    public PatternSelectItemView(Context context) {
        super(context);
        this.initView();
    }

    public PatternSelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public PatternSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }
}
