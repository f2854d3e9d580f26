/*
 * Builds a report form from a tracker, posts it to the tracker report URL and, when the reply
 * carries code A00000 with an id, uploads the log content under that id. getForm copies tracker
 * fields into a TrackerForm and adds the user's IPv4 address from an echo request.
 * sendTrackerForm(form) encrypts and posts the form and turns the JSON reply into a
 * ResponseEntity. The multi-argument overloads chain both steps, upload the content, notify the
 * listener and send pingbacks. All HTTP runs on the calling thread through the static
 * sTrackerNetProxy, and every getForm call overwrites mIspHelper, CDNInfo and mEchoInfo.
 */
package com.norlelor.report.sdk.core.upload.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.norlelor.report.logs.XLogMonitorStream;
import com.norlelor.report.sdk.XLogManager;
import com.norlelor.report.sdk.core.error.ErrorType;
import com.norlelor.report.sdk.core.log.LogRecordPingbackParam;
import com.norlelor.report.sdk.core.log.LogRecordPingbackType;
import com.norlelor.report.sdk.core.log.XLogCore;
import com.norlelor.report.sdk.core.upload.IFeedbackResultListener;
import com.norlelor.report.sdk.core.upload.ResponseEntity;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfo;
import com.norlelor.report.sdk.core.upload.config.UploadOption;
import com.norlelor.report.sdk.core.upload.recorder.IRecorder;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.network.HttpResult;
import com.norlelor.report.sdk.network.HttpUtils;
import com.norlelor.video.log.ZipLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * isGitvDomain, used unqualified in getEchoInfo, comes from TrackerConfig; the report URL is read
 * from TrackerConfig's static getter.
 */
public class TrackerSender extends TrackerConfig
{
    public final String TAG = "TrackerSender";

    /**
     * Created eagerly, so getInstance only builds a new one if this public, non-final field has
     * been set to null.
     */
    public static TrackerSender sInstance = new TrackerSender();
    /**
     * The two echo helpers are shared by all instances; getEchoInfo picks one per call by
     * isGitvDomain.
     */
    public static IIspInfoHelper gIspInfoHelperF4v = new IspInfoHelperF4v();
    public static IIspInfoHelper gIspInfoHelperTs = new IspInfoHelperTs();
    public IIspInfoHelper mIspHelper = null;

    /**
     * Raw body of the latest echo request, replaced on every getForm call.
     */
    public String CDNInfo = null;
    public EchoInfo mEchoInfo = null;


    public TrackerSender()
    {
    }

    /**
     * Synchronized so that two threads finding a null field cannot each create their own instance.
     */
    synchronized public static TrackerSender getInstance()
    {
        if ( null == sInstance )
        {
            sInstance = new TrackerSender();
        }
        return sInstance;
    }

    /**
     * Null passes through unchanged before any echo request has been made; otherwise the body is
     * returned with one trailing newline.
     */
    public String getCDNInfo()
    {
        if ( CDNInfo == null )
        {
            return CDNInfo;
        }
        return CDNInfo+"\n";
    }

    public EchoInfo getEchoInfo()
    {
        // The helper is chosen again on every call, so a change to isGitvDomain takes effect on
        // the next form.
        mIspHelper =  isGitvDomain ? gIspInfoHelperF4v:gIspInfoHelperTs ;
        // The GET runs synchronously; its body is kept in CDNInfo before the chosen helper parses
        // it into an EchoInfo.
        CDNInfo = HttpUtils.requestByGet(mIspHelper.getEchoUrl());
        return mIspHelper.parse(CDNInfo);
    }

