/*
 * Wraps a PlayRecordItem and derives the short progress label shown under a play-record item,
 * caching it after the first call. It also carries position fields and a deleting flag that
 * callers set and read through plain accessors.
 */
package com.tv.wellavex.ui.main.mine.record.vm;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;

import app.device.util.StringUtils2;
import app.util.DateUtils;

/**
 * 播放记录单个item的ViewModel
 */
public class PlayRecordItemVM extends VM<PlayRecordItem> {
    /**
     * Null means not yet computed; once set, even to an empty string, getBottomTag returns it
     * without computing it again.
     */
    public String bottomTag;

    public int index;
    public int parentIndex;
    public boolean isDeleting;


    public PlayRecordItemVM(@NonNull PlayRecordItem model) {
        super(model);
    }

    public String getBottomTag() {
        if (bottomTag == null) {
            bottomTag = "";
            IQiyiJumpParam param = null;
            // The jump and its param are both null-checked before the cast; if there is no param,
            // the label stays empty.
            if (getModel().getRecordJump() != null
                    && getModel().getRecordJump().getParam() != null) {
                param = (IQiyiJumpParam) getModel().getRecordJump().getParam();
            }
            if (param == null) return bottomTag;

            // Without a show type the cid decides. Since && binds tighter than ||, the first test
            // is episode type OR (cid "1971" AND is_aqyplayer 3), giving "第N集". So cid "1971" with
            // is_aqyplayer 2 takes the clock label, and any other cid takes the percent label.
            if (TextUtils.isEmpty(param.getShowType())) {
                if (IQiyiJumpParam.isEpisodeType(getModel().getCid()) ||
                        StringUtils2.equalsSafe(getModel().getCid(), "1971")
                                && getModel().getIs_aqyplayer() == 3) {
                    bottomTag = "第" + param.getPlayEpisode() + "集";
                } else if (StringUtils2.equalsSafe(getModel().getCid(), "1971")) {
                    bottomTag = "第" + DateUtils.instance.formatClock(Long.parseLong(param.getPlayEpisode()));
                } else {
                    bottomTag = "观看至" + param.getProgress() + "%";
                }
            } else {
                // An explicit show type overrides the cid rules: "1" gives percent watched, "2"
                // gives the episode and "3" gives the clock. Any other value leaves the label
                // empty.
                switch (param.getShowType()) {
                    case "1":
                        bottomTag = "观看至" + param.getProgress() + "%";
                        break;
                    case "2":
                        bottomTag = "第" + param.getPlayEpisode() + "集";
                        break;
                    case "3":
                        bottomTag = "第" + DateUtils.instance.formatClock(Long.parseLong(param.getPlayEpisode()));
                }
            }
        }
        return bottomTag;
    }


    public int getIndex() {
        return index;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public boolean isDeleting() {
        return isDeleting;
    }

    public void setDeleting(boolean deleting) {
        isDeleting = deleting;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }
}
