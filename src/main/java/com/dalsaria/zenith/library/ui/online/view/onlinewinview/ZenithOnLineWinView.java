/*
 * Shows a win banner inside the parent ViewGroup once win data arrives. request() asks the
 * injected presenter for the data, and the presenter calls back onRequestWin() on the main thread.
 * That callback fills a highlighted award subtitle and a teammate-award line, adds the view to the
 * parent, and schedules share-button focus and a timed display window. The presenter must be
 * injected and bound in init() before request() runs. setWinviewVisitorMode() turns the share
 * button into a login button beside a visitor button, and onClick() sends the buttons to dismiss,
 * login or share.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineManager;
import com.dalsaria.zenith.library.ui.online.view.onlinebaseview.ZenithBaseOnLineTrickFeedView;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm.ZenithOnLineWinVM;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;
import com.dalsaria.zenith.library.util.ZenithPriceUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithOnLineWinView extends ZenithBaseOnLineTrickFeedView implements View.OnClickListener, ZenithOnLineWinContract.IOnlineWinViewer {

    public XZenithTextView subTitleTv;

    private XZenithTextView titleTv;
    private XZenithView bgV;
    private XZenithRelativeLayout visitorRl;
    public XZenithTextView friendsTv;
    private XZenithTextView visitorTv;
    public XZenithTextView shareTv;
    private ZenithOnLineWinVM vm;
    /**
     * Set only by setWinviewVisitorMode(); onClick() reads it to choose login over share for the
     * share button.
     */
    private boolean isVisitor;

    ZenithOnLineWinViewPresenter presenter;

    /**
     * Container that onRequestWin() adds this view to; it is not attached during construction.
     */
    private ViewGroup parent;

    public ZenithOnLineWinView(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;
        init();
    }

    private void init() {
        // Inflation must come first, since every findViewById below looks inside the inflated
        // layout.
        inflate(getContext(), R.layout.zenith_view_online_win, this);
        // Injection fills the presenter field, so it has to happen before presenter.bind;
        // otherwise presenter is still null.
        getViewerComponent().inject(this);
        presenter.bind(this);

        titleTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_title_tv);
        bgV = (XZenithView) findViewById(R.id.view_zenith_online_win_bg_v);
        subTitleTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_subtitle_tv);
        friendsTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_from_friends_tv);

        visitorTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_visitor_tv);
        visitorRl = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_win_visitor_msg_rl);
        shareTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_share_tv);

        shareTv.setOnClickListener(this);
        visitorTv.setOnClickListener(this);

        // Each focus direction of the share button points back at itself; visitor mode later
        // replaces the left target.
        shareTv.setFocusLeftView(shareTv);
        shareTv.setFocusUpView(shareTv);
        shareTv.setFocusRightView(shareTv);
        shareTv.setFocusDownView(shareTv);
        ViewCompat.setBackground(shareTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));

    }

    /**
     * Needs init() to have run, because it uses the looked-up views. It also changes the share
     * button's size, margin and text, and the background height.
     */
    public void setWinviewVisitorMode() {
        isVisitor = true;
        visitorTv.setVisibility(VISIBLE);
        visitorRl.setVisibility(VISIBLE);
        visitorTv.setFocusDownView(visitorTv);
        visitorTv.setFocusUpView(visitorTv);
        visitorTv.setFocusLeftView(visitorTv);

        shareTv.setGonWidth(340);
        shareTv.setGonMarginLeft(440);
        bgV.setGonHeight(600);

        // Links the two buttons both ways, so left and right focus moves switch between visitor
        // and share.
        visitorTv.setFocusRightView(shareTv);

        shareTv.setFocusLeftView(visitorTv);
        shareTv.setText(ZenithResUtil.getString(R.string.login_with_wechat));
        ViewCompat.setBackground(visitorTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));

    }

    @Override
    public void request(@NonNull ZenithOnLineTimeLine timeLine) {
        presenter.requestWin();
    }

    @Override
    public void onRequestWin(ZenithOnLineWinVM vm) {
        // A null result leaves the banner detached. vm is stored before the award check, so
        // onClick() can still use it when the award is zero.
        if (vm != null) {
            this.vm = vm;
            ZenithUserGameStatus userGameStatus = vm.getModel().getUserGameStatus();
            float awards = userGameStatus.getAwards(0);
            // With no positive award, the method returns before attaching, so the banner never
            // appears.
            if (awards <= 0) {
                return;
            }

            String subTitle = "你将分得 ￥" + ZenithPriceUtil.formatPrice(awards) + " 元现金奖励";
            // The span starts at index 5, the ￥ sign, and stops 6 characters before the end,
            // leaving out the fixed " 元现金奖励" suffix. If the price formats as "12.50", the message
            // is 17 chars long, gets color on [5,11) and gets size on [6,11).
            SpannableString appendColorSize = getSpecialText(subTitle, 0xff8e45ff, 5, subTitle.length() - 6);
            subTitleTv.setText(appendColorSize);

            friendsTv.setText("其中分得队友奖金￥" + ZenithPriceUtil.formatPrice(userGameStatus.getTeamAwards()) + "元");

            //添加到UI
            parent.addView(this);

            //自动隐藏
            Long nowTime = vm.getModel().getNowTime();
            // Focus and auto-hide need the view already added to parent above.
            Long timeStart = vm.getModel().getDuration().getTimeStart();
            Long timeEnd = vm.getModel().getDuration().getTimeEnd();
            // Without all three times the view stays attached, but focus and auto-hide are never
            // scheduled.
            if (nowTime != null && timeStart != null && timeEnd != null) {
                // Treated as milliseconds by postDelayed. Example: timeStart 10000, nowTime 8000,
                // video start 500 gives 2500 ms.
                long l = timeStart - nowTime + ZenithOnLineManager.getInstance().getVideoStartTime();
                // A start time already passed would give a negative delay, so it is clamped to
                // zero.
                if(l<0) l = 0;
                postDelayed(() -> shareTv.requestFocus(), l);
                // Receives the same start delay and the window length timeEnd - timeStart.
                setShowDelayDuration(l, timeEnd - timeStart);
            }

        }
    }

    /**
     * Applies the color to [start, end) and the larger size to [start+1, end), so the first
     * colored character keeps its normal size.
     */
    public SpannableString getSpecialText(String message, int color, int start, int end) {
        SpannableString appendColorSize = new SpannableString(message);
        appendColorSize.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setStringSize(getContext(), appendColorSize, ZenithResUtil.px2GonTextSize(60), start + 1, end);
        return appendColorSize;
    }


    /**
     * size is read as SP and turned into whole pixels; the fraction is truncated by the int cast.
     */
    public static void setStringSize(Context context, SpannableString spannableString, int size, int start, int end) {
        Resources res;
        // Falls back to system resources when there is no context; those metrics may differ from
        // the app's.
        if (context == null) {
            res = Resources.getSystem();
        } else {
            res = context.getResources();
        }
        float askantTVSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, res.getDisplayMetrics());
        int sizeInt = (int) askantTVSize;
        // false tells AbsoluteSizeSpan that sizeInt is already in pixels, not dip.
        spannableString.setSpan(new AbsoluteSizeSpan(sizeInt, false), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    }

    @Override
    public void onClick(View v) {
        // The visitor button dismisses even before any win data is loaded, so this check comes
        // before the vm guard.
        if (v == visitorTv) {
            dismiss();
            return;
        }

        // The share and login actions need loaded data, so clicks are ignored until onRequestWin()
        // has stored vm.
        if (vm == null) return;

        if (v == shareTv) {
            // In visitor mode the share button carries the WeChat login label, so it opens login
            // instead of share.
            if (isVisitor) {
                ZenithWechatLoginDialog.showLoginDialog(getContext());
            } else {
                //弹出分享界面
                ZenithShareDialog.showZenithShareDialog(getActivityFromContext(getContext()), vm.getModel().getUser());
            }
        }
    }

    /**
     * Unwraps nested ContextWrapper layers until an Activity is found; it returns null if the
     * chain ends without one.
     */
    private Activity getActivityFromContext(Context context) {
        Activity activity = null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return activity;
    }
}
