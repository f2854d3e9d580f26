/*
 * Shows a dialog built from a ZenithOnLineShowAnswerVM passed at construction. onCreate sets the
 * layout, injects and binds the presenter, and then init wires the share and look buttons and
 * picks the title text by question id. Clicking share opens a login dialog for visitors or a share
 * dialog for users; clicking look dismisses the dialog.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithOnLineMidLoseView extends ZenithBaseDialog implements ZenithOnLineMidLoseContract.IOnLineMidLoseViewer, View.OnClickListener, View.OnFocusChangeListener {


    /**
     * Filled by the members injector during onCreate and null before that.
     */
    ZenithOnLineMidLosePresenter presenter;

    private XZenithTextView titleTv;
    private XZenithTextView subTitleTv;
    private XZenithButton shareTv;
    private XZenithButton lookTv;

    /**
     * May be null. In that case init looks up no views, so onClick matches neither button.
     */
    private ZenithOnLineShowAnswerVM vm;

    public ZenithOnLineMidLoseView(Context context, ZenithOnLineShowAnswerVM onLineShowAnswerVM) {
        super(context);
        this.vm = onLineShowAnswerVM;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBlur(false);
        // The layout must be set before init, which finds its views with findViewById. Injection
        // must come before bind, because presenter is null until then.
        setContentView(R.layout.zenith_view_online_midlose);
        getViewerComponent().inject(this);
        presenter.bind(this);
        init();

    }

    private void init() {
        if (vm != null) {
            titleTv = (XZenithTextView) findViewById(R.id.view_zenith_online_mid_lose_title_tv);
            subTitleTv = (XZenithTextView) findViewById(R.id.view_zenith_online_mid_lose_subtitle_tv);

            shareTv = (XZenithButton) findViewById(R.id.view_zenith_online_mid_lose_share_tv);
            lookTv = (XZenithButton) findViewById(R.id.view_zenith_online_mid_lose_look_tv);

            ViewCompat.setBackground(shareTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));
            ViewCompat.setBackground(lookTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));

            shareTv.setOnClickListener(this);
            lookTv.setOnClickListener(this);

            shareTv.setOnFocusChangeListener(this);
            lookTv.setOnFocusChangeListener(this);

            /**获取不同的的文案*/
            ZenithOnLineQuestionLookAnswer zenithOnLineQuestionLookAnswer = vm.getModel().getOnLineQuestionLookAnswer();
            // qid is unboxed in the comparison below, so the null check prevents a
            // NullPointerException. When qid is null, neither text is set here.
            Integer qid = zenithOnLineQuestionLookAnswer.getQid();
            if (zenithOnLineQuestionLookAnswer.getQid()!=null) {
                /**击败人数*/
                Integer beat = vm.getModel().getUserGameStatus().getBeat(0);
                // Ids of 5 or less use fixed string resources. For example, qid 3 takes this
                // branch and qid 6 takes the beat-count branch.
                if (qid<=5){
                    /**5题以内*/
                    titleTv.setText(ZenithResUtil.getString(R.string.out_title_less_than_five));
                    subTitleTv.setText(ZenithResUtil.getString(R.string.out_sub_title_less_than_five));
                }else {
                    new StringBuilder().append(getClass().getName()).append("----------------beat people");
                    String string =   "你打败了" + beat + "人";
                    // The span starts at index 4, just past the four-character prefix, and ends
                    // before the last character. For beat 12 the text has length 7, so the span
                    // covers indices 4 and 5, the digits 12.
                    SpannableString specialText = getSpecialText(string, 0xff8e45ff, 4, string.length()-1);
                    titleTv.setText(specialText);
                    subTitleTv.setText(ZenithResUtil.getString(R.string.out_sub_title_big_than_five));
                }

            }
        }
    }
     private SpannableString getSpecialText(String ss, int color,int start,int end) {
        SpannableString span = new SpannableString(ss);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at start takes the color and text inserted
        // at end does not.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }

    @Override
    public void onClick(View v) {
        //分享
        if (v == shareTv) {
            if (vm != null) {
                ZenithUser user = vm.getModel().getUser();
                // A user that is neither a visitor nor a user gets no action.
                if (user.isVisitor()) {

                    ZenithWechatLoginDialog.showLoginDialog(getContext(), ZenithWechatLoginDialog.LoginType.vistorInvite);
                } else if (user.isUser()) {

                    // The share dialog is given an Activity unwrapped from this dialog's context.
                    // If none is found, null is passed on.
                    ZenithShareDialog.showZenithShareDialog(getActivityFromContext(getContext()), user);
                }
            }
        } else if (v == lookTv) {
            //查看
            dismiss();
        }
    }

    /**
     * Follows getBaseContext through the ContextWrapper chain until it reaches an Activity. It
     * returns null once the chain reaches a context that is not a ContextWrapper.
     */
    private Activity getActivityFromContext(Context context) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }
}
