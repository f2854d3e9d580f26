package com.ixraren.ottplayer.widget.springlistview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.ottplayer.R$color;
import com.ixraren.ottplayer.R$id;
import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean$DataBean$ListBean;
import com.ixraren.ottplayer.data.bean.WrapperBean;
import com.ixraren.ottplayer.util.TimeUtil;
import com.ixraren.ottplayer.widget.EndToMarqueeTextView;

/**
 * Program row with a start time, a title and a status icon whose drawable level follows state.
 */
public class FixedFocusRecyclerAdapter$CoursleProgramViewHolder extends FixedFocusRecyclerAdapter$ViewHolderBase<WrapperBean> {
    final FixedFocusRecyclerAdapter this$0;
    private EndToMarqueeTextView infoTv;
    private TextView programTime;
    private ImageView watchStatus;
    private int state = -1;
    /**
     * Set as a side effect of getPlayingStatus; the click listener and the focus handling both
     * read it.
     */
    boolean isNotLiveType = true;

    public FixedFocusRecyclerAdapter$CoursleProgramViewHolder(FixedFocusRecyclerAdapter adapter, View view) {
        super(adapter, view);
        this$0 = adapter;
        infoTv = (EndToMarqueeTextView) view.findViewById(R$id.title);
        programTime = (TextView) view.findViewById(R$id.program_time);
        watchStatus = (ImageView) view.findViewById(R$id.watch_status);
        view.setOnClickListener(new FixedFocusRecyclerAdapter$CoursleProgramViewHolder$1(this, adapter));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (hasFocus) {
            infoTv.startScroll();
            infoTv.setTextColor(this$0.act.getResources().getColor(R$color.ottplayer_item_focus_txt));
            programTime.setTextColor(this$0.act.getResources().getColor(R$color.ottplayer_item_focus_txt));
            watchStatus.setVisibility(View.VISIBLE);
            // On focus, state 2 shows level 3 or 2 depending on isNotLiveType. States 0 and 4
            // restore their own level, and other states keep the level set at bind.
            if (state == 2) {
                if (isNotLiveType) {
                    setPlayingStatus(3);
                } else {
                    setPlayingStatus(2);
                }
            }
            if (state == 0)
                setPlayingStatus(0);
            if (state == 4)
                setPlayingStatus(4);
        } else {
            infoTv.stopScroll();
            infoTv.setTextColor(this$0.act.getResources().getColor(R$color.ottplayer_item_normal_txt));
            programTime.setTextColor(this$0.act.getResources().getColor(R$color.ottplayer_item_normal_txt));
            watchStatus.setVisibility(View.INVISIBLE);
            // States 2, 0 and 4 keep the icon visible when unfocused. States 0 and 4 drop to level
            // 6, and so does state 2 when isNotLiveType is false.
            if (state == 2 || state == 0 || state == 4) {
                watchStatus.setVisibility(View.VISIBLE);
            }
            if (state == 2) {
                if (isNotLiveType) {
                    setPlayingStatus(2);
                } else {
                    setPlayingStatus(6);
                }
            }
            if (state == 0 || state == 4) {
                setPlayingStatus(6);
            }
        }
    }

    @Override
    public void setData(WrapperBean item) {
        CarsoulProgramListBean$DataBean$ListBean le = item.data;
        if (le.getBeginTime() == null || "".equals(le.getBeginTime())) {
            programTime.setVisibility(View.GONE);
        } else {
            programTime.setText(TimeUtil.getStrDataHHmm(le.getBeginTime()));
        }
        // getTitle() must not be null.
        infoTv.setText(le.getTitle().trim());
        String endTime = le.getEndTime();
        // A null or empty ad end time falls back to the regular end time.
        String adEndTime = (le.getAdEndTime() == null || "".equals(le.getAdEndTime())) ? endTime : le.getAdEndTime();
        state = getPlayingStatus(le.getBeginTime(), adEndTime, le.getType());
        setPlayingStatus(state);
        if (state != 2 && state != 0 && state != 4) {
            watchStatus.setVisibility(View.INVISIBLE);
        } else {
            watchStatus.setVisibility(View.VISIBLE);
            if (state == 2 && !isNotLiveType) {
                setPlayingStatus(6);
            }
            if (state == 0 || state == 4) {
                setPlayingStatus(6);
            }
        }
    }

    // Returns the watch status level for the program between the given times
    public int getPlayingStatus(String beginTime, String endTime, String type) {
        // When isNotLiveType is true: 2 between begin and end, 5 up to begin, 1 after end.
        // Otherwise: 2 between, 0 after end, 4 before. Both bounds are exclusive for 2. A time
        // equal to begin or end gives 5, or 4 otherwise.
        int result = 1;
        long now = System.currentTimeMillis();
        long begin = TimeUtil.getTimeStampFromDateString(beginTime, null);
        long end = TimeUtil.getTimeStampFromDateString(endTime, null);
        isNotLiveType = (type == null || "1".equals(type)) ? false : true;
        if (isNotLiveType) {
            if (now > begin && now < end) {
                result = 2;
            } else if (now <= end) {
                result = 5;
            }
        } else {
            if (now > begin && now < end) {
                result = 2;
            } else if (now > end) {
                result = 0;
            } else {
                result = 4;
            }
        }
        return result;
    }

    // The status is shown through the level of the watch status drawable
    public void setPlayingStatus(int state) {
        // The watch_status ImageView must have a drawable; the level is passed through unchanged.
        watchStatus.getDrawable().setLevel(state);
    }
}
