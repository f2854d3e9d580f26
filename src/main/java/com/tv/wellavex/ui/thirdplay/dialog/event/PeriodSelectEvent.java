/*
 * A serializable event that carries the chosen PlayDetailRecommend and a select type. The
 * one-argument constructor defaults the type to SELECT_TYPE_PROGRAMME. Only paused can change
 * after construction.
 */
package com.tv.wellavex.ui.thirdplay.dialog.event;

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend;

import java.io.Serializable;

public class PeriodSelectEvent implements Serializable {

    /**
     * These are the expected selectType values, but the constructor stores any int unchecked.
     */
    public static final int SELECT_TYPE_PROGRAMME = 1;
    public static final int SELECT_TYPE_TRIVIA = 2;

    public final PlayDetailRecommend fourRecommend;
    public final int selectType;

    /**
     * Starts false and is the event's only mutable field, set through setPaused.
     */
    public boolean paused;

    public PeriodSelectEvent(PlayDetailRecommend fourRecommend) {
        this(fourRecommend, SELECT_TYPE_PROGRAMME);
    }

    public PeriodSelectEvent(PlayDetailRecommend fourRecommend, int selectType) {
        this.fourRecommend = fourRecommend;
        this.selectType = selectType;
    }

    public PlayDetailRecommend getFourRecommend() {
        return fourRecommend;
    }

    public int getSelectType() {
        return selectType;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
