/*
 * Wraps a circular progress spinner and a message label from an inflated layout into a view that
 * attaches itself to a given parent. setLoadingViewParams only stores the placement, and
 * addToParent applies it. Parameters set while the view is already attached therefore take effect
 * only after the next remove and add. The other setters style the label and the spinner directly.
 */
package com.tv.wellavex.common.dialog.loading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.circularprogress.CircularProgressView;

import app.autosize.ScreenScaler;

public class LoadingView extends RelativeLayout {
    public TextView messageView;
    public CircularProgressView progressView;
    /**
     * Placement held until addToParent runs. The defaults fill the parent with no offset.
     */
    public int paramTop = 0,paramLeft = 0,paramWidth = RelativeLayout.LayoutParams.MATCH_PARENT,paramHeight = RelativeLayout.LayoutParams.MATCH_PARENT;

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    public final void initView(){
        inflate(getContext(), R.layout.layout_progressbar, this);
        progressView = findViewById(R.id.progress);
        messageView = findViewById(R.id.msg_tv);
        // The spinner is fixed at 115 by 115 until a caller changes it with setLoadingIvParams.
        ScreenScaler.setLayoutSize(progressView,100 + 15,100 + 15);
    }

    public boolean isAttachedToParent() {
        return getParent() != null;
    }

    public void addToParent(ViewGroup parent) {
        // Ignores a null parent and does nothing when the view already has any parent, so repeated
        // calls never add it twice. The stored size and offsets are applied after the add, in
        // width, height, left, top order.
        if (parent != null && getParent() == null) {
            parent.addView(this);
            ScreenScaler.setLayoutMargins(this,paramWidth,paramHeight,paramLeft,paramTop);
        }
    }
    public void setLoadingViewParams(int width,int height,int left,int top){
        paramWidth = width;
        paramHeight = height;
        paramLeft = left;
        paramTop = top;
    }

    public void removeFromParent(ViewGroup parent) {
        // Checks only that some parent exists, not that it is the one passed in.
        if (parent != null && getParent() != null) {
            parent.removeView(this);
        }
    }

    public void setText(String text) {
        messageView.setText(text);
    }

    public void setTextColor(@ColorRes int color) {
        // Takes a color resource id, not a color value, and resolves it against this view's
        // context.
        messageView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTextSize(float fontSize) {
        ScreenScaler.setScaledTextSize(messageView, fontSize);
    }

    public void setLoadingIvParams(int width, int height, int topMargin) {
        ScreenScaler.setLayoutMargins(progressView, width, height,0, topMargin);
    }


    public void setTextMarginTop(int topMargin) {
        ScreenScaler.setLayoutMargins(messageView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 0, topMargin);
    }
}
