/*
 * A focusable tile on the mine screen that shows the welfare image, enlarges and comes to the
 * front while focused, and opens the VIP card list when OK is pressed. Every constructor ends in
 * initView. initView inflates the layout into this view, binds the two child views and registers
 * the tile as its own focus callback, which the three overrides below implement.
 */
package com.tv.wellavex.ui.mine.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;

import app.focus.ViewAnimations;

public class MineWelfareView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    @BindView(R.id.view_mine_welfare_iv)
    public ImageView viewMineWelfareIv;

    @BindView(R.id.root_view)
    public RelativeLayout rootView;

    public MineWelfareView(Context context) {
        this(context, null);
    }

    public MineWelfareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineWelfareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MineWelfareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * 初始化
     */
    public final void initView() {
        // Without this, D-pad focus could never land on the tile, and none of the focus or key
        // callbacks below would fire.
        setFocusable(true);
        inflateLayout(R.layout.layout_mine_welfare_vip);
        ButterKnife.bind(this, this);
        setKsBaseFocusInterface(this);
    }

    /**
     * Raising the tile above its siblings before zooming keeps neighbours drawn later from
     * painting over the enlarged tile.
     */
    @Override
    public void onFocusGained() {
        //置顶
        bringToFront();
        //设置动画
        ViewAnimations.zoomInDefault(this);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
    }

    /**
     * Returns true to report the key as handled, after starting the activity from this view's
     * context.
     */
    @Override
    public boolean onOkKey() {
        VipCardListActivity.start(getContext());
        return true;
    }
}
