/*
 * Runs a data request on the shared worker pool and reports the outcome to callbacks on the main
 * thread. start() asks onPreExecute() whether to proceed and queues the task. The pool then calls
 * run(), which offers local data through loadLocalData(), checks connectivity, calls
 * doInBackground() and routes the returned DataHull by its data type to onPostExecute, dataNull,
 * noUpdate or netErr. isLocalSucceed is shared between the worker and the main thread, and once
 * local data has been shown it suppresses the user-facing error callbacks. The last DataHull is
 * kept in hull so getErrorString() can build a report string from its error info.
 */
package com.dalsaria.www.asynctask.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalsaria.www.asynctask.inter.HttpAsyncTaskInterface;
import com.dalsaria.www.asynctask.task.base.BaseTaskImpl;
import com.dalsaria.www.httpapi.bean.BaseBean;
import com.dalsaria.www.httpapi.bean.DataHull;
import com.dalsaria.www.httpapi.http.LogApiTool;

/**
 * URL AsyncTask 请求任务基类，封装通用通过请求方法
 * 
 *@param <T>
 */
public abstract class HttpAsyncTask<T extends BaseBean> extends BaseTaskImpl implements
        HttpAsyncTaskInterface<T> {

    protected Context context;
    private Handler handler;
    /**
     * 本地数据是否异步预加载成功
     */
    private boolean isLocalSucceed = false;
    /**
     * 缓存请求结果
     */
    private DataHull<T> hull = null;

    public HttpAsyncTask(Context context) {
        this.context = context;
        // Binding the handler to the main looper lets postUI move callbacks from the pool thread
        // onto the UI thread, whichever thread constructs the task.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    final public boolean run() {

        try {
            /* 检查是否有本地数据，优先缓存加载 */
            if (!isCancel) {
                // loadLocalData() runs on the worker thread; a non-null result sets isLocalSucceed
                // at once, and the posted runnable later replaces it with whatever
                // loadLocalDataComplete returns.
                final T t = loadLocalData();
                if (t != null) {
                    isLocalSucceed = true;
                    // From a pool thread this is queued on the main handler ahead of the result
                    // runnable posted below, so the main thread runs loadLocalDataComplete first
                    // and the later isLocalSucceed checks see its value.
                    postUI(new Runnable() {
                        @Override
                        public void run() {
                            /*
                             * 子类中自行实现是否需要showui等处理
                             */
                            isLocalSucceed = loadLocalDataComplete(t);
                        }
                    });
                }
            }

            // With no active network the task cancels itself and returns without calling
            // doInBackground; netNull is reported only if no local data was accepted.
            if (!hasNet()) {
                cancel();
                postUI(new Runnable() {

                    @Override
                    public void run() {
                        if (!isLocalSucceed) {
                            netNull();
                        }
                    }
                });
                return true;
            }

            // A cancel flag set by a failed onPreExecute or by cancel() stops the task here,
            // before the network request.
            if (isCancel) {
                return true;
            }

            /* 加载网络任务 */
            final DataHull<T> dataHull = doInBackground();
            // Kept in a field so getErrorString() and the exception handler below can read the
            // result after run() returns.
            hull = dataHull;
            // Error info is read only when it has exactly three entries; index 2 holds the request
            // time that getErrorString() reports as ut.
            if (dataHull != null
                    && (dataHull.getErrorInfo() != null) && dataHull.getErrorInfo().length == 3) {
                String tt = dataHull.getErrorInfo()[2];
                if (!TextUtils.isEmpty(tt)) {
                    try {
                        int ut = Integer.parseInt(tt);
                        // The timeout value is scaled by 1000 before comparing: a value of 5.0
                        // gives serverTt 5000, so ut "6200" calls DataError() while "4000" does
                        // not, and a non-numeric ut is only logged.
                        int serverTt = (int) (LogApiTool.getInstance().getTimeOutValue() * 1000D);
                        if (ut > serverTt) {// 如果接口请求耗时大于网关超时时间,上报数据错误
                            DataError();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            }

            // A cancel that arrives during doInBackground drops the result without any callback.
            if (isCancel) {
                return true;
            }

            /* 统一处理不同返回结果 */
            postUI(new Runnable() {

                @Override
                public void run() {
                    try {

                        // Set before dispatching so isCancelled() already returns true inside the
                        // callbacks; the cancel() after them also removes the task from the pool.
                        isCancel = true;

                        if (dataHull == null) {//接口没有返回
                            if (!isLocalSucceed) {
                                netErr(0, null);
                            }

                        } else {
                            // Copied before the callback so getMessage() and getErrCode() return
                            // this result's values from inside it.
                            message = dataHull.getMessage();
                            errcode = dataHull.getErrMsg();
                            // Type codes are compared against fixed values; any unmatched type
                            // falls into the general error branch, which, like the empty-data
                            // branch, calls DataError() even when local data suppressed the
                            // user-facing callback.
                            if (dataHull.getDataType() == 259) {// 数据正确，回调onPostExecute
                                onPostExecute(dataHull.getUpdataId(), dataHull.getDataEntity());

                            } else if (dataHull.getDataType() == 263) {// 数据为null

                                if (!isLocalSucceed) {
                                    dataNull(dataHull.getUpdataId(), message);
                                }
                                DataError();
                            } else if (dataHull.getDataType() == 265) {// 不更新的情况
                                noUpdate();
                            } else { // 一般错误
                                if (!isLocalSucceed) {
                                    netErr(dataHull.getUpdataId(), message);

                                }
                                DataError();

                            }

                        }
                        cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            // An exception from loadLocalData, hasNet or doInBackground ends here; netErr(0, null)
            // is reported regardless of local data, and DataError() only if a hull has been
            // stored.
            e.printStackTrace();

            postUI(new Runnable() {

                @Override
                public void run() {
                    try {
                        netErr(0, null);
                        if (hull != null) {
                            DataError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        return true;
    }

    @Override
    public boolean onPreExecute() {
        return true;
    }

    /**
     * 方便在UI线程上执行的任务
     * 
     * @param runnable 在UI线程上执行的任务
     */
    private void postUI(final Runnable runnable) {
        // On the main looper's thread the runnable runs immediately; on any other thread it is
        // queued to the main handler and runs later.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {

            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 前置条件失败,此方法去執行UI上的其他操作：诸如加载动画
     */
    public void preFail() {

    }

    /** 网络为空，由UI操作 */
    public void netNull() {

    }

    /** 加载失败，由UI操作 */
    public void netErr(int updateId, String message) {

    }

    /** 数据为空，抛出提示信息message由UI操作 */
    public void dataNull(int updateId, String message) {

    }

    /** 不更新的情况，此时UI还是保持之前的样子 */
    public void noUpdate() {

    }

    /** 加载本地数据 */
    public T loadLocalData() {
        // Returning null means run() skips the local-data step entirely.
        return null;
    }

    /**
     * 当local数据设置接收
     * 
     * @param t 本地数据
     * @return 是否发生覆盖写操作
     *         是：UI覆盖写；否：UI不覆盖写
     */
    public boolean loadLocalDataComplete(T t) {
        // The returned value becomes isLocalSucceed: true keeps netNull, netErr and dataNull
        // suppressed for this run, false lets them fire.
        return false;
    }

    /** 本地数据是否加载成功 */
    public boolean isLocalSucceed() {
        return isLocalSucceed;
    }

    /** 数据异常打点,子类由需求的去实现 */
    public void DataError() {

    }

    /**
     * 判断网络是否正常
     * 
     * @return true如果正常返回，否则返回false
     */
    public boolean hasNet() {
        // A missing context counts as offline, as does any exception from the connectivity
        // service; only an active network that reports isAvailable() counts as online.
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = manager.getActiveNetworkInfo();
            return netInfo != null && netInfo.isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Filled on the main thread from the DataHull just before the result callbacks run.
     */
    private int errcode;
    private String message;

    /** 获取错误信息 */
    public String getMessage() {
        return message;
    }

    /** 获取错误代码 */
    public int getErrCode() {
        return errcode;
    }

    /**
     * 一次性初始化并启动线程
     */
    final public void start() {
        // onPreExecute() decides the initial cancel flag; when it returns false, preFail() is
        // posted to the UI, the task is still queued, and run() reads isCancel before the local
        // load and before the network request.
        isCancel = !(onPreExecute());// 在启动或重新启动线程之前准备条件

        if (isCancel) {
            postUI(new Runnable() {
                @Override
                public void run() {
                    preFail();
                }
            });
        }
        // Queues this task on the pool shared by every BaseTaskImpl subclass.
        mThreadPool.addNewTask(this);
    }

    /**
     * compile error code
     */
    public String getErrorString() {
        // Each part defaults to "-"; the three error-info entries replace them only when the array
        // has exactly three items, and a null hull or null error info yields url=-&status=-&ut=-.
        String url = "-";
        String status = "-";
        String ut = "-";
        if (hull != null && hull.getErrorInfo() != null) {
            String[] errorInfo = hull.getErrorInfo();
            if (errorInfo.length == 3) {
                 url = errorInfo[0];
                 status = errorInfo[1];
                 ut = errorInfo[2];
            }

            // Empty or literal "null" values fall back to "-", and status gains a suffix from
            // getErrMsg(), "-" when it is -1: {"u", "null", ""} with errMsg 7 gives
            // url=u&status=-_7&ut=-.
            if (TextUtils.isEmpty(status) || status.equals("null")) {
                status = "-";
            }
            if (TextUtils.isEmpty(ut) || ut.equals("null")) {
                ut = "-";
            }

            if (hull.getErrMsg() != -1) {
                status = status + "_" + hull.getErrMsg();
            } else {
                status = status + "_-";
            }
        }

        return new StringBuilder().append("url=").append(url).append("&").append("status=")
                .append(status).append("&").append("ut=").append(ut)
                .toString();
    }

    /**
     * compile error code
     */
    public String getErrorString(String[] mErrorInfo, int msg) {

        // Same formatting as the no-argument version, but applied to a caller-supplied error array
        // and code instead of the stored hull.
        String url = "-";
        String status = "-";
        String ut = "-";
        if (mErrorInfo != null) {
            if (mErrorInfo.length == 3) {
                url = mErrorInfo[0];
                status = mErrorInfo[1];
                ut = mErrorInfo[2];
            }
            if (TextUtils.isEmpty(status) || status.equals("null")) {
                status = "-";
            }
            if (TextUtils.isEmpty(ut) || ut.equals("null")) {
                ut = "-";
            }

            // A code of -1 is written as "_-": {"u", "404", "120"} with -1 gives
            // url=u&status=404_-&ut=120.
            if (msg != -1) {
                status = status + "_" + msg;
            } else {
                status = status + "_-";
            }
        }
        return new StringBuilder().append("url=").append(url).append("&").append("status=")
                .append(status).append("&").append("ut=").append(ut)
                .toString();
    }
}
