/*
 * One tile in the subscribed-video grid. setData loads the cover image (with a loading
 * placeholder) and the title from a ShortVideoSubscribeEntity. Focus zooms the tile, swaps the
 * corner icon and shows the focus title, and OK opens SeriesActivity for the entity.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.shortvideo.subscribe.ShortVideoSubscribeEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;

import app.focus.ViewAnimations;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;

public class ShortVideoSubscribeListItemView extends KSBaseView implements KSBaseView.FocusCallback {

    public ImageView coverImage;
    public VideoItemTitleView titleView;
    public ImageView focusIcon;

    public ShortVideoSubscribeEntity data;

    public ShortVideoSubscribeListItemView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomInDefault(this);
        focusIcon.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.short_video_item_focus_icon));
        titleView.showFocusTitle();

    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
        focusIcon.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.short_video_item_normal_icon));
        titleView.hideFocusTitle();
    }

    @Override
    public boolean onOkKey() {
        // data must be set before OK is pressed; its id and sid go to SeriesActivity.start, and
        // the key is always consumed.
        SeriesActivity.start(getContext(), data.getId(), data.getSid());
        return true;
    }

    public final void initView() {
        // Scales the whole inflated layout once before its children are looked up.
        ScreenScaler.scaleViewTree(inflateLayout(R.layout.short_video_subscribe_list_item_view_layout));
        coverImage = findViewById(R.id.iv_short_video_subscribe_item_image);
        titleView = findViewById(R.id.title_view);
        focusIcon = findViewById(R.id.iv_short_video_subscribe_item_focus_icon);
        titleView.setTitleHeight(62);
        titleView.getTitleFocusTv().setLayerType(View.LAYER_TYPE_HARDWARE,null);
        setKsBaseFocusInterface(this);
    }

    public final void updateContent() {
        // Requires data to be non-null; unlike the left-nav row, there is no null check here.
        ImageLoader.displayImage(data.getPic(), coverImage, R.drawable.wait_loading_bg);
        titleView.setTitle(data.getTitle());
    }

    public void setData(ShortVideoSubscribeEntity data) {
        this.data = data;
        updateContent();
    }
}
