/*
 * Home-screen tile of one of two kinds, search or nearby movies, chosen by the CommonType passed
 * in. The constructor inflates the tile layout, sizes its views and sets the icon. For
 * NEARBY_MOVIE it loads the image URL saved under NEARBY_IMG_URL, and it repeats that on every
 * visibility change. Gaining focus zooms the tile to 1.1 and shows the badge, and losing focus
 * reverses both; a click reports an event and opens the screen for the tile's kind.
 * requestPendingFocus passes focus to nextFocusView only after setPendingFocus(true).
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.customView.leanback.common.FocusScaleAnimator;
import com.tv.wellavex.customView.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;
import com.tv.wellavex.ui.search.SearchActivity;
import com.tv.wellavex.utils.ImageUtil.ImageLoadHelper;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.utils.dataUtil.SpUtil;
import com.tv.wellavex.utils.stats.ClickEventReporter;

/**
 * 描述 首页常用
 */

public final class HomeCommonView extends LeanbackRelativeLayout {

    private View iconView;
    //角标
    private View badgeView;

    private CommonType commonType;

    private ImageView imageView;

    /**
     * When true, requestPendingFocus moves focus on to nextFocusView.
     */
    private boolean pendingFocus = false;

    public final void setPendingFocus(boolean pendingFocus) {
        this.pendingFocus = pendingFocus;
    }

    private View nextFocusView;

    public HomeCommonView(Context context, CommonType type, View nextFocusView) {
        super(context);
        this.commonType = type;
        this.nextFocusView = nextFocusView;

        addChildLayout(R.layout.item_home_common);

        View layout = findViewById(2131689887);
        app.autosize.ScaleFacade.scaleWidth(layout, 302, 242);
        iconView = findViewById(2131690460);
        badgeView = findViewById(2131690461);
        imageView = (ImageView) findViewById(2131690459);
        app.autosize.ScaleFacade.scaleWidth(imageView, 302, 242, 18, 14, 18, 28);

        // Each kind gets its own icon; NEARBY_MOVIE picks its icon by whether a URL is stored (an
        // empty default when none is) and loads the image only when one is.
        switch (this.commonType) {
            case SEARCH:
                com.alibaba.fastjson.b.a.a(iconView, R.drawable.icon_sy_ss);
                break;
            case NEARBY_MOVIE:
                String url = SaveSet.getString(SpUtil.SpKey.NEARBY_IMG_URL, "");
                if (!TextUtils.isEmpty(url)) {
                    ImageLoadHelper.getInstance().loadImage(url, imageView);
                }
                boolean isNull = TextUtils.isEmpty(url);
                com.alibaba.fastjson.b.a.a(iconView, isNull
                        ? R.drawable.icon_qj_zwdy
                        : R.drawable.icon_qj_dy);
                break;
        }

        // Self-focus style with a 1.1 scale, the same factor used in onFocusGained and
        // onFocusLost.
        super.setFocusStyle(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    /**
     * The data and key callbacks are left empty; the tile reacts only through focus, click and
     * visibility.
     */
    @Override
    public final void bindData() {

    }

    @Override
    public final void onDpadLeft() {

    }

    @Override
    public final void onDpadRight() {

    }

    @Override
    public final void onDpadUp() {

    }

    @Override
    public final void onDpadDown() {
    }

    @Override
    public final void onMenuPressed() {

    }

    @Override
    protected final void onFocusGained() {
        FocusScaleAnimator.zoomIn(this, 1.1f);
        badgeView.setVisibility(VISIBLE);
    }

    @Override
    protected final void onFocusLost() {
        FocusScaleAnimator.zoomOut(this, 1.1f);
        badgeView.setVisibility(INVISIBLE);
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reads the stored URL again on each visibility change, so a URL saved after construction
        // appears the next time the tile's visibility changes; SEARCH tiles ignore this.
        switch (commonType) {
            case NEARBY_MOVIE:
                String url = SaveSet.getString(SpUtil.SpKey.NEARBY_IMG_URL, "");
                if (!TextUtils.isEmpty(url)) {
                    ImageLoadHelper.getInstance().loadImage(url, imageView);
                }
                boolean isNull = TextUtils.isEmpty(url);
                com.alibaba.fastjson.b.a.a(iconView, isNull
                        ? R.drawable.icon_qj_zwdy
                        : R.drawable.icon_qj_dy);
                break;
        }
    }

    @Override
    public final void onItemClick(boolean isSingleClick) {
        // Reports a click event before starting the target screen; NEARBY_MOVIE starts
        // NearbyCinemaActivity with an explicit Intent from this view's context.
        switch (commonType) {
            case SEARCH:
                ClickEventReporter.getInstance().reportClick("click_search");
                SearchActivity.start(getContext());
                break;
            case NEARBY_MOVIE:
                ClickEventReporter.getInstance().reportClick("click_localmovie");
                Intent intent = new Intent(getContext(), NearbyCinemaActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }

    @Override
    public final void requestPendingFocus() {
        // Does nothing unless pending focus was set and a target was given to the constructor.
        if (pendingFocus && nextFocusView != null) {
            nextFocusView.requestFocus();
        }
    }

    public enum CommonType {
        SEARCH("search"), NEARBY_MOVIE("nearby_movie");
        /**
         * Text key for each kind, set from the constructor argument.
         */
        public String type;

        CommonType(String s) {
            type = s;

        }
    }
}
