/*
 * An on-screen panel that shows a question's correct option and its vote counts at once. After a
 * delay tied to video playback time, it shows the user's right/wrong status, may open a mid-game
 * lose dialog, posts a refresh event and records the user's new game status. The constructor
 * injects and binds the presenter. request() adds the panel to its parent and asks the presenter
 * for data, and the presenter calls back onRequestAnswerInfo. State is shared through the
 * ZenithOnLineManager singleton, which supplies the video start time and the previous game status.
 * The delayed task reads that previous status before overwriting it.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.player.ZenithSoundPoolController;
import com.dalsaria.zenith.library.provider.bll.event.ZenithOnLineViewRefreshEvent;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineOption;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineManager;
import com.dalsaria.zenith.library.ui.online.view.onlinebaseview.ZenithBaseOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.util.List;

import javax.inject.Inject;

public class ZenithOnLineShowAnswerView extends ZenithBaseOnLineQuestionView implements ZenithOnLineShowAnswerContract.IOnLineShowAnswerViewer {
    @Inject
    ZenithOnLineShowAnswerPresenter onLineShowAnswerPresenter;
    /**
     * The container that request() attaches this view to.
     */
    private ViewGroup parent;

    public ZenithOnLineShowAnswerView(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;
        // Injection must come before bind, or onLineShowAnswerPresenter would still be null.
        getViewerComponent().inject(this);
        onLineShowAnswerPresenter.bind(this);
        init();
    }

    private void init() {
        // The option rows are made non-focusable and the bars get the answer background, so this
        // panel only displays results.
        rlA.setFocusable(false);
        rlB.setFocusable(false);
        rlC.setFocusable(false);
        rpbA.setBackgroundColorRes(R.color.online_question_option_answer_bg);
        rpbB.setBackgroundColorRes(R.color.online_question_option_answer_bg);
        rpbC.setBackgroundColorRes(R.color.online_question_option_answer_bg);
    }

    @Override
    public void  request(@NonNull ZenithOnLineTimeLine onLineTimeLine) {
        // The panel is attached before the data arrives, so it shows its initial state until
        // onRequestAnswerInfo fills it in.
        parent.addView(this);
        onLineShowAnswerPresenter.requestShowQuestionAnswer(onLineTimeLine.getQid());
    }

    /**
     * Nothing reacts to focus or clicks here; init already makes the option rows non-focusable.
     */
    @Override
    public void onFocusChanged(View view, boolean hasFocus) {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onRequestAnswerInfo(ZenithOnLineShowAnswerVM vm) {
        // A null view model leaves the panel unchanged.
        if (vm == null) {
            return;
        }
        questionTv.setText(vm.getModel().getOnLineQuestionLookAnswer().getQuestion());
        final ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer = vm.getModel().getOnLineQuestionLookAnswer();
        // Options and vote counts appear immediately; only the result status and follow-up actions
        // wait for the delay.
        updateOptionShow(onLineQuestionLookAnswer);
        final ZenithUserGameStatus userGameStatus = vm.getModel().getUserGameStatus();
        Long nowTime = vm.getModel().getNowTime();
        Long timeStart = vm.getModel().getOnLineQuestionLookAnswer().getTimeStart();
        Long timeEnd = vm.getModel().getOnLineQuestionLookAnswer().getTimeEnd();
        // If either time is missing, none of the delayed steps run: no result status, no dialog,
        // no refresh event, and the stored last status is not updated.
        if (nowTime == null || timeStart == null) {
            return;
        }
        //等视频播放到答案开始时间再显示结果
        long delayDuration = timeStart - (nowTime - ZenithOnLineManager.getInstance().getVideoStartTime());
        // The delay is timeStart minus the time elapsed since the video started. For example, a
        // start of 1000, now of 5000 and timeStart of 6000 gives 6000 - 4000 = 2000. If elapsed
        // time is already past timeStart, say 7000, the result -1000 is clamped to 0 and the task
        // runs at once.
        delayDuration = delayDuration < 0 ? 0 : delayDuration;
        // Passes the computed delay and the answer window length (timeEnd - timeStart) to the base
        // view.
        setShowDelayDuration(delayDuration, timeEnd - timeStart);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both calls read the manager's last status before it is overwritten below, so
                // they compare the previous question's status with the current one. Moving the
                // update above them would make them compare the status with itself.
                updateResultTitleShow(vm);
                showMidLoseDialog(vm, userGameStatus);

                //更新成员状态
                RxBus2.get().post(new ZenithOnLineViewRefreshEvent(vm.getModel().getUser(), onLineQuestionLookAnswer.getCardUsed()));
                ZenithOnLineManager.getInstance().setLastUserGameStatus(vm.getModel().getUserGameStatus());
            }
        }, delayDuration);
    }

    /**
     * All three bars are first reset to the unselected colors, then only the bar matching the
     * answer letter is highlighted. An answer other than A, B or C leaves none highlighted.
     */
    private void updateOptionShow(ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer) {
        rpbA.setStartColorRes(R.color.online_answer_option_un_bg_color);
        rpbA.setEndColorRes(R.color.online_answer_option_un_bg_color);
        rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_answer_option_text_color));

        rpbB.setStartColorRes(R.color.online_answer_option_un_bg_color);
        rpbB.setEndColorRes(R.color.online_answer_option_un_bg_color);
        rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_answer_option_text_color));

        rpbC.setStartColorRes(R.color.online_answer_option_un_bg_color);
        rpbC.setEndColorRes(R.color.online_answer_option_un_bg_color);
        rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_answer_option_text_color));

        String answer = onLineQuestionLookAnswer.getAnswer();
        switch (answer) {
            case "A":
                rpbA.setStartColorRes(R.color.online_answer_option_bg_color);
                rpbA.setEndColorRes(R.color.online_answer_option_bg_color);
                ZenithResUtil.setDrawable(rlA, ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            case "B":
                rpbB.setStartColorRes(R.color.online_answer_option_bg_color);
                rpbB.setEndColorRes(R.color.online_answer_option_bg_color);
                ZenithResUtil.setDrawable(rlB, ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            case "C":
                rpbC.setStartColorRes(R.color.online_answer_option_bg_color);
                rpbC.setEndColorRes(R.color.online_answer_option_bg_color);
                ZenithResUtil.setDrawable(rlC, ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
        }

        List<ZenithOnLineOption> optionList = onLineQuestionLookAnswer.getOptionList();
        // Each bar's maximum is the total vote count across all options. For example, votes of 30,
        // 50 and 20 give max 100, so bar A fills 30 of 100. When every count is 0, max becomes
        // 100, so each bar still gets a nonzero maximum and shows empty.
        int max = 0;
        for (int i = 0; i < optionList.size(); i++) {
            max += optionList.get(i).getNum();
        }
        if (max == 0) {
            max = 100;
        }
        for (int i = 0; i < optionList.size(); i++) {
            ZenithOnLineOption onLineOption = optionList.get(i);
            // Option positions 0, 1 and 2 map to bars A, B and C. Any further options are ignored,
            // and with fewer than three options the remaining bars keep their earlier text and
            // counts.
            switch (i) {
                case 0:
                    rpbA.setMax(max);
                    rpbA.setClipRect(true);
                    rpbA.setCurrent(onLineOption.getNum());
                    rpbA.setText("A: " + onLineOption.getOptionDescription());
                    numA.setText(onLineOption.getNum() + "");
                    break;
                case 1:
                    rpbB.setMax(max);
                    rpbB.setClipRect(true);
                    rpbB.setCurrent(onLineOption.getNum());
                    rpbB.setText("B: " + onLineOption.getOptionDescription());
                    numB.setText(onLineOption.getNum() + "");
                    break;
                case 2:
                    rpbC.setMax(max);
                    rpbC.setClipRect(true);
                    rpbC.setCurrent(onLineOption.getNum());
                    rpbC.setText("C: " + onLineOption.getOptionDescription());
                    numC.setText(onLineOption.getNum() + "");
                    break;
            }
        }
    }

    private void updateResultTitleShow(ZenithOnLineShowAnswerVM vm) {
        //更新问题的回答详情
        ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer = vm.getModel().getOnLineQuestionLookAnswer();
        ZenithUserStatus currentUserStatus = ZenithUserStatus.convert(vm.getModel().getUserGameStatus().getUserStatus());
        ZenithUserGameStatus lastUserGameStatus = ZenithOnLineManager.getInstance().getLastUserGameStatus();
        ZenithUserStatus lastUserStatus = lastUserGameStatus == null ? null : ZenithUserStatus.convert(lastUserGameStatus.getUserStatus());
        Integer qid = onLineQuestionLookAnswer.getQid();
        // Watching or not-logged-in users, a missing qid, or no stored previous status (for
        // example, the first question seen) return early without touching rpbStatus.
        if (currentUserStatus == ZenithUserStatus.WATCHING || currentUserStatus == ZenithUserStatus.NOT_LOGIN || qid == null || lastUserGameStatus == null) {
            return;
        }
        final Boolean right = onLineQuestionLookAnswer.getRight();
        // A correct answer shows a full bar with the right label and plays the correct-answer
        // sound.
        if (right != null && right) {
            rpbStatus.setVisibility(VISIBLE);
            rpbStatus.setMax(100);
            rpbStatus.setBackgroundColorRes(R.color.transparent);
            rpbStatus.setStartColorRes(R.color.online_answer_option_bg_color);
            rpbStatus.setEndColorRes(R.color.online_answer_option_bg_color);
            rpbStatus.setText(ZenithResUtil.getString(R.string.right));
            rpbStatus.setCurrent(100);
            ZenithSoundPoolController.getInstance().playAnswerAudio(true);
        } else if (right != null) {
            rpbStatus.setVisibility(VISIBLE);
            rpbStatus.setMax(100);
            rpbStatus.setBackgroundColorRes(R.color.online_question_count_down_text_color);
            rpbStatus.setStartColorRes(R.color.transparent);
            rpbStatus.setEndColorRes(R.color.transparent);
            rpbStatus.setCurrent(100);
            if(lastUserStatus==ZenithUserStatus.OUT&&currentUserStatus==ZenithUserStatus.OUT){
                rpbStatus.setText(ZenithResUtil.getString(R.string.out));
            }else{
                ZenithSoundPoolController.getInstance().playAnswerAudio(false);
                rpbStatus.setText(ZenithResUtil.getString(R.string.wrong));
            }
        } else {
            rpbStatus.setVisibility(GONE);
        }
    }

    /**
     * 仅显示中场出局场景
     */
    public void showMidLoseDialog(ZenithOnLineShowAnswerVM vm, ZenithUserGameStatus userGameStatus) {
        // The lose dialog opens when the user is OUT now and was CAN_ANSWER before, or is OUT now
        // with no stored previous status at all. If a previous status exists but its user status
        // is null, neither branch shows a dialog.
        ZenithUserStatus currentUserStatus = ZenithUserStatus.convert(userGameStatus.getUserStatus());
        ZenithUserGameStatus lastUserGameStatus = ZenithOnLineManager.getInstance().getLastUserGameStatus();
        if (lastUserGameStatus != null && lastUserGameStatus.getUserStatus() != null) {
            ZenithUserStatus lastUserStatus = ZenithUserStatus.convert(lastUserGameStatus.getUserStatus());
            if (currentUserStatus == ZenithUserStatus.OUT && lastUserStatus == ZenithUserStatus.CAN_ANSWER) {
                ZenithOnLineMidLoseView midLoseView = new ZenithOnLineMidLoseView(context(), vm);
                midLoseView.show();
            }
        } else if (currentUserStatus == ZenithUserStatus.OUT && lastUserGameStatus == null) {
            ZenithOnLineMidLoseView midLoseView = new ZenithOnLineMidLoseView(context(), vm);
            midLoseView.show();
        }
    }
}
