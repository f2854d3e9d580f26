/*
 * Drives the episode list of a detail screen and handles episode clicks. Binding records which row
 * holds the playing episode. A click first moves that playing mark to the clicked row through
 * selectItem; then, depending on the hosting activity's type, it either handles a click on the
 * current episode or starts the clicked one. currentEntity and currentItemView are the state
 * shared by binding, selection and clicks. fromSelection changes the click path: outside full
 * screen it skips enlarging on the current episode, and after a new episode starts it causes an
 * EpisodeSelectEvent to be posted.
 */
package com.tv.wellavex.ui.video.detail.view.episode;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent;
import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailActivity;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity;
import com.tv.wellavex.ui.video.detail.view.episode.vm.EpisodeDetailEntityVM;
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity;
import com.tv.wellavex.ui.video.maiduidui.BesTVMddPlayDetailActivity;

import java.util.List;

import unnamed.ActivityJumpUtils;
import unnamed.EventBusHelper;
import unnamed.PlayerStateHelper;
import unnamed.StringUtils;

/**
 * @desciption 选集详情适配器
 */
public class DetailEpisodeDetailAdapter extends RecyclerView.Adapter implements DetailEpisodeDetailItemView.OnDetailEpisodeDetailItemViewListener {

    //集数据列表
    public List<EpisodeDetailEntityVM> episodes;
    //当前播放的集详情项布局
    public DetailEpisodeDetailItemView currentItemView;
    //当前播放的集数据
    public EpisodeDetailEntityVM currentEntity;
    //集是否是通过选集选择弹出
    public boolean fromSelection;

    /**
     * Only swaps references, so the caller must notify the adapter. currentEntity and
     * currentItemView keep pointing at old rows until a playing row is bound or clicked.
     */
    public void setEpisodes(List<EpisodeDetailEntityVM> episodes, boolean fromSelection) {
        this.episodes = episodes;
        this.fromSelection = fromSelection;
    }

    @Override
    public int getItemCount() {
        return episodes == null ? 0 : episodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeDetailEntityVM episodeDetailEntity = episodes.get(position);
        if (episodeDetailEntity == null)
            return;
        EpisodeDetailEntityVM entityVM = episodes.get(position);
        // Binding a playing row makes it the current one, so selectItem can clear it later; if
        // several rows are marked playing, the last one bound wins.
        if (entityVM.isPlaying()) {
            currentEntity = entityVM;
            currentItemView = (DetailEpisodeDetailItemView) holder.itemView;
        }
        DetailEpisodeDetailItemView itemView = (DetailEpisodeDetailItemView) holder.itemView;
        itemView.setEpisodeEntity(entityVM);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DetailEpisodeDetailItemView itemView = new DetailEpisodeDetailItemView(parent.getContext());
        itemView.setOnDetailEpisodeDetailItemViewListener(this);
        return new EpisodeViewHolder(itemView);
    }

