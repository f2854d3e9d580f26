/*
 * Builds one home-screen tile that opens either search or the nearby cinema screen, chosen by the
 * CommonType given to the constructor. The constructor inflates and scales the layout, picks the
 * icon, and registers the tile to take focus on itself at a 1.1 scale. The focus callbacks then
 * zoom the tile and toggle its highlight. For the nearby tile, a URL read through SpUtil decides
 * whether a remote image is loaded and which icon variant is shown, and that check runs again on
 * every visibility change. onFocusChanged launches the matching activity, and onRestore can hand
 * focus to another view.
 */
package com.tv.wellavex.ui.main.home.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;
import com.tv.wellavex.ui.search.oldsearch.SearchActivity;
import com.tv.wellavex.utils.dataUtil.SpUtil;
import com.tv.wellavex.utils.dataUtil.SpUtil.SpKey;

import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.focus.ViewAnimations;
import app.util.image.ImageLoader;

public final class HomeTopFunctionCommonView extends LeanbackRelativeLayout {
    /**
     * Set through setFocusPending and read only by onRestore, which moves focus to focusTarget
     * while it is true; nothing in this class clears it.
     */
    private boolean focusPending = false;

    public final void setFocusPending(boolean focusPending) {
        this.focusPending = focusPending;
    }

    public enum CommonType {
        SEARCH("search"),
        NEARBY_MOVIE("nearby_movie");
        public String type;

        CommonType(String type) {
            this.type = type;
        }
    }

    private CommonType commonType;
    /**
     * May be null, in which case onRestore never requests focus.
     */
    private View focusTarget;
    private View highlightView;
    private View iconView;
    private ImageView imageView;


    public HomeTopFunctionCommonView(Context context, CommonType commonType, View focusTarget) {
        super(context);
        this.commonType = commonType;
        this.focusTarget = focusTarget;
        inflateLayout(R.layout.view_home_top_function_common);
        View parent = findViewById(R.id.view_home_top_function_common_parent);
        // The 302 by 242 size is repeated for the image at the next call, so the remote image
        // covers the whole tile.
        ScreenScaler.setLayoutSize(parent, 302, 242);
        iconView = findViewById(R.id.view_home_top_function_common_icon);
        highlightView = findViewById(R.id.view_common_function_common_icon_higlight);
        imageView = (ImageView) findViewById(R.id.view_home_top_function_common_image);
        ScreenScaler.setScaledLayout(imageView, 302, 242, 18, 14, 18, 28);

        switch (this.commonType) {
            case SEARCH:
                iconView.setBackgroundResource(R.mipmap.common_search_icon);
                break;
            case NEARBY_MOVIE:
                // The empty default stands for no stored URL: the image load is skipped and the
                // plain icon is used, while any non-empty value loads the image and selects the
                // _high icon variant.
                String nearbyImgUrl = SpUtil.getString(SpKey.NEARBY_IMG_URL, "");
                if (!TextUtils.isEmpty(nearbyImgUrl)) {
                    ImageLoader.loadImage(nearbyImgUrl, imageView, 0);
                }
                iconView.setBackgroundResource(TextUtils.isEmpty(nearbyImgUrl) ? R.mipmap.common_nearby_cinema_icon : R.mipmap.common_nearby_cinema_icon_high);
                break;
        }
        // The 1.1 scale here matches the factor used by zoomIn and zoomOut in the focus callbacks.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomIn(this, 1.1f);
        highlightView.setVisibility(VISIBLE);
    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOut(this, 1.1f);
        highlightView.setVisibility(INVISIBLE);
    }

    @Override
    public void onFocusChanged(boolean selected) {
        // The selected flag is ignored: every call logs a click event for the tile's type and
        // starts its activity, SEARCH through SearchActivity.start and NEARBY_MOVIE with a plain
        // Intent.
        switch (commonType) {
            case SEARCH:
                StatsTracker.getInstance().onEvent("click_search");
                SearchActivity.start(getContext());
                break;
            case NEARBY_MOVIE:
                StatsTracker.getInstance().onEvent("click_localmovie");
                Intent intent = new Intent(getContext(), NearbyCinemaActivity.class);
                getContext().startActivity(intent);
                break;
        }


    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onStart() {

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The stored URL is read again, so a value saved after construction is picked up the next
        // time visibility changes; SEARCH tiles do nothing here.
        switch (commonType) {
            case NEARBY_MOVIE:
                String newNearbyImgUrl = SpUtil.getString(SpKey.NEARBY_IMG_URL, "");
                if (!TextUtils.isEmpty(newNearbyImgUrl)) {
                    ImageLoader.loadImage(newNearbyImgUrl, imageView, 0);
                }

                iconView.setBackgroundResource(TextUtils.isEmpty(newNearbyImgUrl) ? R.mipmap.common_nearby_cinema_icon : R.mipmap.common_nearby_cinema_icon_high);
                break;
        }
    }


    @Override
    public void onEnd() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void setDataThen() {

    }

    @Override
    public void onRestore() {
        // Focus moves only after setFocusPending(true) and only when a target was passed in.
        if (focusPending && focusTarget != null) {
            focusTarget.requestFocus();
        }
    }
}
