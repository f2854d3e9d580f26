/*
 * Uploads one log file per call to OSS using temporary credentials from an AppInfo, and reports
 * progress, the final link or a failure to an ILogLoad. Each upload builds a fresh client,
 * composes an object key from the package name, the current date, a device id and the time in
 * seconds, and starts an asynchronous put. The task field links the calls: upload blocks on the
 * previous task before starting the next one, and stop cancels the task stored there.
 */
package com.zenderex.logupdate.logload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenderex.logupdate.ALog;
import com.zenderex.logupdate.LogViewBuilder;
import com.zenderex.logupdate.http.AppInfoRequest;

import java.util.Calendar;

/**
 * 阿里oss 上传日志
 */
public class ALiYunLogLoadStrategy  extends DefaultLogLoadStrategy {
    public static final String TAG = "ALiYunLogLoadStrategy";
    /**
     * Kept from the constructor; inside upload, the LogViewBuilder parameter shadows this name.
     */
    public Builder builder;
    /**
     * Holds the application context, so the strategy keeps no reference to an Activity.
     */
    public Context context;
    /**
     * The last started upload; each upload replaces it, and stop reads it.
     */
    public OSSAsyncTask task;
    public ALiYunLogLoadStrategy(Context context, Builder builder) {
        this.context = context.getApplicationContext();
        this.builder =  builder;
    }

    /**
     * Builds a client with 15 s connect and socket timeouts, up to 5 parallel requests and 2
     * retries. It signs requests with STS credentials made from the key id, the secret and the
     * security token.
     */
    public OSSClient create(AppInfoRequest.AppInfo info) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // an endpoint given as an address (a server on this machine) is sent with its host named
        conf.setIpWithHeader(android.net.Uri.parse(info.getEndpoint()).getHost());
        // Turns on the SDK's log output each time a client is created.
        OSSLog.enableLog();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken());
        return new OSSClient(context, info.getEndpoint(), credentialProvider, conf);
    }

    @Override
    public void init() {
        ALog.d("ALiYunLogLoadStrategy:init");
    }

    @Override
    public void stop() {
        ALog.d("ALiYunLogLoadStrategy:stop");
        // Cancels only the most recent task; any earlier task has already finished, because upload
        // waited for it.
        if(task != null) task.cancel();
    }

    /**
     * 上传流程：等待上一个任务结束后，用阿里oss异步上传
     * @param filePath 文件名
     * @param logLoad 上传回调
     */
    @Override
    public void upload(LogViewBuilder builder, AppInfoRequest.AppInfo info,String filePath,final ILogLoad logLoad) {
        ALog.d("ALiYunLogLoadStrategy:upload:filePath="+filePath);
        // Creates a new client on every call, so the fresh credentials in each AppInfo take
        // effect.
        OSSClient oss = create(info);
        //生成objectKey
        Calendar calendar = Calendar.getInstance();
        Integer year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, hence the +1.
        Integer month = calendar.get(Calendar.MONTH)+1;
        Integer day = calendar.get(Calendar.DAY_OF_MONTH);
        // Takes the value stored at key 0 of the device info map. A null or empty value falls back
        // to "unknown_deviceid" in the key.
        String deviceId = builder.getDeviceInfoMap().get(0);
        // Whole seconds only: 5 678 ms gives 5, and success later reports 5 000 ms, so the
        // reported time matches the key rather than the exact moment of the upload.
        final long seconds = System.currentTimeMillis()/1000;
        // Month and day are padded to two digits, so month 3 and day 7 give "0307" after the year.
        // The key reads oslogs/<package or unknown_project>/<yyyyMMdd>/<device id>/<seconds>.
        final String objectKey = new StringBuilder().append("oslogs").append("/")
                .append(TextUtils.isEmpty(builder.packageName) ? "unknown_project" : builder.packageName).append("/")
                .append(year)
                .append(String.valueOf(month).length() == 1 ? "0"+month : String.valueOf(month))
                .append(String.valueOf(day).length() == 1 ? "0"+day : String.valueOf(day)).append("/")
                .append(TextUtils.isEmpty(deviceId) ? "unknown_deviceid" : deviceId).append("/")
                .append(seconds)
                .toString();

        ALog.d("ALiYunLogLoadStrategy:builder.objectKey="+objectKey+":filePath="+filePath);

        PutObjectRequest put = new PutObjectRequest(info.getBucketName(), objectKey, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ALog.d("ALiYunLogLoadStrategy:currentSize: " + currentSize + " totalSize: " + totalSize);
                // logLoad is used here without a null check, so callers must pass one.
                logLoad.onProgress(currentSize,totalSize);
            }
        });
        // Blocks the calling thread until the previous put completes, so uploads from one strategy
        // run one at a time. Calling upload on the main thread can therefore stall it.
        if(task != null) task.waitUntilFinished();
        try {
            // 异步上传时可以设置回调。
            task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    ALog.d("ALiYunLogLoadStrategy:UploadSuccess:request="+request);
                    ALog.d("ALiYunLogLoadStrategy:UploadSuccess:result="+result);
                    ALog.d("ALiYunLogLoadStrategy:ETag=" +result.getETag());
                    ALog.d("ALiYunLogLoadStrategy:RequestId=" +result.getRequestId());
                    // Joins Domain and objectKey with a slash, so a Domain that ends in "/" yields
                    // a double slash.
                    String url = info.getDomain()+"/"+objectKey;
                    ALog.d("ALiYunLogLoadStrategy:url=" +url);
                    // Reports the key's time in milliseconds, the public link and the original
                    // file path.
                    logLoad.success(seconds*1000,url,filePath);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常。
                    if (clientExcepion != null) {
                        // 本地异常，如网络异常等。
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常。
                        ALog.e("ALiYunLogLoadStrategy:ErrorCode=" + serviceException.getErrorCode());
                        ALog.e("ALiYunLogLoadStrategy:RequestId=" + serviceException.getRequestId());
                        ALog.e("ALiYunLogLoadStrategy:HostId=" + serviceException.getHostId());
                        ALog.e("ALiYunLogLoadStrategy:RawMessage=" + serviceException.getRawMessage());
                    }
                    // Local and service errors both end here, and logLoad receives only the path;
                    // the details appear only in the logs.
                    logLoad.error(filePath);
                }
            });
        } catch (Exception e) {
            // An error thrown while starting the put is only printed: logLoad hears nothing, and
            // task keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * Creates the strategy through builder(context). setProjectSimpleName keeps the call chain but
     * stores nothing, since the key's project part comes from the LogViewBuilder's packageName.
     */
    public static class Builder {
        public static Builder create() {
            return new Builder();
        }

        public ALiYunLogLoadStrategy builder(Context context){
            return new ALiYunLogLoadStrategy(context,this);
        }

        @Deprecated
        public Builder setProjectSimpleName(String projectSimpleName) {
            return this;
        }

    }

}
