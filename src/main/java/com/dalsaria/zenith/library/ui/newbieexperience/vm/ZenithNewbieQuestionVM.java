package com.dalsaria.zenith.library.ui.newbieexperience.vm;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestionOption;

import java.util.List;

/**
 * A trial question as the trial shows it: its place, the right option, the player's choice and
 * whether the question and then its answer were shown.
 */
public class ZenithNewbieQuestionVM {
    private final ZenithNewbieQuestion model;
    private int index;
    private Integer answerIndex;
    private int userAnswerIndex = -1;
    private boolean showedQuestion;
    private boolean showedAnswer;

    public ZenithNewbieQuestionVM(ZenithNewbieQuestion model) {
        this.model = model;
    }

    public ZenithNewbieQuestion getModel() {
        return model;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The right option's index, from the options unless set; -1 when none is marked right. */
    public int getAnswerIndex() {
        if (answerIndex != null) {
            return answerIndex;
        }
        List<ZenithNewbieQuestionOption> options = model.getNewbieQuestionOptions();
        for (int i = 0; options != null && i < options.size(); i++) {
            if (Boolean.TRUE.equals(options.get(i).getRight())) {
                return i;
            }
        }
        return -1;
    }

    public void setAnswerIndex(int answerIndex) {
        this.answerIndex = answerIndex;
    }

    public int getUserAnswerIndex() {
        return userAnswerIndex;
    }

    public void setUserAnswerIndex(int userAnswerIndex) {
        this.userAnswerIndex = userAnswerIndex;
    }

    public boolean isUserRight() {
        return userAnswerIndex >= 0 && userAnswerIndex == getAnswerIndex();
    }

    public boolean isShowedQuestion() {
        return showedQuestion;
    }

    public void setShowedQuestion(boolean showedQuestion) {
        this.showedQuestion = showedQuestion;
    }

    public boolean isShowedAnswer() {
        return showedAnswer;
    }

    public void setShowedAnswer(boolean showedAnswer) {
        this.showedAnswer = showedAnswer;
    }
}
