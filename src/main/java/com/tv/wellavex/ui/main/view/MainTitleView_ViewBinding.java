/*
 * Connects MainTitleView's fields to views found by id in a source tree, and routes eight
 * container views' clicks and focus changes back to the target. Each lookup uses ButterKnife's
 * Utils, which throws when an id is missing or the view has the wrong type; the quoted description
 * names the affected field and methods in that error. The eight containers are kept in fields so
 * that unbind can detach their listeners. unbind then clears every bound field, and it may run
 * only once per binding.
 */
package com.tv.wellavex.ui.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSConstraintLayout;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;

public class MainTitleView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second unbind finds it null and throws.
     */
    public MainTitleView target;

    /**
     * The eight View fields below hold the same containers that were assigned to target, so their
     * listeners can be removed even after target's fields are cleared.
     */
    public View searchRlView;

    public View mineRlView;

    public View messageClView;

    public View welfareRlView;

    public View recordRlView;

    public View homeRlView;

    public View englishRlView;

    public View parentSettingRlView;

    /**
     * Must run on the main thread; source is the tree that contains every id looked up below.
     */
    @UiThread
    public MainTitleView_ViewBinding(final MainTitleView target, View source) {
        this.target = target;

        // Reused as a scratch variable for each clickable container in turn.
        View view;
        // findRequiredViewAsType fails at binding time if the id is absent or the view is not a
        // KSImageView, rather than leaving a null field.
        target.mainTitleSearchIv = Utils.findRequiredViewAsType(source, R.id.main_title_search_iv, "field 'mainTitleSearchIv'", KSImageView.class);
        target.mainTitleRecordIv = Utils.findRequiredViewAsType(source, R.id.main_title_record_iv, "field 'mainTitleRecordIv'", KSImageView.class);
        target.mainTitleHomeIv = Utils.findRequiredViewAsType(source, R.id.main_title_home_iv, "field 'mainTitleHomeIv'", KSImageView.class);
        target.msgIv = Utils.findRequiredViewAsType(source, R.id.main_title_msg_iv, "field 'msgIv'", KSImageView.class);
        target.mainTitleSearchTv = Utils.findRequiredViewAsType(source, R.id.main_title_search_tv, "field 'mainTitleSearchTv'", KSTextViewRemovePadding.class);
        target.mainTitleRecordTv = Utils.findRequiredViewAsType(source, R.id.main_title_record_tv, "field 'mainTitleRecordTv'", KSTextViewRemovePadding.class);
        target.mainTitleHomeTv = Utils.findRequiredViewAsType(source, R.id.main_title_home_tv, "field 'mainTitleHomeTv'", KSTextViewRemovePadding.class);
        // The description lists the field and both handler methods, so the error says everything
        // that depends on this id.
        view = Utils.findRequiredView(source, R.id.main_title_search_rl, "field 'mainTitleSearchRl', method 'onClick', and method 'onFocusChange'");
        target.mainTitleSearchRl = Utils.castView(view, R.id.main_title_search_rl, "field 'mainTitleSearchRl'", KSRelativeLayout.class);
        searchRlView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks; focus changes below are
        // forwarded without debouncing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view and its new focus state are passed to target unchanged, so one onFocusChange in
        // MainTitleView serves all eight containers.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0,p1);
            }
        });
        // User icon, tip image and tip text are display-only fields with no listeners.
        target.userIc = Utils.findRequiredViewAsType(source, R.id.main_title_user_icon, "field 'userIc'", KSImageView.class);
        target.userImgTip = Utils.findRequiredViewAsType(source, R.id.main_title_user_img_tip, "field 'userImgTip'", KSImageView.class);
        target.tipTxt = Utils.findRequiredViewAsType(source, R.id.main_title_user_tip_txt, "field 'tipTxt'", KSTextView.class);
        // The mine container is a KSConstraintLayout, unlike most other containers, which are
        // KSRelativeLayouts; castView checks this type.
        view = Utils.findRequiredView(source, R.id.main_title_mine_rl, "field 'mainTitleMineRl', method 'onClick', and method 'onFocusChange'");
        target.mainTitleMineRl = Utils.castView(view, R.id.main_title_mine_rl, "field 'mainTitleMineRl'", KSConstraintLayout.class);
        mineRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0,p1);
            }
        });
        // The message container follows the same pattern: a field, a kept reference, and click and
        // focus forwarding.
        view = Utils.findRequiredView(source, R.id.main_title_message_cl, "field 'messageCl', method 'onClick', and method 'onFocusChange'");
        target.messageCl = Utils.castView(view, R.id.main_title_message_cl, "field 'messageCl'", KSConstraintLayout.class);
        messageClView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0,p1);
            }
        });
        // picMsgFoc is bound as a plain KSView with no listener of its own.
        target.picMsgFoc = Utils.findRequiredViewAsType(source, R.id.main_title_pic_msg_focus, "field 'picMsgFoc'", KSView.class);
        // Welfare container; its icon, text, new-badge and the time text are bound right after its
        // listeners.
        view = Utils.findRequiredView(source, R.id.main_title_welfare_rl, "field 'mainTitleWelfareRl', method 'onClick', and method 'onFocusChange'");
        target.mainTitleWelfareRl = Utils.castView(view, R.id.main_title_welfare_rl, "field 'mainTitleWelfareRl'", KSRelativeLayout.class);
        welfareRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0,p1);
            }
        });
        target.mainTitleWelfareNewIv = Utils.findRequiredViewAsType(source, R.id.main_title_welfare_new_iv, "field 'mainTitleWelfareNewIv'", KSImageView.class);
        target.mainTitleTimeTv = Utils.findRequiredViewAsType(source, R.id.main_title_time_tv, "field 'mainTitleTimeTv'", KSTextViewRemovePadding.class);
        target.mainTitleWelfareIv = Utils.findRequiredViewAsType(source, R.id.main_title_welfare_iv, "field 'mainTitleWelfareIv'", KSImageView.class);
        target.mainTitleWelfareTv = Utils.findRequiredViewAsType(source, R.id.main_title_welfare_tv, "field 'mainTitleWelfareTv'", KSTextViewRemovePadding.class);
        // Record container wired the same way; its icon and text were bound at the top.
        view = Utils.findRequiredView(source, R.id.main_title_record_rl, "field 'mainTitleRecordRl', method 'onClick', and method 'onFocusChange'");
        target.mainTitleRecordRl = Utils.castView(view, R.id.main_title_record_rl, "field 'mainTitleRecordRl'", KSRelativeLayout.class);
        recordRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0,p1);
            }
        });
        // Home container; every click from the eight containers reaches the same target.onClick,
        // which must tell them apart by the view it is given.
        view = Utils.findRequiredView(source, R.id.main_title_home_rl, "field 'mainTitleHomeRl', method 'onClick', and method 'onFocusChange'");
        target.mainTitleHomeRl = Utils.castView(view, R.id.main_title_home_rl, "field 'mainTitleHomeRl'", KSRelativeLayout.class);
        homeRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0,p1);
            }
        });
        // English container, followed by its icon and text fields.
        view = Utils.findRequiredView(source, R.id.main_title_english_rl, "field 'mainTitleEnglishRl', method 'onClick', and method 'onFocusChange'");
        target.mainTitleEnglishRl = Utils.castView(view, R.id.main_title_english_rl, "field 'mainTitleEnglishRl'", KSRelativeLayout.class);
        englishRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0,p1);
            }
        });
        target.mainTitleEnglishIv = Utils.findRequiredViewAsType(source, R.id.main_title_english_iv, "field 'mainTitleEnglishIv'", KSImageView.class);
        target.mainTitleEnglishTv = Utils.findRequiredViewAsType(source, R.id.main_title_english_tv, "field 'mainTitleEnglishTv'", KSTextViewRemovePadding.class);
        // Parent-setting container, the last of the eight with listeners.
        view = Utils.findRequiredView(source, R.id.main_title_parent_setting_rl, "field 'mainTitleParentSettingRl', method 'onClick', and method 'onFocusChange'");
        target.mainTitleParentSettingRl = Utils.castView(view, R.id.main_title_parent_setting_rl, "field 'mainTitleParentSettingRl'", KSRelativeLayout.class);
        parentSettingRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0,p1);
            }
        });
        target.mainTitleParentSettingIv = Utils.findRequiredViewAsType(source, R.id.main_title_parent_setting_iv, "field 'mainTitleParentSettingIv'", KSImageView.class);
        target.mainTitleParentSettingTv = Utils.findRequiredViewAsType(source, R.id.main_title_parent_setting_tv, "field 'mainTitleParentSettingTv'", KSTextViewRemovePadding.class);
        // msgRv must be a RecyclerView or a subclass of it, or the cast check fails.
        target.msgRv = Utils.findRequiredViewAsType(source, R.id.main_title_msg_rv, "field 'msgRv'", RecyclerView.class);
        target.registerInfoTv = Utils.findRequiredViewAsType(source, R.id.main_title_register_info_tv, "field 'registerInfoTv'", KSTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainTitleView target = this.target;
        // Guards against a second unbind, which would otherwise dereference fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard catches any later call even if the rest of this method
        // throws.
        this.target = null;

        // Nulling the fields drops the target's references to the views so they can be collected
        // with the layout.
        target.mainTitleSearchIv = null;
        target.mainTitleRecordIv = null;
        target.mainTitleHomeIv = null;
        target.msgIv = null;
        target.mainTitleSearchTv = null;
        target.mainTitleRecordTv = null;
        target.mainTitleHomeTv = null;
        target.mainTitleSearchRl = null;
        target.userIc = null;
        target.userImgTip = null;
        target.tipTxt = null;
        target.mainTitleMineRl = null;
        target.messageCl = null;
        target.picMsgFoc = null;
        target.mainTitleWelfareRl = null;
        target.mainTitleWelfareNewIv = null;
        target.mainTitleTimeTv = null;
        target.mainTitleWelfareIv = null;
        target.mainTitleWelfareTv = null;
        target.mainTitleRecordRl = null;
        target.mainTitleHomeRl = null;
        target.mainTitleEnglishRl = null;
        target.mainTitleEnglishIv = null;
        target.mainTitleEnglishTv = null;
        target.mainTitleParentSettingRl = null;
        target.mainTitleParentSettingIv = null;
        target.mainTitleParentSettingTv = null;
        target.msgRv = null;
        target.registerInfoTv = null;

        // The listeners captured the constructor's target parameter, not this.target, so removing
        // them is what actually stops calls into MainTitleView.
        searchRlView.setOnClickListener(null);
        searchRlView.setOnFocusChangeListener(null);
        searchRlView = null;
        mineRlView.setOnClickListener(null);
        mineRlView.setOnFocusChangeListener(null);
        mineRlView = null;
        messageClView.setOnClickListener(null);
        messageClView.setOnFocusChangeListener(null);
        messageClView = null;
        welfareRlView.setOnClickListener(null);
        welfareRlView.setOnFocusChangeListener(null);
        welfareRlView = null;
        recordRlView.setOnClickListener(null);
        recordRlView.setOnFocusChangeListener(null);
        recordRlView = null;
        homeRlView.setOnClickListener(null);
        homeRlView.setOnFocusChangeListener(null);
        homeRlView = null;
        englishRlView.setOnClickListener(null);
        englishRlView.setOnFocusChangeListener(null);
        englishRlView = null;
        parentSettingRlView.setOnClickListener(null);
        parentSettingRlView.setOnFocusChangeListener(null);
        // After this all eight container fields are null, matching the cleared target.
        parentSettingRlView = null;
    }
}
