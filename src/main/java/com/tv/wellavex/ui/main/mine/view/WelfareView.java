package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;

import app.focus.ViewAnimations;
import app.common.track.StatsTracker;

/**
 * Welfare tile on the mine page: down and left presses shake the tile and are consumed, so focus
 * does not move, while OK opens the VIP card list and logs a click event. Only the two-argument
 * constructor inflates the layout and initialises views.
 */
public class WelfareView extends BaseMineView {

    public WelfareView(Context context) {
        super(context);
    }

    public WelfareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.layout_mine_welfare);
        initView();
    }

    @Override
    public boolean onDownKey() {
        ViewAnimations.shakeVertically(this);
        return true;
    }

    @Override
    public boolean onLeftKey() {
        ViewAnimations.shakeHorizontally(this);
        return true;
    }

    @Override
    public boolean onOkKey() {
        // 用户福利社
        VipCardListActivity.start(getContext());
        StatsTracker.getInstance().trackEvent("click_fulishe");
        return true;
    }

}
