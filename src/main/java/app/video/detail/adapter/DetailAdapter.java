/*
 * Builds the vertical detail page as a RecyclerView whose rows are listed as integer codes in
 * viewTypes, with each row's data kept in its own field. setDanmu, setData, setActors, setAdItem
 * and setRecommends each insert codes at fixed spots and increase itemCount. getItemViewType and
 * getItemCount read those two back, so both must change together. The header, episodes and
 * player-items rows all read the shared episodeControllers list set by setData. setData places the
 * header after the danmu row only if setDanmu has already run.
 */
package app.video.detail.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodePageEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.tv.wellavex.ui.main.home.view.extra.HomeAdRectanglePicItemView;
import com.tv.wellavex.ui.video.detail.view.DanmuRecyclerView;
import com.tv.wellavex.ui.video.detail.view.DetailActorsView;
import com.tv.wellavex.ui.video.detail.view.DetailEpisodeView;
import com.tv.wellavex.ui.video.detail.view.DetailHeaderView;
import com.tv.wellavex.ui.video.detail.view.DetailItemView;
import com.tv.wellavex.ui.video.detail.view.DetailShowEpisodeView;

import app.autosize.ScreenScaler;
import app.detail.player.PlayerItemPresenter;
import app.focus.DualViewListener;
import app.util.ChannelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * View types: 0 danmu, 1 header, 2 episodes, 3 recommendations, 4 short videos,
 * 5 actors, 6 player items, 7 ad.
 */
public class DetailAdapter extends RecyclerView.Adapter implements DualViewListener {

    /**
     * Stays null until setActors runs, and the actors row is added only when this list is
     * non-empty.
     */
    public List<MovieActorEntity> actors = null;
    public List<CommendShortVideoEntity> shortVideos = null;
    /**
     * Non-null exactly when a danmu row sits at position 0, and several insert positions and
     * notify ranges shift by one based on this check.
     */
    public List<DanmuEntity> danmuList;
    public List<DetailRecommendEntity> recommendList;
    /**
     * Set by setData. The header, episodes and player-items rows all bind from it, and the
     * episodes row uses only its first entry.
     */
    public List<PlayerItemPresenter> episodeControllers;

    public HomeItemEntity adItem;

    public DetailMovieInfoEntity movieInfo;

    /**
     * Kept from the last header creation so onCreateViewHolder can return it for type 1.
     */
    public DetailHeaderView headerView;

    /**
     * Entry i is the view type of row i. setData guards its adds with contains checks, but
     * setDanmu, setActors, setAdItem and setRecommends insert without one, so calling any of them
     * twice adds a second row of that type.
     */
    public final List<Integer> viewTypes = new ArrayList<>();

    public DetailActorsView.OnActorClickListener actorsListener;
    public DetailHeaderView.UserClickListener headerListener;

    /**
     * Used only in the special-channel branch of onBindViewHolder.
     */
    public boolean isCollected;


    /**
     * Makes setData send the position-0 change for danmu only once.
     */
    public boolean danmuLoaded = false;
    /**
     * Row count reported to RecyclerView. Every add to viewTypes is paired with an increment here,
     * which keeps it equal to viewTypes.size().
     */
    public int itemCount = 0;


    public void setActorsListener(DetailActorsView.OnActorClickListener actorsListener) {
        this.actorsListener = actorsListener;
    }

    public void setRecommends(List<DetailRecommendEntity> recommends) {
        // A null or empty list adds nothing, so no recommendations row appears.
        if (recommends != null && !recommends.isEmpty()) {
            recommendList = recommends;
            // insert after short videos, else episodes, else ad, else right after the header
            int idx = 2;
            // Example: with viewTypes [0, 1, 2, 6] there is no 4 and 2 sits at index 2, so idx is
            // 3 and the list becomes [0, 1, 2, 3, 6]. With only [1] and no danmu, idx falls to 1,
            // giving [1, 3]. The default of 2 covers danmu plus header, turning [0, 1] into [0, 1,
            // 3].
            if(viewTypes.contains(4)){
                idx = viewTypes.indexOf(4)+1;
            }else if(viewTypes.contains(2)){
                idx = viewTypes.indexOf(2)+1;
            }else if(viewTypes.contains(7)){
                idx = viewTypes.indexOf(7)+1;
            }else if(danmuList==null){
                idx = 1;
            }
            viewTypes.add(idx,3);
            // Unlike setData and setActors, this insert is reported to RecyclerView right away.
            notifyItemInserted(idx);
            itemCount++;
        }
    }

