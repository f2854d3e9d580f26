/*
 * Tile for one recommended short-video category, built on LeanbackRelativeLayout. The constructor
 * inflates the layout, looks up its views, sizes them in design pixels and sets a self-focus type
 * with a 1.1 scale. Focus entry zooms the tile and shows a mark image, focus exit zooms back and
 * hides it, and each focus change passes itemIndex and the icon to the click listener. setDataThen
 * fills background, title and icon from the data entity.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;
import app.focus.ViewAnimations;

/**
 * 推荐标签Item View
 */

public class ShortVideoSubscribeRecommendItemView extends LeanbackRelativeLayout<ShortVideoClassifyInfoEntity> {

    public RelativeLayout containerLayout;

    public ImageView iconView, backgroundView, markView;
    public TextView titleView;

    /**
     * Position of the tile; set it with setItemIndex before setDataThen, which reads it to pick
     * the background.
     */
    public int itemIndex = 0;

    public ShortVideoSubscribeRecommendItemView(Context context) {
        super(context);
        init();
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRestore() {

    }

    @Override
    public void onFocusChanged(boolean gainFocus) {
        // Runs for both gain and loss; gainFocus is not passed on to the listener.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(itemIndex, iconView);
        }
    }

    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);
        markView.setVisibility(VISIBLE);
        BackgroundUtil.setBackground(markView, 2131165990);
    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);
        markView.setVisibility(INVISIBLE);
    }

    public final void init() {
        inflateLayout(2131427434);
        findViews();
        setupViewSizes();
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    /**
     * Must run after inflateLayout, since the lookups search the inflated children.
     */
    public final void findViews() {
        titleView = (TextView) findViewById(R.id.item_shortvideo_subscribe_recommend_title);
        iconView = (ImageView) findViewById(R.id.item_shortvideo_subscribe_recommend_icon);
        markView = (ImageView) findViewById(R.id.item_shortvideo_subscribe_recommend_focuse_mark);
        containerLayout = (RelativeLayout) findViewById(R.id.item_shortvideo_subscribe_recommend_layout);
        backgroundView = (ImageView) findViewById(R.id.item_shortvideo_subscribe_recommend_background);
    }

    public final void setupViewSizes() {
        // Sizes are design pixels converted by ScreenScaler; container and background share 220 by
        // 226.
        ScreenScaler.setLayoutSize(containerLayout, 220, 226);
        ScreenScaler.setLayoutSize(backgroundView, 220, 226);
        ScreenScaler.setScaledTextSize(titleView, 30.0f);
        ScreenScaler.setLayoutMargins(iconView, 32, 32, 150, 40);
    }

    @Override
    public void setDataThen() {
        // Leaves every view unchanged when no data is set. For the background, indexes 0 to 5 give
        // (0+1)%2 = 1 and the second resource, 6 to 11 give 2%2 = 0 and the first, and so on.
        if (data == null) return;
        // alternate the background every row of six items
        if ((itemIndex / 6 + 1) % 2 == 0) {
            BackgroundUtil.setBackground(backgroundView, 2131165989);
        } else {
            BackgroundUtil.setBackground(backgroundView, 2131165993);
        }

        String title = data.getName();
        if (!TextUtils.isEmpty(title)) {
            // A two-character name gets two spaces between its characters, e.g. "AB" becomes "A
            // B"; an empty name leaves the previous title text in place.
            if (title.length() == 2) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(title.charAt(0));
                buffer.append("  ");
                buffer.append(title.charAt(1));
                titleView.setText(buffer.toString());
            } else {
                titleView.setText(title);
            }
        }
        // Icon hidden for the entry flagged first; otherwise its image depends on whether is_sub
        // equals "1".
        iconView.setVisibility(data.isFirst() ? GONE : VISIBLE);
        iconView.setImageResource("1".equals(data.getIs_sub()) ? 2131165986 : 2131165994);
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }


    public OnShortVideoSubscribeItemClickListener itemClickListener;

    public void setOnShortVideoSubscribeItemClickListener(OnShortVideoSubscribeItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface OnShortVideoSubscribeItemClickListener {

        /**
         * Receives the tile index and its icon view on each focus change of the tile, not on a
         * click.
         */
        void onItemClick(int index, ImageView iconView);
    }
}
