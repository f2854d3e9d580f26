/*
 * Builds one focusable row that shows a title, a subtitle and a row of circular images taken from
 * an ItemInfo's tags, with a badge for flagged items. setStarPointItem is the entry point: it
 * stores the data, rebuilds the images and badge through refreshStarPics, sets colours through
 * setSelectFlag and may add a one-time tip image. Focus changes re-run setSelectFlag and zoom or
 * restore the background. Clicks forward the data to the registered listener.
 */
package com.tv.wellavex.ui.thirdplay.dialog.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.layout.GonFrameLayout;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.ixraren.ottplayer.R;

import app.detail.model.ItemInfo;
import app.zip.collection.CollectionUtils;
import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

public class VideoPlaySettingStarPointItem extends GonRelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    public GonRelativeLayout rootLayout;
    public GonTextView titleView;
    public GonTextView subtitleView;

    public GonFrameLayout starPicRoot;
    /**
     * Badge in the bottom-end corner of starPicRoot. It is rebuilt by every refreshStarPics and is
     * null until the first one, which is why setSelectFlag checks it.
     */
    public GonImageView selectPicView;
    /**
     * Drawable given to the badge when it is built, so a later change affects only badges built
     * afterwards.
     */
    public int starPicResId;

    public VideoPlaySettingStarPointItemListener listener;

    public ItemInfo starPointData;
    /**
     * Stays -1 until setStarPointItem runs; only the value 1 lets showStarPointTip add the tip.
     */
    public int seizePosition = -1;
    /**
     * Built on first need and then reused. It is removed before every re-add because addView
     * rejects a view that still has a parent.
     */
    public GonImageView tipView;

    public VideoPlaySettingStarPointItem(Context context) {
        super(context);
        initView();
    }

    public VideoPlaySettingStarPointItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPlaySettingStarPointItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by all constructors. It fixes the item at 374 by 116 scaled units, makes it focusable
     * and clickable with itself handling both events, inflates the children into this view and
     * gives rootLayout the unfocused background that onFocusChange later restores.
     */
    public final void initView() {
        setGonSize(374, 116);
        // Turning off child clipping lets tipView, which sits at negative margins, draw outside
        // this item's bounds.
        setClipChildren(false);
        setFocusable(true);
        setClickable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);

        starPicResId = 2131165757;

        LayoutInflater.from(getContext()).inflate(2131427802, this);
        rootLayout = (GonRelativeLayout) findViewById(R.id.star_point_item_root_layout);
        titleView = (GonTextView) findViewById(R.id.star_point_item_titleView);
        subtitleView = (GonTextView) findViewById(R.id.star_point_item_subtitleView);

        starPicRoot = (GonFrameLayout) findViewById(R.id.star_point_item_starPicRoot);

        rootLayout.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(2131034377), (float) ScreenScaler.scaleWidth(0)));
    }

    /**
     * Builds one image: a 72-unit white circle holding a centred 64-unit image view, which leaves
     * a 4-unit white ring. The circle at a given index is shifted right by space times index, so
     * with space 26 the second circle starts 26 units in and overlaps the first.
     */
    public final GonRelativeLayout createStarPicLayout(String pic, int index, int space) {
        String log = "getStarPicImageView pic:" + pic;
        GonRelativeLayout starPicLayout = new GonRelativeLayout(getContext());
        starPicLayout.setGonSize(72, 72);
        starPicLayout.setBackground(DrawableFactory.createCircleDrawable(getContext(), ResourceUtil.getColorSafe(R.color.white)));
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ScreenScaler.scaleWidth(72), ScreenScaler.scaleHeight(72));
        if (index > 0) lps.leftMargin = ScreenScaler.scaleWidth(space * index);
        starPicLayout.setLayoutParams(lps);

        GonImageView starPicImageView = new GonImageView(getContext());
        starPicImageView.setGonSize(64, 64);
        ImageLoader.loadImage(pic, starPicImageView, 0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenScaler.scaleWidth(64), ScreenScaler.scaleHeight(64));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        starPicImageView.setLayoutParams(lp);

        starPicLayout.addView(starPicImageView);
        return starPicLayout;
    }


    /**
     * Creates a new hidden badge on each call and stores it in selectPicView, so the field points
     * at the badge in the current starPicRoot; setSelectFlag decides whether it shows.
     */
    private GonImageView getStarPicSelectView() {
        selectPicView = new GonImageView(getContext());
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(ScreenScaler.scaleWidth(28), ScreenScaler.scaleHeight(28));
        lps.gravity = Gravity.END | Gravity.BOTTOM;
        selectPicView.setLayoutParams(lps);
        selectPicView.setImageResource(starPicResId);
        selectPicView.setVisibility(GONE);
        return selectPicView;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        setSelectFlag(b);

        if (b) {
            ViewAnimations.zoomIn(rootLayout, 1.073f);
            rootLayout.setBackground(DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(0), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-942334, -99840}));
        } else {
            ViewAnimations.zoomOut(rootLayout, 1.073f);
            rootLayout.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(2131034377), (float) ScreenScaler.scaleWidth(0)));
        }
    }

    /**
     * Does nothing until data is set. The badge shows only when isFlag() is true, whether or not
     * the item is focused. A focused item always has white text; an unfocused one uses one colour
     * pair when flagged and another pair otherwise.
     */
    private void setSelectFlag(boolean b) {
        if (starPointData == null) return;
        if (b) {
            if (selectPicView != null) {
                if (starPointData.isFlag()) {
                    selectPicView.setVisibility(VISIBLE);
                } else {
                    selectPicView.setVisibility(GONE);
                }
            }
            //focus状态
            titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            subtitleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
        } else {
            if (starPointData.isFlag()) {
                if (selectPicView != null) {
                    selectPicView.setVisibility(VISIBLE);
                }
                titleView.setTextColor(ResourceUtil.getColorSafe(2131034194));
                subtitleView.setTextColor(ResourceUtil.getColorSafe(2131034194));
            } else {
                if (selectPicView != null) {
                    selectPicView.setVisibility(GONE);
                }
                titleView.setTextColor(ResourceUtil.getColorSafe(2131034372));
                subtitleView.setTextColor(ResourceUtil.getColorSafe(2131034370));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onStarPointSelected(starPointData);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeTipView();
    }

    public void setOnVideoPlaySettingStarPointItemListener(VideoPlaySettingStarPointItemListener l) {
        this.listener = l;
    }


    /**
     * seizePosition is stored even when itemInfo is null, but the method then returns and the
     * previous item stays shown. Otherwise the order matters: refreshStarPics builds the badge
     * before setSelectFlag sets its visibility from the current focus, and the tip is removed
     * before showStarPointTip may add it again.
     */
    public void setStarPointItem(ItemInfo itemInfo, int seizePosition) {
        String log = "setStarPointItem seizePosition:" + seizePosition;
        this.seizePosition = seizePosition;
        if (itemInfo == null) return;
        starPointData = itemInfo;
        refreshStarPics();

        titleView.setText(itemInfo.getTitle());
        subtitleView.setText(itemInfo.getSubtitle());
        setSelectFlag(isFocused());
        removeTipView();
        showStarPointTip();
    }

    /**
     * Shows the tip only at slot 1 and only while the stored preference is not 1 (it defaults to
     * 0). Half a second after adding the tip it stores 1, so later calls on any item skip it; a
     * tip already added stays until removeTipView.
     */
    public final void showStarPointTip() {
        if (starPointData == null) return;
        if (seizePosition == 1 && SpUtil.getInt(SpUtil.SpKey.SP_KEY_iQIYI_STAR_POINT_TIP_SHOW, 0) != 1) {

            if (tipView == null) {
                tipView = new GonImageView(getContext());
                tipView.setImageResource(2131165336);
                RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ScreenScaler.scaleWidth(494), ScreenScaler.scaleHeight(242));
                lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lps.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // The negative margins put the 494 by 242 tip 252 units above the item and 120
                // units past its right edge.
                lps.rightMargin = -ScreenScaler.scaleWidth(120);
                lps.topMargin = -ScreenScaler.scaleHeight(252);
                tipView.setLayoutParams(lps);
            }

            addView(tipView);


            postDelayed(() -> SpUtil.putInt(SpUtil.SpKey.SP_KEY_iQIYI_STAR_POINT_TIP_SHOW, 1), 500L);

        }
    }

    public final void removeTipView() {
        if (tipView != null) removeView(tipView);
    }


    /**
     * Requires starPointData to be set. With no tags the image area collapses to zero width and
     * hides. One tag gives a 72-unit area. Several tags share 124 units; three tags give space 52
     * / 3 = 17 and offsets 0, 17 and 34. The badge is added last so it draws above the images. The
     * title's maximum width is 262 for one tag and 344 for several.
     */
    public final void refreshStarPics() {
        if (CollectionUtils.isEmpty(starPointData.getTags())) {
            starPicRoot.setGonWidth(0);
            starPicRoot.setVisibility(GONE);
        } else {
            starPicRoot.setVisibility(VISIBLE);
            if (starPointData.getTags().size() <= 1) {
                starPicRoot.removeAllViews();
                starPicRoot.setGonWidth(72);
                starPicRoot.addView(createStarPicLayout((String) starPointData.getTags().get(0), 0, 0));
                starPicRoot.addView(getStarPicSelectView());
                titleView.setGonMaxWidth(262);
            } else {
                starPicRoot.removeAllViews();
                int size = starPointData.getTags().size();
                String log = "initStarPicRoot picSize:" + size;
                starPicRoot.setGonWidth(72 + 52);
                for (int i = 0; i < size; i++) {
                    starPicRoot.addView(createStarPicLayout((String) starPointData.getTags().get(i), i, 52 / size));
                }
                starPicRoot.addView(getStarPicSelectView());
                titleView.setGonMaxWidth(344);
            }
        }
    }


    /**
     * Receives the item's data when the item is clicked.
     */
    public interface VideoPlaySettingStarPointItemListener {
        boolean onStarPointSelected(ItemInfo itemInfo);
    }
}
