/*
 * Two linked horizontal rows, one of portions and one of episodes, where each portion covers ten
 * consecutive episodes (episode position = portion × 10, portion = episode / 10). Selecting a
 * portion jumps the episode row to that portion's first episode, and scrolling the episode row
 * into another block of ten selects the matching portion. selectedPortionIndex is the state both
 * listeners, updatePlayingState and switchPortion share: it names the portion whose VM check flag
 * is set. setData installs the lists and marks the playing episode, and dispatchKeyEventPreIme
 * wraps each row from one end to the other on left and right.
 */
package com.tv.wellavex.ui.video.detail.view.episode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.view.episode.vm.EpisodeDetailEntityVM;
import com.tv.wellavex.ui.video.detail.view.episode.vm.EpisodePortionEntityVM;

import app.autosize.ScreenScaler;
import app.ui.video.detail.adapter.EpisodeAdapter;
import app.ui.video.detail.adapter.PortionAdapter;
import app.zip.collection.CollectionUtils;

import java.util.List;

public class DetailEpisodeView extends GonRelativeLayout {

    public DetailEpisodeView(Context context) {
        super(context);
        initView();
    }

    public DetailEpisodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailEpisodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DalsariaHorizontalRecyclerView portionRv;
    public DalsariaHorizontalRecyclerView episodeRv;
    public PortionAdapter                portionAdapter;
    public EpisodeAdapter                episodeAdapter;
    //数据相关
    public List<EpisodePortionEntityVM>  portionList;
    public List<EpisodeDetailEntityVM>   episodeList;
    //播放状态相关
    public int     selectedPortionIndex = 0;
    /**
     * Set by a left/right wrap in the portion row so that the next selection event from that row
     * is accepted even though the selected item has no focus yet; cleared after that event.
     */
    public boolean skipFocusCheck       = false;

    /**
     * Both rows get a 150 interval, a margin of 20 scaled pixels between items and 150 scaled
     * pixels of space on the right.
     */
    public final void initView() {

        setClipChildren(false);
        setClipToPadding(false);

        LayoutInflater.from(getContext()).inflate(R.layout.view_detail_episode, this);
        portionRv = (DalsariaHorizontalRecyclerView) findViewById(R.id.portion_rv);
        episodeRv = (DalsariaHorizontalRecyclerView) findViewById(R.id.episode_view);

        portionRv.setInterval(150);
        episodeRv.setInterval(150);

        portionRv.setItemMargin(ScreenScaler.scaleWidth(20));
        portionRv.setRightSpace(ScreenScaler.scaleWidth(150));
        episodeRv.setItemMargin(ScreenScaler.scaleWidth(20));
        episodeRv.setRightSpace(ScreenScaler.scaleWidth(150));


        ScreenScaler.setLayoutSize(this, LayoutParams.MATCH_PARENT, 140);

        ScreenScaler.setLayoutMargins(portionRv, LayoutParams.MATCH_PARENT, 41, 0, 92);
        ScreenScaler.setLayoutMargins(episodeRv, LayoutParams.MATCH_PARENT, 82, 0, 0);


        portionAdapter = new PortionAdapter();
        portionRv.setAdapter(portionAdapter);
        episodeAdapter = new EpisodeAdapter();
        episodeRv.setAdapter(episodeAdapter);

        // Selection events from items without focus are dropped, so a selection set in code, such
        // as from the episode listener or updatePlayingState, does not move the episode row back.
        portionRv.setOnItemSelectedListener((parent, holder, position, subposition) -> {
            if ((!skipFocusCheck) && (holder.itemView == null || !holder.itemView.hasFocus())) {
                //如果通过左右键跳转选集，则跳过第一次检查
                return;
            }

            //选集
            if (portionRv.isComputingLayout()) {
                portionRv.post(() -> {
                    episodeRv.setSelectedPosition(position * 10);

                    switchPortion(selectedPortionIndex, position);

                    selectedPortionIndex = position;
                });

            } else {
                episodeRv.setSelectedPosition(position * 10);

                switchPortion(selectedPortionIndex, position);

                selectedPortionIndex = position;
            }

            // This runs before a posted block does, so the flag covers exactly one selection
            // event.
            skipFocusCheck = false;
        });

        // Example: moving to episode 23 gives index 2; if portion 2 is already selected nothing
        // happens, so moves within a block of ten leave the portion row alone.
        episodeRv.setOnItemSelectedListener((parent, holder, positiong, subposition) -> {
            int index = positiong / 10;
            if (index != selectedPortionIndex) {
                if (episodeRv.isComputingLayout()) {
                    episodeRv.post(() -> {
                        //选集
                        portionRv.setSelectedPosition(index);

                        switchPortion(selectedPortionIndex, index);

                        selectedPortionIndex = index;
                    });
                } else {
                    //选集
                    portionRv.setSelectedPosition(index);

                    switchPortion(selectedPortionIndex, index);

                    selectedPortionIndex = index;
                }
            }
        });
    }

