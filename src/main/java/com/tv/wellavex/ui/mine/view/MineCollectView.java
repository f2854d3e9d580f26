/*
 * A focusable tile on the mine page that zooms on focus and, on OK, records a click event and
 * opens CollectNewActivity. initView inflates the layout, binds the image and root fields and
 * registers the view as its own focus callback. Unlike the buy-record tile, it does not override
 * direction keys and also registers itself as its own click listener.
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
import com.tv.wellavex.ui.main.mine.collect_new.CollectNewActivity;

import app.focus.ViewAnimations;
import app.util.AppLauncher;
import app.common.track.StatsTracker;

/**
 * mine collect 收藏模块
 */

public class MineCollectView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    @BindView(R.id.view_mine_collect_iv)
    public ImageView viewMineCollectIv;
    @BindView(R.id.view_mine_collect_root)
    public RelativeLayout rootView;

    public MineCollectView(Context context) {
        this(context, null);
    }

    public MineCollectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineCollectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Available from API 21 only; it runs the same initView as the other constructors.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MineCollectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @Override
    public void onFocusGained() {
        bringToFront();
        ViewAnimations.zoomInDefault(this);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
    }

    @Override
    public boolean onOkKey() {
        // The event is tracked before the activity starts, and the key is always consumed.
        StatsTracker.getInstance().trackEvent("click_shoucang");
        AppLauncher.startActivityByClass(getContext(), CollectNewActivity.class);
        return true;
    }

    public final void initView() {
        setFocusable(true);
        inflateLayout(R.layout.ksvideo_mine_view_collect);
        // Binding must follow inflation, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(MineCollectView.this, MineCollectView.this);
        setKsBaseFocusInterface(this);
        // Makes this view its own click listener.
        setOnClickListener(this);
    }
}
