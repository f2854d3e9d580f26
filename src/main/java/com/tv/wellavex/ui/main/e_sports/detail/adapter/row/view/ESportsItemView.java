/*
 * Renders a live-room card from an inflated layout: cover picture, title, anchor name, formatted
 * online count, game name, and a marquee title shown while focused. Clicks and focus are taken by
 * an inner frame from the layout, not by the card itself. Focus zooms the card, shows the mask,
 * fades the static title and slides in the marquee, whose listener turns scrolling on and off.
 * Cross-row key routing runs only after setDispatchKeyEvent(true), and ESportsRowView calls it for
 * each card it builds. A click opens the room that setData stored.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSFrameLayout;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.FocusNavigator;
import app.util.ResourceUtil;
import app.util.ThreadUtils2;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;
import app.util.view.BackgroundUtil;
import app.device.util.StringUtils2;

/**
 * 描述：大屏直播中的 单一直播
 */
public class ESportsItemView extends KSFrameLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Receives clicks and focus changes. Its id is the one onClick checks.
     */
    public KSFrameLayout itemFrame;
    public KSImageView picView;
    public KSView focusMask;
    public MarqueeTextView marqueeTitle;
    public KSTextView titleText, anchorText, onlineCountText, gameNameText;
    /**
     * Set by setData and read by onClick.
     */
    public LiveRoomEntity room;
    /**
     * Defaults to false, which sends every key straight to the default dispatch.
     */
    public boolean dispatchEnabled;
    /**
     * Stored by setUMEvent and passed to checkUmEvent after a click.
     */
    public String umEvent;

    public ESportsItemView(Context context) {
        super(context);
        initView();
    }

    public ESportsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ESportsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor. Passing this view as the root attaches the inflated children,
     * so the lookups below search the card.
     */
    public final void initView() {
        View.inflate(getContext(), 2131427721, this);

        itemFrame = (KSFrameLayout) findViewById(2131232539);

        //初始化控件
        focusMask = (KSView) findViewById(2131232533);
        picView = (KSImageView) findViewById(2131232535);

        KSRelativeLayout cover = (KSRelativeLayout) findViewById(2131232534);
        anchorText = (KSTextView) findViewById(2131232532);
        gameNameText = (KSTextView) findViewById(2131232538);
        titleText = (KSTextView) findViewById(2131232537);
        marqueeTitle = (MarqueeTextView) findViewById(2131232536);
        onlineCountText = (KSTextView) findViewById(2131232540);

        //设置适配
        ScreenScaler.setScaledLayout(marqueeTitle, 414, 64, 0, 0, 0, 4);
        ScreenScaler.setTextSize(marqueeTitle, 30.0F);
        // Scaled left padding insets the scrolling text from the card's edge.
        marqueeTitle.setPadding(ScreenScaler.scaleX(12), 0, 0, 0);

        //设置焦点监听
        itemFrame.setOnClickListener(this);
        // The listeners go on the frame, so the v passed to onClick and onFocusChange is that
        // frame.
        itemFrame.setOnFocusChangeListener(this);

        //设置Text Style
        titleText.setTextColor(ResourceUtil.getColor(2131034184));
        marqueeTitle.setTextColor(ResourceUtil.getColor(R.color.white));

        //设置背景
        BackgroundUtil.setBackground(focusMask, DrawableFactory.createFocusDrawable(getContext()));
        // The scrolling change is posted through ThreadUtils2 rather than applied inside the focus
        // callback.
        marqueeTitle.setOnChildFocusListener(isFocus ->
                ThreadUtils2.post(() -> marqueeTitle.setHorizontallyScrolling(isFocus)));
        // The cover gets a bottom-to-top gradient, and the game name gets a rounded rectangle with
        // radius 20.
        BackgroundUtil.setBackground(cover, DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.BOTTOM_TOP, ResourceUtil.getColor(2131034361), 0));
        BackgroundUtil.setBackground(gameNameText, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColor(2131034247), 20.0F));

        //初始化View
        Drawable drawable = ResourceUtil.getDrawable(2131165640);
        // Bounds must be set by hand because setCompoundDrawables draws with the drawable's own
        // bounds, here 26 by 28 design units scaled per axis.
        drawable.setBounds(0, 0, ScreenScaler.scaleX(26), ScreenScaler.scaleY(28));
        onlineCountText.setCompoundDrawables(drawable, null, null, null);
        onlineCountText.setCompoundDrawablePadding(ScreenScaler.scaleX(10));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When routing is off, every key, including down, takes the default path.
        if (!dispatchEnabled) return super.dispatchKeyEvent(event);
        // Only ACTION_DOWN is routed. The card's parent and grandparent must be ViewGroups for the
        // casts below.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            View nextFocus;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    ViewGroup liveRow = (ViewGroup) getParent();
                    // Left on the first tile moves focus to the first focusable view in a list
                    // child before this row. If none is found before reaching this row,
                    // FocusNavigator decides.
                    if (liveRow.getChildAt(0) == this) {
                        //如果是左边第一个
                        ViewGroup recyclerView = (ViewGroup) liveRow.getParent();
                        int childCount = recyclerView.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = recyclerView.getChildAt(i);
                            // The scan starts at index 0, so the topmost focusable child wins, and
                            // children with nothing focusable are skipped.
                            if (child.hasFocusable() && child != liveRow) {
                                nextFocus = FocusNavigator.findFocusableChild(child, 1);
                                if (nextFocus != null) {
                                    nextFocus.requestFocus();
                                    return true;
                                }
                            } else if (child == liveRow) {
                                return FocusNavigator.focusPreviousGridItem(this);
                            }
                        }
                    }
                    // Left on any card other than the first, or a scan that finds neither a target
                    // nor this row, falls to the default dispatch.
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    ViewGroup liveRowLeft = (ViewGroup) getParent();
                    int childCount1 = liveRowLeft.getChildCount();
                    View rightView = null;
                    //从右到左取出第一个可显示的View
                    for (int i = 0; i < childCount1; i++) {
                        rightView = liveRowLeft.getChildAt(childCount1 - i - 1);
                        if (rightView != null && rightView.getVisibility() == VISIBLE) {
                            break;
                        }
                    }
                    if (rightView == this) {
                        //如果位于右上角
                        ViewGroup recyclerView = (ViewGroup) liveRowLeft.getParent();
                        // If this row is the list's last child, FocusNavigator decides. Otherwise
                        // the row's next sibling is asked to take focus, and the key is consumed
                        // either way.
                        if (recyclerView.getChildAt(recyclerView.getChildCount() - 1) == liveRowLeft) {
                            return FocusNavigator.moveFocusNext(this, this, 0);
                        } else {
                            recyclerView.getChildAt(recyclerView.indexOfChild(liveRowLeft) + 1).requestFocus();
                            return true;
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down is always handed to FocusNavigator.handleLastItem and never reaches the default
                    // dispatch.
                    return FocusNavigator.handleLastItem(this, 0);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 是否直播
     *
     * @param isLive
     */
    public void setRoomLiveStatusShow(boolean isLive) {
    }

    /**
     * 检查UMENG统计事件
     *
     * @param umEvent 事件名称
     */
    public final void checkUmEvent(String umEvent) {
        TextUtils.isEmpty(umEvent);
    }

    @Override
    public void onClick(View v) {
        // The id compared here is the same one used to find the frame, so only frame clicks
        // launch. room must already be bound by setData.
        if (v.getId() == 2131232539) {
            RoomActivity.launch(getContext(), room.getId() + "");
            // Runs after RoomActivity.launch, with whatever event name setUMEvent stored.
            checkUmEvent(umEvent);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When focus arrives, the mask shows, the static title fades over 300 ms, and the card
        // zooms. The marquee listener then starts scrolling before the marquee slides in.
        if (hasFocus) {
            focusMask.setVisibility(VISIBLE);
            if (titleText != null) {
                ViewAnimations.fadeAlpha(titleText, 1f, 0f, 300);
            }
            ViewAnimations.zoomInDefault(this);
            // This notifies the marquee's own listener, such as the one set in initView, which
            // turns horizontal scrolling on here and off on focus loss.
            if (marqueeTitle.getChildFocusListener() != null) {
                marqueeTitle.getChildFocusListener().onChildFocusChanged(true);
            }
            //显示滚动字幕
            if (marqueeTitle != null) {
                marqueeTitle.setVisibility(VISIBLE);
                ViewAnimations.translateIn(marqueeTitle, 71, 0, 300);
            }
        } else {
            // Focus loss zooms the card back, stops the marquee, and hides both the marquee and
            // the mask.
            ViewAnimations.zoomOutDefault(this);

            if (marqueeTitle.getChildFocusListener() != null) {
                marqueeTitle.getChildFocusListener().onChildFocusChanged(false);
            }

            //那么就重新关闭滚动
            marqueeTitle.setVisibility(INVISIBLE);

            focusMask.setVisibility(INVISIBLE);
        }
    }


    //设置数据
    public void setData(LiveRoomEntity room) {
        // A null room is ignored, and the previous room and views stay as they were.
        if (room == null) return;
        this.room = room;

        //设置图片
        ImageLoader.loadImage(room.getCover(), picView);

        //设置标题和房间号
        titleText.setText(room.getName());
        anchorText.setText(room.getAnchorNickname());
        // The raw online count goes through StringUtils2.formatCount before display.
        String countOnlineStr = StringUtils2.formatCount(room.getOnlineCount());
        onlineCountText.setText(countOnlineStr);
        gameNameText.setText(room.getGameName());
        // The marquee shows the same name as the static title, so the text stays the same when
        // focus swaps them.
        marqueeTitle.setText(room.getName());
    }

    //设置Margin
    public void setMargin(int left, int top, int right, int bottom) {
        //设置外间距
        ((ViewGroup.MarginLayoutParams) itemFrame.getLayoutParams()).leftMargin = ScreenScaler.scaleX(left);
        ((ViewGroup.MarginLayoutParams) itemFrame.getLayoutParams()).topMargin = ScreenScaler.scaleY(top);
        ((ViewGroup.MarginLayoutParams) itemFrame.getLayoutParams()).rightMargin = ScreenScaler.scaleX(right);
        ((ViewGroup.MarginLayoutParams) itemFrame.getLayoutParams()).bottomMargin = ScreenScaler.scaleY(bottom);
    }

    public void setDispatchKeyEvent(boolean enabled) {
        // ESportsRowView passes true for each card. If it stays false, dispatchKeyEvent skips all
        // routing.
        this.dispatchEnabled = enabled;
    }

    public void setUMEvent(String event) {
        this.umEvent = event;
    }

    //设置图片展现的的ScaleType
    public void setPicScaleType(ImageView.ScaleType type) {
        // Applies only to the cover picture. ESportsRowView forwards its own setting here for each
        // card.
        picView.setScaleType(type);
    }
}