    @Override
    public void onEpisodeItemClick(DetailEpisodeDetailItemView itemView, EpisodeDetailEntity episodeDetailEntity) {
        Activity currentActivity = ActivityJumpUtils.getActivity(itemView.getContext());
        // isPlaying must be read before selectItem, because selectItem marks the clicked entity as
        // playing and would make every click look like a click on the current episode.
        boolean isPlaying = itemView.getEntity().isPlaying();
        selectItem(itemView);
        // The instanceof blocks run one after another. An activity that matches none of the types
        // only gets the selection change made above.
        if (currentActivity instanceof PlayDetailActivity) {
            PlayDetailActivity playDetailActivity = (PlayDetailActivity) currentActivity;
            // Without a player controller nothing more happens, even though the row was already
            // marked as selected.
            if (playDetailActivity.getPlayerController() != null) {
                if (isPlaying) {
                    if (!fromSelection)
                        playDetailActivity.enterLargeMode();
                } else {
                    // A new episode starts through the controller; the player state and video view
                    // are reset before the screen enters large mode.
                    playDetailActivity.getPlayerController().play(ActivityJumpUtils.buildEpisodeParam(episodeDetailEntity, "2"));
                    PlayerStateHelper.INSTANCE.onEpisodeChanged(itemView.getContext());
                    playDetailActivity.getPlayVideoView().resetForNewEpisode();
                    playDetailActivity.enterLargeMode();
                    StatisticsHttpManager.f().c();
                    if (fromSelection)
                        EventBusHelper.getDefault().post(new EpisodeSelectEvent(episodeDetailEntity));
                }
            }
        }
        if (currentActivity instanceof BesTVPlayDetailActivity) {
            if (isPlaying) {
                if (!fromSelection)
                    ((BesTVPlayDetailActivity) currentActivity).enterLargeMode();
            } else {
                ((BesTVPlayDetailActivity) currentActivity).playEpisode(ActivityJumpUtils.buildEpisodeParam(episodeDetailEntity, "2"));
                StatisticsHttpManager.f().c();
                if (fromSelection)
                    EventBusHelper.getDefault().post(new EpisodeSelectEvent(episodeDetailEntity));
            }
        }
        if (currentActivity instanceof SelfPlayerDetailActivity) {
            if (isPlaying) {
                if (!fromSelection)
                    ((SelfPlayerDetailActivity) currentActivity).switchVideoModeToLarge(null);
            } else {
                // Here the jump is built by hand from the episode's play URL and stage, starting
                // at time 0, instead of through buildEpisodeParam. This requires
                // episodeDetailEntity.getJumpConfig() to be non-null.
                JumpConfig jumpConfig = new JumpConfig();
                IQiyiJumpParam iQiyiJumpParam = new IQiyiJumpParam();
                iQiyiJumpParam.setPlayUrl(episodeDetailEntity.getJumpConfig().getPlay_url());
                iQiyiJumpParam.setPlayStartTime(0L);
                iQiyiJumpParam.setPlayEpisode(episodeDetailEntity.getStage());
                jumpConfig.setParam(iQiyiJumpParam);
                ((SelfPlayerDetailActivity) currentActivity).playEpisode(jumpConfig);
                StatisticsHttpManager.f().c();
                if (fromSelection)
                    EventBusHelper.getDefault().post(new EpisodeSelectEvent(episodeDetailEntity));
            }
        }
        if (currentActivity instanceof PlayDetailFullScreenActivity) {
            PlayDetailFullScreenActivity fullScreenActivity = (PlayDetailFullScreenActivity) currentActivity;
            if (fullScreenActivity.getPlayerController() != null) {
                if (isPlaying) {
                    // In full screen, a click on the current episode calls
                    // onCurrentEpisodeSelected whatever fromSelection is.
                    fullScreenActivity.onCurrentEpisodeSelected();
                } else {
                    fullScreenActivity.getPlayerController().play(ActivityJumpUtils.buildEpisodeParam(episodeDetailEntity, "2"));
                    PlayerStateHelper.INSTANCE.onEpisodeChanged(itemView.getContext());
                    fullScreenActivity.getPlayVideoView().resetForNewEpisode();
                    if (fromSelection)
                        EventBusHelper.getDefault().post(new EpisodeSelectEvent(episodeDetailEntity));
                    StatisticsHttpManager.f().c();
                }
                // The episode list is hidden after either path, whether the clicked episode was
                // new or the current one.
                fullScreenActivity.setEpisodeViewVisible(false);
            }
        }
        if (currentActivity instanceof BesTVMddPlayDetailActivity) {
            if (isPlaying) {
                if (!fromSelection)
                    ((BesTVMddPlayDetailActivity) currentActivity).enterLargeMode();
            } else {
                ((BesTVMddPlayDetailActivity) currentActivity).playEpisode(ActivityJumpUtils.buildEpisodeParam(episodeDetailEntity, "2"));
                StatisticsHttpManager.f().c();
                if (fromSelection)
                    EventBusHelper.getDefault().post(new EpisodeSelectEvent(episodeDetailEntity));
            }
        }
    }

    /**
     * Moves the playing mark to itemView's entity. Rows are compared by stage string, so a click
     * on the current stage returns with no change; otherwise the old entity and row are cleared
     * first. Example: current stage "3", click on "5": entity 3 stops playing and its row flag
     * goes off, entity 5 plays with its flag on, and both fields now point at 5. With no current
     * row, only the new row is marked.
     */
    public final void selectItem(DetailEpisodeDetailItemView itemView) {
        if (currentItemView != null) {
            if (StringUtils.equals(currentEntity.getModel().getStage(), itemView.getEntity().getModel().getStage())) {
                return;
            } else {
                currentEntity.setPlaying(false);
                currentItemView.setItemViewFlag(false);
            }
        }
        itemView.getEntity().setPlaying(true);
        itemView.setItemViewFlag(true);
        currentEntity = itemView.getEntity();
        currentItemView = itemView;
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder {

        public EpisodeViewHolder(View itemView) {
            super(itemView);
        }
    }

}
