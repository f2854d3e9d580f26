/*
 * Keeps itemTypes as an ordered list of row type codes, where entry i decides the view type of row
 * i, and counts the rows separately in itemCount. Each method that adds an entry also increments
 * itemCount, which keeps the two equal. setDanmu puts the danmaku row at 0, setPlayerDetailData
 * adds the header after it and appends episodes and short videos, and setActors appends actors.
 * addRecommend and addAdItem insert relative to the types already present. Binding then reads the
 * data fields those methods stored, choosing them by type.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.FeatureUtils;
import base.callback.OnFocusChangeCallback;
import unnamed.PlayerSelectEntity;
import unnamed.RecyclerLayoutHelper;

/**
 * 视频详情的RecyclerView适配器（包含头）
 * Item类型：0弹幕 1头 2剧集 3猜你喜欢 4短视频推荐 5演员 6播放器 7广告
 */

public class DetailAdapter extends RecyclerView.Adapter implements OnFocusChangeCallback {
    public DetailMovieInfoEntity movieInfo;
    public List<MovieActorEntity> actors = null;
    public List<CommendShortVideoEntity> shortVideos = null;
    public List<DetailRecommendEntity> recommendList;
    public List<DanmuEntity> danmuList;

    public List<PlayerSelectEntity> playerControllers;//播放器集合

    /**
     * getItemCount returns this rather than itemTypes.size(), so the two must stay equal or
     * getItemViewType goes out of bounds.
     */
    public int itemCount = 0;//已有item的数量

    public DetailHeaderView.OnUserClickListener headerListener;//User点击HeaderView事件监听
    public DetailHeaderView headerView;//视频详情界面头view

    public DetailActorsView.OnActorClickListener actorClickListener;//演员的点击

    public HomeItemEntity adItem;//接入广告
    /**
     * Set the first time row 0 is refreshed with danmaku present, so that refresh happens at most
     * once per adapter.
     */
    public boolean headerRefreshed = false;//定义Header是否刷新的标记位，防止重复刷新。  true--已经刷新  false--还没有刷新

    //记录Item类型的集合
    public final List<Integer> itemTypes = new ArrayList<>();

    public boolean isCollected;//是否收藏的标记位
    /**
     * 添加广告Item（插入在头之后）
     *
     * @param adItem item广告数据
     */
    public void addAdItem(HomeItemEntity adItem) {
        this.adItem = adItem;
        // Inserting at indexOf(1)+1 places the ad right after the header; example [0,1,2] becomes
        // [0,1,7,2]. With no header, indexOf returns -1 and the ad goes to position 0.
        itemTypes.add(itemTypes.indexOf(1) + 1, 7);//插入广告entity
        itemCount++;
        // A notify is sent only once the list holds at least the header and the ad (2 rows), or
        // the danmaku, header and ad (3 rows). Otherwise only the count grows.
        if (danmuList == null) {//當沒有弹幕时
            if (itemTypes.size() >= 2) {
                notifyItemInserted(itemTypes.indexOf(1) + 1);
            }
        } else {
            if (itemTypes.size() >= 3) {
                notifyItemInserted(itemTypes.indexOf(1) + 1);
            }
        }
    }

