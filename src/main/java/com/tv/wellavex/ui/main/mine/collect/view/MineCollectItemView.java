/*
 * A left-hand navigation entry on the collection screen that shows the name from its
 * CollectLeftNavData and restyles itself as focus comes and goes. The constructor inflates the
 * layout, looks up the child views, sizes them and turns on self focus, in that order. Gaining
 * focus zooms the view in, enlarges the text to 40 and marks the nav view focused. Losing focus
 * shrinks the text to 34 and picks a dimmed or a highlighted look from data.isNormal(). When
 * ResourceUtil.getCachedFlag() is true, a focus change reports the stored position to the
 * listener, and setDataThen applies the same normal or selected look as soon as data is bound.
 */
package com.tv.wellavex.ui.main.mine.collect.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;

import app.focus.ViewAnimations;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;

public class MineCollectItemView extends LeanbackRelativeLayout< CollectLeftNavData > {

    /**
     * The label whose scaled text size switches between 34 when unfocused and 40 when focused or
     * selected.
     */
    public TextView nameView;

    public RelativeLayout container;

    public ShortVideoSubscribeNavView subscribeNavView;

    /**
     * This listener may stay null; onFocusChanged checks for null before calling it.
     */
    public OnItemViewClickListener itemClickListener;

    public interface OnItemViewClickListener{
        void onItemClick(int position);
    }

    public MineCollectItemView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Set through setPosition and handed to the listener as it is; it stays 0 if setPosition is
     * never called.
     */
    public int position;
    /**
     * Does nothing unless the cached flag is true and a listener is set, so with the flag off
     * focus moves only restyle the item.
     */
    @Override
    public void onFocusChanged(boolean isFast) {
        if(ResourceUtil.getCachedFlag()){
            if(itemClickListener != null) itemClickListener.onItemClick(position);
        }
    }

    @Override
    public void onRestore() {

    }

    @Override
    public void onReset() {

    }

    public void setOnItemViewClickListener(OnItemViewClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public void setPosition(int position){
        this.position = position;
    }


    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);

        ScreenScaler.setScaledTextSize(nameView, 40);
        nameView.setTextColor(Color.WHITE);

        subscribeNavView.setFocused();
    }

    /**
     * Relies on data already being bound, because data.isNormal() is read here without a null
     * check.
     */
    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);

        ScreenScaler.setScaledTextSize(nameView, 34);

        // A normal entry goes back to dimmed text and the normal nav state; any other entry keeps
        // white text and switches the nav view to its moving state, so the chosen entry stays
        // marked after focus leaves.
        if(data.isNormal()){
            nameView.setTextColor(Color.parseColor("#99eeeeee"));
            subscribeNavView.setNormal();
        }else{
            nameView.setTextColor(Color.WHITE);
            subscribeNavView.setMoving();
        }
    }

    /**
     * The order matters: findViewById in initViews needs the inflated layout, and initLayout sizes
     * the views that initViews found.
     */
    public final void init(){
        inflateLayout(R.layout.item_collect_left_nav);
        initViews();
        initLayout();
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1f, null, true);
    }

    public final void initViews(){
        nameView = (TextView) findViewById(R.id.item_collect_left_nav_name);
        container = (RelativeLayout) findViewById(R.id.item_collect_left_nav_container);
        subscribeNavView = (ShortVideoSubscribeNavView) findViewById(R.id.left_nav_subscribe_nav_view);
        // Starts with the same dimmed colour that an unfocused normal entry uses.
        nameView.setTextColor(Color.parseColor("#99eeeeee"));
    }

    public final void initLayout(){
        ScreenScaler.setLayoutSize(container, 220, 96);
        ScreenScaler.setLayoutSize(subscribeNavView, 220, 96);
        ScreenScaler.setScaledTextSize(nameView, 34);
        ScreenScaler.setLayoutMargins(nameView, 220, 70, 0, 20);
        nameView.setGravity(Gravity.CENTER);
    }

    @Override
    public void setDataThen() {
        // With null data nothing is updated and the item keeps whatever it showed before.
        if(data == null) return;

        nameView.setText(data.getName());

        //记录选择
        if(ResourceUtil.getCachedFlag()){
            // A normal entry matches the unfocused look, but a non-normal entry takes the full
            // focused look (size 40, white, setFocused) rather than the moving state used on focus
            // leave.
            if(data.isNormal()){
                ScreenScaler.setScaledTextSize(nameView, 34);
                nameView.setTextColor(Color.parseColor("#99eeeeee"));
                subscribeNavView.setNormal();
            }else{
                ScreenScaler.setScaledTextSize(nameView, 40);
                nameView.setTextColor(Color.WHITE);
                subscribeNavView.setFocused();
            }
        }
    }
}
