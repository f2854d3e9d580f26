/*
 * Backs one horizontal row of the detail screen, such as actors, recommendations, short videos or
 * player choices, with the row kind fixed at construction. getItemCount, onCreateViewHolder and
 * onBindViewHolder each branch on that kind to pick the list inside the shared BaseDetailData, the
 * view class to build and the setter that binds it. setData replaces the data without notifying,
 * so the caller must trigger a refresh itself. The click listener and parent view are read only
 * while views are created, so they have to be set before the first layout. Binding for actors,
 * recommendations and short videos also writes left and right edge flags into the list entries
 * themselves.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.model.BaseDetailData;
import com.tv.wellavex.ui.video.detail.view.DetailActorsView;
import com.tv.wellavex.ui.video.detail.view.DetailPlayerItemView;
import com.tv.wellavex.ui.video.detail.view.DetailRecommendView;
import com.tv.wellavex.ui.video.detail.view.DetailShortVideoRecommendView;

import java.util.List;

import base.callback.OnFocusChangeCallback;
import unnamed.PlayerSelectEntity;

/**
 * 视频详情方法区域（演员、播放器、猜你喜欢）
 */

public class DetailItemAdapter extends RecyclerView.Adapter implements OnFocusChangeCallback {

    /**
     * One instance serves one row kind; this field, not the viewType argument, decides count, view
     * class and binding.
     */
    public final int viewType;
    /**
     * All four lists are read from this one object, and only the list matching viewType is used,
     * so a short-video row ignores the actors even when they are present.
     */
    public BaseDetailData data;

    public DetailActorsView.OnActorClickListener actorClickListener;

    /**
     * Null until setParentView is called; it is then passed to each recommend and actor view at
     * creation.
     */
    public DalsariaHorizontalRecyclerView parentView;

    /**
     * The context is not stored, because each view takes its context from the parent when it is
     * created.
     */
    public DetailItemAdapter(Context context, int viewType) {

        //viewType: 3猜你喜欢 4短视频推荐 5演员 6播放器
        this.viewType = viewType;

    }

