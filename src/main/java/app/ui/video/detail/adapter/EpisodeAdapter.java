/*
 * Binds a list of episode view-models to episode item views and turns a click on an item into
 * playback in whichever detail activity hosts the list. A single currentView/currentEntity pair
 * acts as the playing mark. onBindViewHolder picks the mark up from entities already flagged as
 * playing, and setCurrentItem moves it on a click. onItemClick finds the hosting activity from the
 * clicked view's context and moves the mark. It then runs that activity's branch, which starts the
 * clicked episode or, for the episode already playing, enlarges or resumes the player.
 */
package app.ui.video.detail.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.quatafen.ChildTimeLimit;
import app.event.RxBus;
import app.detail.jump.JumpConfigBuilder;
import app.device.util.StringUtils2;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent;
import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailActivity;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity;
import com.tv.wellavex.ui.video.detail.view.episode.DetailEpisodeDetailItemView;
import com.tv.wellavex.ui.video.detail.view.episode.vm.EpisodeDetailEntityVM;
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity;
import com.tv.wellavex.ui.video.maiduidui.BesTVMddPlayDetailActivity;
import com.tv.wellavex.ui.video.short_play.ShortPlayDetailActivity;

import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter implements DetailEpisodeDetailItemView.ItemClickListener
{

    /**
     * When this is true, starting a new episode also posts an EpisodeSelectEvent. Clicking the
     * episode already playing then does not enlarge the player in the branches that check this
     * flag.
     */
    public boolean isSelectable;
    public List<EpisodeDetailEntityVM> mData = null;

    /**
     * currentView and currentEntity are set together here and in setCurrentItem, so setCurrentItem
     * treats a non-null currentView as meaning currentEntity is set too.
     */
    public DetailEpisodeDetailItemView currentView = null;
    public EpisodeDetailEntityVM currentEntity = null;

    /**
     * Only stores the list and the flag; nothing here asks the RecyclerView to rebind, so the
     * caller has to notify the adapter for new data to appear.
     */
    public void setData(List<EpisodeDetailEntityVM> mData, boolean isSelectable)
    {
        this.mData = mData;
        this.isSelectable = isSelectable;
    }

    @Override
    public int getItemCount()
    {
        // Before setData, or after setData with null, the list reports no items, so
        // onBindViewHolder is not reached with a null list.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // A null entry is skipped without binding, so the recycled view keeps whatever it showed
        // last.
        if (mData.get(position) == null) return;
        EpisodeDetailEntityVM entity = mData.get(position);

        // If several entries are flagged as playing, the one bound last becomes the mark, since
        // each bind overwrites the pair.
        if (entity.isPlaying()) {
            currentEntity = entity;
            currentView = (DetailEpisodeDetailItemView) holder.itemView;
        }

        ((DetailEpisodeDetailItemView) holder.itemView).setEpisodeEntity(entity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every item gets the same view type and has this adapter as its click listener, so all
        // item clicks arrive in onItemClick.
        DetailEpisodeDetailItemView detailEpisodeDetailItemView = new DetailEpisodeDetailItemView(parent.getContext());
        detailEpisodeDetailItemView.setOnDetailEpisodeDetailItemViewListener(this);
        return new EpisodeViewHolder(detailEpisodeDetailItemView);
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder
    {
        public EpisodeViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    @Override
    public void onItemClick(DetailEpisodeDetailItemView index, EpisodeDetailEntity detailEntity)
    {
        Activity activity = JumpConfigBuilder.getActivity(index.getContext());
        // Read before setCurrentItem runs, because setCurrentItem flags the clicked entity as
        // playing; the branches below need the state from before the click.
        boolean isPlaying = index.getEntity().isPlaying();
        // Since && binds tighter than ||, the mark stays put only when a PlayDetailActivity has no
        // third-party player or a full-screen activity has no player. Every other host, including
        // the other activity types, moves the mark first.
        if (!(activity instanceof PlayDetailActivity && ((PlayDetailActivity) activity).getThirdPlayer() == null
                || activity instanceof PlayDetailFullScreenActivity && ((PlayDetailFullScreenActivity) activity).getPlayer() == null))
            setCurrentItem(index);
        // The activity checks below are separate ifs, not else-if, so each type the activity
        // matches runs its own branch, in this order.
        if (activity instanceof PlayDetailActivity) {
            PlayDetailActivity activity1 = (PlayDetailActivity) activity;

            // Without a third-party player nothing happens here, and the playing mark stays where
            // it was.
            if (activity1.getThirdPlayer() != null) {
                if (isPlaying) {
                    // Clicking the episode already playing only enlarges the player, and only in
                    // non-selectable mode.
                    if (!isSelectable) activity1.switchToLargeFromFocus();
                } else {
                    // Starts the clicked episode through the third-party player. It then shows the
                    // child time-limit tip, resets the video view's retry state, enlarges the
                    // player and reports the play start.
                    activity1.getThirdPlayer().startPlayback(JumpConfigBuilder.buildEpisodeJump(detailEntity, "2"));
                    ChildTimeLimit.Companion.showTimeOutTip(index.getContext());
                    activity1.getVideoView().resetRetry();
                    activity1.switchToLargeFromFocus();
                    StatisticsHttpManager.getInstance().reportPlayStart();
                    // The select event goes out only in selectable mode, after playback has been
                    // started.
                    if (isSelectable)
                        RxBus.getInstance().post(new EpisodeSelectEvent(detailEntity));
                }
            }
        }
        if (activity instanceof BesTVPlayDetailActivity) {
            if (isPlaying) {
                if (!isSelectable) ((BesTVPlayDetailActivity) activity).switchVideoModeToLarge();
            } else {
                ((BesTVPlayDetailActivity) activity).playWithConfig(JumpConfigBuilder.buildEpisodeJump(detailEntity, "2"));
                StatisticsHttpManager.getInstance().reportPlayStart();
                if (isSelectable)
                    RxBus.getInstance().post(new EpisodeSelectEvent(detailEntity));
            }
        }
        if (activity instanceof SelfPlayerDetailActivity){
            if (isPlaying) {
                if (!isSelectable) ((SelfPlayerDetailActivity) activity).switchVideoModeToLarge(null);
            } else {
                // This branch builds its own JumpConfig instead of using JumpConfigBuilder. The
                // play URL comes from the entity's jump config, the start time of 0 plays the
                // episode from its beginning, and the episode number is the entity's stage.
                JumpConfig jumpConfig = new JumpConfig();
                IQiyiJumpParam iQiyiJumpParam = new IQiyiJumpParam();
                iQiyiJumpParam.setPlayUrl(detailEntity.getJumpConfig().getPlay_url());
                iQiyiJumpParam.setPlayStartTime(0L);
                iQiyiJumpParam.setPlayEpisode(detailEntity.getStage());
                jumpConfig.setParam(iQiyiJumpParam);
                ((SelfPlayerDetailActivity) activity).applyJumpConfig(jumpConfig);
                StatisticsHttpManager.getInstance().reportPlayStart();
                if (isSelectable)
                    RxBus.getInstance().post(new EpisodeSelectEvent(detailEntity));
            }
        }
        if (activity instanceof PlayDetailFullScreenActivity) {
            PlayDetailFullScreenActivity fullScreenActivity = (PlayDetailFullScreenActivity) activity;
            // As in the first branch, nothing here runs while getPlayer() is null, and the playing
            // mark stays where it was.
            if (fullScreenActivity.getPlayer() != null) {
                if (isPlaying) {
                    // In full screen, a click on the playing episode resumes it whatever
                    // isSelectable is, instead of enlarging anything.
                    fullScreenActivity.resumeOrPlay();
                } else {
                    fullScreenActivity.getPlayer().startPlayback(JumpConfigBuilder.buildEpisodeJump(detailEntity, "2"));
                    ChildTimeLimit.Companion.showTimeOutTip(index.getContext());
                    fullScreenActivity.getVideoView().resetRetry();
                    // Unlike the other branches, this one posts the select event before the play
                    // start is reported.
                    if (isSelectable)
                        RxBus.getInstance().post(new EpisodeSelectEvent(detailEntity));
                    StatisticsHttpManager.getInstance().reportPlayStart();
                }
                // Runs in both cases, whether the episode was resumed or newly started.
                fullScreenActivity.animatePageBg(false);
            }
        }

        if (activity instanceof BesTVMddPlayDetailActivity) {
            if (isPlaying) {
                if (!isSelectable) ((BesTVMddPlayDetailActivity) activity).onFullScreenClicked();
            } else {
                ((BesTVMddPlayDetailActivity) activity).playWithConfig(JumpConfigBuilder.buildEpisodeJump(detailEntity, "2"));
                StatisticsHttpManager.getInstance().reportPlayStart();
                if (isSelectable)
                    RxBus.getInstance().post(new EpisodeSelectEvent(detailEntity));
            }
        }

        if (activity instanceof ShortPlayDetailActivity) {
            if (isPlaying) {
                if (!isSelectable) ((ShortPlayDetailActivity) activity).onFullScreen();
            } else {
                ((ShortPlayDetailActivity) activity).applyJumpConfig(JumpConfigBuilder.buildEpisodeJump(detailEntity, "2"));
                StatisticsHttpManager.getInstance().reportPlayStart();
                if (isSelectable)
                    RxBus.getInstance().post(new EpisodeSelectEvent(detailEntity));
            }
        }
    }

    // Moves the playing mark from the previous item to the given one, unless both show the same stage.
    public final void setCurrentItem(DetailEpisodeDetailItemView index)
    {
        // With no mark yet, the clicked item simply becomes the mark.
        if (currentView != null) {
            // Stages are compared with equalsSafe. For example, with stage "3" marked, clicking
            // stage "3" again returns here and changes nothing, while clicking stage "5" clears
            // "3" and marks "5".
            if (StringUtils2.equalsSafe(currentEntity.getModel().getStage(), index.getEntity().getModel().getStage()))
                return;
            // Clears both the old entity's flag and its view's flag so the old item no longer
            // shows as playing.
            currentEntity.setPlaying(false);
            currentView.setItemViewFlag(false);
        }
        index.getEntity().setPlaying(true);
        index.setItemViewFlag(true);
        // Stored so that the next call can clear this item.
        currentEntity = index.getEntity();
        currentView = index;
    }
}
