/*
 * A focusable tile shows one home item's picture, centred at 324x516 scaled units, with a default
 * placeholder until ImageLoader delivers the image. Key and focus events reach it through the
 * FocusCallback it registers on itself. OK opens the stored item through HomeItemJumper, and up
 * posts a TopRecommendKeyUpEvent on the EventBus for whichever listener handles it. Left plays an
 * edge animation instead of moving, and focus scales the tile up and back by 1.08.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;

import app.util.HomeItemJumper;
import unnamed.ScaleAnimUtil;
import app.anim.ViewUtil;
import app.event.EventBus;
import app.util.image.ImageLoader;
import unnamed.DrawableUtil;

public class TopLeftView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public ImageView imageView;
    public HomeItemEntity model;

    public TopLeftView(Context context) {
        this(context, null);
    }

    public TopLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TopLeftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        // The callbacks below are reached only through this registration.
        setKsBaseFocusInterface(this);

        imageView = new ImageView(getContext());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtil.scaleWidth(324), ViewUtil.scaleHeight(516));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        DrawableUtil.setBackground(imageView, R.drawable.item_video_default);
        addView(imageView, layoutParams);
    }

    /**
     * Must run before OK is pressed, since onOkKey passes the stored model as is.
     */
    public void setData(HomeItemEntity model) {
        this.model = model;

        ImageLoader.load(model.getPic(), imageView, R.drawable.item_video_default);
    }

    @Override
    public boolean onOkKey() {
        HomeItemJumper.getInstance().openHomeItem(model, getContext());
        return true;
    }

    @Override
    public boolean onUpKey() {
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
        // Consuming up means focus does not move by itself; any move is left to the event's
        // receiver.
        return true;
    }

    @Override
    public void onFocusGained() {
        ScaleAnimUtil.scaleUp(this, 1.08F);
    }

    @Override
    public boolean onLeftKey() {
        // Consuming left makes this tile an edge: focus stays and only the animation plays.
        ScaleAnimUtil.playEdgeAnim(this);
        return true;
    }

    @Override
    public void onFocusLost() {
        ScaleAnimUtil.scaleDown(this, 1.08f);
    }
}
