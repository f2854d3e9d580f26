/*
 * A process-wide singleton that ties three pluggable strategies together: the collect strategy's
 * output is written through the write strategy, and the write strategy asks for a file upload
 * through the ILogWrite callback created in initWrite. Each upload first requests storage
 * credentials from the log service with a signed GET. It then passes them with the LogViewBuilder
 * to the load strategy, and finally posts a signed record of the stored file. Results go to the
 * per-file ILogLoad and to every registered IProgressCallBack. A "start_load" flag kept in
 * SharedPreferences decides whether initLog starts writing and collecting. initLog must run before
 * the other calls, and a builder must be set before the first upload.
 */
package com.zenderex.logupdate;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenderex.logupdate.http.AppInfoRequest;
import com.zenderex.logupdate.http.UploadRequest;
import com.zenderex.logupdate.http.UrlConnectionManagers;
import com.zenderex.logupdate.http.parsers.AppInfoDataBeanParser;
import com.zenderex.logupdate.http.parsers.UploadDataBeanParser;
import com.zenderex.logupdate.logcollect.ILogCollect;
import com.zenderex.logupdate.logcollect.ILogCollectStrategy;
import com.zenderex.logupdate.logload.ErrorInfo;
import com.zenderex.logupdate.logload.ILogLoad;
import com.zenderex.logupdate.logload.ILogLoadStrategy;
import com.zenderex.logupdate.logwrite.ILogWrite;
import com.zenderex.logupdate.logwrite.ILogWriteStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LogLoader implements ComponentCallbacks {
    public static final String TAG = "LogLoader";
    /**
     * The log service (upload credentials and the record of each upload); a setting: the system
     * property "wellavex.logservice.server" points it elsewhere (a server on this machine).
     */
    public static String serviceHost = System.getProperty("wellavex.logservice.server", "https://baseapi.logservice.example");

    /**
     * Holder class: its static field is created when the class is first initialized, which for
     * code calling getInstance is the first getInstance call.
     */
    public static class LogLoaders{
        public static LogLoader logLoader = new LogLoader();
    }

    public static LogLoader getInstance() {
        return LogLoaders.logLoader;
    }

    public ILogWriteStrategy logWriteStrategy;
    public ILogLoadStrategy logLoadStrategy;
    public ILogCollectStrategy logCollectStrategy;

    public LogViewBuilder builder;
    /**
     * Placeholder that initLog replaces with the application's package name; used as the fallback
     * for the builder's package name.
     */
    public String packageName = "xxxx";
    private LogLoader() {
    }

    /**
     * Static shortcut to the singleton; throws NullPointerException if any of the three strategies
     * has not been set yet.
     */
    public static void write(String data) {
        getInstance().writeData(data);
    }

    private void writeData(String data){
        verification();
        logWriteStrategy.write(data);
    }

    /**
     * Only the first call creates the preferences, and it uses the application context, so the
     * stored reference does not hold on to the caller's context.
     */
    private void getOrCreateSP(Context context){
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences("log_parameter", Context.MODE_PRIVATE);
        }
    }

    public boolean hasOpenLogLoadCache(Context context){
        getOrCreateSP(context);
        if (sharedPreferences == null){
            throw new NullPointerException("初始化后查询");
        }
        return sharedPreferences.getBoolean("start_load",false);
    }

    /**
     * Unlike the overload above, this one cannot create the preferences, so it only works after
     * initLog or the context overload has run.
     */
    public boolean hasOpenLogLoadCache(){
        if (sharedPreferences == null){
            throw new NullPointerException("初始化后查询");
        }
        return sharedPreferences.getBoolean("start_load",false);
    }

    private void verification(){
        if (logWriteStrategy == null) {
            throw new NullPointerException("请实现个 logWriteStrategy ，不能为空");
        }
        if (logCollectStrategy == null) {
            throw new NullPointerException("请实现个 logCollectStrategy ，不能为空");
        }
        if (logLoadStrategy == null) {
            throw new NullPointerException("请实现个 logLoadStrategy ，不能为空");
        }
    }

    /**
     * Null until getOrCreateSP runs; closeLogLoadCache and openLoadLoadCache dereference it
     * directly.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Saves the flag with commit, which writes synchronously, so the next initLog does not restart
     * collection; only the collect strategy is stopped here.
     */
    public void closeLogLoadCache(){
        sharedPreferences.edit().putBoolean("start_load",false).commit();
        verification();
        logCollectStrategy.stop();
    }

    /**
     * The strategies must be assigned before the init calls below, because each of them
     * dereferences its strategy field.
     */
    public void initLog(Context context, LogConfiguration logConfiguration){
        packageName = context.getApplicationContext().getPackageName();
        getOrCreateSP(context);
        setLogCollectStrategy(logConfiguration.logCollectStrategy)
                .setLogWriteStrategy(logConfiguration.logWriteStrategy)
                .setLogLoadStrategy(logConfiguration.logLoadStrategy);
        initWrite(logConfiguration);
        initLogLoad();
        initLogCollect();
        // The no-argument overload is valid here because getOrCreateSP already ran above.
        if (hasOpenLogLoadCache()){
            openLoadLoadCache();
        }else {
            ALog.i("LogLoaderstart_load is false 不需要启动");
        }
        context.registerComponentCallbacks(this);
    }

    /**
     * Persisting true makes a later initLog start writing and collecting again without a further
     * call to this method.
     */
    public void openLoadLoadCache(){
        sharedPreferences.edit().putBoolean("start_load",true).commit();
        verification();
        logWriteStrategy.start();
        logCollectStrategy.start();
    }

    public ICollectStateCallBack collectStateCallBack;

    /**
     * 收集日志状态
     */
    public LogLoader setCollectStateCallBack(ICollectStateCallBack collectStateCallBack) {
        this.collectStateCallBack = collectStateCallBack;
        return this;
    }

    /**
     * Does nothing when no callback has been set.
     */
    public void notifyLogState(boolean isStart){
        if (collectStateCallBack != null) {
            collectStateCallBack.changeCollectState(isStart);
        }
    }

    /**
     * Error codes reported to listeners: 10 config request failed, 11 config rejected or
     * incomplete or record rejected, 12 config transport error or storage upload failure, 30
     * error raised by the write strategy.
     */
    private LogLoader initWrite(LogConfiguration logConfiguration) {
        final ILogLoad[] logLoad = new ILogLoad[1];
        logWriteStrategy.init(new ILogWrite() {

            // Entry point the write strategy calls for each file to upload. Listeners get start
            // before any network request, and num is reset so each file gets its own retry budget
            // in the record step.
            @Override
            public void upload(String url, ILogLoad logLoad1) {
                logLoad[0] = logLoad1;
                if (builder == null){
                    throw new NullPointerException("LogViewBuilder 不能为空");
                }
                for (IProgressCallBack callBack : progressCallBackList) {
                   callBack.start(url);
                }
                num = 0;
                createUpLoad(url,logLoad1);
            }

            @Override
            public void uploadError(String msg) {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorCode(30);
                errorInfo.setErrorInfo(msg);
                for (IProgressCallBack callBack : progressCallBackList) {
                    try {
                        callBack.error(errorInfo);
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void uploadFinish() {

            }

            // First step: fetch storage credentials, then hand the file to the load strategy.
            private void createUpLoad(final String filePath,final ILogLoad logLoad){

                final Map<String, String> dataMap = new HashMap<>();

                final String appkey = logConfiguration.appkey;
                final String appsecret = logConfiguration.appSecret;

                //随机数；
                final String nonce_string = Util.getRandomString(16);
                ALog.i("随机数："+nonce_string);

                //鉴权；
                String authentication = "appkey="+appkey+"&appsecret="+appsecret+"&nonce_string=" +nonce_string;

                // The secret is masked before logging.
                ALog.i("鉴权："+authentication.replace("&appsecret="+appsecret, "&appsecret=***"));

                dataMap.put("appkey", appkey);
                dataMap.put("nonce_string", nonce_string);
                dataMap.put("sign", Util.md5(authentication));

                // The query carries only appkey, nonce_string and sign; the callbacks below report
                // the file's failure to logLoad and then to listeners.
                UrlConnectionManagers.requestGet(serviceHost + "/v1/log_oss_config", dataMap, new AppInfoDataBeanParser(), new UrlConnectionManagers.Callback<AppInfoRequest>() {
                    @Override
                    public void onSuccess(AppInfoRequest response) {
                        // A code other than "0" fails the file, and listeners get the whole
                        // response object rather than a message.
                        if (!TextUtils.equals(response.getCode(), "0")) {
                            logLoad.error(filePath);
                            ErrorInfo errorInfo = new ErrorInfo();
                            errorInfo.setErrorCode(11);
                            errorInfo.setAppInfoRequest(response);
                            for (IProgressCallBack callBack : progressCallBackList) {
                                callBack.error(errorInfo);
                            }
                            return;
                        }
                        // All six credential fields must be non-empty; any missing one fails the
                        // file with code 11 before the load strategy is called.
                        if (response.getData() == null || TextUtils.isEmpty(response.getData().getAccessKeyId())
                                || TextUtils.isEmpty(response.getData().getSecurityToken())
                                || TextUtils.isEmpty(response.getData().getAccessKeySecret())
                                || TextUtils.isEmpty(response.getData().getBucketName())
                                || TextUtils.isEmpty(response.getData().getEndpoint())
                                || TextUtils.isEmpty(response.getData().getDomain())) {
                            logLoad.error(filePath);
                            ErrorInfo errorInfo = new ErrorInfo();
                            errorInfo.setErrorCode(11);
                            errorInfo.setErrorInfo("数据不对");
                            for (IProgressCallBack callBack : progressCallBackList) {
                                callBack.error(errorInfo);
                            }
                            return;
                        }

                        // The builder's package name takes precedence; the application's package
                        // is used only when it is empty.
                        if (TextUtils.isEmpty(builder.packageName)){
                            builder.setPackageName(packageName);
                        }

                        // On success the load strategy reports the upload time and the stored URL,
                        // which feed the record request; on failure the file ends here with code
                        // 12.
                        logLoadStrategy.upload(builder, response.getData(), filePath, new ILogLoadProgress() {
                            @Override
                            public void success(long time,String netUrl,String filePath) {
                                createUpload(time,netUrl,filePath,logConfiguration,nonce_string,logLoad);
                            }

                            @Override
                            public void error(String netUrl) {
                                ALog.i("日志AliOSS上传地址失败"+"url="+netUrl);
                                logLoad.error(filePath);
                                ErrorInfo errorInfo = new ErrorInfo();
                                errorInfo.setErrorCode(12);
                                errorInfo.setErrorInfo("url="+netUrl);
                                for (IProgressCallBack callBack : progressCallBackList) {
                                    callBack.error(errorInfo);
                                }
                            }
                        });

                    }

                    @Override
                    public void onErr(String msg) {
                        logLoad.error(filePath);
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.setErrorCode(12);
                        errorInfo.setErrorInfo(msg);
                        for (IProgressCallBack callBack : progressCallBackList) {
                            callBack.error(errorInfo);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        logLoad.error(filePath);
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.setErrorCode(10);
                        errorInfo.setErrorInfo(msg);
                        for (IProgressCallBack callBack : progressCallBackList) {
                            callBack.error(errorInfo);
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                    }

                });
            }

            // Second step: post the record of a stored file. It also re-enters itself on retry
            // with the same time, URL and nonce.
            void createUpload(final long time, final String netUrl, final String filePath, final LogConfiguration logConfiguration,String nonce_string,final ILogLoad logLoad){

                final Map<String, String> dataMap = new HashMap<>();

                dataMap.put("package_name", builder.packageName);
                dataMap.put("uuid", builder.getDeviceInfoMap().get(0));
                // The date parameter is derived from the time the load strategy reported.
                dataMap.put("date", Util.timeRolloverDate(time));
                dataMap.put("appkey", logConfiguration.appkey);
                dataMap.put("nonce_string", nonce_string);

                // The encoded URL is used both as the sent "path" value and inside the signed
                // string, so the two match.
                String encodedPath = Uri.encode(netUrl);

                dataMap.put("path", encodedPath);

                // Fields are joined in alphabetical key order (appkey, appsecret, date,
                // nonce_string, package_name, path, uuid), with the secret included only in the
                // hashed string.
                String authentication = "appkey="+dataMap.get("appkey")+"&appsecret="+logConfiguration.appSecret
                        +"&date="+dataMap.get("date")+"&nonce_string=" +dataMap.get("nonce_string")
                        +"&package_name="+dataMap.get("package_name")+"&path="+encodedPath+"&uuid="+dataMap.get("uuid");

                ALog.i("鉴权前："+authentication.replace("&appsecret="+logConfiguration.appSecret, "&appsecret=***"));

                dataMap.put("sign", Util.md5(authentication));

                UrlConnectionManagers.requestPost(serviceHost + "/v1/log_oss_record", dataMap, new UploadDataBeanParser(), new UrlConnectionManagers.Callback<UploadRequest>() {
                    @Override
                    public void onSuccess(UploadRequest response) {
                        ALog.i("文件返回，："+"msg="+response.toString());
                        // A non-"0" code marks the file as failed and passes the response text to
                        // listeners.
                        if (!TextUtils.equals(response.getCode(), "0")) {
                            logLoad.error(filePath);
                            ErrorInfo errorInfo = new ErrorInfo();
                            errorInfo.setErrorCode(11);
                            errorInfo.setErrorInfo(response.toString());
                            for (IProgressCallBack callBack : progressCallBackList) {
                                callBack.error(errorInfo);
                            }
                            return;
                        }
                        // Only a "0" code reaches here: logLoad is told first, then every listener
                        // gets the stored URL and local path.
                        logLoad.success(time,netUrl,filePath);
                        for (IProgressCallBack callBack : progressCallBackList) {
                            callBack.success(netUrl,filePath);
                        }
                    }

                    @Override
                    public void onErr(String msg) {
                        ALog.i("文件上传成功，日志下载地址上传失败："+"err="+msg);
                        // Retries the record request up to 3 times. After that the file is
                        // reported as a success, because it already reached storage and only the
                        // record call failed. The count lives on this ILogWrite instance and is reset
                        // when each file's upload starts.
                        if (num < 3){
                            num ++;
                            createUpload(time,netUrl,filePath,logConfiguration,dataMap.get("nonce_string"),logLoad);
                            return;
                        }
                        logLoad.success(time,netUrl,filePath);
                        for (IProgressCallBack callBack : progressCallBackList) {
                            callBack.success(netUrl,filePath);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ALog.i("文件上传成功，日志下载地址上传失败："+"msg="+msg);
                        // Trace: num is 0 at the first failure and becomes 1 before the retry;
                        // failures two and three raise it to 2 and 3. The fourth failure finds num
                        // at 3, so after four record attempts the file is reported as a success.
                        if (num < 3){
                            num ++;
                            createUpload(time,netUrl,filePath,logConfiguration,dataMap.get("nonce_string"),logLoad);
                            return;
                        }
                        logLoad.success(time,netUrl,filePath);
                        for (IProgressCallBack callBack : progressCallBackList) {
                            callBack.success(netUrl,filePath);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        ALog.i("文件上传成功，："+"msg="+response);
                    }

                });

            }
            private final int NUMBER_OF_RETRIES = 3;
            // Shared by all files handled through this ILogWrite instance; only upload resets it.
            private int num;
        });
        return this;
    }

    private LogLoader initLogLoad() {
        logLoadStrategy.init();
        return this;
    }

    /**
     * Every piece of collected text goes straight to the write strategy.
     */
    private LogLoader initLogCollect() {
        logCollectStrategy.init(new ILogCollect() {
            @Override
            public void loadCollect(String collectLogData) {
                logWriteStrategy.write(collectLogData);
            }
        });
        return this;
    }

    /**
     * Public, unlike the other two setters, so the write strategy can also be swapped after
     * initLog.
     */
    public LogLoader setLogWriteStrategy(ILogWriteStrategy logWriteStrategy){
        this.logWriteStrategy = logWriteStrategy;
        return this;
    }

    private LogLoader setLogLoadStrategy(ILogLoadStrategy logLoadStrategy){
        this.logLoadStrategy = logLoadStrategy;
        return this;
    }

    private LogLoader setLogCollectStrategy(ILogCollectStrategy logCollectStrategy) {
        this.logCollectStrategy = logCollectStrategy;
        return this;
    }
    /**
     * Iterated inside network callbacks; adding or removing listeners while a callback loop runs
     * would alter the list during iteration.
     */
    public List<IProgressCallBack> progressCallBackList = new ArrayList<>();

    public LogLoader addProgressCallBack(IProgressCallBack progressCallBack){
        progressCallBackList.add(progressCallBack);
        return this;
    }

    public LogLoader removeProgressCallBack(IProgressCallBack progressCallBack){
        progressCallBackList.remove(progressCallBack);
        return this;
    }

    public LogLoader setLogViewBuilder(LogViewBuilder builder){
        this.builder = builder;
        return this;
    }

    public LogLoader setBoldFaceType(Typeface boldFaceType) {
        this.boldFaceType = boldFaceType;
        return this;
    }

    public LogLoader setLightFaceType(Typeface lightFaceType) {
        this.lightFaceType = lightFaceType;
        return this;
    }

    public Typeface boldFaceType = null;
    public Typeface lightFaceType = null;

    /**
     * Writes a "LogLoader:push" entry through the write strategy before asking it to push, so the
     * marker is written before the push begins.
     */
    public synchronized void push(){
        writeData(TAG + ":" + "push");
        verification();
        logWriteStrategy.push();
    }

    /**
     * 立即开始写
     */
    public void tryAgainNow(){
        // Calls the write strategy without the verification check, so it throws
        // NullPointerException if no write strategy has been set.
        logWriteStrategy.tryAgainNow();
    }

    public static void end(){
    }

    /**
     * Stops all three strategies and drops every listener. The "start_load" flag is left as it is,
     * so a later initLog starts writing and collecting again if it was on.
     */
    public void release(){
        verification();
        logWriteStrategy.release();
        logCollectStrategy.stop();
        logLoadStrategy.stop();
        progressCallBackList.clear();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }
}
