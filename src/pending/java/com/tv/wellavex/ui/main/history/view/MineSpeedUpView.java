/*
 * Speed-up tile of the "mine" page. It builds a SpeedUpButton in code, wires the button's clicks
 * to SpeedUpClickListener and its focus changes back to this view, and keeps the tile scaled to
 * 0.9 until shown. onShow grows it to full size, shows the background and focuses the button;
 * onHide and loss of button focus shrink it and hide the background. Selecting the tile activates
 * and starts the button and records an event.
 */
package com.tv.wellavex.ui.main.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.ViewListener;
import com.tv.wellavex.leanback.common.LeanbackAnimator;
import com.tv.wellavex.utils.statistics.StatisticsAgent;

/**
 * "我的"界面加速项
 */
public class MineSpeedUpView extends BaseItemView
{
    private ViewListener listener;
    private SpeedUpButton speedUpButton;

    public MineSpeedUpView(Context context)
    {
        super(context);
        this.initView();
    }

    public MineSpeedUpView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.initView();
    }

    private void initView()
    {
        speedUpButton = new SpeedUpButton(getContext());
        addView(speedUpButton);
        setLayoutRes(R.layout.view_mine_speed_up);
        setFocusable(true);
        speedUpButton.setId(R.id.speed_up_button);
        speedUpButton.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        speedUpButton.setFocusable(true);
        android.support.v4.app.LayoutScaler.a(speedUpButton, 376, 405, 22, 24, 0, 0);
        speedUpButton.setFocusable(true);
        speedUpButton.setOnClickListener(new SpeedUpClickListener(this));
        // This view must be an OnFocusChangeListener; the callback lands in onFocusChange below,
        // which filters on the button id set above.
        speedUpButton.setOnFocusChangeListener(this);
        // Starts at 0.9 scale, the value onShow animates up from and onHide returns to.
        LeanbackAnimator.scaleTo(this, 0.9f);
        initLayout();
    }

    final void startSpeedUp()
    {
        // The button is activated before start is called, and the click_more_jiasu event is
        // recorded afterwards.
        speedUpButton.setActive(true);
        speedUpButton.start();
        StatisticsAgent.init();
        StatisticsAgent.onEvent("click_more_jiasu");
    }


    @Override
    public final boolean onSelect()
    {
        startSpeedUp();
        return true;
    }

    // 重写父类的这个方法,使得view得到焦点前处于上层
    @Override
    public final void onShow()
    {
        this.bringToFront();
        speedUpButton.requestFocus();
        LeanbackAnimator.animateScale(this, 0.9f, 1.0f);
        backgroundView.setVisibility(VISIBLE);
    }

    @Override
    public final void onHide()
    {
        LeanbackAnimator.animateScale(this, 1.0f, 0.9f);
        backgroundView.setVisibility(GONE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Base handling runs first, and only the button's own focus changes are acted on here.
        // Gaining focus only brings the tile forward, while losing it repeats onHide's shrink and
        // hides the background.
        super.onFocusChange(v, hasFocus);
        if (v.getId() == R.id.speed_up_button)
        {
            if (hasFocus)
            {
                this.bringToFront();
            }
            else
            {
                LeanbackAnimator.animateScale(this, 1.0f, 0.9f);
                backgroundView.setVisibility(GONE);
            }
        }

    }

    @Override
    public final boolean onBack()
    {
        // Back goes to the attached ViewListener as action 2 if there is one, otherwise to the
        // base class.
        if (listener != null)
        {
            listener.onAction(2);
            return true;
        }
        else
        {
            return super.onBack();
        }
    }

    public final void setListener(ViewListener listener)
    {
        this.listener = listener;
    }
}
