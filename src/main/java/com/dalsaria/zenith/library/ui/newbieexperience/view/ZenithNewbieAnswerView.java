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
 * A trial question's answer: the right option, the player's choice and whether it was right; a
 * wrong or missing answer puts the player out (the listener is told).
 */
public class ZenithNewbieAnswerView extends ZenithBaseOnLineQuestionView {
    /** How long an answer stays up. */
    public static final long SHOW_MILLIS = 5000;

    /** Told when the player's answer put them out. */
    public interface OnZenithNewbieAnswerViewListener {
        void onUserOut();
    }

    private final ViewGroup parentView;
    private OnZenithNewbieAnswerViewListener listener;

    public ZenithNewbieAnswerView(Context context, ViewGroup parent) {
        super(context);
        parentView = parent;
        for (ZenithRoundColorProgressBar bar : new ZenithRoundColorProgressBar[]{rpbA, rpbB, rpbC, rpbStatus}) {
            bar.setMax(100);
            bar.setBackgroundColorRes(R.color.online_question_option_bg_color);
            bar.setStartColorRes(R.color.online_question_option_start_color);
            bar.setEndColorRes(R.color.online_question_option_end_color);
        }
        circleTimePb.setVisibility(GONE);
    }

    @Override
    public void request(ZenithOnLineTimeLine onLineTimeLine) {
        show();
    }

    public void show() {
        if (getParent() == null) {
            parentView.addView(this);
        }
        setVisibility(VISIBLE);
    }

    public void showAutoDismiss() {
        if (getParent() == null) {
            parentView.addView(this);
        }
        setShowDelayDuration(0, SHOW_MILLIS);
    }

    public void setOnZenithNewbieAnswerViewListener(OnZenithNewbieAnswerViewListener listener) {
        this.listener = listener;
    }

    public void setQuestion(String question, String a, String b, String c) {
        questionTv.setText(question);
        rpbA.setText(a);
        rpbB.setText(b);
        rpbC.setText(c);
    }

    public void setAnswerCorrect() {
        rpbStatus.setVisibility(VISIBLE);
        rpbStatus.setCurrent(100);
        rpbStatus.setText(getContext().getString(R.string.zenith_answer_right));
    }

    public void setAnswerWrong() {
        rpbStatus.setVisibility(VISIBLE);
        rpbStatus.setCurrent(0);
        rpbStatus.setText(getContext().getString(R.string.zenith_answer_wrong));
    }

    /** Marks option index (named name) as the right one. */
    public void selectedIndex(int index, String name) {
        ZenithRoundColorProgressBar[] bars = {rpbA, rpbB, rpbC};
        for (int i = 0; i < bars.length; i++) {
            bars[i].setCurrent(i == index ? 100 : 0);
        }
        numA.setText(index == 0 ? name : "");
        numB.setText(index == 1 ? name : "");
        numC.setText(index == 2 ? name : "");
    }

    public void setZenithNewbieQuestionVM(ZenithNewbieQuestionVM questionVM) {
        ZenithNewbieQuestion question = questionVM.getModel();
        setQuestion((questionVM.getIndex() + 1) + "、" + question.getQuestion(),
                "A " + question.getNewbieQuestionOptions().get(0).getTitle(),
                "B " + question.getNewbieQuestionOptions().get(1).getTitle(),
                "C " + question.getNewbieQuestionOptions().get(2).getTitle());
        int right = questionVM.getAnswerIndex();
        selectedIndex(right, right >= 0 ? String.valueOf((char) ('A' + right)) : "");
        if (questionVM.isUserRight()) {
            setAnswerCorrect();
        } else {
            setAnswerWrong();
            if (listener != null) {
                listener.onUserOut();
            }
        }
    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
    }

    @Override
    public void onViewClick(View view) {
    }
}