    public void setHeaderListener(DetailHeaderView.UserClickListener headerListener) {
        this.headerListener = headerListener;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        // The type comes from viewTypes, so each cast below matches the view that
        // onCreateViewHolder built for the same code.
        final int type = getItemViewType(i);

        switch (type) {
            case 5: // actors
                ((DetailItemView) viewHolder.itemView).setActorsData(actors, type, actorsListener);
                break;

            case 4: // short videos
                ((DetailItemView) viewHolder.itemView).setRecommendShortData(shortVideos, type);
                break;

            case 1: // header
                final DetailHeaderView headerView = (DetailHeaderView) viewHolder.itemView;
                headerView.setMovieInfo(movieInfo);
                headerView.setPlayerItems(episodeControllers);
                headerView.setUserClickListener(headerListener);
                // Only on the special channel does the header get the collected state stored by
                // setDataWithCollect.
                if (ChannelUtils.isSpecialChannel()) {
                    ((DetailHeaderView) viewHolder.itemView).setCollect(isCollected, true, false);
                }
                break;

            case 0: // danmu
                ((DanmuRecyclerView) viewHolder.itemView).showDanmus(danmuList);
                break;

            case 7: // ad
                ((HomeAdRectanglePicItemView) viewHolder.itemView).setData(adItem);
                ((HomeAdRectanglePicItemView) viewHolder.itemView).setUmEvent("click_deatil_AD");
                break;

            case 2: // episodes
                // The isShow value of the first controller must not change between creation and
                // binding, or this cast would not match the view that onCreateViewHolder inflated
                // for case 2.
                if (episodeControllers.get(0).isShow()) {
                    ((DetailShowEpisodeView) viewHolder.itemView).setData(episodeControllers.get(0));
                } else {
                    ((DetailEpisodeView) viewHolder.itemView).setData(episodeControllers.get(0));
                }
                break;

            case 6: // player items
                ((DetailItemView) viewHolder.itemView).setPlayerData(episodeControllers);
                break;

            case 3: // recommendations
                ((DetailItemView) viewHolder.itemView).setRecommendData(recommendList, type);
                break;
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        switch (i) {
            case 5:
            case 4:
            case 3:
            case 6:
                // All four list-style rows share DetailItemView, which receives the type code.
                view = new DetailItemView(viewGroup.getContext(), i);
                break;

            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2131427792, viewGroup, false);
                break;

            case 1:
                // The header goes into the field instead of view and is returned through the i ==
                // 1 check below.
                headerView = (DetailHeaderView) LayoutInflater.from(viewGroup.getContext()).inflate(2131427377, viewGroup, false);
                // Inflated layouts are scaled with ScreenScaler here, while views built in code
                // are not.
                ScreenScaler.scaleViewTree(headerView);
                break;

            case 7:
                // Margins are in screen-scaled units: 43 top, 71 left and minus 17 bottom, which
                // pulls the next row up.
                view = new HomeAdRectanglePicItemView(viewGroup.getContext());
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = ScreenScaler.scaleWidth(43);
                ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).leftMargin = ScreenScaler.scaleWidth(71);
                ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).bottomMargin = ScreenScaler.scaleWidth(-17);
                break;

