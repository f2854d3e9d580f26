/*
 * Runs a newbie quiz screen. After the presenter returns the user, the question set and whether
 * the tutorial was already tried, it either walks a first-timer through a five-step demo driven by
 * clicks or D-pad/Enter presses, or goes straight to the quiz. The quiz shows a question view and
 * then an answer view for each question VM. Every auto-dismissing view calls back into
 * onAutoViewDisMiss, which asks the presenter for the next VM. A null reply ends in a score
 * summary, and that summary's own dismissal closes the activity. The input handlers and the
 * presenter callbacks share curStep, hasTriedNewbie and the question list.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.configuration.app.ZenithAppSessionConfiguration;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.ZenithAutoView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.newbieexperience.view.ZenithNewbieAnswerView;
import com.dalsaria.zenith.library.ui.newbieexperience.view.ZenithNewbieQuestionView;
import com.dalsaria.zenith.library.ui.newbieexperience.view.ZenithNiewbieCompleteView;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.util.List;

public class ZenithNewbieActivity extends ZenithBaseActivity implements View.OnClickListener, ZenithAutoView.OnAutoViewListener, ZenithNewbieContract.IIZenithNewbieViewer, ZenithNewbieAnswerView.OnZenithNewbieAnswerViewListener {
    private static final String TAG = ZenithNewbieActivity.class.getSimpleName();
    private XZenithRelativeLayout contentView;
    private ZenithNewbieQuestionView curNewbieQuestionView;
    /**
     * Tutorial step index read by showStep; starts at 0 and rises by one per overlay click or
     * qualifying key press.
     */
    private int curStep;
    ZenithNewbiePresenter presenter;
    private XZenithImageView step1Iv;
    /**
     * Set once by onUserOut and handed to every question view created after that.
     */
    private boolean userHasOut;
    private List<ZenithNewbieQuestionVM> zenithNewbieQuestionVMS;
    private ZenithNewbieVM zenithNewbieVM;
    private ZenithNiewbieCompleteView zenithNiewbieCompleteView;
    private ZenithNewbieAnswerView zenithStepAnswerView;
    private ZenithNewbieQuestionView zenithStepQuestionView;
    private ZenithUser zenithUser;
    /**
     * Starts true so clicks and keys are ignored until onRequestHasTriedNewbie stores the real
     * value.
     */
    private boolean hasTriedNewbie = true;

    /**
     * Injection must precede bind because presenter is a field filled by the injector. initView
     * runs before initData so step1Iv exists when presenter callbacks such as
     * onRequestHasTriedNewbie touch it.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.zenith_activity_newbie);
        this.getViewerComponent().inject(this);
        this.presenter.bind(this);
        this.initView();
        this.initData();
    }

    private void initView() {
        this.contentView = (XZenithRelativeLayout) this.findViewById(R.id.activity_zenith_newbie_content_rl);
        this.step1Iv = (XZenithImageView) this.findViewById(R.id.activity_zenith_newbie_step1_iv);
        this.step1Iv.setOnClickListener(this);
    }

    private void initData() {
        // Both requests report back through onRequestCurrentUser and onRequestNewbieQuestions; the
        // user is read only later, by showCompleteView.
        this.presenter.requestCurrentUser();
        this.presenter.requestNewbieQuestions();
    }

    /**
     * Maps a tutorial step to the screen. Step 0 adds the sample question, 1 and 2 change the
     * overlay image, 3 swaps the sample question for the sample answer, and 4 clears the tutorial
     * and starts the real quiz. A step above 4 matches no case and has no effect.
     */
    private void showStep(int step) {
        switch (step) {
            case 0: {
                this.addSampleQuestionView();
                ZenithResUtil.setDrawable(this.step1Iv, ZenithResUtil.getDrawable(R.drawable.newbie_step1));
                return;
            }
            case 1: {
                ZenithResUtil.setDrawable(this.step1Iv, ZenithResUtil.getDrawable(R.drawable.newbie_step2));
                return;
            }
            case 2: {
                // Depends on step 0 having created zenithStepQuestionView, so steps must be shown
                // in order.
                this.zenithStepQuestionView.selectedAnswer(1);
                ZenithResUtil.setDrawable(this.step1Iv, ZenithResUtil.getDrawable(R.drawable.newbie_step3));
                return;
            }
            case 3: {
                this.removeView(this.zenithStepQuestionView);
                this.addSampleAnswerViewView();
                ZenithResUtil.setDrawable(this.step1Iv, ZenithResUtil.getDrawable(R.drawable.newbie_step4));
                return;
            }
            case 4: {
                this.removeView(this.zenithStepAnswerView);
                this.removeView(this.step1Iv);
                this.startAnswerQuestion();
                // Asks the presenter to record that the tutorial was tried; hasTriedNewbie itself
                // stays false, since onRequestSaveHasTriedNewbie ignores the reply.
                this.presenter.requestSaveHasTriedNewbie();
                return;
            }
        }
    }

    /**
     * Builds a static demo question at 10 of 10 progress, with item focus disabled and the cursor
     * on the first option.
     */
    private void addSampleQuestionView() {
        this.zenithStepQuestionView = new ZenithNewbieQuestionView(this, this.contentView);
        this.zenithStepQuestionView.show();
        this.zenithStepQuestionView.setProgressNum(10L, 10L);
        this.zenithStepQuestionView.setItemFocusable(false);
        this.zenithStepQuestionView.setMoveToIndex(0);
        this.zenithStepQuestionView.setQuestion("1、诗经中“执子之手”下一句是什么？", "A 与子携手", "B 与子偕老", "C 与子协老");
    }

    /**
     * Sample answer for step 3: marked correct, with option index 1 ("B") selected, over the same
     * fixed question.
     */
    private void addSampleAnswerViewView() {
        this.zenithStepAnswerView = new ZenithNewbieAnswerView(this, this.contentView);
        this.zenithStepAnswerView.show();
        this.zenithStepAnswerView.setAnswerCorrect();
        this.zenithStepAnswerView.selectedIndex(1, "B");
        this.zenithStepAnswerView.setQuestion("1、诗经中“执子之手”下一句是什么？", "A 与子携手", "B 与子偕老", "C 与子协老");
    }

    /**
     * A fresh view is made for each question, and showAutoDismiss makes it call onAutoViewDisMiss
     * later, which advances the quiz.
     */
    private void showQuestion(ZenithNewbieQuestionVM questionVM) {
        this.curNewbieQuestionView = new ZenithNewbieQuestionView(this, this.contentView);
        this.curNewbieQuestionView.setOnAutoViewListener(this);
        this.curNewbieQuestionView.setHasOut(this.userHasOut);
        this.curNewbieQuestionView.setZenithNewbieQuestionVM(questionVM);
        this.curNewbieQuestionView.showAutoDismiss();
    }

    /**
     * Shown for a VM whose question was already displayed; a right answer is counted on
     * zenithNewbieVM as soon as the view appears.
     */
    private void showAnswer(ZenithNewbieQuestionVM questionVM) {
        ZenithNewbieAnswerView answerView = new ZenithNewbieAnswerView(this, this.contentView);
        answerView.setOnAutoViewListener(this);
        answerView.setOnZenithNewbieAnswerViewListener(this);
        answerView.setZenithNewbieQuestionVM(questionVM);
        answerView.showAutoDismiss();
        if (questionVM.isUserRight()) {
            this.zenithNewbieVM.answerARightQuestion();
        }
    }

    public void onAutoViewShowed(View view) {
    }

    /**
     * Central advance point of the quiz: the summary view ends the activity, and any other view
     * asks the presenter for the next VM. The inherited onDestroy flag stops late dismissals from
     * starting new views after destruction.
     */
    public void onAutoViewDisMiss(View view) {
        if(!this.onDestroy) {
            if (view == this.zenithNiewbieCompleteView) {
                this.finish();
            } else {
                this.presenter.requestShowNext(this.zenithNewbieQuestionVMS);
            }
        }
    }

    /**
     * Only the overlay image counts, and only while the tutorial is active.
     */
    public void onClick(View view) {
        if (view != this.step1Iv || this.hasTriedNewbie) {
        } else {
            ++this.curStep;
            this.showStep(this.curStep);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!this.hasTriedNewbie) {
            // Centre, Enter and the four D-pad directions advance one step, only on ACTION_DOWN;
            // the event is always still passed to super.
            if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && (keyCode != KeyEvent.KEYCODE_DPAD_UP && (keyCode != KeyEvent.KEYCODE_ENTER && (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && (keyCode != KeyEvent.KEYCODE_DPAD_LEFT)))))) {
            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                ++this.curStep;
                this.showStep(this.curStep);
            } else {
            }
        } else {
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null question list goes straight to the summary; otherwise the presenter picks the first
     * VM and replies through onRequestShowNext.
     */
    private void startAnswerQuestion() {
        if (this.zenithNewbieQuestionVMS == null) {
            this.showCompleteView();
        } else {
            this.presenter.requestShowNext(this.zenithNewbieQuestionVMS);
        }
    }

    /**
     * Without a loaded zenithNewbieVM there is nothing to summarise, so the activity just closes.
     */
    private void showCompleteView() {
        if (this.zenithNewbieVM == null) {
            this.finish();
        } else {
            this.zenithNiewbieCompleteView = new ZenithNiewbieCompleteView(this);
            this.zenithNiewbieCompleteView.setZenithUser(this.zenithUser);
            String score = "¥" + this.zenithNewbieVM.getUserScore();
            String scoreText = String.format(ZenithAppSessionConfiguration.LOCALE_LAZY.get(), "%s的新手题", new Object[]{score});
            SpannableString title = new SpannableString("恭喜你答对价值" + scoreText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ZenithResUtil.getColor(R.color.online_question_count_down_text_color));
            // Example: a user score of 50 gives score "¥50" (3 chars) after a 7-char prefix, so
            // the span covers title indices 7 to 10.
            int start = "恭喜你答对价值".length();
            int prefixLength = "恭喜你答对价值".length();
            // Highlight the score amount that follows the prefix
            title.setSpan(colorSpan, start, score.length() + prefixLength, 33);
            this.zenithNiewbieCompleteView.setTitle(title);
            this.zenithNiewbieCompleteView.setSubTitle(this.zenithNewbieVM.getText1());
            this.zenithNiewbieCompleteView.setSubSecondTitle(this.zenithNewbieVM.getText2());
            this.zenithNiewbieCompleteView.setOnAutoViewListener(this);
            // Added to rootView rather than contentView; its listener is this activity, so its
            // dismissal reaches onAutoViewDisMiss and finishes.
            this.rootView.addView(this.zenithNiewbieCompleteView);
        }
    }

    /**
     * Detaches a view from its parent; null or already detached views are ignored, so removing the
     * same view twice does nothing.
     */
    private void removeView(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The tried check is requested only once questions have arrived, so hasTriedNewbie keeps its
     * blocking default until then.
     */
    public void onRequestNewbieQuestions(@NonNull ZenithNewbieVM newbieVM) {
        this.zenithNewbieVM = newbieVM;
        this.zenithNewbieQuestionVMS = this.zenithNewbieVM.getZenithNewbieQuestionVMS();
        this.presenter.requestHasTriedNewbie();
    }

    public void onRequestCurrentUser(@NonNull ZenithUser user) {
        this.zenithUser = user;
    }

    /**
     * A question VM is shown twice: first as a question, flagged via setShowedQuestion, and on its
     * next arrival as its answer. A null VM means the presenter has nothing more to show, which
     * leads to the summary.
     */
    public void onRequestShowNext(@Nullable ZenithNewbieQuestionVM questionVM) {
        if (questionVM == null) {
            this.showCompleteView();
        } else if (!questionVM.isShowedQuestion()) {
            questionVM.setShowedQuestion(true);
            this.showQuestion(questionVM);
        } else {
            questionVM.setShowedAnswer(true);
            this.showAnswer(questionVM);
        }
    }

    /**
     * Returning users skip the tutorial and its overlay. First-timers see step 0, because input
     * stayed blocked and curStep has not moved.
     */
    public void onRequestHasTriedNewbie(Boolean hasTried) {
        this.hasTriedNewbie = hasTried.booleanValue();
        if (hasTried.booleanValue()) {
            this.removeView(this.step1Iv);
            this.startAnswerQuestion();
        } else {
            this.showStep(this.curStep);
        }
    }

    public void onRequestSaveHasTriedNewbie(Boolean saved) {
    }

    public void onUserOut() {
        this.userHasOut = true;
    }

    /**
     * Releases the sound of the most recent question view, the only one the activity keeps a
     * reference to.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.curNewbieQuestionView != null) {
            this.curNewbieQuestionView.disPosableSoundPlay();
        }
    }
}
