package com.tv.wellavex.activity;

import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveListProgram;
import com.tv.wellavex.widget.ItemClickCallback;

import java.util.List;
import java.util.Map;

/** OK on a program of the shown category plays it and slides the list panel away. */
final class ProgramClickListener implements ItemClickCallback {
    private final LiveBuyVideoActivity activity;

    ProgramClickListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        List<LiveListProgram> programs = activity.pendingPrograms;
        if (programs == null || index < 0 || index >= programs.size()) {
            return;
        }
        LiveListProgram program = programs.get(index);
        activity.currentCategory = activity.categoryIndex;
        activity.currentPrograms = programs;
        for (Map.Entry<Integer, Integer> entry : activity.selectedIndexByCategory.entrySet()) {
            entry.setValue(-1);
        }
        activity.selectedIndexByCategory.put(activity.currentCategory, index);
        activity.clearPlayingFlags();
        program.isPlaying = true;
        activity.titleView.setVisibility(View.VISIBLE);
        activity.titleView.setText("即将播放:" + program.getName());
        activity.loadingView.loading((ViewGroup) activity.findViewById(R.id.rl_live_buy_video_root), 200, 200, 860, 440);
        activity.showAdImage(program.getBannar());
        activity.playVideo(program.getPlay_url());
        activity.cancelAutoHide();
        activity.restartHideAnimation();
    }
}
