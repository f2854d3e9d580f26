/*
 * Coordinates which player overlay views are on screen, keyed by integer view keys whose
 * controllers, listeners and interceptors are held only through weak references. A show request
 * first passes the interceptors, then is checked against every shown view: views whose
 * together-show lists and UI styles allow coexistence stay, conflicting views of lower or equal
 * priority are hidden and parked in mDelayViewList, and a conflict with a higher priority parks
 * the request instead. Showing always goes through delayShow. That method either shows at once,
 * with before and after listener callbacks, or posts a main-looper message after the longest hide
 * delay. When a shown view is hidden through hide(), checkNextShowView retries the parked views in
 * descending priority.
 */
package com.norlelor.video.player.feature.ui.overlay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlelor.video.lib.framework.core.utils.ListUtils;
import com.norlelor.video.lib.framework.core.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerViewController {
    public static final String TAG = "Player/UI/PlayerViewController";
    /**
     * Singleton instance created lazily by getInstance; volatile so the double-checked locking
     * there publishes a fully built object.
     */
    public static volatile PlayerViewController viewController;
    public final int CHECH_NEXT_SHOW = 1;
    //保存注册的ViewController
    public HashMap<Integer, WeakReference<IShowController>> mViewMap = new HashMap<>();
    //用于延时显示
    public HashMap<Integer, ViewMode> mDelayViewList = new HashMap<Integer, ViewMode>();
    /**
     * Handler bound to the main looper. A message's what is the view key and its obj is the
     * ViewMode, so pending shows can be cancelled per key.
     */
    public MyHandler mHandler = new MyHandler();

    /**
     * Holds views on screen and views whose delayed show is still pending, each mapped to the mode
     * it was shown with. It is a concurrent map, so entries can be removed while it is being
     * iterated.
     */
    public ConcurrentHashMap<Integer, ViewMode> mCurrentShowList = new ConcurrentHashMap<>();
    //监听者集合
    public ConcurrentHashMap<Integer, CopyOnWriteArrayList<WeakReference<IShowListener>>> mShowListenerList = new ConcurrentHashMap<>();
    /**
     * Show interceptors per key, consulted newest first by isShowIntercept; WeakRef's identity
     * equality lets contains and remove match an interceptor object.
     */
    public final HashMap<Integer, List<WeakRef<IShowInterceptor>>> mShowInterceptors = new HashMap<>();

    public PlayerViewController() {
    }

    /**
     * 检查下一个显示的UI
     *
     * @param currentHiddenView
     */
    private void checkNextShowView(IShowController currentHiddenView) {
        // Called from hide after a shown view leaves. currentHiddenView is that view's controller,
        // and its getHideDelayTime decides how long each waiting view waits.
        LogUtils.i(TAG, "checkNextShowView mDelayViewList=", mDelayViewList.toString());
        if (ListUtils.isEmpty(mDelayViewList)) {
            return;
        }
        // Works on a copy of the entries, so iterator.remove below only drops entries from this
        // pass. mDelayViewList itself is emptied by delayShow when a view actually shows, and
        // entries left there are retried on the next hide.
        final List<Map.Entry<Integer, ViewMode>> sortList = new ArrayList<>(mDelayViewList.entrySet());
        if (mDelayViewList.size() > 1) {
            // Orders by descending priority: each side's priority comes from its own controller
            // for its own showType, and the result is o2's minus o1's. Example: priorities 3 and 5
            // compare as 5 - 3 = 2, so the 5 goes first. An entry whose controller is gone or
            // whose mode is null compares as equal.
            Collections.sort(sortList, new Comparator<Map.Entry<Integer, ViewMode>>() {
                @Override
                public int compare(Map.Entry<Integer, ViewMode> o1, Map.Entry<Integer, ViewMode> o2) {
                    IShowController newViewController = getViewControllerCallBack(o2.getKey());
                    IShowController currentViewController = getViewControllerCallBack(o1.getKey());
                    ViewMode newViewMode = o1.getValue();
                    ViewMode currentViewMode = o2.getValue();
                    if (newViewController == null || currentViewController == null
                            || newViewMode == null || currentViewMode == null) {
                        return 0;
                    }
                    return newViewController.getPriority(currentViewMode.showType) - currentViewController.getPriority(newViewMode.showType);
                }
            });
        }
        // Higher-priority waiting views are tried first; once one shows it is in mCurrentShowList,
        // so later ones are checked against it too.
        Iterator<Map.Entry<Integer, ViewMode>> iterator = sortList.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, ViewMode> entry = iterator.next();
            int showViewKey = entry.getKey();
            IShowController viewControllerCallback = getViewControllerCallBack(showViewKey);
            ViewMode viewMode = entry.getValue();

            // The waiting view's controller gets a veto through onResumeCanShow before any
            // compatibility check.
            if (viewControllerCallback != null
                    && viewMode != null
                    && viewControllerCallback.onResumeCanShow(viewMode.showType, viewMode.bundle)
                    ) {
                // Unlike show(), no priorities are compared here. The waiting view returns only if
                // it may coexist with every view still shown, and a single conflict keeps it
                // waiting.
                boolean shouldShow = true;
                LogUtils.i(TAG, "checkNextShowView NeedShow() viewKey=", showViewKey, " mCurrentShowList=", mCurrentShowList.toString());
                Set<Map.Entry<Integer, ViewMode>> entrySet = mCurrentShowList.entrySet();
                for (Map.Entry<Integer, ViewMode> currentEntry : entrySet) {
                    // A waiting view that is already in the current list, such as one whose
                    // delayed show is pending, is not checked against itself.
                    if (currentEntry.getKey() == showViewKey) {
                        continue;
                    }
                    IShowController controllerCallBack = getViewControllerCallBack(currentEntry.getKey());
                    if (controllerCallBack == null) {
                        continue;
                    }

                    HashSet<String> wantShowViewTogetherShowList = viewControllerCallback.getTogetherShowList(currentEntry.getKey(), currentEntry.getValue().showType);
                    HashSet<String> currentTogetherShowList = controllerCallBack.getTogetherShowList(showViewKey, viewMode.showType);
                    ViewMode currentViewMode = currentEntry.getValue();
                    // A null current mode gives an empty style, which only passes if one side's
                    // list holds ALL.
                    String currentUIStyle = currentViewMode != null ? controllerCallBack.getUIStyle(currentViewMode.showType) : "";
                    // The pass test treats its two style/list pairs alike, so passing the waiting
                    // view's pair first gives the same answer as in show().
                    shouldShow &= checkTogetherShowListPass(
                            viewControllerCallback.getUIStyle(viewMode.showType),
                            wantShowViewTogetherShowList,
                            currentUIStyle,
                            currentTogetherShowList
                    );

                }

                if (shouldShow) {
                    // The delay comes from the view that was just hidden; negative values become
                    // 0. With 0 the view shows now and drops out of this pass. With a positive
                    // delay, onShowReady fires now and the entry stays until the posted message
                    // shows it.
                    int delayTime = currentHiddenView.getHideDelayTime(showViewKey, viewMode.showType);
                    delayTime = Math.max(delayTime, 0);
                    delayShow(viewControllerCallback, showViewKey, viewMode, delayTime);
                    if (delayTime <= 0) {
                        iterator.remove();
                    }
                }
            } else {
                LogUtils.i(TAG,
                        "checkNextShowView not need show : ",
                        showViewKey,
                        " viewControllerCallback=",
                        viewControllerCallback);
                // Views that cannot resume or have lost their controller are skipped for this pass
                // only.
                iterator.remove();
            }

        }
    }

    /**
     * Decides whether two views may be on screen together: true if either together-show list
     * contains ALL, otherwise only if each list names the other's UI style. Example: A has style X
     * and list {Y}, B has style Y and list {Z}; this gives false, because B's list lacks X. A null
     * list gives false unless the other list holds ALL.
     */
    private boolean checkTogetherShowListPass(String currentUIStyle, HashSet<String> currentTogetherShowList, String wantUIStyle,
                                              HashSet<String> wantShowViewTogetherShowList) {
        LogUtils.d(TAG, "checkTogetherShowListPass uiStyleA=", currentUIStyle, " togetherShowListA=", currentTogetherShowList,
                " uiStyleB=", wantUIStyle, " togetherShowListB=", wantShowViewTogetherShowList);
        if (currentTogetherShowList != null && currentTogetherShowList.contains("ALL")) {
            return true;
        }
        if (wantShowViewTogetherShowList != null && wantShowViewTogetherShowList.contains("ALL")) {
            return true;
        }
        if (currentTogetherShowList != null && wantShowViewTogetherShowList != null) {
            boolean isTogetherA = currentTogetherShowList.contains(wantUIStyle);
            boolean isTogetherB = wantShowViewTogetherShowList.contains(currentUIStyle);
            return isTogetherA && isTogetherB;
        }
        LogUtils.d(TAG, "checkTogetherShowListPass return false");
        return false;
    }

    /**
     * Central show step. The view is put in mCurrentShowList first, so it counts as shown even
     * while its message is pending. delayTime -1 comes only from the handler and skips
     * onShowReady, which already fired when the message was posted. Any value that is not positive
     * shows at once.
     */
    private void delayShow(IShowController showViewCallBack, final int showViewKey,
                           @NonNull final ViewMode viewMode, int delayTime) {
        LogUtils.i(TAG, "delayShow showViewCallBack =", showViewCallBack, " showViewKey="
                , showViewKey, " viewMode=", viewMode.toString(), " delayTime=", delayTime, " mDelayViewList=", mDelayViewList.toString());
        // The handler passes null, so the controller is looked up again; if it was collected or
        // unregistered meanwhile, the call returns before showing.
        if (showViewCallBack == null) {
            showViewCallBack = getViewControllerCallBack(showViewKey);
            if (showViewCallBack == null) {
                LogUtils.i(TAG, "delayShow showViewCallBack = null");
                return;
            }
        }
        setCurrentViewCallBack(showViewKey, viewMode);

        if (delayTime != -1) {
            showViewCallBack.onShowReady(viewMode.showType, viewMode.bundle);
        }

        if (delayTime > 0) {
            // Only one pending show per key: an older message for this key is cancelled before the
            // new one is posted with the ViewMode as obj.
            mHandler.removeMessages(showViewKey);
            Message msg = mHandler.obtainMessage();
            msg.what = showViewKey;
            msg.obj = viewMode;
            mHandler.sendMessageDelayed(msg, delayTime);
        } else {
            // The waiting entry is removed only if it has the same showType as the mode being
            // shown, so a different waiting mode for the same key stays queued.
            ViewMode viewMode1 = mDelayViewList.get(showViewKey);
            if (mDelayViewList.containsKey(showViewKey) && viewMode1 != null) {
                if (viewMode1.showType == viewMode.showType) {
                    mDelayViewList.remove(showViewKey);
                }
            }
            // Null when no listener was registered for this key; the tell methods then do nothing.
            CopyOnWriteArrayList<WeakReference<IShowListener>> viewShowListeners = getViewShowListeners(showViewKey);

            tellViewShowBefore(viewShowListeners, showViewKey, viewMode);
            showViewCallBack.show(viewMode.showType, viewMode.bundle);

            tellViewShowAfter(viewShowListeners, showViewKey, viewMode);

        }
    }


    /**
     * Finds the stored weak reference whose referent is the same object as listener, compared by
     * identity. Returns null for a null list or when nothing matches. Used to avoid duplicate
     * registration and to locate the reference to remove.
     */
    private WeakReference<IShowListener> findReferenceFromShowListeners(CopyOnWriteArrayList<WeakReference<IShowListener>> showListeners, IShowListener listener) {
        if (showListeners == null) {
            return null;
        }

        for (WeakReference<IShowListener> item : showListeners) {
            if (item != null && item.get() == listener) {
                LogUtils.i(TAG, "unregisterShowListener find listener=", listener);
                return item;
            }
        }

        return null;
    }

    /**
     * 获取实例
     */
    public static PlayerViewController getInstance() {
        // Double-checked locking: the unsynchronised read is cheap after creation, and the second
        // check inside the lock keeps two threads from both constructing.
        if (viewController == null) {
            synchronized (PlayerViewController.class) {
                if (viewController == null) {
                    viewController = new PlayerViewController();
                }
            }
        }
        return viewController;
    }

    /**
     * 获取回调监听
     */
    private IShowController getViewControllerCallBack(int showViewKey) {
        // Returns null for a key never registered or already cleaned. A registered key whose
        // controller has been garbage-collected is removed from mViewMap here, so later calls take
        // this first branch.
        if (!mViewMap.containsKey(showViewKey)) {
            LogUtils.i(TAG, "getViewControllerCallBack showViewKey=", showViewKey, " mViewMap no contain", mViewMap.toString());
            return null;
        }
        IShowController viewController = mViewMap.get(showViewKey).get();
        if (viewController == null) {
            cleanViewCallBack(showViewKey);//主动clean
        }
        return viewController;
    }

    private CopyOnWriteArrayList<WeakReference<IShowListener>> getViewShowListeners(int showViewKey) {

        // Returns null rather than an empty list when no listener was ever registered for the key.
        if (!mShowListenerList.containsKey(showViewKey)) {
            return null;
        }
        return mShowListenerList.get(showViewKey);
    }

    /**
     * 按优先级切换显示UI
     *
     * @return 返回 delayTime
     */
    private int hideByPriority(int currentViewKey, ViewMode currentViewType, int showViewKey, int showType, int showPriority) {
        // Hides one conflicting view so showViewKey can appear, and parks it in mDelayViewList so
        // checkNextShowView can bring it back later. Returns 0 without doing anything in three
        // cases: the controller is gone, the key is the view being shown (a re-show with a new
        // type just replaces the mode), or no mode is recorded.
        LogUtils.i(TAG, "hideByPriority  currentViewKey=", currentViewKey, " currentViewType="
                , currentViewType, " showViewKey=", showViewKey, " showType=", showType, "  showPriority=", showPriority);
        IShowController currentViewController = getViewControllerCallBack(currentViewKey);
        if (currentViewController == null) {
            return 0;
        }
        if (currentViewKey == showViewKey) {
            return 0;
        }

        if (currentViewType == null) {
            return 0;
        }
        // The hiding view says how long it needs before showViewKey may appear; negatives become
        // 0, and show() takes the largest value over all hidden views.
        int delayTime = currentViewController.getHideDelayTime(showViewKey, showType);
        delayTime = delayTime < 0 ? 0 : delayTime;
        // Cancels any pending delayed show of the view being hidden, so it cannot appear again
        // after this hide.
        mHandler.removeMessages(currentViewKey);

        ViewMode currentShowViewMode = mCurrentShowList.get(currentViewKey);
        CopyOnWriteArrayList<WeakReference<IShowListener>> viewShowListeners = getViewShowListeners(currentViewKey);
        Bundle bundle = currentShowViewMode != null ? currentShowViewMode.bundle : new Bundle();
        // Hide type 1, with hideByChanged true and the incoming key, tells listeners and the
        // controller that the view is being replaced rather than closed.
        tellViewHideBefore(viewShowListeners, currentViewKey, 1, bundle, true, showViewKey, false);
        currentViewController.hide(1, bundle, true, showViewKey);

        // Parked with the mode it was shown with, so its showType and bundle are reused when it
        // resumes; nothing here triggers checkNextShowView.
        mDelayViewList.put(currentViewKey, currentShowViewMode);
        LogUtils.i(TAG, "hideByPriority hide =", currentViewKey, " showViewKey="
                , showViewKey, " mDelayViewList=", mDelayViewList.toString());
        mCurrentShowList.remove(currentViewKey);
        LogUtils.i(TAG, "hideByPriority remove mCurrentShowList=", mCurrentShowList.toString());
        tellViewHideAfter(viewShowListeners, currentViewKey, 1, bundle, true, showViewKey, false);
        return delayTime;
    }

    /**
     * Asks the interceptors registered for viewKey, newest first, whether to block the show; the
     * first one that returns true wins. They receive the bundle's show_cause_type int, or 0 when
     * it is absent. Cleared references are skipped, and a key with no interceptors gives false.
     */
    private boolean isShowIntercept(int viewKey, Bundle bundle) {
        final List<WeakRef<IShowInterceptor>> interceptors = this.mShowInterceptors.get(Integer.valueOf(viewKey));
        if (interceptors != null) {
            int causeType = 0;
            if (bundle != null && bundle.containsKey("show_cause_type")) {
                causeType = bundle.getInt("show_cause_type");
            }

            for (int i = interceptors.size() - 1; i >= 0; i--) {
                final WeakReference<IShowInterceptor> interceptorRef = interceptors.get(i);
                if (interceptorRef != null) {
                    final IShowInterceptor interceptor = interceptorRef.get();
                    if (interceptor != null && interceptor.intercept(causeType, viewKey, bundle)) {
                        LogUtils.i(TAG, "isShowIntercept , viewKey = ", viewKey, " , causeType = ", causeType, " return true for interceptor = ", interceptorRef.get());
                        return true;
                    }
                }
            }
        }
        LogUtils.i(TAG, "isShowIntercept , return false.");
        return false;
    }

    /**
     * 保存当前显示的View
     */
    private void setCurrentViewCallBack(int showViewKey, ViewMode viewKey) {
        // Replaces any earlier mode for the key, so a view appears at most once in the current
        // list.
        LogUtils.i(TAG, "setCurrentViewCallBack viewMode=", viewKey.toString(), " viewKey=", showViewKey);
        mCurrentShowList.put(showViewKey, viewKey);

    }


    /**
     * Notifies live listeners after a hide. With clear set, as from clear() and release(), only
     * listeners whose isNeedReceiveHideWhenClear is true are called. Collected references are
     * skipped but not removed.
     */
    private void tellViewHideAfter(CopyOnWriteArrayList<WeakReference<IShowListener>> viewShowListeners,
                                   int hideViewKey, int hideType,
                                   Bundle bundle, boolean hideByChanged, int showViewKey, boolean clear) {
        if (viewShowListeners != null) {
            for (WeakReference<IShowListener> viewShowListenerWeakReference : viewShowListeners) {
                if (viewShowListenerWeakReference == null) {
                    continue;
                }
                IShowListener viewShowListener = viewShowListenerWeakReference.get();
                if (viewShowListener == null) {
                    continue;
                }
                if (clear) {
                    if (viewShowListener.isNeedReceiveHideWhenClear()) {
                        viewShowListener.onViewHideAfter(hideViewKey, hideType, bundle, hideByChanged, showViewKey);
                    }
                } else {
                    viewShowListener.onViewHideAfter(hideViewKey, hideType, bundle, hideByChanged, showViewKey);
                }
            }
        }


    }

    /**
     * Same filtering as tellViewHideAfter. It is called before the controller's hide, while the
     * view is still in mCurrentShowList.
     */
    private void tellViewHideBefore(CopyOnWriteArrayList<WeakReference<IShowListener>> viewShowListeners,
                                    int hideViewKey, int hideType, Bundle bundle,
                                    boolean hideByChanged, int showViewKey, boolean clear) {
        if (viewShowListeners != null) {
            for (WeakReference<IShowListener> viewShowListenerWeakReference : viewShowListeners) {
                if (viewShowListenerWeakReference == null) {
                    continue;
                }
                IShowListener viewShowListener = viewShowListenerWeakReference.get();
                if (viewShowListener == null) {
                    continue;
                }
                if (clear) {
                    if (viewShowListener.isNeedReceiveHideWhenClear()) {
                        viewShowListener.onViewHideBefore(hideViewKey, hideType, bundle, hideByChanged, showViewKey);
                    }
                } else {
                    viewShowListener.onViewHideBefore(hideViewKey, hideType, bundle, hideByChanged, showViewKey);
                }


            }
        }

    }

    /**
     * Called after the controller's show with the same showType and bundle object that show
     * received.
     */
    private void tellViewShowAfter(CopyOnWriteArrayList<WeakReference<IShowListener>> viewShowListeners,
                                   int showViewKey, @NonNull ViewMode viewMode) {
        if (viewShowListeners != null) {
            for (WeakReference<IShowListener> viewShowListenerWeakReference : viewShowListeners) {
                if (viewShowListenerWeakReference == null) {
                    continue;
                }
                IShowListener viewShowListener = viewShowListenerWeakReference.get();
                if (viewShowListener == null) {
                    continue;
                }
                viewShowListener.onViewShowAfter(showViewKey, viewMode.showType, viewMode.bundle);
            }
        }
    }

    /**
     * Fills a null bundle before notifying so listeners can write into it, and that same bundle
     * then reaches the controller's show; with no listeners the bundle is left as is.
     */
    private void tellViewShowBefore(CopyOnWriteArrayList<WeakReference<IShowListener>> viewShowListeners,
                                    int showViewKey, @NonNull ViewMode viewMode) {
        if (viewShowListeners != null) {
            if (viewMode.bundle == null) {
                viewMode.bundle = new Bundle();
            }
            for (WeakReference<IShowListener> viewShowListenerWeakReference : viewShowListeners) {
                if (viewShowListenerWeakReference == null) {
                    continue;
                }
                IShowListener viewShowListener = viewShowListenerWeakReference.get();
                if (viewShowListener == null) {
                    continue;
                }
                viewShowListener.onViewShowBefore(showViewKey, viewMode.showType, viewMode.bundle);
            }
        }
    }


    /**
     * 退出时清除回调
     *
     * @param hideViewKey
     */
    public void cleanViewCallBack(int hideViewKey) {
        // Forgets the controller only. The key's entries in the current and delay maps, and its
        // listeners, stay in place; later steps skip them because lookups return null.
        LogUtils.i(TAG, "cleanViewCallBack viewKey=", hideViewKey);
        if (mViewMap.containsKey(hideViewKey)) {
            mViewMap.remove(hideViewKey);
        }
    }

    /**
     * clear all showed UI
     */
    public void clear() {
        // Hides, with type 2, every shown view whose controller reports isNeedClear; views that
        // decline stay shown. Pending delayed shows and the waiting list are dropped in all cases.
        clear(false, 2);
    }


    /**
     * clean delay ui list
     */
    public void clearDelayView() {
        // Each pending message is cancelled by key together with the same ViewMode object, since
        // Handler matches obj by identity.
        Iterator<Map.Entry<Integer, ViewMode>> iterator = mDelayViewList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, ViewMode> entry = iterator.next();
            mHandler.removeMessages(entry.getKey(), entry.getValue());
            iterator.remove();
        }
    }

    public String getUIStyle(int hideViewKey) {
        // Style of the mode the view is currently shown with; an empty string if the view is not
        // in the current list or has no live controller.
        IShowController viewControllerCallBack = getViewControllerCallBack(hideViewKey);
        ViewMode viewMode = mCurrentShowList.get(hideViewKey);
        if (viewControllerCallBack != null && viewMode != null) {
            return viewControllerCallBack.getUIStyle(viewMode.showType);
        }
        return "";
    }

    /**
     * 获取UI状态
     *
     * @param viewKey viewKey
     * @return 状态
     */
    public IShowController.ViewStatus getViewState(int viewKey) {
        // STATUS_INVALID is returned for a key with no registered or live controller.
        IShowController viewControllerCallBack = getViewControllerCallBack(viewKey);
        if (viewControllerCallBack != null) {
            return viewControllerCallBack.getCurrentState();
        }
        return IShowController.ViewStatus.STATUS_INVALID;
    }

    public void hide(int hideViewKey) {
        // Hide type 1 with no bundle; the full hide creates an empty one.
        hide(hideViewKey, 1);
    }

    /**
     * 是否当前显示为空
     *
     * @return 是否为空
     */
    public boolean isCurrentEmpty() {
        // Looks at mCurrentShowList, which also holds views whose delayed show is still pending.
        return ListUtils.isEmpty(mCurrentShowList);
    }

    /**
     * 判断UI是否在延时显示队列中
     *
     * @param viewKey
     * @return
     */
    public boolean isViewInDelayList(int viewKey) {
        // A view waits here after being blocked by a higher-priority view, or after being replaced
        // by another view and parked for later resume.
        return mDelayViewList != null && mDelayViewList.containsKey(viewKey);
    }

    @MainThread
    public final void registerInterceptor(int showViewKey, IShowInterceptor interceptor) {
        // A null interceptor is ignored. A second registration of the same object for the same key
        // is rejected, because WeakRef equality compares referents. The list is copy-on-write, so
        // isShowIntercept can iterate it while it changes.
        LogUtils.i(TAG, "registerInterceptor viewKey=", showViewKey, ", listener=", interceptor);
        if (interceptor == null) {
            return;
        }
        List<WeakRef<IShowInterceptor>> interceptors = mShowInterceptors.get(showViewKey);
        if (interceptors == null) {
            interceptors = new CopyOnWriteArrayList<>();
            mShowInterceptors.put(showViewKey, interceptors);
        }
        WeakRef<IShowInterceptor> targetValue = new WeakRef<>(interceptor);
        if (interceptors.contains(targetValue)) {
            LogUtils.e(TAG, "registerInterceptor failed !!! the same interceptor has been registered for showViewKey = ", showViewKey);
        } else {
            interceptors.add(targetValue);
        }
    }

    /**
     * 注册UI显示监听器
     *
     * @param showViewKey 当前显示的UI_KEY
     * @param listener    监听器
     */
    public void registerShowListener(int showViewKey, IShowListener listener) {
        // A listener already held for the key is not added twice. Listeners are weak, so the
        // caller must keep its own reference for callbacks to keep arriving.
        LogUtils.i(TAG, "registerView listener=", listener);

        //保存监听者
        if (mShowListenerList.containsKey(showViewKey)) {
            CopyOnWriteArrayList<WeakReference<IShowListener>> currentViewShowListeners = mShowListenerList.get(showViewKey);
            if (currentViewShowListeners != null) {
                if (findReferenceFromShowListeners(currentViewShowListeners, listener) == null) {
                    currentViewShowListeners.add(new WeakReference<IShowListener>(listener));
                }
            }
        } else {
            CopyOnWriteArrayList<WeakReference<IShowListener>> currentViewShowListeners = new CopyOnWriteArrayList<>();
            currentViewShowListeners.add(new WeakReference<IShowListener>(listener));
            mShowListenerList.put(showViewKey, currentViewShowListeners);
        }
    }

    /**
     * 注册显示UI
     */
    public void registerView(int viewKey, IShowController controller) {
        // Replaces any controller already registered for the key. Only a weak reference is held,
        // so a controller no longer referenced elsewhere is dropped on its next lookup.
        LogUtils.i(TAG, "registerView viewKey=", viewKey);
        mViewMap.put(viewKey, new WeakReference<>(controller));
    }

    public void release() {
        // Forced clear: every shown view with a live controller is hidden with type 2, whatever
        // its isNeedClear says; registrations are kept.
        clear(true, 2);
    }

    public void removeDelayView(int viewKey, int showType) {
        // Removes the waiting entry only if it waits with the given showType, and cancels the
        // pending message that holds that same ViewMode object.
        ViewMode viewMode = mDelayViewList.get(viewKey);
        if (viewMode != null) {
            if (viewMode.showType == showType) {
                mDelayViewList.remove(viewKey);
                mHandler.removeMessages(viewKey, viewMode);
            }
        }
    }

    public void show(int showViewKey) {
        // Shows with type 0, the controller's own priority, and replacement with hide delay
        // enabled.
        show(showViewKey, 0, -1, null);
    }


    /**
     * UnRegister All ViewControllerCallBack
     */
    public void unregisterAll() {
        // Unlike clear(), this hides each shown view directly with type 1 and a null bundle,
        // without telling listeners. It then forgets every controller, listener and interceptor.
        LogUtils.i(TAG, "unregisterAll");
        mDelayViewList.clear();

        mHandler.removeCallbacksAndMessages(null);

        Set<Integer> integers = mCurrentShowList.keySet();
        for (Integer integer : integers) {
            IShowController currentViewController = getViewControllerCallBack(integer);
            if (currentViewController != null) {

                currentViewController.hide(1, null, false, 0);
            }
        }
        mViewMap.clear();
        mCurrentShowList.clear();
        mShowListenerList.clear();
        this.mShowInterceptors.clear();
    }

    @MainThread
    public final void unregisterInterceptor(int showViewKey, IShowInterceptor interceptor) {
        // A temporary WeakRef equal to the stored one is used to remove it. The key's list is
        // dropped once empty, so isShowIntercept then finds no list.
        LogUtils.i(TAG, "unregisterInterceptor viewKey=", showViewKey, ", listener=", interceptor);
        final List<WeakRef<IShowInterceptor>> interceptors = mShowInterceptors.get(showViewKey);
        if (interceptors != null) {
            WeakRef<IShowInterceptor> targetValue;
            targetValue = new WeakRef<>(interceptor);
            interceptors.remove(targetValue);
            if (interceptors.isEmpty()) {
                mShowInterceptors.remove(showViewKey);
            }
        }
    }

    public void unregisterShowListener(int hideViewKey, IShowListener showListener) {
        LogUtils.i(TAG, "unregisterShowListener viewKey=", hideViewKey, ", listener=", showListener);
        // Removes the reference whose referent is this listener; an emptied list stays in the map.
        if (!mShowListenerList.containsKey(hideViewKey)) {
            return;
        }

        CopyOnWriteArrayList<WeakReference<IShowListener>> showListeners = mShowListenerList.get(hideViewKey);

        if (showListeners == null) {
            return;
        }

        WeakReference<IShowListener> target = findReferenceFromShowListeners(showListeners, showListener);

        if (target != null) {
            showListeners.remove(target);
        }

    }

    /**
     * Shared by clear() and release(). Pending messages and the waiting list are cleared first, so
     * nothing resumes or appears during the hides, and no checkNextShowView follows.
     */
    private void clear(boolean force, int type) {
        LogUtils.i(TAG, "clear");
        mHandler.removeCallbacksAndMessages(null);

        mDelayViewList.clear();
        Set<Map.Entry<Integer, ViewMode>> entrySet = mCurrentShowList.entrySet();
        Iterator<Map.Entry<Integer, ViewMode>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, ViewMode> entry = iterator.next();
            IShowController showViewCallBack = getViewControllerCallBack(entry.getKey());
            // Entries whose controller was collected are dropped silently, without listener
            // callbacks.
            if (showViewCallBack == null) {
                iterator.remove();
                continue;
            }
            if (force || showViewCallBack.isNeedClear()) {
                int hideViewKey = entry.getKey();
                ViewMode hideViewMode = entry.getValue();
                CopyOnWriteArrayList<WeakReference<IShowListener>> viewShowListeners = getViewShowListeners(hideViewKey);
                Bundle bundle;
                if (hideViewMode != null) {
                    bundle = hideViewMode.bundle;
                } else {
                    bundle = new Bundle();
                }
                // clear=true limits both callbacks to listeners that opt in; hideByChanged is
                // false and the incoming key is 0, since no view replaces this one.
                tellViewHideBefore(viewShowListeners, hideViewKey, type, bundle, false, 0, true);
                showViewCallBack.hide(type, bundle, false, 0);
                iterator.remove();
                tellViewHideAfter(viewShowListeners, hideViewKey, type, bundle, false, 0, true);
            }
        }
    }

    public void hide(final int hideViewKey, int hideType) {
        hide(hideViewKey, hideType, null);
    }

    public void show(final int showViewKey, Bundle bundle) {
        show(showViewKey, 0, -1, bundle);
    }

    /**
     * Hides a view on request; if the view was in the current list, checkNextShowView can then
     * bring waiting views back. A key that is only waiting is still passed to the controller's
     * hide and leaves the waiting list, but it does not start the resume pass.
     */
    public void hide(final int hideViewKey, int hideType, Bundle bundle) {
        LogUtils.i(TAG, "hide hideViewkey=", hideViewKey, " type=", hideType);
        IShowController showViewCallBack = getViewControllerCallBack(hideViewKey);
        if (showViewCallBack == null) {
            return;
        }
        // Cancels a pending delayed show, so the view cannot appear after being hidden.
        mHandler.removeMessages(hideViewKey);

        CopyOnWriteArrayList<WeakReference<IShowListener>> viewShowListeners = getViewShowListeners(hideViewKey);
        if (bundle == null) {
            bundle = new Bundle();
        }
        tellViewHideBefore(viewShowListeners, hideViewKey, hideType, bundle, false, 0, false);
        showViewCallBack.hide(hideType, bundle, false, 0);
        if (mDelayViewList.containsKey(hideViewKey)) {
            mDelayViewList.remove(hideViewKey);
            LogUtils.i(TAG, "hide DelayViewList remove =", hideViewKey, " mDelayViewList=", mDelayViewList.toString());
        } else {
            LogUtils.i(TAG, "hide DelayViewList not contain =", hideViewKey);
        }

        boolean containsKey = mCurrentShowList.containsKey(hideViewKey);
        if (containsKey) {
            mCurrentShowList.remove(hideViewKey);
            LogUtils.i(TAG, "hide remove mCurrentShowList=", mCurrentShowList.toString());
        }
        tellViewHideAfter(viewShowListeners, hideViewKey, hideType, bundle, false, 0, false);
        // The hidden view's controller is passed on because its hide delay decides when each
        // waiting view reappears.
        if (containsKey) {
            checkNextShowView(showViewCallBack);
        }
    }

    public void show(final int showViewKey, int showType) {
        show(showViewKey, showType, -1, null);
    }


    public void show(final int wantShowViewKey, int showType, Bundle bundle) {
        show(wantShowViewKey, showType, -1, bundle);
    }

    /**
     * needReplace false shows at once, even if the hidden views asked for a delay.
     */
    public void show(int showViewKey, int showType, boolean needReplace) {
        show(showViewKey, showType, -1, needReplace, null);
    }

    public void show(int showViewKey, int showType, boolean needReplace, Bundle bundle) {
        show(showViewKey, showType, -1, needReplace, bundle);
    }

    /**
     * tempPriority overrides the controller's priority for this request only; -1 means the
     * controller's own priority is used.
     */
    public void show(int showViewKey, int showType, int tempPriority) {
        show(showViewKey, showType, tempPriority, true, null);
    }

    public void show(int showViewKey, int showType, int tempPriority, Bundle bundle) {
        show(showViewKey, showType, tempPriority, true, bundle);
    }

    public void show(int showViewKey, int showType, int tempPriority, boolean needReplace) {
        show(showViewKey, showType, tempPriority, needReplace, null);
    }

    /**
     * 优先级显示UI
     *
     * @param wantShowViewKey UI_KEY
     * @param showType        showType
     * @param tempPriority    tempPriority
     */
    public void show(final int wantShowViewKey, int showType, int tempPriority, boolean needReplace, Bundle bundle) {
        // Resolves one show request against every view on screen and hides nothing unless the
        // request itself can show.
        LogUtils.i(TAG, "show wantShowViewKey=", wantShowViewKey, " mCurrentShowList=",
                mCurrentShowList.toString(), " showType=", showType, " tempPriority=", tempPriority);
        if (isShowIntercept(wantShowViewKey, bundle)) {
            LogUtils.i(TAG, "stop to show overlay for viewKey = ", wantShowViewKey);
            return;
        }
        // An unregistered or collected controller ends the request silently, without queueing it.
        IShowController wantShowViewCallback = getViewControllerCallBack(wantShowViewKey);
        if (wantShowViewCallback == null) {
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        final ViewMode wantShowViewMode = new ViewMode(showType, bundle);
        // -1 means the priority comes from the controller
        if (tempPriority == -1) {
            tempPriority = wantShowViewCallback.getPriority(showType);
        }

        LogUtils.i(TAG, "show wantShowViewKey = ", wantShowViewKey, " priority=", tempPriority);

        Iterator<Map.Entry<Integer, ViewMode>> iterator = mCurrentShowList.entrySet().iterator();
        HashSet<Integer> removeList = new LinkedHashSet<>();
        boolean shouldShow = true;
        while (iterator.hasNext() && shouldShow) {
            Map.Entry<Integer, ViewMode> entry = iterator.next();
            int currentViewKey = entry.getKey();
            IShowController currentViewController = getViewControllerCallBack(currentViewKey);

            if (currentViewController == null || entry.getValue() == null) {
                continue;
            }
            int currentViewPriority = currentViewController.getPriority(entry.getValue().showType);
            // The same key, type and priority already showing is a no-op. The same key with
            // another type falls through; if that type is not compatible with the current one, the
            // key ends in removeList. hideByPriority skips it, so the mode is simply replaced.
            if (currentViewKey == wantShowViewKey && entry.getValue().showType == showType && currentViewPriority == tempPriority) {
                LogUtils.d(TAG, "has show the same view、showtype and priority return");
                return;
            }
            HashSet<String> wantShowViewTogetherShowList = wantShowViewCallback.getTogetherShowList(currentViewKey, entry.getValue().showType);
            HashSet<String> currentTogetherShowList = currentViewController.getTogetherShowList(wantShowViewKey, showType);
            LogUtils.i(TAG, "check together currentViewKey = ", currentViewKey,
                    "  currentTogetherShowList =", currentTogetherShowList,
                    "  wantShowViewTogetherShowList =", wantShowViewTogetherShowList
                    , " currentViewPriority=", currentViewPriority, " tempPriority=", tempPriority);
            // Compatible views keep showing regardless of priority.
            if (checkTogetherShowListPass(
                    currentViewController.getUIStyle(entry.getValue().showType),
                    currentTogetherShowList,
                    wantShowViewCallback.getUIStyle(showType),
                    wantShowViewTogetherShowList)) {
                continue;
            }
            // Ties go to the new request. Example: new priority 3 against a shown 3 hides the
            // shown view. Against a shown 5, the request is parked and the loop stops, and
            // removeList is discarded so nothing is hidden.
            if (tempPriority >= currentViewPriority) {
                removeList.add(currentViewKey);
            } else {//不能同时显示，并且比当前优先级低的显示
                LogUtils.i(TAG, "shouldShow = false; newPriority=", tempPriority, " currentViewKey="
                        , currentViewKey, " currentViewPriority=", currentViewPriority);
                shouldShow = false;
            }
        }
        if (shouldShow) {
            // Recorded before the hides, so callbacks made during them see it as current; if one
            // of them hides this key, the containsKey check below drops the show.
            setCurrentViewCallBack(wantShowViewKey, wantShowViewMode);
            int delayTime = 0;
            LogUtils.i(TAG, "shouldShow 1 removeList=", removeList, " delayTime=", delayTime);
            for (Integer removeKey : removeList) {
                // The delay is the largest hide delay among the hidden views. Example: delays 200
                // and 0 give 200, so onShowReady fires now and show runs 200 ms later.
                int newDelayTime = hideByPriority(removeKey, mCurrentShowList.get(removeKey), wantShowViewKey, showType, tempPriority);
                if (newDelayTime > delayTime) {
                    delayTime = newDelayTime;
                }
            }
            delayTime = needReplace ? delayTime : 0;
            LogUtils.i(TAG, "shouldShow 2 removeList=", removeList, " delayTime=", delayTime);
            if (mCurrentShowList.containsKey(wantShowViewKey)) {
                delayShow(wantShowViewCallback, wantShowViewKey, wantShowViewMode, delayTime);
            }
        } else {
            LogUtils.i(TAG, "is need show ,put delay view");
            // Parked until checkNextShowView retries it after a shown view is hidden; a later
            // blocked request for the same key replaces this one.
            mDelayViewList.put(wantShowViewKey, wantShowViewMode);
            wantShowViewCallback.onShowBlocked();
        }

    }

    /**
     * WeakReference whose equality compares referents by identity, so List.contains and remove
     * find an interceptor by the object it wraps. Two cleared references compare equal.
     */
    public static class WeakRef<T> extends WeakReference<T> {
        public WeakRef(T referent) {
            super(referent);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            return o instanceof WeakRef && ((WeakRef) o).get() == get();
        }
    }

    /**
     * Runs on the main looper. Each message shows the ViewMode in obj for the key in what, passing
     * -1 so onShowReady is not sent a second time.
     */
    public class MyHandler extends Handler {
        public MyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtils.i(TAG, " Handler.handleMessage(" + msg + " )");
            delayShow(null, msg.what, (ViewMode) msg.obj, -1);

        }
    }

    /**
     * One show request: the showType passed to the controller and the bundle shared with it and
     * with listeners. Both fields are mutable, and tellViewShowBefore may fill in a null bundle.
     */
    public static class ViewMode {
        public int showType;//StyleType
        public Bundle bundle;

        public ViewMode(int showType, Bundle bundle) {
            this.showType = showType;
            this.bundle = bundle;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("showType=").append(showType).append(", bundle=");
            if (bundle == null) {
                builder.append("null");
            } else {
                builder.append(bundle.toString());
            }
            return builder.toString();
        }
    }

}
