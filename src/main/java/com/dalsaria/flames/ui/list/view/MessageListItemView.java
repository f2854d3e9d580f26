/*
 * Shows one message as a focusable list row whose background image Glide loads from a URL. Gaining
 * focus shows a focus drawable and scales the row up through ViewScaler, and losing focus reverses
 * both. A click first notifies the optional ItemActionListener, then opens the MessageData last
 * passed to setData through AppRepository.
 */
package com.dalsaria.flames.ui.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalsaria.flames.AppRepository;
import com.dalsaria.flames.R;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.util.ViewScaler;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaRelativeLayout;

public class MessageListItemView extends FlaRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private ItemActionListener listener;
    private FlaImageView bgImageView;
    private FlaImageView focusBgView;

    public MessageListItemView(Context context) {
        super(context);
        initView();
    }

    public MessageListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors run this. The layout must be inflated into this view before
     * findViewById can find the two image views.
     */
    private void initView() {
        setGonSize(1580, 270);
        // Turning off clipping lets children draw outside this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);

        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        LayoutInflater.from(getContext()).inflate(R.layout.fla_item_message_list, this);

        bgImageView = (FlaImageView) findViewById(R.id.fla_item_message_list_bg_iv);
        focusBgView = (FlaImageView) findViewById(R.id.fla_item_message_list_focus_bg);

    }

    /**
     * 加载图片
     */
    public void loadImage(String url) {
        // Glide fetches asynchronously and fills bgImageView later.
        Glide.with(getContext()).load(url).into(bgImageView);
    }

    private MessageData data;

    public void setData(MessageData data) {
        this.data = data;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v);
        }
        // Runs whether or not a listener is set, after its callback. data is null if setData was
        // never called.
        AppRepository.openMessage(getContext(), data);
    }



    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gain and loss use the same 1.04 factor, so a focus-in followed by a focus-out returns
        // the row to its normal scale.
        if (hasFocus) {
            focusBgView.setBackgroundResource(R.drawable.fla_message_item_foc);
            ViewScaler.scaleUp(this, 1.04f);
        } else {
            focusBgView.setBackgroundDrawable(null);
            ViewScaler.scaleDown(this, 1.04f);
        }
        // The listener hears about the change only after the visual update.
        if (listener != null) {
            listener.onItemFocusChange(v, hasFocus);
        }
    }

    public interface ItemActionListener {
        void onItemClick(View view);

        void onItemFocusChange(View view, boolean hasFocus);
    }
}