            case 2:
                // Reads the first controller, so an episodes row must only exist after setData
                // supplied a non-empty list, which is the only case in which setData adds type 2.
                if (episodeControllers.get(0).isShow()) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(2131427557, viewGroup, false);
                    ScreenScaler.scaleViewTree(view);
                } else {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(2131427556, viewGroup, false);
                    ScreenScaler.scaleViewTree(view);
                }
                break;

            default:
                break;
        }
        // For type 1 the local view stays null and the stored headerView is used instead.
        if (i == 1) {
            return new DetailViewHolder(headerView);
        }
        return new DetailViewHolder(view);
    }




    @Override
    public int getItemViewType(int position) {
        // Throws if position is beyond viewTypes, so itemCount must never exceed its size.
        return viewTypes.get(position);
    }

    /**
     * The collected flag is stored before setData, so any bind triggered by setData's notify
     * already sees it.
     */
    public void setDataWithCollect(DetailDataComb combData, List<PlayerItemPresenter> episodeControllers, boolean isCollected) {
        this.isCollected = isCollected;
        setData(combData, episodeControllers);
    }

    public void setData(final DetailDataComb combData, List<PlayerItemPresenter> episodeControllers) {
        // If either input is missing, all adapter state is left unchanged.
        if (combData == null || episodeControllers == null) {
            return;
        }
        this.episodeControllers = episodeControllers;
        movieInfo = combData.getInfo();
        shortVideos = combData.getVdlist();

        // The header goes first, or second when a danmu row already holds position 0. Once
        // present, it is never added again.
        if (!viewTypes.contains(1) && danmuList==null) {
            viewTypes.add(0, 1);
            itemCount++;
        }else if (!viewTypes.contains(1) && danmuList !=null) {
            viewTypes.add(1, 1);
            itemCount++;
        }

        if(!episodeControllers.isEmpty()){
            // Only the first controller's episode pages decide whether an episodes row appears.
            ArrayList<DetailEpisodePageEntity>  pageEntities = episodeControllers.get(0).getPlayerItemDetail().getEpisode();
            if(pageEntities!=null && !pageEntities.isEmpty()){
                // The row is skipped only for a single page holding a single item. Example: one
                // page of 1 item gives no row, while pages sized [1, 1] or one page of 3 items add
                // it.
                if(!viewTypes.contains(2) && !(pageEntities.size()==1 && pageEntities.get(0).getItems().size()==1)){
                    viewTypes.add(2);
                    itemCount++;
                }
            }
            // The players row lists every player under the header's first one.
            if(!viewTypes.contains(6)){
                viewTypes.add(6);
                itemCount++;
            }
        }
        // Short videos are appended after episodes and players, and setRecommends looks for type 4
        // first, so recommendations then land after them.
        if(shortVideos!=null && !shortVideos.isEmpty() && !viewTypes.contains(4)){
            viewTypes.add(4);
            itemCount++;
        }
        // Example: [0, 1, 2, 6] gives offset 1 and size 3, refreshing header through players and
        // leaving the danmu row to the call below. Without danmu, [1, 6] gives offset 0 and size
        // 2.
        int offset = danmuList==null ? 0 : 1;
        int size = danmuList==null ? viewTypes.size() : viewTypes.size()-1;

        notifyItemRangeChanged(offset, size);

        // The danmu row is refreshed once, on the first setData after setDanmu, and later calls
        // skip it through danmuLoaded.
        if(danmuList!=null && !danmuLoaded){
            notifyItemChanged(0);
            danmuLoaded = true;
        }
    }

    public void setActors(DetailDataComb combData) {
        if (combData == null) {
            return;
        }
        // No notify call is made here, unlike setRecommends and setAdItem.
        actors = combData.getActors();
        if(actors!=null && !actors.isEmpty()){
            viewTypes.add(5);
            itemCount++;
        }
    }

    public void setAdItem(HomeItemEntity entity) {
        adItem = entity;
        // The ad is inserted right after the header. With no header yet, indexOf gives -1 and the
        // ad lands at position 0.
        viewTypes.add(viewTypes.indexOf(1) + 1, 7);
        itemCount++;
        // Notifies only once the list holds the ad plus at least a header, and the danmu row too
        // when one exists. For example, with danmu [0, 1, 7] reaches 3 entries and notifies
        // position 2.
        if (danmuList == null) {
            if (viewTypes.size() >= 2) {
                notifyItemInserted(viewTypes.indexOf(1) + 1);
            }
        } else {
            if (viewTypes.size() >= 3) {
                notifyItemInserted(viewTypes.indexOf(1) + 1);
            }
        }
    }

    public void setDanmu(List<DanmuEntity> danmuList) {
        // Null is ignored, so danmuList stays null and no position offsets change.
        if (danmuList == null) {
            return;
        }
        this.danmuList = danmuList;
        // Always takes position 0 and shifts every existing row down by one. No notify is sent
        // here; setData reports it later through notifyItemChanged(0).
        viewTypes.add(0, 0);
        itemCount++;
    }

    @Override
    public void onPairChanged(View view, View view1, boolean b, boolean b1, float v) {
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public DetailViewHolder(View itemView) {
            super(itemView);
        }
    }


}