    /**
     * No notify is sent when the data changes.
     */
    public void setData(BaseDetailData data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {

        // Null data or a viewType other than 3, 4, 5 or 6 gives zero items.
        int size = 0;
        if (data != null) {
           // The player row shows one item per controller, which matches the
           // controllers.get(position) lookup in onBindViewHolder.
           if (viewType == 6) {//播放控制器栏位数量
                List<PlayerSelectEntity> controllers = data.getPlayerItemDetailDataControllers();

                if (controllers != null) {
                    size = controllers.size();
                }
            } else if(viewType == 3 ) {//猜你喜欢数据个数
                List<DetailRecommendEntity> recommendData = data.getItemEntities();

                if (recommendData != null) {
                    size = recommendData.size();
                }
            } else if(viewType == 4){//猜你喜欢（视频短片）
                List<CommendShortVideoEntity> shortVideos = data.getReCommendShortVideos();
                if (shortVideos != null) {
                    size = shortVideos.size();
                }
            } else if (viewType == 5) {//演员个数
                List<MovieActorEntity> actors = data.getMovieActorses();
                if (actors != null) {
                    size = actors.size();
                }
            }
        }
        return size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        String s = "onCreateViewHolder: "+viewType;
        // The checks run in the order 6, 3, 4, and anything else builds an actor view; that
        // fallback is never reached for other kinds, because their count is 0.
        if (this.viewType == 6) {//播放器选择item
            DetailPlayerItemView detailPlayerItemView = new DetailPlayerItemView(parent.getContext());
            return new DetailItemViewHolder(detailPlayerItemView);
        } else if (this.viewType == 3) {//猜你喜欢（正常的推荐类视频）
            DetailRecommendView detailRecommendView = new DetailRecommendView(parent.getContext());
            detailRecommendView.setParentView(parentView);
            return new DetailItemViewHolder(detailRecommendView);
        } else if (this.viewType == 4){//猜你喜欢（视频短片）
            // The cast needs the inflated layout root to be a DetailShortVideoRecommendView, and
            // initView runs once here, before any bind.
            DetailShortVideoRecommendView shortVideoRecommendView = (DetailShortVideoRecommendView) LayoutInflater.from(parent.getContext()).inflate(2131361835, parent, false);
            shortVideoRecommendView.initView();
            return new DetailItemViewHolder(shortVideoRecommendView);
        } else {//演员选择item
            DetailActorsView detailActorsView = new DetailActorsView(parent.getContext());
            detailActorsView.setParentView(parentView);
            detailActorsView.setOnActorClickListener(actorClickListener);
            return new DetailItemViewHolder(detailActorsView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //本影片演员
        if (viewType == 5&&data!=null) {

            // The list is fetched again on every bind, so flags written to one entry stay on it
            // for every later bind.
            List<MovieActorEntity> actors=data.getMovieActorses();

            // Edge flags are written into the list entries and persist on them; a single item
            // keeps whatever flags it had. Example: 5 actors mark position 4 right and give
            // position 0 the index 4.
            if (actors!=null&&!actors.isEmpty()&&actors.size()>1){
                // Example: with 3 actors, position 2 is marked right, while positions 0 and 1 are
                // marked not right.
                boolean isRight = position == actors.size()-1;
                actors.get(position).setRight(isRight);
            }

            // Only position 0 receives the index, so other entries keep whatever index they
            // already had. Example: with 3 actors, position 0 gets movie index 2 and left true.
            if (actors!=null&&!actors.isEmpty()&&actors.size()>1){
                if (position==0){
                    actors.get(position).setMovieIndex(actors.size()-1);
                    actors.get(position).setLeft(true);
                }else {
                    actors.get(position).setLeft(false);
                }
            }


            ((DetailActorsView) holder.itemView).setData(actors.get(position));
        }
        //猜你喜欢（视频短片）
        if (viewType == 4&&data!=null) {
            // Same edge marking as the actor branch, using the video index.
            List<CommendShortVideoEntity> recommendData = data.getReCommendShortVideos();

            // The short-video entries carry the same flags as the actor entries, so a focus-edge
            // check works the same way in both rows.
            if (recommendData!=null&&!recommendData.isEmpty()&&recommendData.size()>1){
                boolean isRight = position == recommendData.size()-1;
                recommendData.get(position).setRight(isRight);
            }

            if (recommendData!=null&&!recommendData.isEmpty()&&recommendData.size()>1){
                if (position==0){
                    recommendData.get(position).setVideoIndex(recommendData.size()-1);
                    recommendData.get(position).setLeft(true);
                }else {
                    recommendData.get(position).setLeft(false);
                }
            }
            ((DetailShortVideoRecommendView)holder.itemView).setData(recommendData.get(position));
        }
        //猜你喜欢
        if (viewType == 3&&data!=null) {
            // Same edge marking as the actor branch, using the recommend index.
            List<DetailRecommendEntity> recommendData = data.getItemEntities();

            if (recommendData!=null&&!recommendData.isEmpty()&&recommendData.size()>1){
                boolean isRight = position == recommendData.size()-1;
                recommendData.get(position).setRight(isRight);
            }

            if (recommendData!=null&&!recommendData.isEmpty()&&recommendData.size()>1){
                if (position==0){
                    recommendData.get(position).setRecommendIndex(recommendData.size()-1);
                    recommendData.get(position).setLeft(true);
                }else {
                    recommendData.get(position).setLeft(false);
                }
            }
            ((DetailRecommendView)holder.itemView).setData(recommendData.get(position));
        }
        //播放器选择
        if (viewType == 6&&data!=null) {
            // An index from 0 to size - 1 is valid here because getItemCount returned the size of
            // this same list.
            List<PlayerSelectEntity> controllers = data.getPlayerItemDetailDataControllers();
            // An empty controller list leaves the view unbound.
            if (controllers != null && !controllers.isEmpty()) {
                ((DetailPlayerItemView) holder.itemView).setData(controllers.get(position));
            }
        }

    }

    /**
     * Read only when actor views are created, so set it before the first layout.
     */
    public void setOnActorClickListener(DetailActorsView.OnActorClickListener listener) {
        actorClickListener = listener;
    }

    /**
     * Left empty, so this adapter adds no scaling or animation on focus.
     */
    @Override
    public void onFocusChange(View itemView, View lastFocusView, boolean hasFocus, boolean needAnimator, float defaultScale) {
        //焦点变化由recyclerview内部实现
    }

    /**
     * Read only when recommend and actor views are created, so set it before the first layout.
     */
    public void setParentView(DalsariaHorizontalRecyclerView view) {
        this.parentView = view;
    }

    /**
     * A plain holder, because all binding is done in onBindViewHolder by casting itemView to the
     * class chosen for viewType.
     */
    public class DetailItemViewHolder extends RecyclerView.ViewHolder {


        public DetailItemViewHolder(View itemView) {
            super(itemView);
        }


    }
}
