package com.dalsaria.zenith.library.ui.newbieexperience.vm;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;

import java.util.List;

/** The trial: its picked questions, the two closing lines and how many the player got right. */
public class ZenithNewbieVM {
    private String text1;
    private String text2;
    private List<ZenithNewbieQuestion> zenithNewbieQuestionS;
    private List<ZenithNewbieQuestionVM> zenithNewbieQuestionVMS;
    private int rightCount;

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public List<ZenithNewbieQuestion> getZenithNewbieQuestionS() {
        return zenithNewbieQuestionS;
    }

    public void setZenithNewbieQuestionS(List<ZenithNewbieQuestion> zenithNewbieQuestionS) {
        this.zenithNewbieQuestionS = zenithNewbieQuestionS;
    }

    public List<ZenithNewbieQuestionVM> getZenithNewbieQuestionVMS() {
        return zenithNewbieQuestionVMS;
    }

    public void setZenithNewbieQuestionVMS(List<ZenithNewbieQuestionVM> zenithNewbieQuestionVMS) {
        this.zenithNewbieQuestionVMS = zenithNewbieQuestionVMS;
    }

    public void answerARightQuestion() {
        rightCount++;
    }

    /** The player's score: the questions answered right. */
    public int getUserScore() {
        return rightCount;
    }
}