    /**
     * 添加推荐类的内容
     *
     * @param list 推荐类数据
     */
    public void addRecommend(List<DetailRecommendEntity> list) {

        // A null or empty list adds no row and leaves recommendList unchanged.
        if (list==null||list.isEmpty())
            return;

        recommendList = list;

        // The recommend row goes after short videos, else after episodes, else after the ad, else
        // right after the header (1, or 2 when danmaku sits at 0). Example: [1,2,5] has no 4 but
        // has a 2 at 1, so it becomes [1,2,3,5].
        int positionIndex;
        if (itemTypes.contains(4)) {
            positionIndex = itemTypes.indexOf(4) + 1;
        } else if (itemTypes.contains(2)) {
            positionIndex = itemTypes.indexOf(2) + 1;
        } else if (itemTypes.contains(7)) {
            positionIndex = itemTypes.indexOf(7) + 1;

        } else {
            if (danmuList == null) {
                positionIndex = 1;
            } else {
                positionIndex = 2;
            }
        }
        itemTypes.add(positionIndex, 3);

        notifyItemInserted(positionIndex);
        itemCount++;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The header case keeps the view in the headerView field and leaves view null, which is
        // why the return picks headerView for type 1.
        switch (viewType) {
            case 6://播放器
                view = new DetailItemView(parent.getContext(), viewType);
                break;
            case 4://短视频推荐
                view = new DetailItemView(parent.getContext(), viewType);
                break;
            case 3://猜你喜欢
                view = new DetailItemView(parent.getContext(), viewType);
                break;
            case 1://头
                headerView = (DetailHeaderView) LayoutInflater.from(parent.getContext()).inflate(2131361839, parent, false);
                RecyclerLayoutHelper.bindLayout(headerView);
                break;
            case 5://演员
                view = new DetailItemView(parent.getContext(), viewType);
                break;
            case 7://广告
                view = new HomeAdRectanglePicItemView(parent.getContext());
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = RecyclerLayoutHelper.dpToPx(43);
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = RecyclerLayoutHelper.dpToPx(71);
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = RecyclerLayoutHelper.dpToPx(-17);
                break;
            case 0://弹幕
                view = LayoutInflater.from(parent.getContext()).inflate(2131362243, parent, false);
                break;
            case 2://剧集
                // The first controller's isShowEpisode picks the layout; the same test in
                // onBindViewHolder picks the cast, so the two must agree.
                if (playerControllers.get(0).isShowEpisode()) {
                    view = LayoutInflater.from(parent.getContext()).inflate(2131362015, parent, false);
                    RecyclerLayoutHelper.bindLayout(view);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(2131362014, parent, false);
                    RecyclerLayoutHelper.bindLayout(view);
                }
                break;
        }
        return viewType != 1 ? new DetailViewHolder(view) : new DetailViewHolder(headerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int type = getItemViewType(position);
        switch (type) {
            //头信息数据
            case 1:
                DetailHeaderView headerView = (DetailHeaderView) holder.itemView;
                headerView.setMovieInfo(movieInfo);
                headerView.setPlayerControllers(playerControllers);
                headerView.setUserClickListener(headerListener);
                // The collect state is applied only when the feature check passes.
                if (FeatureUtils.isEnabled()){
                    ((DetailHeaderView)holder.itemView).setCollect(isCollected,true,false);
                }

                break;
            case 2://剧集
                if (playerControllers.get(0).isShowEpisode()) {
                    ((DetailShowEpisodeView) holder.itemView).setData(playerControllers.get(0));
                } else {
                    ((DetailEpisodeView) holder.itemView).setData(playerControllers.get(0));
                }
                break;
            case 4://猜你喜欢(视频短片)
                ((DetailItemView) holder.itemView).setRecommendShortData(shortVideos, type);

                break;
            case 5://本影片演员
                ((DetailItemView) holder.itemView).setActorsData(actors, type, actorClickListener);
                break;
            case 6://播放器选择布局
                ((DetailItemView) holder.itemView).setPlayerData(playerControllers);
                break;
            case 3://猜你喜欢
                ((DetailItemView) holder.itemView).setRecommendData(recommendList, type);
                break;
            case 7:
                ((HomeAdRectanglePicItemView) holder.itemView).setData(adItem);
                ((HomeAdRectanglePicItemView) holder.itemView).setUmEvent("click_deatil_AD");
                break;
            case 0:
                ((DanmuRecyclerView) holder.itemView).setDanmuData(danmuList);
                break;
        }
    }

    /**
     * 设置详情的数据
     * @param data            详情数据
     * @param controllers     播放控制器数据
     * @param favoriteFlag 是否收藏
     */
    public void setDetailData(DetailDataComb data, List<PlayerSelectEntity> controllers, boolean favoriteFlag) {
        // The flag is stored before the rows are built, so the header bind reads the new value.
        isCollected = favoriteFlag;
        setPlayerDetailData(data,controllers);
    }

    public void setPlayerDetailData(DetailDataComb data,List<PlayerSelectEntity> controllers) {

        // Either argument null leaves all data and rows unchanged.
        if (data==null||controllers==null)
            return;

        playerControllers= controllers;
        movieInfo = data.getInfo();
        shortVideos = data.getVdlist();

        // The header is added only to an empty list without danmaku (at 0) or to a list holding
        // only the danmaku row (at 1). In any other state, such as a repeat call, no header is
        // added.
        if (itemTypes.size() == 0 && danmuList == null) {
            itemTypes.add(0, 1);
            itemCount++;
        } else if (itemTypes.size() == 1 && danmuList != null) {
            itemTypes.add(1, 1);
            itemCount++;
        }

        if (!controllers.isEmpty()) {
            PlayerSelectEntity controller=controllers.get(0);
            ArrayList<DetailEpisodePageEntity> pages = controller.getEpisodeInfo().getEpisode();

            //只有一页且只有一集时不显示剧集
            if (pages!=null&&!pages.isEmpty()){
                // The episode row is skipped only for exactly one page holding one item. Example:
                // one page of 3 adds it, and two pages add it.
                if (pages.size()!=1||pages.get(0).getItems().size()!=1) {
                    itemTypes.add(2);
                    itemCount++;
                }
            }
        }

        if (shortVideos != null && !shortVideos.isEmpty()) {
            itemTypes.add(4);
            itemCount++;
        }

        // The start skips the danmaku row at 0 when it is present.
        int startIndex,endIndex;

        if (danmuList == null){//没有弹幕数据时
            startIndex = 0;
            endIndex = itemTypes.size();
        }else{
            startIndex = 1;
            endIndex = itemTypes.size()-1;
        }
        // RecyclerView reads the second argument as a count. With danmaku, start 1 and count
        // size-1 cover every row after 0.
        notifyItemRangeChanged(startIndex, endIndex);

        // Rebinds row 0 once when danmaku exists.
        if (danmuList != null &&!headerRefreshed) {//有弹幕数据时刷新头布局
            notifyItemChanged(0);
            headerRefreshed = true;
        }
    }

    /**
     * 添加演员数据
     *
     * @param data 详情数据
     */
    public void setActors(DetailDataComb data) {
        if (data == null)
            return;
        // Actors are stored even when empty, but a row is appended at the end only for a non-empty
        // list, and no notify is sent here.
        actors = data.getActors();
        if (actors != null && !actors.isEmpty()) {
            itemTypes.add(5);
            itemCount++;
        }
    }

    /**
     * 添加弹幕内容（弹幕视图位置固定，处于第0个位置）
     *
     * @param list 弹幕数据
     */
    public void setDanmu(List<DanmuEntity> list) {

        if (list==null)
            return;

        danmuList = list;
        // Always inserts at 0 and shifts other rows, without notifying. Each call with a non-null
        // list adds another danmaku row.
        itemTypes.add(0,0);
        itemCount++;
    }

    public void setOnActorClickListener(DetailActorsView.OnActorClickListener actorClickListener) {
        this.actorClickListener = actorClickListener;
    }

    @Override
    public void onFocusChange(View itemView, View lastFocusView, boolean hasFocus, boolean needAnimator, float defaultScale) {
        //不需要焦点变化
    }

    /**
     * 设置头事件监听
     *
     * @param listener 头事件监听
     */
    public void setHeaderListener(DetailHeaderView.OnUserClickListener listener) {
        this.headerListener = listener;
    }

    /**
     * One holder class wraps every row type; the row's behaviour comes from its view.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {

        public DetailViewHolder(View itemView) {
            super(itemView);

        }
    }
}
