/*
 * Shows one recommended video tile, or a "more" tile when the bound SearchDataBean reports isEnd.
 * setDataThen picks which of the two looks to show and loads the poster, corner tag and title.
 * Focus enter and leave zoom the tile, and they toggle the focus title only for normal tiles.
 * onFocusChanged opens either a category list screen or the video's detail page, then tells the
 * registered ActorItemClickListener. onCancel hands focus back to the AlbumCollectView given
 * through setUpView, so a cancel does nothing until setUpView has run.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

import app.util.PlayUtils;
import app.util.image.ImageLoader2;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.focus.ViewAnimations;

public class ActorDetailItemView extends LeanbackRelativeLayout<SearchDataBean> {

    public ImageView posterView, moreView, tagView;
    public VideoItemTitleView titleView;
    public AlbumCollectView collectView;

    /**
     * Used only when the more tile opens the list screen: topId goes along as an extra, and
     * catName both goes along and chooses vodid.
     */
    public final String topId;
    public final String catName;

    public ActorItemClickListener itemClickListener;

    public ActorDetailItemView(Context context, String topId, String catName) {
        super(context);
        this.topId = topId;
        this.catName = catName;
        init();
    }

    /**
     * INVISIBLE rather than GONE keeps each child's space in the RelativeLayout, so the poster
     * tile and the more tile share one footprint; true shows the normal tile, false shows only
     * moreView.
     */
    private void setViewVisibility(boolean visible) {
        if (visible) {
            tagView.setVisibility(View.VISIBLE);
            posterView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            moreView.setVisibility(View.INVISIBLE);
        } else {
            tagView.setVisibility(View.INVISIBLE);
            posterView.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            moreView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFocusChanged(boolean gainFocus) {
        // Nothing happens without data. An end item starts the list screen through an implicit
        // action limited to this package by setPackage; any other item opens its detail page.
        if (data != null) {
            if (data.isEnd()) {
                StatsTracker.getInstance().trackEvent("click_more");

                Intent intent = new Intent("com.tv.wellavex.action.VideosActivity");
                intent.setPackage("com.tv.wellavex");
                intent.putExtra("topId", topId);
                intent.putExtra("catName", catName);
                intent.putExtra("isAlbum", true);
                // vodid is "124" when catName equals the literal shown and "125" for any other
                // value, null included, since equals is called on the literal.
                intent.putExtra("vodid", "电视剧".equals(catName) ? "124" : "125");
                intent.putExtra("isAutoLocationLeftnav", true);
                getContext().startActivity(intent);
            } else {
                // The fullscreen value goes through Integer.parseInt, so a non-numeric or null
                // string throws here, before the detail page opens and before the listener below
                // is told.
                PlayUtils.openDetailPage(getContext(),
                        data.getIs_aqyplayer(),
                        Integer.parseInt(data.getFullscreen("3")),
                        data.getAid(),
                        "not_vip",
                        "3");
            }

            // The listener runs after navigation has been started and receives the gainFocus
            // argument as its fromOverlay flag.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data.getAid(), gainFocus);
            }

        }

    }

    @Override
    public void onCancel() {
        if (collectView != null) {
            collectView.setFocusable(true);
            collectView.requestFocus();
        }
    }

    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);

        // The focus title is shown only for real videos; the more tile has no title to expand.
        if (data != null && !data.isEnd()) {
            titleView.showFocusTitle();
        }

    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);

        if (data != null && !data.isEnd()) {
            titleView.hideFocusTitle();
        }

    }

    /**
     * Views must be found before initFocus scales the tree, and both run from the constructor, so
     * every view field is set before any data is bound.
     */
    public final void init() {
        initViews();

        initFocus();
    }

    public final void initViews() {
        inflateLayout(R.layout.item_play_recommend);

        RelativeLayout container = (RelativeLayout) findViewById(R.id.rl_item_play_record_container);
        posterView = (ImageView) findViewById(R.id.rl_item_play_record_poster);
        moreView = (ImageView) findViewById(R.id.rl_item_play_record_more);
        tagView = (ImageView) findViewById(R.id.iv_item_play_tag);

        titleView = (VideoItemTitleView) findViewById(R.id.rl_item_play_record_title);
    }

    public final void initFocus() {
        ScreenScaler.scaleViewTree(this);

        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1F, null, true);
    }

    @Override
    public void setDataThen() {
        // A null bean leaves the previous content on screen.
        if (data == null) return;

        if (data.isEnd()) {
            setViewVisibility(false);
        } else {
            setViewVisibility(true);

            ImageLoader2.getInstance().loadImage(data.getPic(), posterView, 0);
            PlayUtils.loadCornerImage(data.getTag(), data.getPlay_source(), tagView);

            titleView.setTitle(data.getTitle());
        }
    }

    public void setOnItemClickListener(ActorItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setUpView(AlbumCollectView collectView) {
        this.collectView = collectView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onRestore() {

    }

    @Override
    public void onRelease() {

    }

    public interface ActorItemClickListener {
        void onItemClick(final String aid, final boolean fromOverlay);
    }

}