    /**
     * 获取TrackerForm对象
     */
    public TrackerForm getForm(Tracker tracker)
    {
        // A null tracker yields a null form, which sendTrackerForm(form) answers with code -300.
        if ( null != tracker )
        {
            TrackerForm form = new TrackerForm();
            form.setBizType(tracker.getBizType().toString());
            form.setLogType(tracker.getLogType().toString());
            form.setHardInfo(tracker.getHardInfo());
            form.setUUID(tracker.getUuid());
            form.setMacAddress(tracker.getMacAddress());
            form.setVersionCode(tracker.getVersionCode());
            form.setQyid(tracker.getQyid());
            form.setLogContent(tracker.getLogContent());
            form.setMessagePushId(tracker.getMessagePushID());
            form.setException(tracker.getException());
            form.setCrashType(tracker.getCrashType());
            form.setCrashDetail(tracker.getCrashDetail());
            form.setCrashDetailAll(tracker.getCrashDetailAll());
            form.setApiName(tracker.getApiName());
            form.setErrorCode(tracker.getErrorCode());
            // The group id is copied only when non-empty; otherwise the form keeps whatever it
            // had.
            if(!TextUtils.isEmpty(tracker.getGroupId())) {
                form.setGroupId(tracker.getGroupId());
            }

            if ( tracker.getKeyValueMaps() != null )
            {
                // Extra pairs are added after the fixed fields, through form.add.
                for ( Map.Entry<String, String> e : tracker.getKeyValueMaps().entrySet() )
                {
                    form.add(e.getKey(), e.getValue());
                }
            }

            // Each form build makes a network request here, and the result is kept in mEchoInfo on
            // the shared instance.
            mEchoInfo = getEchoInfo();

            if ( mEchoInfo != null )
            {
                String ip = getIP(mEchoInfo.getUserIp());
                // getIP returns an empty string when no address is found, so this check leaves the
                // form's IP unset in that case.
                if ( null != ip && ! ip.equals("") )

                {
                    GalaLogUtils.i(TAG , "user ip=",ip);

                    form.setIP(ip);
                }
            }
            return form;
        }
        return null;
    }

    private String getIP(String strIP)
    {
        if ( null != strIP && !strIP.equals("") )
        {
            String num = "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)";
            Pattern pattern = Pattern.compile(num);
            Matcher m = pattern.matcher(strIP);
            if ( m.find() )
            {
                return m.group();
            }

        }
        return "";
    }


    /**
     * 使用http协议发送tracker表单
     */
    @SuppressLint("DefaultLocale")
    public ResponseEntity sendTrackerForm(TrackerForm form)
    {
        HttpResult result;
        String response = null;
        // Created before any check so every path, including a null form, returns an entity rather
        // than null.
        ResponseEntity responseEntity = new ResponseEntity();

        // The form's IP is copied into the response so the success callback can hand it on.
        if(form!=null&&form.getIP()!=null&&!form.getIP().equals("")){
            responseEntity.setIp(form.getIP());
            GalaLogUtils.i(TAG, "form.getIP() = " + form.getIP());
        }

        if ( null != form )
        {
            // The encryption version and the encrypted value are both set on the form before its
            // key-value map is read for posting.
            form.setQyctxV(XLogCore.getInstance().getEncryptVersion());
            form.setQyctx(XLogCore.getInstance().encrypt(form.getEncryptData()));
            Map<String, String> map = form.getKeyValues();
            if(map!=null){
                for ( Map.Entry<String, String> entry : map.entrySet() )
                {
                    GalaLogUtils.i("TrackerSender", entry.getKey(), "=", entry.getValue());
                }
            }
            // On a failed post, response stays null and the code below reports "report response is
            // null" with code -300.
            result = sTrackerNetProxy.post(TrackerConfig.getTrackerReportUrl(), map);
            if ( result.success )
            {
                response = result.getStringData();
            }
        }
        else
        {
            GalaLogUtils.i("TrackerSender", "report form is null");
            responseEntity.setCode("-300");
            responseEntity.setInfo("report form is null");
            return responseEntity;
        }

        GalaLogUtils.i(TAG, "response = " + response);
        if ( null != response )
        {
            try
            {
                // The reply must be a JSON object with string keys "code" and "data"; a missing
                // key or bad JSON lands in the outer catch, which stores the raw reply in info.
                JSONObject jsonObject = new JSONObject(response);
                String code = jsonObject.getString("code");
                String data = jsonObject.getString("data");
                // A00000 is the only code treated as success; the id from the data part becomes
                // info, which the callers pass on as the feedback id. For example, code A00000
                // with data holding id 123 gives code A00000 and info 123.
                if ( code.equals("A00000") )
                {
                    if ( data != null )
                    {
                        try
                        {
                            String id;
                            JSONObject jsnObj = new JSONObject(data);
                            id = jsnObj.getString("id");

                            responseEntity.setCode(code);
                            responseEntity.setInfo(id);
                        }
                        catch ( JSONException e )
                        {
                            responseEntity.setCode("-300");
                            responseEntity.setInfo("report json exception");
                        }
                    }
                    else
                    {
                        responseEntity.setCode("-300");
                        responseEntity.setInfo("response success but id is not exist");
                    }
                }
                else
                {
                    // Any other server code is stored as both code and info.
                    responseEntity.setCode(code);
                    responseEntity.setInfo(code);
                }
            }
            catch ( JSONException e )
            {
                e.printStackTrace();
                responseEntity.setCode("-300");
                responseEntity.setInfo("response:" + response);
                GalaLogUtils.e(TAG, "report json exception");
            }
        }
        else
        {
            GalaLogUtils.e(TAG, "report response is null");
            responseEntity.setCode("-300");
            responseEntity.setInfo("report response is null");
        }

        return responseEntity;
    }

