/*
 * Builds the top row of the mine screen from one inflated layout, scales it for the screen, binds
 * seven child tiles into public fields and picks which of two tiles is shown. All three
 * constructors funnel into initLayout, so the binding and the tile choice happen once per
 * instance. Data arrives later through setData, which keeps the MineTopComb and passes only its
 * user info on to the login tile.
 */
package com.tv.wellavex.ui.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.mine.model.MineTopComb;

import app.util.BrandFilter;
import app.autosize.ScreenScaler;

public class MineTopRowView extends RelativeLayout {

    @BindView(R.id.layout_mine_row_login)
    public MineLoginView layoutMineRowLogin;
    @BindView(R.id.layout_mine_row_speed)
    public MineSpeedView layoutMineRowSpeed;
    @BindView(R.id.layout_mine_row_record)
    public MineRecordView layoutMineRowRecord;
    @BindView(R.id.layout_mine_welfare)
    public MineWelfareView layoutMineWelfare;
    @BindView(R.id.layout_mine_buy_record)
    public MineBuyRecordView layoutMineBuyRecord;
    @BindView(R.id.layout_mine_row_collect)
    public MineCollectView layoutMineRowCollect;
    @BindView(R.id.layout_mine_row_setting)
    public MineSettingView layoutMineRowSetting;

    /**
     * Starts as an empty MineTopComb so bindLoginInfo has an object to read before setData is
     * first called; setData may later replace it with null.
     */
    public MineTopComb topComb = new MineTopComb();

    public MineTopRowView(Context context) {
        this(context, null);
    }

    public MineTopRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTopRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public final void initLayout() {
        // Turned off so that a child enlarged past its own bounds, as MineWelfareView is on focus,
        // is still drawn whole.
        setClipChildren(false);
        setClipToPadding(false);
        View view = View.inflate(getContext(), R.layout.layout_mine_row_top, this);
        ScreenScaler.scaleViewTree(view);
        ScreenScaler.setScaledLayout(this, 1920, 378, 78, 0, 0, 0);
        // Must run after the inflate above, because the lookups need the inflated ids to already
        // exist inside this view.
        ButterKnife.bind(this, this);
        // Exactly one of the welfare and purchase-record tiles stays visible: the filtered brand
        // gets the purchase record, and every other brand gets the welfare tile.
        if (BrandFilter.isFilteredBrandAlt()) {
            layoutMineWelfare.setVisibility(GONE);
            layoutMineBuyRecord.setVisibility(VISIBLE);
        } else {
            layoutMineBuyRecord.setVisibility(GONE);
            layoutMineWelfare.setVisibility(VISIBLE);
        }
    }

    /**
     * Requires topComb to be non-null.
     */
    public void bindLoginInfo() {
        layoutMineRowLogin.setUserInfo(topComb.getUserInfoEntity());
    }

    /**
     * 设置数据并刷新登录信息
     */
    public void setData(MineTopComb mineTopComb) {
        this.topComb = mineTopComb;
        // A null argument is still stored, but the login tile keeps whatever it showed before.
        if (mineTopComb == null) return;
        bindLoginInfo();
    }

}
