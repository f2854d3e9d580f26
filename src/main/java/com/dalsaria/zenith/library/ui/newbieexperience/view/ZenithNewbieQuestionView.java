package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;
import com.dalsaria.zenith.library.ui.online.view.onlinebaseview.ZenithBaseOnLineQuestionView;
import com.dalsaria.zenith.library.control.view.ZenithRoundColorProgressBar;

/**
 * A trial question: the question and its three options with the answer countdown; the player
 * picks one (a player who is out only watches). It goes away when the time is up.
 */
public class ZenithNewbieQuestionView extends ZenithBaseOnLineQuestionView {
    /** How long a trial question stays up, in seconds. */
    public static final int ANSWER_SECONDS = 10;

    private final ViewGroup parentView;
    private ZenithNewbieQuestionVM questionVM;
    private boolean hasOut;

    public ZenithNewbieQuestionView(Context context, ViewGroup parent) {
        super(context);
        parentView = parent;
        for (ZenithRoundColorProgressBar bar : new ZenithRoundColorProgressBar[]{rpbA, rpbB, rpbC}) {
            bar.setMax(100);
            bar.setBackgroundColorRes(R.color.online_question_option_bg_color);
            bar.setStartColorRes(R.color.online_question_option_start_color);
            bar.setEndColorRes(R.color.online_question_option_end_color);
        }
    }

    @Override
    public void request(ZenithOnLineTimeLine onLineTimeLine) {
        show();
    }

    /** Shows the question until it is taken away. */
    public void show() {
        if (getParent() == null) {
            parentView.addView(this);
        }
        setVisibility(VISIBLE);
    }

    /** Shows the question for its answer time. */
    public void showAutoDismiss() {
        if (getParent() == null) {
            parentView.addView(this);
        }
        setShowDelayDuration(0, ANSWER_SECONDS * 1000L);
    }

    public void setHasOut(boolean hasOut) {
        this.hasOut = hasOut;
    }

    public void setItemFocusable(boolean focusable) {
        rlA.setFocusable(focusable);
        rlB.setFocusable(focusable);
        rlC.setFocusable(focusable);
    }

    public void setMoveToIndex(int index) {
        View[] options = {rlA, rlB, rlC};
        if (index >= 0 && index < options.length) {
            options[index].requestFocus();
        }
    }

    public void setQuestion(String question, String a, String b, String c) {
        questionTv.setText(question);
        rpbA.setText(a);
        rpbB.setText(b);
        rpbC.setText(c);
    }

    /** Marks option index as the one chosen. */
    public void selectedAnswer(int index) {
        ZenithRoundColorProgressBar[] bars = {rpbA, rpbB, rpbC};
        for (int i = 0; i < bars.length; i++) {
            bars[i].setCurrent(i == index ? 100 : 0);
        }
    }

    public void setZenithNewbieQuestionVM(ZenithNewbieQuestionVM questionVM) {
        this.questionVM = questionVM;
        post(ZenithNewbieQuestionViewRunnable.create(this));
    }

    /** Shows the question of the view model and starts its countdown. */
    void onSetZenithNewbieQuestionVM() {
        ZenithNewbieQuestion question = questionVM.getModel();
        setQuestion((questionVM.getIndex() + 1) + "、" + question.getQuestion(),
                "A " + question.getNewbieQuestionOptions().get(0).getTitle(),
                "B " + question.getNewbieQuestionOptions().get(1).getTitle(),
                "C " + question.getNewbieQuestionOptions().get(2).getTitle());
        setItemFocusable(!hasOut);
        if (!hasOut) {
            setMoveToIndex(0);
        }
        showProgress(0, ANSWER_SECONDS);
    }

    /** The option with the focus shows lit, as the show's question does, until the player has chosen. */
    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && questionVM != null && questionVM.getUserAnswerIndex() < 0) {
            selectedAnswer(v == rlA ? 0 : v == rlB ? 1 : v == rlC ? 2 : -1);
        }
    }

    @Override
    public void onViewClick(View view) {
        if (hasOut || questionVM == null || questionVM.getUserAnswerIndex() >= 0) {
            return;
        }
        int index = view == rlA ? 0 : view == rlB ? 1 : view == rlC ? 2 : -1;
        if (index >= 0) {
            questionVM.setUserAnswerIndex(index);
            selectedAnswer(index);
            setItemFocusable(false);
        }
    }
}
