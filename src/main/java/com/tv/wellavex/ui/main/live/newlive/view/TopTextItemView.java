/*
 * A focusable 487x103 entry with a title, an icon, a marquee description and a second shadow
 * title. While focused it hides the plain title, shows the gradient focus layer, scrolls the
 * description and scales up. setData fills the texts and icon from a home item. A click does
 * something only after setAppEntityList has stored an entity with apps: it launches that app list
 * and, if setPosition was called, records two statistics events. Right and up keys are handed to
 * FocusNavUtil.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;

import java.util.List;

import unnamed.ThreadUtil;
import unnamed.ListUtil;
import app.net.StatisticsApi;
import unnamed.ScaleAnimUtil;
import app.anim.ViewUtil;
import unnamed.DrawableFactory;
import unnamed.StatisticsManager;
import app.util.image.ImageLoader;
import unnamed.DrawableUtil;
import unnamed.ActivityLauncher;
import app.util.FocusNavUtil;

public class TopTextItemView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    public MarqueeTextView descText;
    public KSTextView shadowTitle;
    public KSTextView titleText;
    public KSImageView iconImage;
    public KSView dividerView;
    public KSRelativeLayout focusLayout;

    public HomeItemEntity item;
    public LiveTopComb.LiveTopRightAppEntity appEntity;
    public String navId;
    /**
     * -1 means no position was set, which skips both statistics calls in onClick.
     */
    public int position = -1;

    public TopTextItemView(Context context) {
        this(context, null);
    }

    public TopTextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        ViewUtil.setSize(this, 487, 103);
        setClipChildren(false);

        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);

        View inflate = View.inflate(getContext(), 2131427769, this);
        titleText = (KSTextView) inflate.findViewById(R.id.live_top_text_title);

        dividerView = (KSView) inflate.findViewById(R.id.live_top_text_divider);

        focusLayout = (KSRelativeLayout) inflate.findViewById(R.id.live_top_text_focus);

        descText = (MarqueeTextView) inflate.findViewById(R.id.live_top_text_desc);
        ViewUtil.setSizeAndMargins(descText, -2, -2, 34, 0, 34, 0);
        ViewUtil.setTextSize(descText, 30.0F);

        iconImage = (KSImageView) inflate.findViewById(R.id.live_top_text_icon);

        shadowTitle = (KSTextView) inflate.findViewById(R.id.live_top_text_shadow_title);

        DrawableUtil.setBackground(focusLayout, DrawableFactory.createGradient(0.0F,
                GradientDrawable.Orientation.LEFT_RIGHT,
                0xfff19f02,
                0xfffe7a00));
        // The description scrolls horizontally only while focused, switched on the main thread via
        // ThreadUtil; onFocusChange drives it through getChildFocusListener.
        descText.setOnChildFocusListener(focused -> ThreadUtil.runOnMain(() -> descText.setHorizontallyScrolling(focused)));
    }

    public void setData(HomeItemEntity item) {
        // A null item is ignored and the previous content stays.
        if(item == null) {
            return;
        }

        this.item = item;

        titleText.setText(item.getTitle());
        descText.setText(item.getDesc());
        ImageLoader.load(item.getIcon(), iconImage, 0);
        shadowTitle.setText(item.getTitle());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            titleText.setVisibility(INVISIBLE);
            focusLayout.setVisibility(VISIBLE);
            descText.getChildFocusListener().onChildFocusChanged(true);

            ScaleAnimUtil.scaleUp(v);
        } else {
            descText.getChildFocusListener().onChildFocusChanged(false);
            titleText.setVisibility(VISIBLE);
            focusLayout.setVisibility(GONE);

            ScaleAnimUtil.zoomOutDefault(v);
        }
    }

    @Override
    public void onClick(View v) {
        if(appEntity != null) {
            List<AppEntity> appEntityList = appEntity.getView();

            if(!ListUtil.isEmpty(appEntityList)) {
                ActivityLauncher.launch(getContext(), appEntityList, "", "");

                if(position != -1) {
                    StatisticsManager.getInstance().onEvent("click_live_head" + position);
                    StatisticsApi.sendMainStatistic(navId, String.valueOf(position + 1), item.getIxId(), this);
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusNavUtil.moveForwardAtEnd(this);
                case KeyEvent.KEYCODE_DPAD_UP:
                    return FocusNavUtil.moveBackwardAtStart(this);
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Stores the position plus one: setPosition(0) stores 1, giving the event "click_live_head1"
     * and a sent position of "2".
     */
    public void setPosition(int position) {
        this.position = position + 1;
    }

    public void  setNavId(String navId) {
        this.navId = navId;
    }

    public void hideDividerView() {
        dividerView.setVisibility(View.GONE);
    }

    public void setAppEntityList(LiveTopComb.LiveTopRightAppEntity appEntity) {
        this.appEntity = appEntity;
    }

}
