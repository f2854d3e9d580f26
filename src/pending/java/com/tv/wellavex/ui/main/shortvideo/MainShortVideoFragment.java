/*
 * Hosts a TV short-video home tab: a vertical list whose row 0 is a top player view, row 1 a
 * subscribe/classify row, with an error screen or content shown in its place. onCreate attaches
 * the presenter, subscribes to subscribe and login events and starts loadData. The presenter
 * returns top, classify and extra data through the on*Loaded callbacks. Each callback stores its
 * list, hands it to the adapter if one exists, and calls refreshView, which only acts once the
 * presenter reports everything loaded. A D-pad key interceptor on the list, the full-screen player
 * and two lazily built dialogs share focus state through halfScreenVideoView, errorView and the
 * top view at child 0.
 */
package com.tv.wellavex.ui.main.shortvideo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraDataEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.shortvideo.adapter.ShortVideoAdapter;
import com.tv.wellavex.ui.main.shortvideo.event.ShortVideoSubscribeEvent;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoSubscribeRowView;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoTopView;
import com.tv.wellavex.ui.main.shortvideo.view.SimpleHalfScreenVideoView;

import java.util.List;

import unnamed.ColorResolver;
import unnamed.DingCaiDialog;
import app.event.EventBus;
import unnamed.EventSubscriber;
import unnamed.PopupKeyListener;
import unnamed.SettingUtil;
import app.home.injection.ShortVideoContract;
import unnamed.ShortVideoPresenter;
import app.home.injection.ShortVideoView;
import unnamed.StatisticsManager;
import unnamed.SubscribeDialog;
import unnamed.SubscribeEventHandler;
import app.util.ToastUtil;
import app.shortvideo.dialog.VideoListDialog;

