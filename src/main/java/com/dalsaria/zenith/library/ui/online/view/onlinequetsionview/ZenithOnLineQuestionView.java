/*
 * Shows one online question with up to three options. The view injects itself, binds its
 * presenter, and on request() adds itself to its parent and asks the presenter for the question.
 * When the data arrives, it skips a question whose "startTime_qid" key matches the last saved key.
 * Otherwise it fills in the text and options, schedules display from server and video timing,
 * saves the key once the delay has passed, and starts a countdown if the user may answer. Focus
 * highlights options, and the first valid click submits an answer after a random delay.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineOption;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineManager;
import com.dalsaria.zenith.library.ui.online.view.onlinebaseview.ZenithBaseOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineQuestionVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.util.List;

public class ZenithOnLineQuestionView extends ZenithBaseOnLineQuestionView implements ZenithOnLineQuestionContract.IOnLineQuestionViewer {

    /**
     * Set by injection in init(), so it is null before getViewerComponent().inject runs.
     */
    ZenithOnLineQuestionPresenter presenter;

    protected ViewGroup parentView;
    /**
     * Set on the first accepted click and never reset in this class, so each instance submits at
     * most one answer.
     */
    private boolean isSelected = false;
    /**
     * Assigned only when a new question is displayed; until then onViewClick ignores clicks.
     */
    private ZenithOnLineQuestionInfo onLineQuestionInfo;

    private ZenithOnLineQuestionVM vm;

    public ZenithOnLineQuestionView(Context context, ViewGroup parent) {
        super(context);
        parentView = parent;
        init();
    }

    private void init() {
        // Injection must come before bind, because presenter is null until inject runs.
        getViewerComponent().inject(ZenithOnLineQuestionView.this);
        presenter.bind(ZenithOnLineQuestionView.this);
        // A maximum of 100 matches the 100 and 0 values set on focus and click, so the chosen
        // option shows a full bar and the others an empty one.
        rpbA.setMax(100);
        rpbA.setBackgroundColorRes(R.color.online_question_option_bg_color);
        rpbA.setStartColorRes(R.color.online_question_option_start_color);
        rpbA.setEndColorRes(R.color.online_question_option_end_color);
        rpbB.setMax(100);
        rpbB.setBackgroundColorRes(R.color.online_question_option_bg_color);
        rpbB.setStartColorRes(R.color.online_question_option_start_color);
        rpbB.setEndColorRes(R.color.online_question_option_end_color);
        rpbC.setMax(100);
        rpbC.setBackgroundColorRes(R.color.online_question_option_bg_color);
        rpbC.setStartColorRes(R.color.online_question_option_start_color);
        rpbC.setEndColorRes(R.color.online_question_option_end_color);

    }

    @Override
    public void request(@NonNull ZenithOnLineTimeLine onLineTimeLine) {
        // The view attaches to the parent before the request, so it is already in place when
        // onRequestQuestionInfo arrives.
        parentView.addView(this);
        presenter.requestQuestionInfo(onLineTimeLine.getQid());
    }

    @Override
    public void onRequestQuestionInfo(ZenithOnLineQuestionVM vm) {
        if (vm == null) return;
        // This is the last saved key, in the same "startTime_qid" form that generateQuestionInfo
        // builds.
        String questionInfo = vm.getModel().getLastSavedQuestionInfo();
        Long startTime = vm.getModel().getGameInfo().getGameStartTime();
        Integer qid = vm.getModel().getOnLineQuestionInfo().getQid();

        new StringBuilder().append(getClass().getName()).append("--------------------lastInfo: ").append(questionInfo)
                .append("\ncurrent: ").append(startTime).append("_").append(qid);

        // Without a game start time or a qid no key can be built, so nothing is displayed.
        if (startTime == null || qid == null) {
            new StringBuilder().append(getClass().getName()).append("--------------now or qid is null");
            return;
        }
        String currentQuestionInfo = generateQuestionInfo(startTime, qid);
        // A question is shown only when no key was saved or the saved key differs. Example: saved
        // "1000_7" with start 1000 and qid 7 is skipped, while qid 8 gives "1000_8" and is shown.
        if (questionInfo == null || !questionInfo.equals(currentQuestionInfo)) {
            this.vm = vm;
            onLineQuestionInfo = vm.getModel().getOnLineQuestionInfo();
            questionTv.setText(onLineQuestionInfo.getQuestion());
            List<ZenithOnLineOption> onLineOptions = onLineQuestionInfo.getOptionList();
            // Only the first three options are mapped to A, B and C; further options are ignored,
            // and with fewer options the remaining bars are left unchanged.
            for (int i = 0; i < onLineOptions.size(); i++) {
                ZenithOnLineOption option = onLineOptions.get(i);
                switch (i) {
                    case 0:
                        rpbA.setText("A: " + option.getOptionDescription());
                        break;
                    case 1:
                        rpbB.setText("B: " + option.getOptionDescription());
                        break;
                    case 2:
                        rpbC.setText("C: " + option.getOptionDescription());
                        break;
                }
            }
            Long now = vm.getModel().getNowTime();
            Long start = vm.getModel().getOnLineQuestionInfo().getTimeStart();
            Long end = vm.getModel().getOnLineQuestionInfo().getTimeEnd();
            // If any timing value is missing, the question text and options stay set, but no
            // delay, save or countdown is scheduled.
            if (now == null || start == null || end == null) {
                showToast("网络状态不太好");
                new StringBuilder().append(getClass().getName()).append("--------------qid: ").append(qid)
                        .append("\nstart: ").append(start)
                        .append("\nnow: ").append(now)
                        .append("\nend: ").append(end)
                        .append("\ne+vs: ").append(end).append(ZenithOnLineManager.getInstance().getVideoStartTime());
                return;
            }
            // Values are in milliseconds, as postDelayed expects. Example: start 5000, now 3000
            // and video start 500 give 2500. Start 1000, now 3000 and video start 0 give -2000,
            // which is then clamped to 0.
            long delay = start - now + ZenithOnLineManager.getInstance().getVideoStartTime();
            delay = delay >= 0 ? delay : 0;
            // The question's open window, for example end 15000 minus start 5000 gives 10000 ms.
            long duration = end - start;
            setShowDelayDuration(delay, duration);
            // The key is saved after the same delay passed to setShowDelayDuration, so a reload
            // before then finds no matching key and shows the question again.
            postDelayed(() -> {
                saveShownQuestion(startTime, qid);
            }, delay);

            // Whole seconds, truncated; for example 10500 ms becomes 10.
            long du = duration / 1000;
            ZenithUserStatus status = ZenithUserStatus.convert(vm.getModel().getUserGameStatus().getUserStatus());
            // Only CAN_ANSWER starts the progress countdown; any other status shows the question
            // without one.
            switch (status) {
                case CAN_ANSWER://ok & start count down
                    showProgress(delay, du);
                    break;
                default:
                    break;
            }
        }
    }

    void saveShownQuestion(Long startTime, Integer qid) {
        presenter.requestShowedQuestionSave(generateQuestionInfo(startTime, qid));
        // Moving focus to option A makes onFocusChanged fill A's bar and give it the focus color.
        rlA.requestFocus();
    }

    @Override
    public void onRequestDoAnswer(String data) {
        showToast(data);
    }

    /**
     * The focused option's bar goes to 100 and the other two to 0; a call with hasFocus false
     * changes nothing.
     */
    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
        if (v == rlA && hasFocus) {
            rpbA.setCurrent(100);
            rpbB.setCurrent(0);
            rpbC.setCurrent(0);
            rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));
            rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
            rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
        } else if (v == rlB && hasFocus) {
            rpbA.setCurrent(0);
            rpbB.setCurrent(100);
            rpbC.setCurrent(0);
            rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
            rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));
            rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
        } else if (v == rlC && hasFocus) {
            rpbA.setCurrent(0);
            rpbB.setCurrent(0);
            rpbC.setCurrent(100);
            rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
            rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
            rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));
        }
    }

    @Override
    public void onViewClick(View v) {
        // Clicks before any question has been displayed are ignored.
        if (onLineQuestionInfo == null || vm == null) return;
        ZenithUserStatus status = ZenithUserStatus.convert(vm.getModel().getUserGameStatus().getUserStatus());
        // Without CAN_ANSWER every click shows this toast, and the branches below also require
        // CAN_ANSWER, so nothing is submitted.
        if (status != ZenithUserStatus.CAN_ANSWER) {
            showToast("没有回答机会了噢~");
        }
        // The isSelected check lets only the first accepted click submit; later clicks on any
        // option do nothing.
        if (v == rlA && !isSelected && status == ZenithUserStatus.CAN_ANSWER) {
            isSelected = true;
            ivA.setVisibility(VISIBLE);
            rpbA.setCurrent(100);
            rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));
            doAnswer(onLineQuestionInfo.getQid(), "A");
        } else if (v == rlB && !isSelected && status == ZenithUserStatus.CAN_ANSWER) {
            isSelected = true;
            ivB.setVisibility(VISIBLE);
            rpbB.setCurrent(100);
            rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));
            doAnswer(onLineQuestionInfo.getQid(), "B");
        } else if (v == rlC && !isSelected && status == ZenithUserStatus.CAN_ANSWER) {
            isSelected = true;
            ivC.setVisibility(VISIBLE);
            rpbC.setCurrent(100);
            rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));
            doAnswer(onLineQuestionInfo.getQid(), "C");
        }
    }

    // submits the answer after a random delay of up to 3 seconds
    private void doAnswer(int qid, String optionName) {
        // Math.random() returns a value in [0, 1), so delay ranges from 0 to 2999 ms; for example
        // 0.5 gives 1500.
        int delay = (int) (Math.random() * 3000);
        postDelayed(() -> {
            submitAnswer(qid, optionName);
        }, delay);
    }

    /**
     * The presenter reports only failures of this submission to the user, through a toast.
     */
    void submitAnswer(int qid, String optionName) {
        presenter.requestQuestionDoAnswer(qid, optionName);
    }

    private String generateQuestionInfo(Long startTime, Integer qid) {
        // String concatenation joins the two parts with an underscore, for example 1000 and 7 give
        // "1000_7"; callers check both values for null before calling.
        return startTime + "_" + qid;
    }
}
