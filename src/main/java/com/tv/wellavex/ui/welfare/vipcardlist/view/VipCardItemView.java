/*
 * A focusable card tile for the VIP card list. initView inflates the card layout and makes the
 * tile its own focus and click listener. setData stores a position and fills the title, subtitle
 * and price. Focus changes switch between a zoomed, red-backed style and a zoomed-out, transparent
 * one. A click shows the stored position in a toast.
 */
package com.tv.wellavex.ui.welfare.vipcardlist.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;

import app.focus.ViewAnimations;
import app.util.ToastUtils;
import app.autosize.ScreenScaler;
import app.util.ResourceUtil;

public class VipCardItemView extends KSRelativeLayout implements View.OnFocusChangeListener,View.OnClickListener {
    public KSRelativeLayout contentLayout;
    public KSTextView titleView, subtitleView, priceView;
    public View focusView;
    public int position;
    public VipCardItemView(Context context) {
        super(context);
        initView();
    }

    public VipCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates into this layout itself, because the third argument attaches it, so the found views
     * are children of this tile. It runs from both constructors before any setData call, and
     * setData relies on titleView, subtitleView and priceView being set.
     */
    public final void initView() {
        View view = View.inflate(getContext(), R.layout.item_vip_card_list, this);
        contentLayout = view.findViewById(R.id.welfare_card_item_content_layout);
        titleView = view.findViewById(R.id.welfare_card_item_title_tv);
        subtitleView = view.findViewById(R.id.welfare_card_item_subtitle_tv);
        priceView = view.findViewById(R.id.welfare_card_item_price_tv);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
        setFocusable(true);
        KSImageView coverImage = view.findViewById(R.id.ks_avatar_iv);
    }

    public void setUnfocusedStyle() {
        ViewAnimations.zoomOutDefault(this);
        contentLayout.setBackgroundColor(ResourceUtil.getColorSafe(R.color.ks_transparent));
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        String content = event.getKeyCode() + "";
        return super.dispatchKeyEvent(event);

    }

    public void setFocusedStyle() {
        // The tile is raised above its siblings first so that, once enlarged, it is drawn over its
        // neighbours instead of under them.
        bringToFront();
        ViewAnimations.zoomInDefault(this);
        contentLayout.setBackgroundColor(Color.RED);
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(position+"");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setFocusedStyle();
        } else {
            setUnfocusedStyle();
        }
    }

    /**
     * Only position depends on i. The three labels are fixed strings, and the listener and
     * focusable calls repeat what initView already set.
     */
    public void setData(int i) {
        position = i;
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
        String text = i+"";
        titleView.setText("腾讯视频年卡");
        subtitleView.setText("代金券可抵扣10元");
        priceView.setText(buildPriceSpan("官方价330元"));
    }

    /**
     * 构造价格文本，放大前缀之后、最后一个字之前的部分
     */
    public final SpannableString buildPriceSpan(String content) {
        // For "官方价330元" (seven characters) the span covers indices 3 to 6, which is "330", drawn
        // at 48 converted by ScreenScaler.toSpValue. Input shorter than three characters gives an
        // end before the start, which setSpan rejects.
        SpannableString spannableString = new SpannableString(content);
        int sp = 48;
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenScaler.toSpValue(sp)), 3, content.length() - 1, 0);
        return spannableString;
    }
    public void setFocusViewVisibility(boolean visible) {
        if (visible) {
            // focusView is added only when it has no parent, because ViewGroup.addView throws for
            // a child that already has one. Removal is likewise skipped when the view is already
            // detached.
            if (focusView.getParent() == null) {
                contentLayout.addView(focusView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
        } else {
            if (focusView.getParent() != null) {
                contentLayout.removeView(focusView);
            }
        }
    }
}
