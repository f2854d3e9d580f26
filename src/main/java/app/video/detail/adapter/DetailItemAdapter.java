/*
 * Adapter for one horizontal row of the detail page. The type fixed at construction picks which
 * BaseDetailData list it counts and binds, and which item view it builds: 6 player items, 3
 * recommendations, 4 short videos, and any other code actors. setData only swaps the data
 * reference without notifying. While binding recommendation, short-video and actor rows, it marks
 * each entity as first or last in its list before passing it to the item view.
 */
package app.video.detail.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.model.BaseDetailData;
import com.tv.wellavex.ui.video.detail.view.DetailActorsView;
import com.tv.wellavex.ui.video.detail.view.DetailPlayerItemView;
import com.tv.wellavex.ui.video.detail.view.DetailRecommendView;
import com.tv.wellavex.ui.video.detail.view.DetailShortVideoRecommendView;

import app.detail.player.PlayerItemPresenter;
import app.focus.DualViewListener;

import java.util.List;

/**
 * Types: 3 recommendations, 4 short videos, 5 actors, 6 player items.
 */
public class DetailItemAdapter extends RecyclerView.Adapter implements DualViewListener {
    /**
     * Final, so one adapter never switches between row kinds.
     */
    public final int type;
    public BaseDetailData baseData;
    /**
     * Handed to recommendation and actor views when they are created, so setParentView must run
     * before the list creates views.
     */
    public DalsariaHorizontalRecyclerView recyclerView;

    /**
     * Each actors view captures this when it is created, so changing it later does not reach
     * existing views.
     */
    public DetailActorsView.OnActorClickListener actorListener;

    public DetailItemAdapter(Context context, int type) {
        this.type = type;
    }

    public void setActorListener(DetailActorsView.OnActorClickListener actorListener) {
        this.actorListener = actorListener;
    }

    @Override
    public int getItemCount() {
        // No data gives zero items, and so does any type code other than 3, 4, 5 or 6.
        if (baseData != null) {
            if (type == 6) {
                return baseData.getPlayerItemDetailDataControllers() != null ? baseData
                        .getPlayerItemDetailDataControllers().size() : 0;
            } else if (type == 3) {
                return baseData.getItemEntities() != null ? baseData.getItemEntities().size() : 0;
            }else if(type==4){
                return baseData.getReCommendShortVideos() != null ? baseData.getReCommendShortVideos().size() : 0;
            } else if (type == 5) {
                return baseData.getMovieActorses() != null ? baseData.getMovieActorses().size() : 0;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (type == 5) {
            if (baseData != null) {
                List<MovieActorEntity> movieActorses = baseData.getMovieActorses();
                // Edge marks are written only for lists of two or more. Example with 3 actors:
                // item 0 gets left true and movieIndex 2, item 1 gets left false, item 2 gets
                // right true, and items 0 and 1 get right false.
                if (movieActorses != null && !movieActorses.isEmpty() && movieActorses.size() > 1) {
                    movieActorses.get(i).setRight(i == movieActorses.size() - 1);
                }
                if (movieActorses != null && !movieActorses.isEmpty() && movieActorses.size() > 1) {
                    if (i == 0) {
                        // Only the first item stores the index of the last one.
                        movieActorses.get(i).setMovieIndex(movieActorses.size() - 1);
                        movieActorses.get(i).setLeft(true);
                    } else {
                        movieActorses.get(i).setLeft(false);
                    }
                }
                ((DetailActorsView) viewHolder.itemView).setData(movieActorses.get(i));
            }
        }

        if(type==4){
            if(baseData!=null){
                List<CommendShortVideoEntity> shortViews = baseData.getReCommendShortVideos();
                // Same edge marking as actors, with setVideoIndex storing the last index on item
                // 0.
                if (shortViews != null && !shortViews.isEmpty() && shortViews.size() > 1) {
                    shortViews.get(i).setRight(i == shortViews.size() - 1);
                }
                if (shortViews != null && !shortViews.isEmpty() && shortViews.size() > 1) {
                    if (i == 0) {
                        shortViews.get(i).setVideoIndex(shortViews.size() - 1);
                        shortViews.get(i).setLeft(true);
                    } else {
                        shortViews.get(i).setLeft(false);
                    }
                }
                ((DetailShortVideoRecommendView)viewHolder.itemView).setData(shortViews.get(i));
            }
        }

        if (type == 3) {
            if (baseData != null) {
                List<DetailRecommendEntity> itemEntities = baseData.getItemEntities();
                // Same edge marking, with setRecommendIndex storing the last index on the first
                // item.
                if (itemEntities != null && !itemEntities.isEmpty() && itemEntities.size() > 1) {
                    itemEntities.get(i).setRight(i == itemEntities.size() - 1);
                }
                if (itemEntities != null && !itemEntities.isEmpty() && itemEntities.size() > 1) {
                    if (i == 0) {
                        itemEntities.get(i).setRecommendIndex(itemEntities.size() - 1);
                        itemEntities.get(i).setLeft(true);
                    } else {
                        itemEntities.get(i).setLeft(false);
                    }
                }
                ((DetailRecommendView) viewHolder.itemView).setData(itemEntities.get(i));
            }
        }
        if (type == 6) {
            if (baseData != null) {
                List<PlayerItemPresenter> playerItemPresenters = baseData
                        .getPlayerItemDetailDataControllers();
                // Player items get no edge marks, and a null or empty list skips binding.
                if (playerItemPresenters != null && !playerItemPresenters.isEmpty()) {
                    ((DetailPlayerItemView) viewHolder.itemView).setData(playerItemPresenters
                            .get(i));
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is always 0 here because getItemViewType is not overridden, so the type field, not the
        // argument, chooses the view.
        Log.i("viewType---->", "onCreateViewHolder: " + i);
        if (type == 6) {
            DetailPlayerItemView playerItemView = new DetailPlayerItemView(viewGroup.getContext());
            return new ItemViewHolder(playerItemView);
        } else if (type == 3) {
            DetailRecommendView recommendView = new DetailRecommendView(viewGroup.getContext());
            recommendView.setParentView(recyclerView);
            return new ItemViewHolder(recommendView);
        }else if(type == 4){
            // Short-video views come from a layout and need initView after inflation, while the
            // other kinds are built in code.
            DetailShortVideoRecommendView recommendView = (DetailShortVideoRecommendView)LayoutInflater.from(viewGroup.getContext()).inflate(2131427372,viewGroup,false);
            recommendView.initView();
            return new ItemViewHolder(recommendView);
        } else {
            DetailActorsView actorsView = new DetailActorsView(viewGroup.getContext());
            actorsView.setParentView(recyclerView);
            actorsView.setOnActorClickListener(actorListener);
            return new ItemViewHolder(actorsView);
        }
    }

    /**
     * Count and binding read the lists through this object on every call, so the row reflects the
     * lists as they are at the next refresh.
     */
    public void setData(BaseDetailData baseData) {
        this.baseData = baseData;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onPairChanged(View view, View view1, boolean all, boolean scaleShare, float
            ratio) {
    }

    public void setParentView(DalsariaHorizontalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