public class MainShortVideoFragment extends BaseFragment
        implements ShortVideoView, ErrorView.ErrorLayoutListener,
        ShortVideoContract,
        DingCaiDialog.DingCaiDialogListener,
        VideoListDialog.VideoListDialogListener{

    /**
     * Data from the presenter is kept here as well as in the adapter, because loading starts in
     * onCreate and can finish before onCreateView builds the adapter; initViews then passes these
     * stored values to the new adapter.
     */
    public List<ShortVideoExtraDataEntity> extraDataList;
    public MainShortVideoTopComb topComb;
    public List<ShortVideoClassifyInfoEntity> classifyInfoList;
    public DalsariaRecyclerView recyclerView;

    public ShortVideoAdapter adapter;
    public ShortVideoPresenter presenter;
    /**
     * Non-null only between entering full screen in initViews and exitFullScreen. The key
     * interceptor ignores up and down while it is set.
     */
    public SimpleHalfScreenVideoView halfScreenVideoView;
    public DingCaiDialog dingCaiDialog;
    public VideoListDialog videoListDialog;

    public ErrorView errorView;
    /**
     * Set when an error screen is needed but no view exists yet, so onViewCreated can show it
     * later. loadData clears it.
     */
    public boolean errorPending = false;
    public EventSubscriber<ShortVideoSubscribeEvent> subscribeEventSubscriber;
    public EventSubscriber<LoginEvent> loginEventSubscriber;
    /**
     * Navigation tab index restored through KSMainActivity.focusNavigationTab after a subscribe
     * refresh.
     */
    public int position;

    /**
     * Static accessors that let other classes reach the list and open the subscribe dialog.
     */
    public static DalsariaRecyclerView accessRecyclerView(MainShortVideoFragment fragment) {
        return fragment.recyclerView;
    }

    public static void accessShowSubscribeDialog(MainShortVideoFragment fragment) {
        fragment.showSubscribeDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //绑定布局
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_main_short_video, container, false);
        //初始化视图
        initViews(view);
        //初始化RecyclerView
        setupRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscribers are registered in onCreate, so they are released here, in the matching
        // lifecycle step, not in onDestroyView.
        if (subscribeEventSubscriber != null) {
            EventBus.getInstance().unregister(ShortVideoSubscribeEvent.class, subscribeEventSubscriber);
        }
        if (loginEventSubscriber != null) {
            EventBus.getInstance().unregister(LoginEvent.class, loginEventSubscriber);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        errorView = null;
        // Child 0 must be read before recyclerView is nulled below, so the top view's timer can be
        // stopped while it is still reachable.
        View tv = recyclerView.getChildAt(0);
        if (tv != null && tv instanceof ShortVideoTopView) {
            ShortVideoTopView shortVideoTopView = (ShortVideoTopView) tv;
            shortVideoTopView.stopTimer();
        }
        halfScreenVideoView = null;
        // Clearing these lets the callbacks' adapter/recyclerView null checks skip UI work after
        // the view is gone, while the stored data stays for the next onCreateView.
        recyclerView = null;
        adapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing drops the top view's focused state and resuming recomputes it from the real
        // focus. pauseVideo uses the same clearTopViewFocus path.
        clearTopViewFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTopViewFocus();
    }

    @Override
    public void onRetryClick(View view) {
        loadData(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Replays an error that refreshView decided on while no view existed; deferErrorView could
        // not attach it then.
        if (errorPending) {
            showErrorView();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getFragmentTag() {
        return "shortVideoTag";
    }

    @Override
    public void onTopCombLoaded(MainShortVideoTopComb topComb, boolean isShowLoading) {
        this.topComb = topComb;
        if (adapter != null) {
            adapter.setTopComb(topComb);
        }
        refreshView(isShowLoading);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onClassifyLoaded(List<ShortVideoClassifyInfoEntity> entityList, boolean isShowLoading, boolean isSubscribe) {
        this.classifyInfoList = entityList;
        if (adapter != null) {
            adapter.setClassifyList(entityList);
            // A normal load refreshes the whole list. A subscribe-triggered load only rebinds
            // adapter item 1, and only when child 1 is the subscribe row. Focus then goes back to
            // the list and the activity's nav tab after a short delay, giving the rebind time to
            // finish.
            if (!isSubscribe) {
                refreshView(isShowLoading);
            } else {
                View view = recyclerView.getChildAt(1);
                if (view instanceof ShortVideoSubscribeRowView) {
                    adapter.notifyItemChanged(1);
                    view.postDelayed(() -> {
                        requestListFocus();
                        if(getActivity() instanceof KSMainActivity){
                            ((KSMainActivity)getActivity()).focusNavigationTab(position);
                        }
                    }, 100);
                }

            }
        }
    }

    @Override
    public void onExtraDataLoaded(List<ShortVideoExtraDataEntity> entityList, boolean isShowLoading) {
        this.extraDataList = entityList;
        if (adapter != null) {
            adapter.setExtraDataList(extraDataList);
        }
        refreshView(isShowLoading);
    }

    @Override
    public VerticalGridView getVerticalGridView() {
        return recyclerView;
    }

    @Override
    public void showDingCaiDialog() {
        // Returns -1 when the top view is absent, so nothing opens; otherwise the index selects
        // the item in topComb.
        int currentPos = getCurrentTopPosition();
        if (currentPos >= 0) {
            // The dialog is built once with the first item's state. setDingState after show syncs
            // it to whichever item is current on each later call.
            if (dingCaiDialog == null) {
                dingCaiDialog = new DingCaiDialog(getContext(), topComb.getItems().get(currentPos).getIs_ding());
                dingCaiDialog.setOnDingCaiDialogListener(this);
            }
            dingCaiDialog.show();
            //更新对话框显示状态
            dingCaiDialog.setDingState(topComb.getItems().get(currentPos).getIs_ding());
        }
    }

    @Override
    public void onDingCaiResult(DingCaiEntity entity, int dingcai, int position) {
        // An error code of "0" means success. The item at the returned position is updated and the
        // toast picked by value, e.g. dingcai 1 gives ding_success and any other value
        // cai_success. On failure the server's info text is shown.
        if ("0".equals(entity.getError_code())) {
            topComb.getItems().get(position).setIs_ding(dingcai);
            ToastUtil.showRes(dingcai == 1 ?
                    R.string.ding_success :
                    R.string.cai_success);
            dingCaiDialog.setDingState(dingcai);
        } else {
            ToastUtil.showText(entity.getInfo());
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onCurrentPositionChanged(boolean init, int position) {
        // Looks up the top view by id inside the fragment view, not by child index. It plays the
        // new position and, if the list dialog exists, moves its marker and redraws its rows while
        // it is showing.
        if (getView() != null) {
            View tv = getView().findViewById(R.id.item_short_video_top_view);
            if (tv != null && tv instanceof ShortVideoTopView) {
                ShortVideoTopView shortVideoTopView = (ShortVideoTopView) tv;
                shortVideoTopView.playVideoAt(position);

                if (videoListDialog != null) {
                    videoListDialog.setCurrentPosition(position);
                    if (videoListDialog.isShowing()
                            && videoListDialog.getListView() != null
                            && videoListDialog.getListView().getAdapter() != null) {
                        videoListDialog.getListView().getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void showVideoListDialog() {
        int currentPos = getCurrentTopPosition();
        if (currentPos >= 0) {
            // Built once from the item list topComb holds at that moment. Later calls reuse it and
            // only refresh its rows and current position.
            if (videoListDialog == null) {
                videoListDialog = new VideoListDialog(getContext(), topComb.getItems());
                videoListDialog.setOnVideoListDialogListener(this);
                // Closing the list while the player is full screen gives focus back to the player,
                // not the list.
                videoListDialog.setOnDismissListener(dialog -> {
                    if (isHalfScreenPlaying()) {
                        halfScreenVideoView.requestFocus();
                    }
                });
            }
            videoListDialog.show();
            if (videoListDialog.getListView() != null &&
                    videoListDialog.getListView().getAdapter() != null) {
                videoListDialog.getListView().getAdapter().notifyDataSetChanged();
            }
            videoListDialog.setCurrentPosition(currentPos);
        }
    }

    @Override
    public void refreshTopItem(int subscribe) {
        if (getView() != null) {
            View tv = getView().findViewById(R.id.item_short_video_top_view);
            if (tv != null && tv instanceof ShortVideoTopView) {
                ShortVideoTopView shortVideoTopView = (ShortVideoTopView) tv;
                // Timer and player are stopped before the new subscribe status is stored, and
                // refreshTop(true) then rebuilds the top area with that status.
                shortVideoTopView.stopTimer();
                shortVideoTopView.stopPlayer();
                SettingUtil.setSubscribeStatus(subscribe);
                shortVideoTopView.refreshTop(true);
            }
        }
    }

    @Override
    public void exitFullScreen() {
        // Undoes the steps taken when entering full screen in initViews, in reverse. Nulling the
        // field last makes isHalfScreenPlaying false and lets the key interceptor handle up and
        // down again.
        if (halfScreenVideoView != null) {
            halfScreenVideoView.setFullscreen(false);
            halfScreenVideoView.setBackgroundColor(Color.TRANSPARENT);
            ((View) halfScreenVideoView.getParent()).requestFocus();
            ((View) halfScreenVideoView.getParent()).requestFocus();
            halfScreenVideoView.setFocusable(false);
            halfScreenVideoView = null;
        }
    }

    /**
     * 处理焦点的上下移动逻辑
     */
    public final void setupRecyclerView() {
        //初始化布局
        recyclerView.bindActivity(getActivity());
        // Turning off clipping lets focused children draw outside the list and its padding.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setInterval(150);
        recyclerView.setAdapter(adapter);
        //焦点移动监听
        recyclerView.setOnKeyInterceptListener(event -> {
            //此时不拦截按键
            if (ColorResolver.isBusy()) {
                // While ColorResolver reports busy, every key goes through without interception.
                return false;
            }
            //按键事件为按下的状态
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                //按键事件为向上按键
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    //在错误视图不显示，当前选中位置为top区域，半屏不显示的情况下
                    if (errorView == null
                            && recyclerView.getSelectedPosition() == 0
                            && halfScreenVideoView == null) {
                        //焦点在top的tab列表且不在第一项时，不拦截
                        if (recyclerView.getFocusedChild() instanceof ShortVideoTopView) {
                            View tv = ((ViewGroup) recyclerView.getFocusedChild()).getFocusedChild();
                            if (tv != null && tv.getId() != R.id.item_user_attention_loading_layout) {
                                if (tv.getId() == R.id.item_short_video_top_tab_recyclerview) {
                                    if (((DalsariaRecyclerView) tv).getChildAdapterPosition(((DalsariaRecyclerView) tv).getFocusedChild()) != 0) {
                                        return false;
                                    }
                                }
                            }
                        }
                        //发送向上按键事件
                        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                        //更新top焦点状态
                        updateTopViewFocus();
                        return true;
                    }
                    //在错误视图不显示，当前选中位置为classify，半屏不显示的情况下
                    else if (errorView == null
                            && recyclerView.getSelectedPosition() == 1
                            && halfScreenVideoView == null) {
                        if (recyclerView.getFocusedChild() instanceof ShortVideoSubscribeRowView) {
                            View tv = recyclerView.getChildAt(0);
                            if (tv != null && tv instanceof ShortVideoTopView) {
                                tv.requestFocus();
                                return true;
                            }
                        }
                        return false;
                    }
                }
                //按键事件为向下按键
                else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    //在错误视图不显示，当前展示位置为TOP，半屏不显示的情况下
                    if (errorView == null
                            && recyclerView.getSelectedPosition() == 0
                            && halfScreenVideoView == null) {
                        //焦点在top的tab列表最后一项时，移到下一行
                        if (recyclerView.getFocusedChild() instanceof ShortVideoTopView) {
                            View tv = ((ViewGroup) recyclerView.getFocusedChild()).getFocusedChild();
                            if (tv.getId() == R.id.item_short_video_top_tab_recyclerview) {
                                if (((DalsariaRecyclerView) tv).getChildAdapterPosition(((DalsariaRecyclerView) tv).getFocusedChild())
                                        == ((DalsariaRecyclerView) tv).getAdapter().getItemCount() - 1) {
                                    recyclerView.setSelectedPosition(1);
                                    //更新top状态
                                    updateTopViewFocus();
                                    if (recyclerView.getChildAt(0) != null
                                            && recyclerView.getChildAt(0) instanceof ShortVideoTopView) {
                                        ((ShortVideoTopView) recyclerView.getChildAt(0)).setIsShortVideoAction(true);
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                }
                //按键事件为返回按键
                else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    //列表选中位置移到TOP
                    recyclerView.setSelectedPosition(0);
                    //发送向上按键事件
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    //更新top焦点状态
                    updateTopViewFocus();
                    return true;
                }
                //按键事件为MENU按键
                else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    // Menu logs a statistics event, selects row 1 and opens the subscribe dialog,
                    // always consuming the key.
                    StatisticsManager.getInstance()
                            .onEvent("click_xiaoshipin_dingyue");
                    //recyclerView移动到第二项
                    recyclerView.setSelectedPosition(1);
                    showSubscribeDialog();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Fragment是否可以返回
     */
    public boolean handleBackPress() {
        // Consumes back only while the player is full screen, leaving it instead. A false result
        // leaves back handling to the caller.
        if (isHalfScreenPlaying()) {
            exitFullScreen();
            return true;
        }
        return false;
    }

    public final boolean isHalfScreenPlaying() {
        return halfScreenVideoView != null && halfScreenVideoView.isFullscreen();

    }

    @Override
    public void requestListFocus() {
        // Before the reminder flag is set, and once all data has loaded without error, the first
        // focus request shows the one-time reminder popup instead of focusing. The popup sets the
        // flag on dismiss, so later requests take the normal path. Exceptions are printed and
        // swallowed.
        try {
            if (presenter.isAllLoaded()
                    && errorView == null
                    && !SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_MAIN_SHORT_REMINDED, false)) {
                showReminderPopup();
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return;
            }
            if (errorView != null) {
                errorView.requestFocus();
            } else if (recyclerView != null) {
                recyclerView.requestFocus();
                //更新top状态
                updateTopViewFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pauseVideo() {
        clearTopViewFocus();
    }

    @Override
    public void refreshContent(boolean isShowLoading) {
        //刷新视图
        refreshView(isShowLoading);
    }

    @Override
    public void requestSubscribe(boolean subscribe) {
        // true maps to 1 and false to 2 for the presenter request. The position is passed along so
        // onDingCaiResult can update the same item.
        int position = getCurrentTopPosition();
        if (position >= 0) {
            ShortVideoTopItemEntity entity = topComb.getItems().get(position);
            presenter.requestDingCai(this,
                    entity.getId(),
                    TV_application.getInstance().userId,
                    subscribe ? 1 : 2, position);
        }
    }

    //刷新数据
    @Override
    public void loadData(boolean isShowLoading) {
        // The pending error is dropped before the three requests, each of which reports through
        // its on*Loaded callback.
        errorPending = false;
        //刷新顶部组合数据
        presenter.requestTopComb(isShowLoading);
        //刷新分类数据
        presenter.requestClassifyInfo(isShowLoading, false);
        //刷新运营位置数据
        presenter.requestExtraData(isShowLoading);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request/result pair is handled. The returned index (0 if absent) moves the top
        // view to that video.
        if (requestCode == 801 &&
                resultCode == 596) {
            if (data != null) {
                int position = data.getIntExtra("extra_video_list_pos",0);
                View tv = recyclerView.getChildAt(0);
                if (tv != null && tv instanceof ShortVideoTopView) {
                    ((ShortVideoTopView)tv).setCurrentVideoPos(position);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入Component
        getFragmentComponent().inject(this);
        //注入视图
        presenter.attachView(this);
        subscribeEventSubscriber = EventBus.getInstance().register(ShortVideoSubscribeEvent.class);
        subscribeEventSubscriber.subscribe(new SubscribeEventHandler(this));
        //载入数据
        loadData(false);

        loginEventSubscriber = EventBus.getInstance().register(LoginEvent.class);
        // Login types 1 and 2 both reload with the loading indicator; other types are ignored.
        // start() is called on the value handle returns.
        loginEventSubscriber.handle(loginEvent -> {
            if (loginEvent.getLoginType() == 1) {
                loadData(true);
            } else if (loginEvent.getLoginType() == 2) {
                loadData(true);
            }
        }).start();
    }

    //纯粹刷新视图
    public final void refreshView(boolean isShowLoading) {
        // Does nothing until all three loads are done, so partial results never pick between error
        // and content.
        if (presenter.isAllLoaded()) {
            if (isShowLoading) {
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
            }
            //更新recyclerview
            if (recyclerView != null
                    && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            //若防挡板提示出现过，只在所有数据为空时显示错误界面
            if (!SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_MAIN_SHORT_REMINDED, false)) {
                if (topComb == null) {
                    deferErrorView();
                    return;
                } else if (classifyInfoList == null || classifyInfoList.isEmpty()) {
                    deferErrorView();
                    return;
                }
            } else if (topComb == null && classifyInfoList == null) {
                if (extraDataList == null || extraDataList.isEmpty()) {
                    deferErrorView();
                    return;
                }
            }
            showContentView();
        }
    }

    public final void deferErrorView() {
        // The flag is set even when the error is shown now; onViewCreated uses it if the view is
        // not yet there.
        errorPending = true;
        if (getContext() != null && getView() != null) {
            showErrorView();
        }
    }

    public final void showErrorView() {
        // The error view is created once and reused until showContentView drops it.
        if (errorView == null) {
            errorView = new ErrorView(getContext());
            errorView.setErrorLayoutListener(this);
            errorView.setBg(0);
            errorView.setMarginTop(300);
            errorView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        //隐藏列表
        recyclerView.setVisibility(View.GONE);
        //从原父布局中移除
        if (errorView != null
                && errorView.getParent() != null) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
        //添加错误界面
        if (getView() != null) {
            ((ViewGroup) getView()).addView(errorView);
        }
    }

    //防挡板提示页面
    public final void showReminderPopup() {
        // A full-screen popup around one focusable blank view. Keys go to PopupKeyListener and a
        // click dismisses it. Dismissing clears the background and saves the reminded flag, which
        // both refreshView and requestListFocus read.
        View root = new View(getContext());
        root.setFocusable(true);
        PopupWindow pw = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setFocusable(true);
        // The two-argument getDrawable with a theme exists from Lollipop on; older systems use the
        // deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pw.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.popup_bg, null));
        } else {
            pw.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.popup_bg));
        }
        pw.setOutsideTouchable(true);
        pw.setClippingEnabled(false);
        pw.setTouchable(true);
        pw.setFocusable(true);
        root.setOnKeyListener(new PopupKeyListener(this, pw));
        root.setOnClickListener(view -> pw.dismiss());
        pw.setOnDismissListener(() -> {
            pw.setBackgroundDrawable(null);
            SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_MAIN_SHORT_REMINDED, true);
        });
        pw.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
    }

    public final void showContentView() {
        // Nulling errorView also changes key handling and requestListFocus, which treat a non-null
        // errorView as the error screen being up.
        if (errorView != null
                && getView() != null) {
            ((ViewGroup) getView()).removeView(errorView);
            errorView = null;
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    //清除顶部焦点
    public final void clearTopViewFocus() {
        if (recyclerView != null) {
            View tv = recyclerView.getChildAt(0);
            if (tv != null && tv instanceof ShortVideoTopView) {
                ((ShortVideoTopView) tv).setTopFocused(false);
            }
        }
    }

    /**
     * 顶部View获取焦点的状态更新
     */
    public final void updateTopViewFocus() {
        // The top view counts as focused when one of its children holds focus. Unlike
        // clearTopViewFocus there is no null check on recyclerView, so it assumes the view exists.
        View tv = recyclerView.getChildAt(0);
        if (tv != null && tv instanceof ShortVideoTopView) {
            ((ShortVideoTopView) tv).setTopFocused(((ViewGroup) tv).getFocusedChild() != null);
        }
    }

    public final void showSubscribeDialog() {
        new SubscribeDialog(getContext()).show();

    }

    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.fragment_main_short_video_recyclerview);
        adapter = new ShortVideoAdapter();
        // Full screen reuses a fixed player view from the fragment layout rather than the tapped
        // row. Setting the field is what disables up/down interception and enables
        // handleBackPress. The classify, position and videos arguments are not used here.
        adapter.setOnEnterFullScreen((classify, position, videos) -> {
            try {
                View view1 = getView();
                if (view1 != null) {
                    halfScreenVideoView = view1.findViewById(R.id.fragment_main_short_video_half_screen);
                    if (halfScreenVideoView != null) {
                        halfScreenVideoView.setOnFullScreenListener(this);
                        halfScreenVideoView.setFocusable(true);
                        halfScreenVideoView.requestFocus();
                        halfScreenVideoView.setFullscreen(true);
                        halfScreenVideoView.setBackgroundColor(Color.BLACK);
                        halfScreenVideoView.startFullScreenPlay();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        adapter.setExtraDataList(extraDataList);
        adapter.setTopComb(topComb);
        adapter.setClassifyList(classifyInfoList);
    }

    /**
     * Reads the current item index from the top view. Returns -1 when the fragment view or the top
     * view is missing; each caller checks for a value of at least 0 before indexing topComb items.
     */
    public final int getCurrentTopPosition() {
        if (getView() != null) {
            View tv = getView().findViewById(R.id.item_short_video_top_view);
            if (tv != null && tv instanceof ShortVideoTopView) {
                return ((ShortVideoTopView) tv).getCurrentPosition();
            }
        }
        return -1;
    }
}