    /**
     * Hands the context to the shared network proxy used by every upload in this class.
     */
    public void init(Context context){
        sTrackerNetProxy.initContext(context);
    }

    /**
     * Three steps run in order: post the form, upload the recorder's file under the returned id,
     * then send a log pingback. The recorder may leave the pingback types and the old-or-new
     * upload choice as null, which fall back to CRASH_FORM, CRASH_LOG and
     * XLogManager.isUseOldXlog().
     */
    public void sendTrackerForm(final UploadExtraInfo extraInfo, final UploadOption option,
                                final IRecorder recorder,
                                final IFeedbackResultListener callback)
    {
        // getForm and the post both make network requests, so the whole method blocks the calling
        // thread.
        TrackerForm form = TrackerSender.getInstance().getForm(recorder.getTracker());
        //this have 3 actions
        /****************************1: send trackerForm******************************/
        ResponseEntity responseEntity = TrackerSender.getInstance().sendTrackerForm(form);
        GalaLogUtils.i(TAG, "responseEntity getFailCode() = " + responseEntity.getCode());
        LogRecordPingbackType formPingbackType;
        if (recorder.getFormPingbackType() == null) {
            formPingbackType = LogRecordPingbackType.CRASH_FORM;
        } else {
            formPingbackType = recorder.getFormPingbackType();
        }
        // Content is uploaded only after the form is accepted, at which point info holds the
        // server's id.
        if ( TextUtils.equals(responseEntity.getCode(), "A00000"))
        {
            // The form pingback is sent before the content upload, so it reports the form stage
            // alone.
            XLogCore.getInstanceInner().pingback(LogRecordPingbackParam.create(formPingbackType)
                    .success()
                    .fbid(responseEntity.getInfo()));
            /**************************2: send trackerContent*******************************/
            HttpResult result;
            boolean isOldLog;
            // A null from the recorder means it has no preference, so the global switch decides.
            if (recorder.isOldLogType() == null) {
                isOldLog = XLogManager.isUseOldXlog();
            } else {
                isOldLog = recorder.isOldLogType();
            }
            if (isOldLog) {
                result = sTrackerNetProxy.updateTrackerContent(recorder.getTracker(), responseEntity, extraInfo, option, recorder.getFile());
            } else {
                result = sTrackerNetProxy.updateTrackerContent2(recorder.getTracker(), responseEntity, extraInfo, option, recorder.getFile(), !recorder.isRuntimeLog(), recorder.getUploadLogSize());
            }
            if (result.success) {
                if ( callback != null )
                {
                    callback.sendReportSuccess(responseEntity.getInfo(), "", responseEntity.getIp());
                }
            } else {
                if ( callback != null )
                {
                    // The form step succeeded here, so the code handed to the failure callback is
                    // A00000.
                    callback.sendReportFailed(responseEntity.getCode(), "");
                }
            }

            /**************************3: send pingback*******************************/
            //发送LOG到服务端的pb
            LogRecordPingbackType logPingbackType;
            if (recorder.getLogPingbackType() == null) {
                logPingbackType = LogRecordPingbackType.CRASH_LOG;
            } else {
                logPingbackType = recorder.getLogPingbackType();
            }
            // The log pingback records the upload result, its error message and the form's id.
            XLogCore.getInstanceInner().pingback(LogRecordPingbackParam.create(logPingbackType)
                    .result(result .success )
                    .errorReason(result.getErrMsg())
                    .fbid(responseEntity.getInfo()));

        } else {
            //发送form的pb
            if ( callback != null )
            {
                // When the form fails, no content is uploaded; the failed form pingback uses info
                // as its reason.
                callback.sendReportFailed(responseEntity.getCode(), "");
            }
            XLogCore.getInstanceInner().pingback(LogRecordPingbackParam.create(formPingbackType)
                    .failed()
                    .errorReason(responseEntity.getInfo()));

        }
    }


