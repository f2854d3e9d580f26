/*
 * Builds a no-network notice in code: a message line and a confirm button, placed through
 * LayoutFactory relative params in design units and scaled text sizes. setOffsetAndRebuild removes
 * the children and runs initView again with new offsets. Both the button click and onFocusChanged
 * forward to the OnNoNetClickListener. attachToParent adds the view to a parent once, through a
 * posted Runnable; later calls make it visible again, and every call requests focus.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tv.wellavex.common.view.baseView.FocusBaseView;

import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;
import app.autosize.LayoutFactory;
import app.autosize.ScaleHelper;

public class NoNetView extends FocusBaseView {

    public interface OnNoNetClickListener {
        void onNoNetClick();
    }

    public TextView messageView;
    public Button sureButton;
    public final Context context;
    /**
     * The view itself, used from the posted Runnable.
     */
    public final NoNetView self;
    /**
     * Set by the first attachToParent call, so that later calls only show the view again.
     */
    public boolean viewAdded = false;
    public OnNoNetClickListener clickListener;
    public int offsetX = 0;
    public int offsetY = 0;

    public Button getSureBtn() {
        return sureButton;
    }


    public NoNetView(Context context) {
        super(context);
        this.context = context;
        self = this;
        context.getString(2131689637);
        this.context.getString(2131689636);
    }

    @Override
    public void initView() {

        messageView = new TextView(getContext());
        // The message sits at x = offsetX and y 474, with wrap-content width and full height.
        ViewGroup.LayoutParams param = LayoutFactory.createRelativeParams(offsetX, 474, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, false);
        super.addView(messageView, param);
        ScreenScaler.setScaledTextSize(messageView, 38.0F);
        messageView.setTextColor(Color.parseColor("#66ffffff"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(2131689637);

        sureButton = new Button(getContext());
        // The button moves right by half of offsetX and up by offsetY. Example: offsets 100 and 20
        // place it at (889, 540).
        param = LayoutFactory.createRelativeParams(offsetX / 2 + 839, 560 - offsetY, 242, 110, false);
        super.addView(sureButton, param);
        BackgroundUtil.setBackgroundResource(sureButton, 2131165386);
        ScreenScaler.setScaledTextSize(sureButton, 38.0F);
        ScaleHelper.setScaledPadding(sureButton, 0, -2, 0, 0);
        sureButton.setTextColor(Color.parseColor("#ffffff"));
        sureButton.setText(2131689636);
        sureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onNoNetClick();
            }
        });
    }

    /**
     * INVISIBLE hides the view but keeps its layout space.
     */
    public void hide() {
        if (this.self != null)
            self.setVisibility(INVISIBLE);
    }


    /**
     * Needs initView to have run, because both views are created there.
     */
    public void setContent(String message, String btnname) {
        messageView.setText(message);
        sureButton.setText(btnname);
    }

    public void setOnNoNetClickListener(OnNoNetClickListener listener) {
        this.clickListener = listener;
    }

    public void setOffsetAndRebuild(int offsetX, int offsetY) {
        // Old children are removed first so the rebuild does not stack duplicates; the listener
        // field survives, so the new button calls the same listener.
        this.removeAllViews();
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        initView();
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (clickListener != null) {
            clickListener.onNoNetClick();
        }
    }

    /** 为父容器添加自己*/
    public void attachToParent(final ViewGroup parent) {
        if (!viewAdded) {
            viewAdded = true;
            // Adding the view is deferred to a later message; the parent check inside the Runnable
            // avoids the exception addView throws for a child that already has a parent.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (((ViewGroup) self.getParent()) == null) {
                        parent.addView(self, LayoutFactory.createRelativeParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false));
                    }
                }
            });
        } else {
            self.setVisibility(VISIBLE);
        }
        super.requestFocus();
    }

    @Override
    public void onReset() {

    }

    @Override
    public void setDataThen() {

    }

    @Override
    public void onStateChanged(View v, boolean isFocus) {

    }

    @Override
    public void onEnd() {

    }

    /**
     * Draws nothing itself; the message and button are still drawn as children.
     */
    @Override
    public void onDraw(Canvas canvas) {

    }
}
