/*
 * Builds the top bar of a TV home screen. It has tiles for search, account/VIP, welfare, watch
 * history, home, child language, parent settings and a rotating message strip, plus a clock text
 * and an optional license line. The constructor inflates and binds the layout, gives every tile a
 * translucent rounded background and hooks them to one D-pad key handler. It also subscribes to
 * login and user-info events and shows the current user. Focus changes swap each tile between a
 * gradient and the translucent background. A Handler cycles the message strip every few seconds
 * until the view is detached, when the subscriptions and all pending posts are dropped.
 */
package com.tv.wellavex.ui.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.MainMessage;
import com.wellavex.provider.dal.net.http.response.MessageList;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.thirdplay.iqiyi.event.UserInfoChangedEvent;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSConstraintLayout;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.base.view.BaseKSRelativeLayout;
import com.tv.wellavex.ui.children.ParentSettingActivity;
import com.tv.wellavex.ui.children.event.ChildrenLanguageEvent;
import com.tv.wellavex.ui.children.home.ChildrenHomeActivity;
import com.tv.wellavex.ui.elder.ElderHomeActivity;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.mine.collect_new.CollectNewActivity;
import com.tv.wellavex.ui.main.pattern.PatternSelectActivity;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailActivity;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity;
import com.tv.wellavex.ui.video.maiduidui.BesTVMddPlayDetailActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;
import com.tv.wellavex.wxapi.WXEntryActivity;