    /**
     * Same three steps as the overload above, but with the given file, fixed PLAY_ERROR_FORM and
     * PLAY_ERROR_LOG pingback types and the global old-or-new switch. It also records a LOGRECORD
     * error through snapError when the form fails or the new-style upload fails.
     */
    public void sendTrackerForm(final UploadExtraInfo extraInfo, final UploadOption option,
                                final IRecorder recorder,
                                final IFeedbackResultListener callback, final File file)
    {
        TrackerForm form = TrackerSender.getInstance().getForm(recorder.getTracker());
        //this have 3 actions
        /****************************1: send trackerForm******************************/
        ResponseEntity responseEntity = TrackerSender.getInstance().sendTrackerForm(form);
        GalaLogUtils.i(TAG, "responseEntity getFailCode() = ", responseEntity.getCode());
        if ( TextUtils.equals(responseEntity.getCode(), "A00000"))
        {
            XLogCore.getInstanceInner().pingback(LogRecordPingbackParam.create(LogRecordPingbackType.PLAY_ERROR_FORM).success().fbid(responseEntity.getInfo()));
            /**************************2: send trackerContent*******************************/
            HttpResult result;
            if (XLogManager.isUseOldXlog()) {
                result = sTrackerNetProxy.updateTrackerContent(recorder.getTracker(), responseEntity, extraInfo, option, file);
            } else {
                // The new-style upload here always gets false and -1 for the two trailing
                // arguments that the other overload takes from the recorder.
                result = sTrackerNetProxy.updateTrackerContent2(recorder.getTracker(), responseEntity, extraInfo, option, file, false, -1);
                if (!result.success) {
                    XLogCore.getInstance().snapError(ErrorType.LOGRECORD);
                }
            }
            if ( callback != null )
            {
                if (result.success) {
                    callback.sendReportSuccess(responseEntity.getInfo(), "", responseEntity.getIp());
                } else {
                    callback.sendReportFailed(responseEntity.getCode(), "");
                }
            }

            /**************************3: send pingback*******************************/
            //发送LOG到服务端的pb
            XLogCore.getInstanceInner().pingback(LogRecordPingbackParam.create(LogRecordPingbackType.PLAY_ERROR_LOG)
                    .result(result .success )
                    .fbid(responseEntity.getInfo())
                    .errorReason(result.getErrMsg()));

        } else {
            XLogCore.getInstance().snapError(ErrorType.LOGRECORD, "send error trackerForm failed");
            //发送form的pb
            if ( callback != null )
            {
                callback.sendReportFailed(responseEntity.getCode(), "");
            }
            // The failure reason joins code and info with a newline, e.g. "-300\nreport response
            // is null".
            XLogCore.getInstanceInner().pingback(LogRecordPingbackParam.create(LogRecordPingbackType.PLAY_ERROR_FORM).failed().errorReason(responseEntity.getCode()+"\n"+responseEntity.getInfo()));

        }

    }


    /**
     * One static proxy carries the form posts, content uploads and the push uploads below for all
     * instances.
     */
    public static final TrackerNetProxy sTrackerNetProxy = new TrackerNetProxyPriority();

    public HttpResult pushUploadNew(String url, XLogMonitorStream stream) {
        return sTrackerNetProxy.pushUploadNew(url, stream);
    }

    public HttpResult pushUploadOld(String url, TrackerBIZType type, String id, ZipLog log) {
        return sTrackerNetProxy.pushUploadOld(url, type, id, log);
    }

    public HttpResult pushUploadForm (String url, Map<String, String> params, int timeout) {
        // A new map holding a JSON content-type header is built on each call and passed beside the
        // form parameters.
        return sTrackerNetProxy.pushUploadForm(url, new HashMap<String, String>() {{ put("Content-Type", "application/json;charset=UTF-8"); }}, params, timeout);
    }
}