    /**
     * Selects the first playing episode and its block, unchecking the old portion first so that
     * only one stays checked; if no episode is playing, the portion at the current index is still
     * checked. Example: a playing episode at index 37 selects episode 37 and portion 3.
     * episodeList must be set before this runs.
     */
    public final void updatePlayingState() {
        //更新播放状态
        for (int i = 0; i < episodeList.size(); i++) {
            EpisodeDetailEntityVM vm = episodeList.get(i);
            if (vm.isPlaying()) {
                episodeRv.setSelectedPosition(i);
                portionRv.setSelectedPosition(i / 10);
                if (portionList != null && portionList.size() > selectedPortionIndex) {
                    EpisodePortionEntityVM portionVM = portionList.get(selectedPortionIndex);
                    if (portionVM != null) {
                        portionVM.setCheck(false);
                    }
                }
                selectedPortionIndex = i / 10;
                break;
            }
        }
        if (!CollectionUtils.isEmpty(portionList) && selectedPortionIndex < portionList.size()) {
            EpisodePortionEntityVM vm = portionList.get(selectedPortionIndex);
            if (vm != null) {
                vm.setCheck(true);
            }
        }
    }


    public DalsariaHorizontalRecyclerView getEpisodeRv() {
        return episodeRv;
    }

    public DalsariaHorizontalRecyclerView getPortionRv() {
        return portionRv;
    }

    /**
     * If either list is empty, the call is ignored and the previous lists stay. The playing state
     * is applied before the adapters get the data, so the check flags are already in the VMs when
     * notifyDataSetChanged redraws the rows.
     */
    public void setData(List<EpisodePortionEntityVM> portions, List<EpisodeDetailEntityVM> episode, boolean isMovie) {
        if (CollectionUtils.isEmpty(portions) || CollectionUtils.isEmpty(episode)) {
            return;
        }
        this.portionList = portions;
        this.episodeList = episode;


        updatePlayingState();

        portionAdapter.setData(portions);
        episodeAdapter.setData(episode, isMovie);
        portionAdapter.notifyDataSetChanged();
        episodeAdapter.notifyDataSetChanged();

    }

    /**
     * Returns early only when both indexes are past the end of portionList. The old portion is
     * unchecked before the new one is checked, so passing the same index twice leaves that portion
     * checked; each change is followed by notifyItemChanged so the adapter redraws that item.
     */
    public void switchPortion(int oldIndex, int newIndex) {
        if (!CollectionUtils.isEmpty(portionList)) {
            if (oldIndex >= portionList.size() && newIndex >= portionList.size()) {
                return;
            }
            EpisodePortionEntityVM vm = portionList.get(oldIndex);
            if (vm != null) {
                vm.setCheck(false);
                portionAdapter.notifyItemChanged(oldIndex);
            }
            vm = portionList.get(newIndex);
            if (vm != null) {

                vm.setCheck(true);
                portionAdapter.notifyItemChanged(newIndex);
            }
        }
    }


    /**
     * Only key-down events are handled here; returning true consumes the key so the default focus
     * search does not run.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left on the first portion wraps to the last one; skipFocusCheck is set
                    // because the new item does not have focus when its selection event arrives.
                    if (portionRv.hasFocus() && portionRv.getSelectedPosition() == 0) {
                        skipFocusCheck = true;
                        portionRv.setSelectedPosition(portionAdapter.getItemCount() - 1);
                        return true;

                    } else if (episodeRv.hasFocus() && episodeRv.getSelectedPosition() == 0) {
                        episodeRv.setSelectedPosition(episodeAdapter.getItemCount() - 1);
                        return true;
                    }
                    break;

                // Right on the last item wraps to the first, mirroring the left-key case.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (portionRv.hasFocus() && portionRv.getSelectedPosition() == portionAdapter.getItemCount() - 1) {
                        skipFocusCheck = true;
                        portionRv.setSelectedPosition(0);
                        return true;
                    } else if (episodeRv.hasFocus() && episodeRv.getSelectedPosition() == episodeAdapter.getItemCount() - 1) {
                        episodeRv.setSelectedPosition(0);
                        return true;
                    }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }


}
