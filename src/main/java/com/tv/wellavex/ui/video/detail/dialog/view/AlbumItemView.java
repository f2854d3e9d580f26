/*
 * Shows one video of a topic album as a tile, or a "more" tile when the bound AlbumListBeanVM
 * reports isEnd, using the same layout as the actor tile. setDataThen takes the poster, corner tag
 * and title from the wrapped AlbumListBeanEntity. onFocusChanged first sends a statistics event,
 * then notifies the AlbumItemClickListener, then opens either the VideosActivity list for the
 * topic or the video's detail page. The statistics map uses the topic fields from the constructor
 * plus received and position, which setStatisticParam must set beforehand or they stay false and
 * 0.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.album.AlbumListBeanEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.classify.VideosActivity;

import app.util.PlayUtils;
import app.util.image.ImageLoader2;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.focus.ViewAnimations;

import org.jetbrains.annotations.NotNull;

public class AlbumItemView extends LeanbackRelativeLayout<AlbumListBeanVM> {

    public ImageView posterView, moreView, tagView;
    public VideoItemTitleView titleView;
    public AlbumCollectView collectView;

    public final String topicId;
    public final String vodId;
    public final String topicName;

    public AlbumItemClickListener itemClickListener;
    /**
     * Both stay false and 0 until setStatisticParam runs; they are read only when the statistics
     * map is built.
     */
    public boolean received;
    public int position;

    public AlbumItemView(Context context, String topicId, String vodId, String topicName) {
        super(context);
        this.topicId = topicId;
        this.vodId = vodId;
        this.topicName = topicName;
        init();
    }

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
    public void onFocusChanged(boolean focused) {
        // getModel().getEntity() is dereferenced for every item, the end item included, so even
        // the more tile needs an entity for its aid and the map.
        if (data != null) {
            String aid = data.getModel().getEntity().getAid();
            ArrayMap<String, String> map = buildStatisticMap(data.getModel().getEntity());
            // The event is stamped with the current wall-clock time in milliseconds.
            StatisticsHttpManager.getInstance().sendEvent("dbys_detail_page", "click", System.currentTimeMillis(), map);
            // Unlike the actor tile, the listener is told before navigation starts, and it gets
            // the focused argument as fromOverlay.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(aid, focused);
            }
            if (data.isEnd()) {
                StatsTracker.getInstance().trackEvent("click_more");

                // An explicit Intent opens the topic's list, passing vodId through unchanged and
                // fixing playerPayType to not_vip.
                Intent intent = new Intent(getContext(), VideosActivity.class);
                intent.putExtra("topId", topicId);
                intent.putExtra("catName", topicName);
                intent.putExtra("vodid", vodId);
                intent.putExtra("isAutoLocationLeftnav", true);
                intent.putExtra("playerPayType", "not_vip");
                getContext().startActivity(intent);
            } else {
                // A non-numeric or null fullscreen value makes Integer.parseInt throw here, after
                // the event and the listener call have already happened.
                PlayUtils.openDetailPage(getContext(),
                        data.getModel().getEntity().getIs_aqyplayer(),
                        Integer.parseInt(data.getModel().getEntity().getFullscreen("3")),
                        aid,
                        "not_vip",
                        "5");
            }

        }

    }

    @Override
    public void onCancel() {
        //取消时让收藏视图获得焦点
        if (collectView != null) {
            // setFocusable comes first because requestFocus returns false for a view that is not
            // focusable.
            collectView.setFocusable(true);
            collectView.requestFocus();
        }
    }

    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);

        if (data != null && !data.isEnd()) {
            titleView.showFocusTitle();
        }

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

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);

        // Mirrors onFocusEnter: the zoom always reverses, but the title collapses only for real
        // videos.
        if (data != null && !data.isEnd()) {
            titleView.hideFocusTitle();
        }

    }

    public final void init() {
        initViews();

        initFocus();
    }

    public final void initViews() {
        inflateLayout(R.layout.item_play_recommend);

        RelativeLayout container = (RelativeLayout) findViewById(R.id.rl_item_play_record_container);
        posterView = (ImageView) findViewById(R.id.rl_item_play_record_poster);
        moreView = (ImageView) findViewById(R.id.rl_item_play_record_more);
        titleView = (VideoItemTitleView) findViewById(R.id.rl_item_play_record_title);
        tagView = findViewById(R.id.iv_item_play_tag);
    }

    public final void initFocus() {
        ScreenScaler.scaleViewTree(this);

        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1F, null, true);


    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }



    @Override
    public void setDataThen() {
        // A null model leaves the tile as it was.
        if (data == null) return;

        if (data.isEnd()) {
            setViewVisibility(false);
        } else {
            setViewVisibility(true);
            AlbumListBeanEntity entity = data.getModel().getEntity();
            ImageLoader2.getInstance().loadImage(entity.getPic(),
                    posterView, 0);
            PlayUtils.loadCornerImage(entity.getTag(), entity.getPlay_source(), tagView);
            titleView.setTitle(entity.getTitle());
        }

    }



    public void setOnItemClickListener(AlbumItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Call this before the tile can be activated; the values are copied into each statistics map
     * built afterwards.
     */
    public void setStatisticParam(boolean received, int position) {
        this.position = position;
        this.received = received;
    }

    public void setUpView(AlbumCollectView collectView) {
        this.collectView = collectView;
    }

    public interface AlbumItemClickListener {
        void onItemClick(final String aid, final boolean fromOverlay);
    }

    @NotNull
    public ArrayMap<String, String> buildStatisticMap(AlbumListBeanEntity entity) {
        // A fresh map is built for each event, so a later setStatisticParam call affects only
        // later events. For example, received true and position 3 give receive "1" and position
        // "3"; video_id and video_name come from the entity, while topic_id and topic_name come
        // from the constructor.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("function", "film_topic");
        map.put("topic_id", topicId);
        map.put("topic_name", topicName);
        map.put("receive", received ? "1" : "0");
        map.put("video_id", entity.getAid());
        map.put("video_name", entity.getTitle());
        map.put("position", position + "");
        return map;
    }
}
