/*
 * Sends ad tracking URLs by HTTP GET on one thread per URL, trying each up to three times and
 * counting a status from 200 to 399 as sent. The static senders split a pipe-joined string and
 * start a thread for each part. The listener variants notify the VastAdInfoManager of each success
 * and final failure but pass no report. sendMonitorUrls passes a report but no listener, so its
 * failures surface only through a cloned BipReport.
 */
package com.ixraren.ottplayer.ad;

import android.content.Context;
import android.text.TextUtils;

import com.ixraren.ottplayer.ad.bip.BaseBipReport;
import com.ixraren.ottplayer.ad.bip.BipReport;
import com.ixraren.ottplayer.ad.entity.BaseModel;
import com.ixraren.ottplayer.ad.utils.HttpUtils;
import com.ixraren.protocols.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public final class MonitorRequestThread extends Thread {
    public final String url;
    public final Context context;
    public BaseBipReport adLog;
    public String adId;
    /**
     * Matches URLs on the monitor host that carry act=1000 anywhere in the query; only for these
     * is the failure report's count set to 1.
     */
    public Pattern jpMonitorPattern = Pattern.compile("^http://monitor\\.example.*[?&]act=1000.*");
    /**
     * Set only by the five-argument constructor; with the three-argument one it stays null, and no
     * success or error notices are sent.
     */
    public WeakReference listenerRef;

    public MonitorRequestThread(String url, Context content, BaseBipReport log) {
        this.url = url;
        this.context = content;
        this.adLog = log;
        LogUtils.e("AD_HTTP:", "url:" + url);
    }

    public MonitorRequestThread(String url, Context content, BaseBipReport log, VastAdInfoManager listener, String adId) {
        this.url = url;
        this.context = content;
        this.adLog = log;
        this.adId = adId;
        this.listenerRef = new WeakReference(listener);
        LogUtils.v("AD_HTTP:", "[SendMonitorRequest][url is " + url + "]");
    }

    /**
     * Each URL's [RMURL] placeholder is replaced by the URL-encoded remote URL, using the
     * one-argument URLEncoder.encode, which encodes with the platform default charset. When
     * remoteUrl is empty, the URL is sent with the placeholder left in.
     */
    public static void sendMonitorUrlsWithReplacement(Context context, BaseBipReport log, String urls, String adId, String remoteUrl, VastAdInfoManager listener) {
        if (!TextUtils.isEmpty(urls)) {
            String[] urlArray = splitAdUrls(urls);
            for (int i = 0; i < urlArray.length; ++i) {
                String tempUrl = urlArray[i];
                // An empty segment also goes to the else branch; its thread starts, but run sends
                // nothing for an empty URL.
                if (!TextUtils.isEmpty(tempUrl) && !TextUtils.isEmpty(remoteUrl)) {
                    String url = tempUrl.replace("[RMURL]", URLEncoder.encode(remoteUrl));
                    (new MonitorRequestThread(url, context, null, listener, adId)).start();
                } else {
                    (new MonitorRequestThread(tempUrl, context, null, listener, adId)).start();
                }
            }
        }
    }

    public static void sendMonitorUrlsWithListener(Context context, BaseBipReport log, String urls, String adId, VastAdInfoManager listener) {
        if (!TextUtils.isEmpty(urls)) {
            String[] urlArray = splitAdUrls(urls);
            for (int i = 0; i < urlArray.length; ++i) {
                String url = urlArray[i];
                (new MonitorRequestThread(url, context, null, listener, adId)).start();
            }
        }
    }

    public static void sendMonitorUrls(Context context, BaseBipReport log, String urls, String adId, boolean fireTracked) {
        if (!TextUtils.isEmpty(urls)) {
            String[] urlArray = splitAdUrls(urls);
            for (int i = 0; i < urlArray.length; ++i) {
                String url = urlArray[i];
                // A URL is skipped when AdTrackingUtils.isTrackingMatch returns true for it and
                // the ad id.
                if (!AdTrackingUtils.isTrackingMatch(url, adId, false)) {
                    (new MonitorRequestThread(url, context, log)).start();
                }
            }
        }
    }

    /**
     * A plain prefix test on the http monitor host; in run it selects both the failure event type
     * and error type 4 or 5.
     */
    public static boolean isJpMonitorUrl(String url) {
        return url != null && url.startsWith("http://monitor.example");
    }

    public final void run() {
        try {
            // run splits its own URL again, so a thread given a pipe-joined string sends each part
            // in turn, with three attempts per part.
            if (this.url != null && !this.url.equals("")) {
                String[] urlArray = splitAdUrls(this.url);

                BaseModel model;
                for (int i = 0; i < urlArray.length; ++i) {
                    String url = urlArray[i];
                    model = null;
                    try {
                        int index;
                        // index is declared outside the loop so the check below can read the
                        // outcome: a success breaks with index below 3, while three failures leave
                        // it at 3.
                        for (index = 0; index < 3; ++index) {
                            model = HttpUtils.httpGetForAD(this.context, url, true);
                            // A null model counts as a failed attempt, as does any code below 200
                            // or from 400 up.
                            if (model != null && model.getErrorCode() < 400 && model.getErrorCode() >= 200) {
                                if (this.listenerRef != null && this.listenerRef.get() != null) {
                                    ((VastAdInfoManager) this.listenerRef.get()).notifyTrackingSend(url, this.adId);
                                }
                                break;
                            }

                            LogUtils.v("AD_HTTP:", "[SendMonitorRequest][doRequest][adlog: send ad monitor fails index " + index + "]");
                        }

                        // all attempts failed
                        if (index >= 3) {
                            // The report is sent only when the last attempt returned a model and a
                            // report template was given; the event fields are set on a clone of
                            // the template rather than on the template itself.
                            if (model != null && this.adLog != null) {
                                try {
                                    BipReport newbipReport = (BipReport) this.adLog.clone();
                                    if (isJpMonitorUrl(url)) {
                                        newbipReport.setEventType(AdErrorCode.REQ_JP_FAIL.getCode());
                                        if (url != null && this.jpMonitorPattern.matcher(url).matches()) {
                                            newbipReport.setCount(1);
                                        }
                                    } else {
                                        newbipReport.setEventType(AdErrorCode.REQ_THIRD_MONITOR_FAIL.getCode());
                                    }

                                    newbipReport.setRequestUrl(url);
                                    // The last attempt's status code is sent as a string.
                                    newbipReport.setRequestCode(model.getErrorCode() + "");
                                    newbipReport.sendInBackground(this.context);
                                } catch (CloneNotSupportedException e) {
                                    LogUtils.e("AD_HTTP:", "adlog: clone ad log fails, message:" + e.getMessage());
                                }
                            }

                            String errorType;
                            if (isJpMonitorUrl(url)) {
                                errorType = "4";
                            } else {
                                errorType = "5";
                            }

                            // The error code is -1 when the last attempt returned no model. In the
                            // listener variants adLog is null, so this notice is their only
                            // failure report.
                            if (this.listenerRef != null && this.listenerRef.get() != null) {
                                ((VastAdInfoManager) this.listenerRef.get()).notifyAdRequestError(url, "" + (model == null ? -1 : model.getErrorCode()), errorType);
                            }
                        }
                    } catch (Exception e) {
                        // A failure on one URL is logged, and the loop goes on to the next part.
                        LogUtils.d("AD_HTTP:", "adlog: 发送第三方检测失败" + url);
                        LogUtils.e("AD_HTTP:", e.toString(), e);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("AD_HTTP:", "发送第三方检测失败:" + e);
        }

    }

    /**
     * Returns null for a null or empty string, which the static senders avoid by checking isEmpty
     * first. String.split drops trailing empty parts, so "a|b|" gives two URLs, while "a||b" keeps
     * an empty middle one.
     */
    public static String[] splitAdUrls(String urls) {
        if (urls != null && !urls.equals("")) {
            LogUtils.e("AD_HTTP:", "OttAds url:" + urls);

            String[] urlArray = urls.split("\\|");
            LogUtils.d("AD_HTTP:", "OttAds urls.length:" + urlArray.length);
            return urlArray;
        } else {
            return null;
        }
    }
}
