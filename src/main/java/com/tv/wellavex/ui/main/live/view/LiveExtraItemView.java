/*
 * Builds one titled row of the live page: a title text above a horizontal list fed by a
 * LiveExtraItemAdapter, plus an optional centred "all channels" button. setData is the entry
 * point. It reads the row's type to choose the adapter style, row height, padding and list height,
 * and decides whether the button is attached. The button is created on demand, reacts to focus
 * with a zoom and colour swap, and opens LiveNewChannelActivity when clicked.
 */
package com.tv.wellavex.ui.main.live.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;
import com.tv.wellavex.ui.main.live.adapter.LiveExtraItemAdapter;

import unnamed.ColorResolver;
import unnamed.LayoutUtil;
import unnamed.ScaleAnimUtil;
import app.autosize.ScreenScaler;

/**
 * Acts as its own click and focus listener, and both callbacks ignore any view other than
 * allChannelButton.
 */
public class LiveExtraItemView extends RelativeLayout implements View.OnClickListener,View.OnFocusChangeListener{

    public TitleTextView titleView;
    public LiveExtraItemAdapter adapter;
    public DalsariaHorizontalRecyclerView rowRecyclerView;
    /**
     * Null until addAllChannelButton first runs. setData can later detach it without clearing the
     * field, so it may be non-null while not a child of this layout.
     */
    public TextView allChannelButton;

    public LiveExtraItemView(Context context) {
        super(context);
        // Neither this layout nor the list clips its children, and the list does not clip to its
        // padding, so items larger than their slots still draw fully.
        setClipChildren(false);
        rowRecyclerView = new DalsariaHorizontalRecyclerView(getContext());
        addView(rowRecyclerView, LayoutUtil.createLayoutParams(81,0, -2,438,false));
        rowRecyclerView.setHorizontalMargin(ScreenScaler.scaleWidth(28));
        rowRecyclerView.setClipChildren(false);
        rowRecyclerView.setClipToPadding(false);
        // Starts with an empty row bean so the adapter has a row before setData supplies the real
        // one.
        adapter=new LiveExtraItemAdapter(new NewLiveExtraResponse.RowsBean());
        rowRecyclerView.setAdapter(adapter);
        setFocusable(false);

        titleView = new TitleTextView(getContext());
        titleView.setTextColor(Color.parseColor("#EEEEEEEE"));
        titleView.setGravity(Gravity.CENTER);
        ScreenScaler.setTextSize(titleView,36);
        addView(titleView , LayoutUtil.createLayoutParams(78,50,-1,-1,false));
    }

    /**
     * Creates a new button on each call. setData calls it only when the field is null or the
     * button is not attached here, so that path never adds a second button.
     */
    public final void addAllChannelButton() {
        allChannelButton = new TextView(getContext());
        allChannelButton.setFocusable(true);
        allChannelButton.setOnClickListener(this);
        allChannelButton.setOnFocusChangeListener(this);
        allChannelButton.setGravity(Gravity.CENTER);
        allChannelButton.setTextColor(ColorResolver.getColor(R.color.live_extra_all_channel_text));
        allChannelButton.setText("全部频道");
        allChannelButton.setBackgroundColor(ColorResolver.getColor(R.color.live_extra_all_channel_bg));
        ScreenScaler.setTextSize(allChannelButton, 40);
        LayoutParams layoutParams = new LayoutParams(ScreenScaler.scaleWidth(246), ScreenScaler.scaleHeight(70));
        // Placed by a top margin, not by a rule relative to the list, so it sits at a fixed scaled
        // offset of 489 from this layout's top, centred horizontally.
        layoutParams.setMargins(0, ScreenScaler.scaleHeight(489), 0, 0);
        layoutParams.addRule(CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams p = layoutParams;
        addView(allChannelButton, p);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The animation and both colours switch between a focused and a normal resource pair, so
        // losing focus restores the look set in addAllChannelButton.
        if(view == allChannelButton){
            if(b){
                ScaleAnimUtil.zoomInDefault(view);
            }else {
                ScaleAnimUtil.zoomOutDefault(view);
            }
            view.setBackgroundColor(ColorResolver.getColor(b ? R.color.live_extra_all_channel_bg_focused : R.color.live_extra_all_channel_bg));
            ((TextView)view).setTextColor(ColorResolver.getColor(b ? R.color.live_extra_all_channel_text_focused : R.color.live_extra_all_channel_text));
        }
    }

    @Override
    public void onClick(View view) {
        if(view == allChannelButton){
            LiveNewChannelActivity.startActivity(getContext());
        }
    }

    /**
     * Type "1" gives style horizontal_common, row height 311 and list height 433. Type "2" gives
     * vertical_movie_tv, row height 454, and list height 700, or 576 when there is no data or lite
     * mode is on. Any other type falls back to horizontal_common and keeps the row height,
     * padding, size and button left by the previous call.
     */
    public void setData(NewLiveExtraResponse.RowsBean bean, boolean isHasData) {
        boolean isHorizontal = "1".equals(bean.getType());
        String style = isHorizontal ? "horizontal_common" : "2".equals(bean.getType()) ? "vertical_movie_tv" : "horizontal_common";
        if(isHorizontal){
            rowRecyclerView.setRowHeight(ScreenScaler.scaleY(311));
            rowRecyclerView.setPadding(ScreenScaler.scaleX(74), ScreenScaler.scaleY(129), ScreenScaler.scaleX(52), 0);
            if(!ColorResolver.isLiteMode()){
                // For type "1" every branch sizes the list to 433. The branches differ only in
                // that the button is removed unless data is present and lite mode is off.
                if(isHasData){
                    ScreenScaler.setSize(rowRecyclerView, -1, 433);
                }else {
                    TextView textView = allChannelButton;
                    if(textView != null){
                        removeView(textView);
                    }
                    ScreenScaler.setSize(rowRecyclerView, -1 , 433);
                }
            }else {
                if(allChannelButton != null){
                    removeView(allChannelButton);

                }
                ScreenScaler.setSize(rowRecyclerView, -1,433);
            }
        }else {
            if("2".equals(bean.getType())){
                rowRecyclerView.setRowHeight(ScreenScaler.scaleY(454));
                rowRecyclerView.setPadding(ScreenScaler.scaleX(78), ScreenScaler.scaleY(79), ScreenScaler.scaleX(52), ScreenScaler.scaleY(0));
                if(!ColorResolver.isLiteMode()){
                    if(isHasData){
                        ScreenScaler.setSize(rowRecyclerView, -1, 700);
                        // Only this branch shows the button. The parent check re-adds it after an
                        // earlier call detached it, and removeView on an unattached button does
                        // nothing.
                        if(allChannelButton == null || allChannelButton.getParent() != this){
                            addAllChannelButton();
                        }
                    }else {
                        TextView textView = allChannelButton;
                        if(textView != null){
                            removeView(textView);
                        }
                        ScreenScaler.setSize(rowRecyclerView, -1, 576);
                    }
                }else {
                    if(allChannelButton != null){
                        removeView(allChannelButton);
                    }
                    ScreenScaler.setSize(rowRecyclerView, -1, 576);
                }
            }
        }
        adapter.setStyle(style);
        titleView.setText(bean.getTitle());
        adapter.setRow(bean);
        rowRecyclerView.setAdapter(adapter);
    }
}
