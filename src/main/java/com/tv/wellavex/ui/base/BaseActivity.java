/*
 * Base for the app's TV screens. It wraps each subclass layout in a shared frame with a
 * background, an optional clock title bar and scaling from a 1920x1080 design size. PlayerHost
 * calls go to a LoadingPresenter created in onCreate. Lifecycle callbacks resume, pause and
 * destroy that presenter and, once the application is initialized, report page start and end to
 * analytics. An idle screensaver countdown is started on resume, restarted on every key or touch
 * press and cancelled on pause.
 */
package com.tv.wellavex.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.baseView.FitFrameLayout;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.receiver.TimeChangeReceiver;
import com.tv.wellavex.ui.base.event.UpdateTimeEvent;
import com.tv.wellavex.ui.fitness.FitnessDetailActivity;
import com.tv.wellavex.ui.main.view.MainTitleView;
import com.tv.wellavex.ui.splash.SplashActivity;
import com.tv.wellavex.ui.web.CommonWebViewActivity;
import com.umeng.analytics.MobclickAgent;

import app.mvp.view.PlayerHost;
import player.callback.Destroyable;
import player.callback.Lifecycle;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.jump.route.JumpDispatcher;
import app.base2.ActivityStack;
import app.base2.LoadingPresenter;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import app.json.GsonProvider;
import app.children.mode.ChildrenModeHelper;
import app.di.component3.ScreenVisitor;
import app.di.component3.DaggerViewerComponent;
import app.di.component3.WeakHolder;
import app.common.base.rx.action.ActionCallback;
import app.event.EventBus;
import screensaver.data.ScreenSaverManager;
import shared.support.common.base.text.TextUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends FragmentActivity implements PlayerHost, MainTitleView.MainKeyListener {

    public static final String TAG = BaseActivity.class.getSimpleName();

    public View rootView;
    public LoadingPresenter presenter;
    public KSImageView backgroundView;
    public ViewGroup contentContainer;
    public FitFrameLayout fitLayout;
    public FrameLayout frameLayout;
    public MainTitleView titleView;

    public TimeChangeReceiver timeReceiver;
    public ViewStub viewStub;
    public Flowable<UpdateTimeEvent> timeEventObserver;
    public ErrorView errorView;
    /**
     * When false, key and touch presses no longer restart the screensaver countdown, but the
     * events are still dispatched normally.
     */
    public boolean inputEnabled = true;

    /**
     * Subscription of the pending screensaver countdown. checkScreenSaver stores it, and
     * disposeRequest cancels it.
     */
    public Disposable disposable;

    /**
     * Design canvas size. setContentView scales the root, content and title containers from these
     * values, so overriding them changes every scaled layout.
     */
    public int getDesignWidth() {
        return 1920;
    }

    public int getDesignHeight() {
        return 1080;
    }

    public boolean hasTitleBar() {
        return false;
    }

    public boolean hasBackground() {
        return true;
    }

    public void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public boolean shouldShowVip() {
        return false;
    }

    /**
     * Shows either a fixed two-colour gradient (for a null or empty path) or a bitmap loaded
     * asynchronously. The view's tag records which request is current.
     */
    public synchronized void loadBackgroundImage(final String path) {
        if (backgroundView == null) {
            return;
        } else if (TextUtil.isEmpty(path)) {
            backgroundView.setVisibility(View.VISIBLE);
            int start = 0xFF17110F;
            int end = 0xFF433630;
            Drawable drawable = DrawableFactory.createGradientDrawable(0, GradientDrawable.Orientation.TOP_BOTTOM,
                start, end);
            // Replacing the tag with the drawable's bounds means a bitmap load started by an
            // earlier call no longer matches, so that bitmap is dropped.
            backgroundView.setTag(drawable.getBounds());
            backgroundView.setImageDrawable(drawable);
        } else {
            backgroundView.setVisibility(View.VISIBLE);
            backgroundView.setTag(path);
            ImageLoader.loadBitmap(path, bitmap -> {
                // The tag check uses reference identity. A later call overwrites the tag with
                // another String object, even one with equal text, so this callback's bitmap is
                // ignored and only the newest request is applied.
                if (backgroundView.getTag() == path) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        backgroundView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    public Context getViewerContext() {
        return presenter.getHostContext();
    }

    public void showLoading(String tag) {
        presenter.showHostLoading(tag);
    }

    public void showToast(String name) {
        presenter.showHostToast(name);
    }

    @Override
    public PlayerHost addLifecycle(Lifecycle liveCycle) {
        presenter.addLifecycle(liveCycle);
        return presenter;
    }

    /**
     * Forwards to the presenter's onRadioItemSelected. This method and addLifecycle both return
     * the presenter rather than this activity, so chained calls reach the presenter directly.
     */
    public PlayerHost addDestroyable(Destroyable destroy) {
        presenter.onRadioItemSelected(destroy);
        return presenter;
    }

    // PlayerHost under its own names.
    @Override
    public Context getHostContext() {
        return getViewerContext();
    }

    @Override
    public void showHostLoading(String tag) {
        showLoading(tag);
    }

    @Override
    public void showHostToast(String name) {
        showToast(name);
    }

    @Override
    public PlayerHost onRadioItemSelected(Destroyable destroy) {
        return addDestroyable(destroy);
    }

    @Override
    public void hideHostLoading() {
        dismissLoading();
    }

    public void showLoadingDialog(String tag) {
        showLoading(tag);
    }

    public void onError(Throwable e) {
    }

    /** A failed request: the loading ends and its message is shown. */
    public void handleError(Throwable e) {
        dismissLoading();
        // A null throwable, or one without a message, only ends the loading and shows no toast.
        if (e != null && e.getMessage() != null) {
            showToast(e.getMessage());
        }
    }

    /** The page's name in the statistics. */
    public String pageName;

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void dismissLoading() {
        presenter.hideHostLoading();
    }

    public boolean canShowScreenSaver() {
        return !ChildrenModeHelper.isChildMode();
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    /**
     * Each UpdateTimeEvent observed from the event bus refreshes the clock. The flowable is kept
     * so onDestroy can unregister it from the bus.
     */
    public final void subscribeTimeUpdates() {
        timeEventObserver = EventBus.getInstance().observe(UpdateTimeEvent.class);
        timeEventObserver.doOnNext(updateTimeEvent -> updateTime()).subscribe();
    }

    /**
     * Sets the clock immediately, then registers for minute ticks and for time and time-zone
     * changes. The receiver is kept so onDestroy can unregister it.
     */
    public final void registerTimeReceiver() {
        updateTime();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeReceiver = new TimeChangeReceiver();
        registerReceiver(timeReceiver, intentFilter);
    }

    public void checkScreenSaver() {
        // Cancelling first means each call restarts the full 300 seconds. For example, presses at
        // 0 s and at 200 s put the screensaver at 500 s.
        disposeRequest();
        if (canShowScreenSaver()) {
            Observable.timer(300L, TimeUnit.SECONDS)
                    .flatMap(aLong -> ScreenSaverManager.getInstance().fetchList())
                    .compose(RxTransformers.networkObserveTransformer())
                    .filter((Predicate<List<ScreenSaverEntity>>) screenSaverEntities -> {
                        // Child mode is checked again when the timer fires, because it may have
                        // changed during the wait. Active music playback also blocks the
                        // screensaver, while a missing AudioManager does not.
                        if (ChildrenModeHelper.isChildMode()) {
                            return false;
                        } else {
                            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                            return audioManager == null || !audioManager.isMusicActive();
                        }
                    })
                    .compose(RxTransformers.dbTransformer())
                    .subscribe(new CompatNextObserver<List<ScreenSaverEntity>>() {
                        @Override
                        public void onCompatSubscribe(Disposable d) {
                            // The subscription is stored so the next input, onPause or a new check
                            // can cancel the countdown.
                            disposable = d;
                        }

                        @Override
                        public void onCompatNext(List<ScreenSaverEntity> screenSaverEntities) {
                            // The fetched list is serialized to JSON and passed as a query
                            // parameter of the route link opened by JumpDispatcher.
                            JumpDispatcher.openLink(BaseActivity.this, "dbys://screensaver?ScreenSaverEntityList=" + GsonProvider.getGson().toJson(screenSaverEntities));
                        }
                    });
        }
    }

    public final void updateTime() {
        // 24-hour format, for example 21:05. This needs a non-null titleView, so only activities
        // with a title bar may call it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINESE);
        titleView.setTime(simpleDateFormat.format(Calendar.getInstance().getTime()));
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN restarts the countdown, so each press counts once. The event is passed
        // on to super in every case.
        if (event.getAction() == KeyEvent.ACTION_DOWN && canShowScreenSaver() && inputEnabled) {
            checkScreenSaver();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        contentContainer = null;
        rootView = null;
        viewStub = null;
        // presenter is checked for null because finish may run before onCreate has assigned it.
        if (presenter != null) {
            presenter.destroy();
        }
        ImageLoader.release(this);
        super.finish();
        String msg = getClass().getSimpleName() + " -> finish()";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed here and removed in onDestroy, so ActivityStack holds each live activity once.
        ActivityStack.push(this);
        String msg = getClass().getSimpleName() + " -> onCreate()";
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Screen metrics are loaded here, before setContentView uses ScreenScaler to size the
        // layouts.
        ScreenScaler.loadScreenMetrics(getWindowManager());
        ResourceUtil.setCachedFlag(getWindow().getDecorView().isInTouchMode());
        presenter = new LoadingPresenter(this);
        // Redirects to the splash screen and closes this one when no agreement value is stored
        // (the default -1 comes back) and the application is not yet initialized. The splash and
        // web activities are exempt, so they can still open in that state.
        if (!((this instanceof SplashActivity)) && !(this instanceof CommonWebViewActivity)
                && SpUtil.getInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, -1) == -1
                && !TV_application.getInstance().isInitialized
                ) {
            SplashActivity.launch(this);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        ActivityStack.remove(this);
        // Mirrors the registration in setContentView, which only happens when a title bar is
        // shown. The time-event flowable is unregistered only when the receiver was set.
        if (hasTitleBar()) {
            if (timeReceiver != null) {
                unregisterReceiver(timeReceiver);
                if (timeEventObserver != null) {
                    EventBus.getInstance().unregister(UpdateTimeEvent.class, timeEventObserver);
                    timeEventObserver = null;
                }
            }
        }
        super.onDestroy();
        String msg = getClass().getSimpleName() + " -> onDestroy()";
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing here stops the screensaver countdown while the activity is in the background.
        // onResume starts it again through checkScreenSaver.
        disposeRequest();
        String msg = getClass().getSimpleName() + " -> onPause()";
        presenter.pause();
        // titleView is null in activities without a title bar, so its visibility is checked before
        // the rotation is cancelled here or scheduled in onResume.
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            getTitleView().cancelRotation();
        }
        // Analytics calls are made only after the application is initialized, and they pair with
        // the page-start calls in onResume.
        if (TV_application.getInstance().isInitialized) {
            MobclickAgent.onPause(this);
            TCAgent.onPageEnd(this, this.getClass().getSimpleName());
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        String msg = getClass().getSimpleName() + " -> onRestart()";
    }

    @Override
    public void onResume() {
        super.onResume();
        checkScreenSaver();
        String msg = getClass().getSimpleName() + " -> onResume()";
        presenter.resume();
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            getTitleView().scheduleRotation(500);
        }
        if (TV_application.getInstance().isInitialized) {
            MobclickAgent.onResume(this);
            TCAgent.onPageStart(this, this.getClass().getSimpleName());
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
        String msg = getClass().getSimpleName() + " -> onSaveInstanceState()";
    }

    @Override
    public void onStart() {
        super.onStart();
        String msg = getClass().getSimpleName() + " -> onStart()";
    }

    @Override
    public void onStop() {
        super.onStop();
        String msg = getClass().getSimpleName() + " -> onStop()";
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && canShowScreenSaver() && inputEnabled) {
            checkScreenSaver();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The base frame is inflated without a parent. The subclass layout is then inflated into
        // the ViewStub, and the fit and replaceable containers are looked up only after that.
        rootView = LayoutInflater.from(this).inflate(R.layout.base_activity, null, false);
        contentContainer = (ViewGroup) rootView.findViewById(R.id.base_content_container);
        backgroundView = (KSImageView) rootView.findViewById(R.id.base_background_image);
        LinearLayout titleContainer = (LinearLayout) rootView.findViewById(R.id.base_title_container);
        titleView = (MainTitleView) rootView.findViewById(R.id.base_title_view);
        viewStub = (ViewStub) rootView.findViewById(R.id.base_content_view_stub);
        viewStub.setLayoutResource(layoutResID);
        viewStub.inflate();
        frameLayout = ((FrameLayout) rootView.findViewById(R.id.base_content_replaceable));
        fitLayout = (FitFrameLayout) rootView.findViewById(R.id.base_content_container_fit);
        // The root, content and title containers get the design width and height. The stub and the
        // two inner layouts are only passed to applyLayoutSize.
        ScreenScaler.setLayoutSize(rootView, getDesignWidth(), getDesignHeight());
        ScreenScaler.setLayoutSize(contentContainer, getDesignWidth(), getDesignHeight());
        ScreenScaler.setLayoutSize(titleContainer, getDesignWidth(), getDesignHeight());
        ScreenScaler.applyLayoutSize(viewStub);
        ScreenScaler.applyLayoutSize(frameLayout);
        ScreenScaler.applyLayoutSize(fitLayout);
        if (hasBackground()) {
            backgroundView.setVisibility(View.VISIBLE);
            // Child mode puts a drawable into the view background. Otherwise the same gradient
            // used by loadBackgroundImage for an empty path is set as the image.
            if (ChildrenModeHelper.isChildMode()) {
                backgroundView.setBackground(ResourceUtil.getDrawableSafe(R.drawable.kids_search_backgrould));
            } else {
                backgroundView.setImageDrawable(DrawableFactory.createGradientDrawable(0, GradientDrawable.Orientation.TOP_BOTTOM,
                    0xFF17110F, 0xFF433630));
            }
        } else {
            backgroundView.setVisibility(View.GONE);
        }
        if (hasTitleBar()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setMainTitleKeyListener(this);
            // This compares simple class names, so any class with that exact name gets this VIP
            // category.
            if (this.getClass().getSimpleName().equals(FitnessDetailActivity.class.getSimpleName())) {
                titleView.setVipCate("2");
            }
            titleView.updateRegisterInfo(shouldShowVip());
            subscribeTimeUpdates();
            registerTimeReceiver();
        } else {
            // Without a title bar, the title view is emptied and the field is set to null. After
            // this, getTitleView returns null, and setTitleVisible and updateTime need a title
            // bar.
            titleView.setVisibility(View.GONE);
            titleView.removeAllViews();
            titleView = null;
        }
        super.setContentView(rootView);
    }

    @Override
    public boolean onDownKey() {
        return false;
    }

    public void showToast(int commandRes) {
        presenter.showToast(commandRes);
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void dismissError() {
        if (errorView != null) {
            errorView.remove();
            errorView = null;
        }
    }

    @NonNull
    @SuppressWarnings("unchecked cast")
    public <T extends View> T findView(@IdRes int viewId) {
        // The first child of the content frame is rootView once setContentView has run, so this
        // lookup needs setContentView to be called first.
        final ViewGroup queryGroup = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        return (T) findViewInGroup(queryGroup, viewId);
    }

    @NonNull
    @SuppressWarnings("unchecked cast")
    public <T extends View> T findViewInGroup(@NonNull ViewGroup viewGroup, @IdRes int viewId) {
        // The cast is unchecked. If the caller asks for the wrong type T, a ClassCastException is
        // thrown where the result is assigned.
        return (T) viewGroup.findViewById(viewId);
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public ViewGroup getFitLayout() {
        return fitLayout;
    }

    public ViewGroup getFrameLayout() {
        return frameLayout;
    }

    public MainTitleView getTitleView() {
        return titleView;
    }

    public ScreenVisitor getViewerComponent() {
        return createViewerComponent();
    }

    public ScreenVisitor getActivityComponent() {
        return createViewerComponent();
    }

    /**
     * Each call builds a new component bound to the application component, with this activity held
     * in a WeakHolder. Nothing is cached, so getViewerComponent and getActivityComponent return
     * different instances on each call.
     */
    public ScreenVisitor createViewerComponent() {
        DaggerViewerComponent.Builder builder = DaggerViewerComponent.builder();
        builder.appComponent(TV_application.getInstance().component);
        builder.activityModule(new WeakHolder(this));
        return builder.build();
    }

    public void showError(boolean touchAble, ActionCallback actionCallback) {
        showError(touchAble, actionCallback, Color.BLACK);
    }

    public void showError(boolean touchAble, ActionCallback actionCallback, int bgColor) {
        errorView = new ErrorView(this);
        errorView.setBgColor(bgColor);
        // The error view is shown over the window's root view. A click removes it and then runs
        // the callback, so the callback may show a new error.
        errorView.show((ViewGroup) getWindow().getDecorView().getRootView(), touchAble);
        errorView.setErrorLayoutListener(view -> {
            dismissError();
            actionCallback.call();
        });
    }

}
