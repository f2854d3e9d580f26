/*
 * RecyclerView adapter for classify result lists. The type string fixed in the constructor picks
 * the item view class for every row, so all holders of one adapter share a class. Films come from
 * setFilms and are extended by addFilms, each of which refreshes the whole list. playerVip and
 * homeApp are passed only to the common item view when a row is bound.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyVideosEntity;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.ui.video.classify.view.NewVideosCircleResultItemView;
import com.tv.wellavex.ui.video.classify.view.NewVideosCommonResultItemView;
import com.tv.wellavex.ui.video.classify.view.NewVideosTopicResultItemView;

import java.util.List;

import shell.callback.ResultCallback;

public class NewVideosResultAdapter extends RecyclerView.Adapter<NewVideosResultAdapter.ResultViewHolder> {
    public List<ClassifyVideosEntity.FilmListBean> films;//影片数组
    public final ResultCallback callback;
    public final String type;//视频类型
    /**
     * Starts empty; setPlayerVip does not notify, so a new value only reaches rows when they are
     * next bound.
     */
    public String playerVip = "";//播放器标签
    /**
     * Public with no setter here; it is read only in the default bind branch and is passed on
     * unchanged, including when it is null.
     */
    public HomeAppEntity homeApp;

    public NewVideosResultAdapter(ResultCallback callback) {
        // The default "1" matches neither "3" nor "5", so this constructor always produces common
        // item views.
        type = "1";
        this.callback = callback;
    }

    public NewVideosResultAdapter(String type, ResultCallback callback){
        this.type = type;
        this.callback = callback;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so addFilms later appends into that
     * same list object.
     */
    public void setFilms(List<ClassifyVideosEntity.FilmListBean> films) {
        this.films = films;
        notifyDataSetChanged();
    }

    /**
     * Does nothing until setFilms has supplied a non-null list. That list must also support
     * addAll, or this call fails.
     */
    public void addFilms(List<ClassifyVideosEntity.FilmListBean> list) {
        if (films!=null) {
            films.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setPlayerVip(String playerVip) {
        this.playerVip = playerVip;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KSBaseView itemView=null;
        // A string switch compares with equals. Because type never changes, this choice always
        // matches the casts in onBindViewHolder, whatever viewType is passed.
        switch (type) {
            case "3"://新版专题类
                itemView = new NewVideosTopicResultItemView(parent.getContext(),callback);
                break;
            case "5"://新版圆形
                itemView = new NewVideosCircleResultItemView(parent.getContext(),callback);
                break;
            default:
                itemView = new NewVideosCommonResultItemView(parent.getContext(),callback);
                break;
        }
        return new ResultViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {

        // Each cast relies on the branch taken in onCreateViewHolder for the same type value.
        switch (type) {
            case "3"://新版专题类
                ((NewVideosTopicResultItemView) holder.itemView).setData(films.get(position),position);
                break;
            case "5"://新版圆形
                ((NewVideosCircleResultItemView) holder.itemView).setData(films.get(position),position);
                break;
            default:
                ((NewVideosCommonResultItemView) holder.itemView).setPlayerVip(playerVip);
                ((NewVideosCommonResultItemView) holder.itemView).setjumpApp(homeApp);
                ((NewVideosCommonResultItemView) holder.itemView).setData(films.get(position),position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so binding never runs before films are set.
        return films != null && !films.isEmpty() ? films.size() : 0;
    }


    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public ResultViewHolder(View itemView) {
            super(itemView);
        }
    }

}