import app.main.title.di.ClickStatisticsPresenter;
import app.main.title.di.ClickStatisticsView;
import app.main.title.di.MessageAdapter;
import app.util.VipUtils;
import app.util.ViewUtils;
import app.util.DrawableFactory;
import app.util.image.ImageLoader2;
import app.autosize.ScreenScaler;
import app.util.AppLauncher;
import app.common.track.StatsTracker;
import app.util.ResourceUtil;
import app.quatafen.ChildTimeLimit;
import app.children.mode.ChildrenModeHelper;
import app.children.password.dialog.PasswordDialog;
import app.focus.ViewAnimations;
import app.jump.route.JumpDispatcher;
import app.router.JumpHelper;
import app.event.EventBus;
import app.data.rx.RxTransformers;
import app.util.view.BackgroundUtil;
import app.event.EventStream;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class MainTitleView extends BaseKSRelativeLayout implements View.OnKeyListener, MessageAdapter.OnMessageClickListener, ClickStatisticsView {

    @BindView(R.id.main_title_search_iv)
    public KSImageView mainTitleSearchIv;

    @BindView(R.id.main_title_search_tv)
    public KSTextViewRemovePadding mainTitleSearchTv;

    @BindView(R.id.main_title_search_rl)
    public KSRelativeLayout mainTitleSearchRl;

    @BindView(R.id.main_title_mine_rl)
    public KSConstraintLayout mainTitleMineRl;

    @BindView(R.id.user_ic)
    public KSImageView userIc;

    @BindView(R.id.user_img_tip)
    public KSImageView userImgTip;

    @BindView(R.id.tip_txt)
    public KSTextView tipTxt;

    @BindView(R.id.main_title_welfare_iv)
    public KSImageView mainTitleWelfareIv;

    @BindView(R.id.main_title_welfare_tv)
    public KSTextViewRemovePadding mainTitleWelfareTv;

    @BindView(R.id.main_title_welfare_new_iv)
    public KSImageView mainTitleWelfareNewIv;

    @BindView(R.id.main_title_welfare_rl)
    public KSRelativeLayout mainTitleWelfareRl;

    @BindView(R.id.main_title_record_iv)
    public KSImageView mainTitleRecordIv;

    @BindView(R.id.main_title_record_tv)
    public KSTextViewRemovePadding mainTitleRecordTv;

    @BindView(R.id.main_title_record_rl)
    public KSRelativeLayout mainTitleRecordRl;

    @BindView(R.id.main_title_home_iv)
    public KSImageView mainTitleHomeIv;

    @BindView(R.id.main_title_home_tv)
    public KSTextViewRemovePadding mainTitleHomeTv;

    @BindView(R.id.main_title_home_rl)
    public KSRelativeLayout mainTitleHomeRl;

    @BindView(R.id.main_title_english_iv)
    public KSImageView mainTitleEnglishIv;

    @BindView(R.id.main_title_english_tv)
    public KSTextViewRemovePadding mainTitleEnglishTv;

    @BindView(R.id.main_title_english_rl)
    public KSRelativeLayout mainTitleEnglishRl;

    @BindView(R.id.main_title_parent_setting_iv)
    public KSImageView mainTitleParentSettingIv;

    @BindView(R.id.main_title_parent_setting_tv)
    public KSTextViewRemovePadding mainTitleParentSettingTv;

    @BindView(R.id.main_title_parent_setting_rl)
    public KSRelativeLayout mainTitleParentSettingRl;

    @BindView(R.id.main_title_time_tv)
    public KSTextViewRemovePadding mainTitleTimeTv;

    @BindView(R.id.msg_iv)
    public KSImageView msgIv;

    @BindView(R.id.main_title_message_cl)
    public KSConstraintLayout messageCl;

    @BindView(R.id.msg_rv)
    public RecyclerView msgRv;

    @BindView(R.id.register_info_tv)
    public KSTextView registerInfoTv;


    @BindView(R.id.pic_msg_foc)
    public KSView picMsgFoc;

    /**
     * Category passed to the search screen on a search click; setVipCate sets it to "2" for VIP
     * category "3" and to "" for categories "1", "2" and "4".
     */
    public String searchCate = "";
    /**
     * Current VIP category, used for the account tile label and for the category in the VIP
     * payment link; starts as "1".
     */
    public String vipCate = "1";

    /**
     * Null means logged out: the account tile shows the login prompt, and clicking it opens a
     * login screen instead of the VIP payment link.
     */
    public UserInfoEntity userInfo;
    public List<MainMessage> messages;
    /**
     * Created lazily in setMessageList and reused after that; it stays null until a non-empty
     * message list arrives.
     */
    public MessageAdapter messageAdapter;

    public EventStream<LoginEvent> loginSubscription;
    public EventStream<UserInfoChangedEvent> userInfoSubscription;

    @Inject
    public ClickStatisticsPresenter messagePresenter;

    /**
     * Optional; when it is null, D-pad down on a tile is not consumed and normal focus search
     * runs.
     */
    public MainKeyListener mainTitleKeyListener;

    /**
     * Gives focus to the search tile, the leftmost tile, where left is blocked by a shake in
     * onKey.
     */
    public void focusSearch(){
        mainTitleSearchRl.requestFocus();
    }

    /**
     * All constructors chain to the three-argument one, so initView runs exactly once per instance
     * whichever one the layout inflater uses.
     */
    public MainTitleView(Context context) {
        this(context, null);
    }

    public MainTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView();
    }

    /**
     * Used for modes where the parent settings tile should be shown; GONE removes it from layout,
     * which also changes whether D-pad right on the account tile shakes (see onKey).
     */
    public void setParentSettingVisible(boolean visible) {
        mainTitleParentSettingRl.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Redraws the account tile for the given user. A null user shows the login icon and text. A
     * non-null user loads the avatar with a placeholder and re-runs setVipCate with the stored
     * category to refresh the label and searchCate. The tile's focus state is checked here because
     * this method is also called from event callbacks while the tile may already have focus, and
     * it must match what onFocusChange would have drawn.
     */
    public final void refreshUserInfo(UserInfoEntity userInfo) {
        if (userInfo == null) {
            userIc.setVisibility(INVISIBLE);
            userImgTip.setVisibility(VISIBLE);
            tipTxt.setText("登录");

            // Focused logged-out state uses the same gradient as setFocusState, so it looks like
            // the other focused tiles.
            if (mainTitleMineRl.hasFocus()) {
                tipTxt.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                userImgTip.setImageResource(R.drawable.new_icon_login2);
                BackgroundUtil.setBackground(mainTitleMineRl
                        , DrawableFactory.gradient(ScreenScaler.scaleWidth(30),
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{0xFFF19F02, 0xFFFE7A00}));
            } else {
                userImgTip.setImageResource(R.drawable.new_icon_login1);
                tipTxt.setTextColor(ResourceUtil.getColorSafe(R.color.c_999999));
            }
        } else {
            userIc.setVisibility(VISIBLE);
            userImgTip.setVisibility(INVISIBLE);
            ImageLoader2.getInstance().load(userInfo.getHeadimgurl(), userIc, R.drawable.icon_picture_normol);

            // Re-applies the current category instead of a new one, so a login restores the right
            // VIP label without changing vipCate.
            setVipCate(vipCate);

            // Logged-in users get a two-color gradient and dark text when focused, and the
            // translucent rounded background with a light text color when not focused;
            // onFocusChange applies the same pair of looks.
            if (mainTitleMineRl.hasFocus()) {
                tipTxt.setTextColor(Color.parseColor("#503930"));
                BackgroundUtil.setBackground(mainTitleMineRl
                        , DrawableFactory.gradient(ScreenScaler.scaleWidth(30),
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{0xFFEDDDB7, 0xFFCDAE80}));
            } else {
                tipTxt.setTextColor(Color.parseColor("#DCCBA5"));
                BackgroundUtil.setBackground(mainTitleMineRl,
                        DrawableFactory.rounded(ResourceUtil.getColorSafe(R.color.c_66ffffff),
                                ScreenScaler.scaleWidth(30)));
            }
        }

    }

    /**
     * Maps a position index to a tile: 0 is search, 1 is history, 2 is account, and any value of 3
     * or more is the message strip. Negative values change nothing.
     */
    public void requestItemFocus(int position) {
        if (position == 0) {
            mainTitleSearchRl.requestFocus();
        } else if (position == 1) {
            mainTitleRecordRl.requestFocus();
        } else if (position == 2) {
            mainTitleMineRl.requestFocus();
        } else if (position >= 3) {
            messageCl.requestFocus();
        }
    }

    /**
     * Created on the constructing thread's Looper. It runs both the message rotation and the
     * user-info refresh posted from the event subscription, so both run on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Keeping one Runnable instance lets removeCallbacks in scheduleRotation and cancelRotation
     * find and remove the pending rotation.
     */
    public final Runnable rotateRunnable = this::rotateMessages;

    /**
     * Removes any pending rotation before posting, so at most one rotation is ever queued. Calling
     * this again restarts the delay instead of adding a second cycle.
     */
    public void scheduleRotation(long delay) {
        handler.removeCallbacks(rotateRunnable);
        handler.postDelayed(rotateRunnable, delay);
    }

    /**
     * Order matters. The presenter is injected and attached before anything else. The layout is
     * inflated before ButterKnife binds the fields, because binding looks up the inflated
     * children. Every later step uses the bound views.
     */
    public final void initView() {
        getViewerComponent().inject(this);
        messagePresenter.attachView(this);
        RelativeLayout.inflate(getContext(), R.layout.item_main_title_layout, this);
        // Width matches the parent; the height of 100 goes through the screen scaler, like the
        // radii of 30 used for the tile backgrounds.
        ScreenScaler.setLayoutSize(this, ViewGroup.LayoutParams.MATCH_PARENT, 100);
        ButterKnife.bind(this, this);

        // Every tile starts with the same unfocused background that setFocusState(false, ...)
        // applies, so the first focus change only needs to swap in the gradient.
        BackgroundUtil.setBackground(mainTitleSearchRl
                , DrawableFactory.rounded(ResourceUtil.getColorSafe(R.color.c_66ffffff), ScreenScaler.scaleWidth(30)));
        BackgroundUtil.setBackground(mainTitleMineRl
                , DrawableFactory.rounded(ResourceUtil.getColorSafe(R.color.c_66ffffff), ScreenScaler.scaleWidth(30)));
        BackgroundUtil.setBackground(mainTitleWelfareRl
                , DrawableFactory.rounded(ResourceUtil.getColorSafe(R.color.c_66ffffff), ScreenScaler.scaleWidth(30)));
        BackgroundUtil.setBackground(mainTitleRecordRl
                , DrawableFactory.rounded(ResourceUtil.getColorSafe(R.color.c_66ffffff), ScreenScaler.scaleWidth(30)));
        BackgroundUtil.setBackground(mainTitleHomeRl
                , DrawableFactory.rounded(ResourceUtil.getColorSafe(R.color.c_66ffffff), ScreenScaler.scaleWidth(30)));
        BackgroundUtil.setBackground(messageCl
                , DrawableFactory.rounded(ResourceUtil.getColorSafe(R.color.c_66ffffff), ScreenScaler.scaleWidth(30)));
        BackgroundUtil.setBackground(mainTitleEnglishRl,
                DrawableFactory.rounded(ResourceUtil.getColorSafe(R.color.c_66ffffff), ScreenScaler.scaleWidth(30)));
        BackgroundUtil.setBackground(mainTitleParentSettingRl,
                DrawableFactory.rounded(ResourceUtil.getColorSafe(R.color.c_66ffffff), ScreenScaler.scaleWidth(30)));

        // The welfare "new" badge starts hidden; a welfare click also stores false for its
        // preference flag.
        mainTitleWelfareNewIv.setVisibility(GONE);
        // Makes the language tile icon match the stored child language mode before the user
        // toggles it.
        setChildEnglish(ChildrenModeHelper.isEnglishMode());

        // One listener serves every tile; onKey tells them apart by view id to decide which edges
        // block D-pad movement.
        mainTitleSearchRl.setOnKeyListener(this);
        mainTitleWelfareRl.setOnKeyListener(this);
        mainTitleMineRl.setOnKeyListener(this);
        mainTitleRecordRl.setOnKeyListener(this);
        mainTitleHomeRl.setOnKeyListener(this);
        messageCl.setOnKeyListener(this);
        mainTitleEnglishRl.setOnKeyListener(this);
        mainTitleParentSettingRl.setOnKeyListener(this);

        // Vertical list for the message strip. Rotation works on adapter position 0, the item
        // shown at the top.
        msgRv.setLayoutManager(new LinearLayoutManager(getContext()));
        msgRv.setHasFixedSize(true);
        msgRv.setItemAnimator(new DefaultItemAnimator());

        // The subscription is kept in a field so onDetachedFromWindow can unregister it; this view
        // subscribes only here, so after detach it stops receiving login events.
        loginSubscription = EventBus.getInstance().register(LoginEvent.class);
        loginSubscription
                .doOnNext(loginEvent -> {
                    // Type 1 clears the user, type 2 takes the user from the event, and any other
                    // type leaves userInfo unchanged but still redraws the account tile.
                    switch (loginEvent.getLoginType()) {
                        case 1:
                            userInfo = null;
                            break;
                        case 2:
                            userInfo = loginEvent.getUserInfoEntity();
                            break;
                    }
                    refreshUserInfo(userInfo);
                })
                .subscribe();

        // Events are observed on the database scheduler, but the UI work is posted to handler so
        // the views are touched on the handler's thread. The user is then re-read from the
        // application object instead of from the event.
        userInfoSubscription = EventBus.getInstance().register(UserInfoChangedEvent.class);
        userInfoSubscription
                .subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(event -> handler.post(() -> {
                    userInfo = TV_application.getInstance().getUserInfo();
                    refreshUserInfo(userInfo);
                }))
                .subscribe();

        // Reads the user known at construction time; a user with a negative id counts as logged
        // out and is stored as null.
        userInfo = TV_application.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getUserid() < 0) {
            userInfo = null;
        }
        refreshUserInfo(userInfo);

        // The home tile is made visible only when the bar is hosted inside one of these four
        // detail activities; elsewhere its visibility stays as the layout sets it.
        if (getContext() instanceof PlayDetailActivity ||
                getContext() instanceof BesTVPlayDetailActivity ||
                getContext() instanceof BesTVMddPlayDetailActivity ||
                getContext() instanceof SelfPlayerDetailActivity) {
            mainTitleHomeRl.setVisibility(VISIBLE);
        }
    }

    /**
     * When shown, the text comes from the stored license preference and falls back to the string
     * resource; when hidden, the text is cleared and the view is removed from layout.
     */
    public void updateRegisterInfo(boolean show) {
        if (show) {
            String registerInfo = SpUtil.getString(SpUtil.SpKey.SP_KEY_APP_REGISTER_LICENSE, ResourceUtil.getStringSafe(R.string.app_register_license));
            registerInfoTv.setText(registerInfo);
            registerInfoTv.setVisibility(VISIBLE);
        } else {
            registerInfoTv.setText("");
            registerInfoTv.setVisibility(GONE);
        }
    }

    /**
     * Stops the message cycle. scheduleRotation or setMessageList starts it again.
     */
    public void cancelRotation() {
        handler.removeCallbacks(rotateRunnable);
    }

    /**
     * ButterKnife routes clicks from all eight tiles here, and the tile is picked by its view id.
     */
    @OnClick({R.id.main_title_search_rl
            , R.id.main_title_mine_rl
            , R.id.main_title_welfare_rl
            , R.id.main_title_record_rl
            , R.id.main_title_message_cl
            , R.id.main_title_english_rl
            , R.id.main_title_parent_setting_rl
            , R.id.main_title_home_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_title_home_rl:
                // User mode 1 opens the main activity with a return_from extra, 2 opens the
                // children home and 3 opens the elder home. Any other mode starts nothing, but the
                // finish step below still runs.
                switch (ChildrenModeHelper.getUserMode()) {
                    case 1:
                        Intent intent = new Intent(getContext(), KSMainActivity.class);
                        intent.putExtra("return_from", PlayDetailActivity.class.getName());
                        getContext().startActivity(intent);
                        break;
                    case 2:
                        ChildrenHomeActivity.Companion.start(getContext());
                        break;
                    case 3:
                        ElderHomeActivity.Companion.start(getContext());
                        break;
                }

                // Only a hosting PlayDetailActivity is finished here; the other detail activities
                // that also show this tile stay on the back stack.
                if(getContext() instanceof PlayDetailActivity){
                    ((PlayDetailActivity) getContext()).finish();
                }

                break;
            case R.id.main_title_english_rl:
                // Toggles the stored language: if English mode is on, 0 is stored, otherwise 1.
                // The icon is flipped to the new state and a ChildrenLanguageEvent is posted so
                // other screens can follow.
                boolean isEnglishMode = ChildrenModeHelper.isEnglishMode();
                SpUtil.putInt(SpUtil.SpKey.SP_KEY_CHILD_LANGUAGE, isEnglishMode ? 0 : 1);
                setChildEnglish(!isEnglishMode);

                EventBus.getInstance().post(new ChildrenLanguageEvent());

                break;
            case R.id.main_title_parent_setting_rl:
                // When the child time limit is enabled, the parent settings open only after the
                // password dialog, created with mode 3, verifies. Otherwise they open directly.
                if (ChildTimeLimit.Companion.isEnabled()) {
                    PasswordDialog passwordDialog = PasswordDialog.Companion.withMode(getContext(), 3);
                    passwordDialog.setVerifyCallback(() -> ParentSettingActivity.Companion.start(getContext()));
                    passwordDialog.show();
                } else {
                    ParentSettingActivity.Companion.start(getContext());
                }
                break;
            // Sends both a tracker event and a server report before opening search with the
            // current searchCate, so the search screen can be narrowed to category "2" when
            // vipCate is "3".
            case R.id.main_title_search_rl:
                StatsTracker.getInstance().trackEvent("click_search");

                ArrayMap<String, String> reportMap = new ArrayMap<>();
                reportMap.put("function", "search");
                StatisticsHttpManager.getInstance().reportAction("dbys_home_top", "click", System.currentTimeMillis(), reportMap);

                NewSearchActivity.startSearch(getContext(), searchCate);
                break;
            case R.id.main_title_mine_rl:
                if (userInfo == null) {
                    if (ResourceUtil.getCachedFlag()) {
                        Intent intent2 = new Intent(getContext(), WXEntryActivity.class);
                        getContext().startActivity(intent2);
                    } else {
                        NewLoginActivity.start(getContext());
                    }
                } else {
                    JumpDispatcher.openLink(getContext(), "dbys://vipcardpay?category=" + vipCate + "&from=" + 1);

                    ArrayMap<String, String> reportMap2 = new ArrayMap<>();
                    reportMap2.put("function", "vip");
                    StatisticsHttpManager.getInstance().reportAction("dbys_home_top", "click", System.currentTimeMillis(), reportMap2);
                }
                break;
            case R.id.main_title_welfare_rl:
                // Clears the persisted "new" flag and hides the badge at once, then opens the card
                // list.
                SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_MAIN_TITLE_WELFARE_NEW, false);
                mainTitleWelfareNewIv.setVisibility(GONE);
                VipCardListActivity.start(getContext());
                break;
            case R.id.main_title_record_rl:
                ArrayMap<String, String> recordMap = new ArrayMap<>();
                recordMap.put("function", "history");
                StatisticsHttpManager.getInstance().reportAction("dbys_home_top", "click", System.currentTimeMillis(), recordMap);

                // In child mode the history tile opens the collection screen; otherwise it opens
                // the play record link. The click is reported either way.
                if (ChildrenModeHelper.isChildMode()) {
                    AppLauncher.startActivityByClass(getContext(), CollectNewActivity.class);
                } else {
                    JumpDispatcher.openLink(getContext(), "dbys://playrecord");
                }


                break;
            case R.id.main_title_message_cl:
                // The strip becomes visible only from setMessageList, which is also where
                // messageAdapter is created; the click is passed on to the adapter's first item.
                messageAdapter.dispatchFirstClick();

                break;
        }
    }

    /**
     * Unregisters both event streams and nulls the fields, so a second detach skips them. Clearing
     * all handler callbacks stops the message rotation and drops any user-info refresh that was
     * posted but has not run yet.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loginSubscription != null) {
            EventBus.getInstance().unregister(LoginEvent.class, loginSubscription);
            loginSubscription = null;
        }

        if (userInfoSubscription != null) {
            EventBus.getInstance().unregister(UserInfoChangedEvent.class, userInfoSubscription);
            userInfoSubscription = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Focus styling for all eight tiles. Most use setFocusState plus their own icon and text
     * colors. The account tile and the message strip have their own logic, which depends on the
     * login state and on which kind of item is at the top of the strip.
     */
    @OnFocusChange({R.id.main_title_search_rl
            , R.id.main_title_mine_rl
            , R.id.main_title_welfare_rl
            , R.id.main_title_record_rl
            , R.id.main_title_message_cl
            , R.id.main_title_english_rl
            , R.id.main_title_parent_setting_rl
            , R.id.main_title_home_rl})
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.main_title_home_rl:
                setFocusState(b, view);

                if (b) {
                    // The home icon is dimmed with alpha (1.0 focused, 0.65 not) instead of having
                    // its image swapped like the other tiles.
                    mainTitleHomeIv.setAlpha(1.0f);
                    mainTitleHomeTv.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                } else {
                    mainTitleHomeIv.setAlpha(0.65f);
                    mainTitleHomeTv.setTextColor(ResourceUtil.getColorSafe(R.color.c_999999));
                }

                break;
            case R.id.main_title_search_rl:
                setFocusState(b, view);

                if (b) {
                    mainTitleSearchIv.setImageResource(R.drawable.new_search_icon1);
                    mainTitleSearchTv.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                } else {
                    mainTitleSearchIv.setImageResource(R.drawable.new_search_icon2);
                    mainTitleSearchTv.setTextColor(ResourceUtil.getColorSafe(R.color.c_999999));
                }

                break;
            case R.id.main_title_english_rl:
                setFocusState(b, view);

                if (b) {
                    mainTitleEnglishTv.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                } else {
                    mainTitleEnglishTv.setTextColor(ResourceUtil.getColorSafe(R.color.c_999999));
                }

                break;
            case R.id.main_title_parent_setting_rl:
                setFocusState(b, view);

                if (b) {
                    mainTitleParentSettingIv.setImageResource(R.drawable.new_parent_setting_icon2);
                    mainTitleParentSettingTv.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                } else {
                    mainTitleParentSettingIv.setImageResource(R.drawable.new_parent_setting_icon1);
                    mainTitleParentSettingTv.setTextColor(ResourceUtil.getColorSafe(R.color.c_999999));
                }

                break;
            case R.id.main_title_mine_rl:
                // Logged out, the account tile uses the shared gradient and swaps the login icon.
                // Logged in, it uses the gold-style gradient and dark text instead, matching
                // refreshUserInfo.
                if (b) {
                    if (userInfo == null) {
                        setFocusState(true, view);
                        tipTxt.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                        userImgTip.setImageResource(R.drawable.new_icon_login2);
                    } else {
                        tipTxt.setTextColor(Color.parseColor("#503930"));
                        BackgroundUtil.setBackground(view
                                , DrawableFactory.gradient(ScreenScaler.scaleWidth(30),
                                        GradientDrawable.Orientation.LEFT_RIGHT,
                                        new int[]{0xFFEDDDB7, 0xFFCDAE80}));
                    }
                } else {
                    if (userInfo == null) {
                        setFocusState(false, view);
                        tipTxt.setTextColor(ResourceUtil.getColorSafe(R.color.c_999999));
                        userImgTip.setImageResource(R.drawable.new_icon_login1);
                    } else {
                        // On blur for a logged-in user, any compound drawables on the label are
                        // removed before recoloring.
                        tipTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        tipTxt.setTextColor(Color.parseColor("#DCCBA5"));
                        BackgroundUtil.setBackground(view,
                                DrawableFactory.rounded(ResourceUtil.getColorSafe(R.color.c_66ffffff),
                                        ScreenScaler.scaleWidth(30)));
                    }
                }
                break;
            case R.id.main_title_record_rl:
                setFocusState(b, view);
                if (b) {
                    mainTitleRecordIv.setImageResource(R.drawable.new_history_icon1);
                    mainTitleRecordTv.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                } else {
                    mainTitleRecordIv.setImageResource(R.drawable.new_history_icon2);
                    mainTitleRecordTv.setTextColor(ResourceUtil.getColorSafe(R.color.c_999999));
                }
                break;
            case R.id.main_title_message_cl:

                // The look depends on the view holder at adapter position 0. For a text item, the
                // text is recolored, the container background changes and the arrow shows. For an
                // image item, the arrow is hidden and the picMsgFoc overlay is shown or hidden
                // instead. If no holder is laid out at position 0, only the arrow image changes.
                if (b) {
                    msgIv.setImageResource(R.drawable.icon_right_focus);
                    if (messageAdapter != null) {
                        RecyclerView.ViewHolder currentTop = msgRv.findViewHolderForAdapterPosition(0);

                        if (currentTop instanceof MessageAdapter.TextHolder) {
                            TextView text = ((MessageAdapter.TextHolder) currentTop).getTextView();
                            text.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                            setFocusState(b, view);
                            msgIv.setVisibility(VISIBLE);
                        } else if (currentTop instanceof MessageAdapter.ImageHolder) {
                            msgIv.setVisibility(GONE);
                            setMessagePicFocusState(b, picMsgFoc);
                        }
                    }
                } else {
                    msgIv.setImageResource(R.drawable.icon_right);
                    if (messageAdapter != null) {
                        RecyclerView.ViewHolder currentTop = msgRv.findViewHolderForAdapterPosition(0);

                        if (currentTop instanceof MessageAdapter.TextHolder) {
                            TextView text = ((MessageAdapter.TextHolder) currentTop).getTextView();
                            text.setTextColor(ResourceUtil.getColorSafe(R.color.c_999999));
                            setFocusState(b, view);
                            msgIv.setVisibility(VISIBLE);
                        } else if (currentTop instanceof MessageAdapter.ImageHolder) {
                            msgIv.setVisibility(GONE);
                            setMessagePicFocusState(b, picMsgFoc);
                        }
                    }
                }

                break;
        }
    }

    /**
     * Only ACTION_DOWN is handled. Returning true consumes the key; returning false lets the
     * framework do its normal focus movement.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // Down is delegated so the host screen decides where focus goes below the bar; its
                // return value becomes this method's result.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (mainTitleKeyListener != null) {
                        return mainTitleKeyListener.onDownKey();
                    }
                    break;
                // Up on any tile always opens the pattern selection screen and consumes the key.
                case KeyEvent.KEYCODE_DPAD_UP:
                    PatternSelectActivity.launch(getContext());
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The message strip and the parent setting tile count as the rightmost tiles, so right
                    // shakes them instead of moving focus.
                    if ((v.getId() == R.id.main_title_message_cl) || (v.getId()) == R.id.main_title_parent_setting_rl) {
                        ViewAnimations.shakeHorizontally(v);
                        return true;
                    } else if (v.getId() == R.id.main_title_mine_rl
                            && messageCl.getVisibility() != VISIBLE
                            && mainTitleEnglishRl.getVisibility() != VISIBLE
                            && mainTitleParentSettingRl.getVisibility() != VISIBLE) {
                        ViewAnimations.shakeHorizontally(v);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Search is the leftmost tile, so left shakes it instead of moving focus out
                    // of the bar.
                    if (v.getId() == R.id.main_title_search_rl) {
                        ViewAnimations.shakeHorizontally(v);
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Called by MessageAdapter through OnMessageClickListener. It jumps using the message's own
     * jump config, reports the click through the presenter and then sends a server report with the
     * message id, title and source page.
     */
    @Override
    public void onMessageClick(@NotNull MainMessage message) {
        JumpHelper.jump(getContext(), message.getJumpConfig());

        messagePresenter.reportClick(message.getId());

        ArrayMap<String, String> reportMapMsg = new ArrayMap<>();
        reportMapMsg.put("function", "message");
        reportMapMsg.put("message_id", message.getId());
        reportMapMsg.put("message_name", message.getTitle());
        reportMapMsg.put("from_page", message.getFromPage());
        StatisticsHttpManager.getInstance().reportAction("dbys_home_top", "click", System.currentTimeMillis(), reportMapMsg);
    }

    /**
     * 文字选中背景与图片选中背景的rl
     */
    public void setFocusState(boolean focusState, View view) {
        // Focused tiles get a left-to-right two-color gradient and unfocused ones get the
        // translucent rounded fill, both with a scaled radius of 30. The unfocused look is the
        // same as the one initView applies.
        if (focusState) {
            BackgroundUtil.setBackground(view
                    , DrawableFactory.gradient(ScreenScaler.scaleWidth(30),
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            new int[]{0xFFF19F02, 0xFFFE7A00}));
        } else {
            BackgroundUtil.setBackground(view,
                    DrawableFactory.rounded(ResourceUtil.getColorSafe(R.color.c_66ffffff),
                            ScreenScaler.scaleWidth(30)));
        }

    }

    /**
     * 消息图片选中背景
     */
    public void setMessagePicFocusState(boolean focusState, View view) {
        // Focused shows the overlay view with a stroked outline built with scaled sizes 40 and 2.
        // Unfocused hides the overlay and resets it to the translucent rounded fill.
        if (focusState) {
            view.setVisibility(VISIBLE);
            BackgroundUtil.setBackground(view
                    , DrawableFactory.stroke(0xFFF19F02,
                            ScreenScaler.scaleWidth(40),
                            ScreenScaler.scaleWidth(2)));
        } else {
            view.setVisibility(GONE);
            BackgroundUtil.setBackground(view,
                    DrawableFactory.rounded(ResourceUtil.getColorSafe(R.color.c_66ffffff),
                            ScreenScaler.scaleWidth(30)));
        }

    }


    /**
     * 切换儿童界面 中英文图标
     *
     * @param isEnglish
     */
    public void setChildEnglish(boolean isEnglish) {
        // Only the icon changes here; the stored language value is written by the click handler.
        if (isEnglish) {
            mainTitleEnglishIv.setImageResource(R.drawable.icon_english);
        } else {
            mainTitleEnglishIv.setImageResource(R.drawable.icon_chinese);
        }
    }

    /**
     * The caller supplies the already formatted time text; this view only displays it.
     */
    public void setTime(String time) {
        mainTitleTimeTv.setText(time);
    }

    /**
     * Runs from handler. It does nothing with one item or fewer, which also ends the cycle because
     * nothing is rescheduled. Otherwise it calls the adapter's two reordering methods, restyles
     * the strip for whatever item type is now at position 0, and queues itself again after 4000
     * ms.
     */
    public final void rotateMessages() {
        if (messageAdapter != null && messageAdapter.getItemCount() > 1) {
            messageAdapter.moveFirstToEnd();
            messageAdapter.removeFirstItem();
            // The restyling runs only when the context is an Activity. The next rotation is still
            // scheduled either way.
            if (getContext() instanceof Activity) {
                ((Activity) (getContext())).runOnUiThread(() -> {
                    // An item type of 1 gets the text look: the arrow is visible, the container
                    // follows the strip's focus and the picture overlay is off. Type 2 gets the
                    // picture look: the arrow is hidden, the container background is unfocused and
                    // the overlay follows the strip's focus. So focus keeps its look when the top
                    // item changes kind.
                    if (messageAdapter.getItemViewType(0) == 1) {
                        msgIv.setVisibility(View.VISIBLE);
                        setFocusState(messageCl.hasFocus(), messageCl);
                        setMessagePicFocusState(false, picMsgFoc);
                    } else if (messageAdapter.getItemViewType(0) == 2) {
                        msgIv.setVisibility(View.GONE);
                        setFocusState(false, messageCl);
                        setMessagePicFocusState(messageCl.hasFocus(), picMsgFoc);
                    }
                });
            }
            scheduleRotation(4000);
        }
    }

    /**
     * Stores the category, then sets the account label and searchCate. Logged out, the label is
     * the login prompt and searchCate is left unchanged. Logged in, each known category checks its
     * own VIP flag: "1" and "3" check isVip1, "2" checks isVip2 and "4" checks isVip4. For
     * example, "3" with an active VIP shows the renewal label and sets searchCate to "2". An
     * unknown category changes neither the label nor searchCate.
     */
    @SuppressLint("SetTextI18n")
    public void setVipCate(String vipCate) {
        this.vipCate = vipCate;
        if (!VipUtils.isLogin()) {
            tipTxt.setText("登录");
        } else {
            switch (this.vipCate) {
                case "1":
                    searchCate = "";
                    if (VipUtils.isVip1()) {
                        tipTxt.setText("续费VIP");
                    } else {
                        tipTxt.setText("暂未开通VIP");
                    }
                    break;
                case "2":
                    searchCate = "";
                    if (VipUtils.isVip2()) {
                        tipTxt.setText("续费健身VIP");
                    } else {
                        tipTxt.setText("暂未开通VIP");
                    }
                    break;
                case "3":
                    searchCate = "2";
                    if (VipUtils.isVip1()) {
                        tipTxt.setText("续费VIP");
                    } else {
                        tipTxt.setText("暂未开通VIP");
                    }
                    break;
                case "4":
                    searchCate = "";
                    if (VipUtils.isVip4()) {
                        tipTxt.setText("续费粤视厅VIP");
                    } else {
                        tipTxt.setText("暂未开通VIP");
                    }
                    break;
            }
        }
    }

    /**
     * A null or empty list is ignored, leaving any existing strip and rotation as they were.
     * Otherwise the adapter is created once with the strip as its container, attached to the list,
     * filled with the messages and shown.
     */
    public void setMessageList(MessageList messageList) {
        if (messageList != null && messageList.getList().size() > 0) {
            messages = messageList.getList();


            if (messageAdapter == null) {
                messageAdapter = new MessageAdapter(messageCl);
                messageAdapter.setListener(this);
            }

            msgRv.setAdapter(messageAdapter);
            messageCl.setVisibility(VISIBLE);

            messageAdapter.setMessages(messages);

            // The arrow is shown for a first message of type 1 and hidden otherwise, matching the
            // rule rotateMessages uses for the top item.
            if (messages.get(0).getType() == 1) {
                ViewUtils.showView(msgIv);
            } else {
                ViewUtils.hideView(msgIv);
            }

            // The first rotation runs after 500 ms; after that, rotateMessages reschedules itself
            // every 4000 ms.
            scheduleRotation(500);
        }
    }

    /**
     * Implemented by the host screen to handle D-pad down from any tile; the boolean tells whether
     * the key was consumed.
     */
    public interface MainKeyListener {
        boolean onDownKey();
    }

    public void setMainTitleKeyListener(MainKeyListener mainTitleKeyListener) {
        this.mainTitleKeyListener = mainTitleKeyListener;
    }

    /**
     * Hiding the account tile also changes onKey's right-key rules, since its visibility is one of
     * the conditions checked there.
     */
    public void hideMineEntry() {
        mainTitleMineRl.setVisibility(GONE);
    }
}
