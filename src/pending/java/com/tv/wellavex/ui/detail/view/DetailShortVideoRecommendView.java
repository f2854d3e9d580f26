/*
 * A focusable poster cell for one recommended short video on a detail page. The child views are
 * captured by id as the layout adds them, and bindVideo then fills the title and poster from a
 * ReCommendShortVideo. The constructor registers the view as its own attach and focus listener, so
 * the overrides below are its callbacks: they scale the cell and toggle its focus frame, open the
 * series screen and handle edge moves in a HorizontalGridView parent. openSeries reads the bound
 * video's id, so bindVideo with a non-null video has to come first.
 */
package com.tv.wellavex.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.ReCommendShortVideo;
import com.tv.wellavex.customView.focus.AdAttachListener;
import com.tv.wellavex.customView.focus.AdFocusListener;
import com.tv.wellavex.customView.focus.BaseFocusLayout;
import com.tv.wellavex.customView.leanback.common.FocusScaleAnimator;
import com.tv.wellavex.customView.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.ui.series.SeriesActivity;
import com.tv.wellavex.utils.stats.ClickEventReporter;

public class DetailShortVideoRecommendView extends BaseFocusLayout implements AdFocusListener, AdAttachListener {
    private ReCommendShortVideo video;

    private ImageView posterView;
    private TextView titleView;
    private View focusView;

    public DetailShortVideoRecommendView(Context context) {
        this(context, null);
    }

    public DetailShortVideoRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailShortVideoRecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The casts pick which listener role each registration fills; the same object serves both.
        setAdAttachListener((AdAttachListener) this);
        setAdFocusListener((AdFocusListener) this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Children are matched by id as they are added, so these fields are only set once the
        // layout is inflated; children with other ids stay in the layout but are not referenced
        // here.
        switch (child.getId()) {
            case R.id.detail_short_video_poster:
                posterView = (ImageView) child;
                break;
            case R.id.detail_short_video_title:
                titleView = (TextView) child;
                break;

            case R.id.detail_short_video_focus:
                focusView = child;
                break;
        }
    }

    public final void bindVideo(ReCommendShortVideo video) {
        // A null argument leaves the previous video, title and poster as they were.
        if (video == null) {
            return ;
        }
        this.video = video;
        // titleView and posterView must already be captured by onViewAdded, or this call fails.
        titleView.setText(this.video.getTitle());
        com.alibaba.fastjson.b.a.a(this.video.getPic(), posterView, R.drawable.img_poster_default);
    }

    @Override
    public final boolean openSeries() {
        ClickEventReporter.getInstance();
        // The click is reported before the series screen starts, using the bound video's id.
        ClickEventReporter.report("click_detail_duanshipin");
        SeriesActivity.start(getContext(), video.getId(), "0");

        return true;
    }

    @Override
    public final boolean canMoveUp() {

        // Returns false for every call, in this method and in canMoveDown.
        return false;
    }

    @Override
    public final boolean canMoveDown() {

        return false;
    }

    @Override
    public final boolean moveRight() {
        // Only a video flagged by isRight whose parent is a HorizontalGridView resets the grid
        // padding to (0, 0) and claims the move; any other case returns false.
        if (video != null && video.isRight()) {
            View parent = (View) getParent();
            if (parent instanceof HorizontalGridView) {
                ((HorizontalGridView) parent).setGridPadding(0, 0);
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean moveLeft() {
        if (video != null && video.isLeft()) {
            View parent = (View) getParent();
            if (parent instanceof HorizontalGridView) {
                ((HorizontalGridView) parent).setGridPadding(video.getVideoIndex(), 0);
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onFocusGain() {
        // Focus grows the cell by the same 1.1 factor that onFocusLoss shrinks it by, and toggles
        // the frame view, which must exist in the layout.
        FocusScaleAnimator.scaleUp(this, 1.1F);
        focusView.setVisibility(VISIBLE);
    }

    @Override
    public final void onFocusLoss() {
        FocusScaleAnimator.scaleDown(this, 1.1F);
        focusView.setVisibility(GONE);
    }

}
