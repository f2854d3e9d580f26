/*
 * Routes feedback submission and log uploads to one shared NewFeedbackNetProxyPriority instance.
 * sendForm fills in a missing client IP, posts the form's key/value map, and turns the JSON reply
 * into a ResponseEntity whose info carries the feedback id and short code, or an error text. The
 * upload methods forward straight to the proxy.
 */
package com.norlelor.report.sdk.core.upload.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.norlelor.report.sdk.config.Constants;
import com.norlelor.report.sdk.core.upload.ResponseEntity;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfo;
import com.norlelor.report.sdk.core.upload.config.UploadOption;
import com.norlelor.report.sdk.helper.StringUtils;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.network.HttpResult;
import com.norlelor.report.sdk.network.NetworkUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFeedbackSender {

    public static final String TAG = "NewFeedbackSender";

	/**
	 * All of the static methods use this single proxy, and it is also passed to
	 * NetworkUtils.fetchIP.
	 */
	public static final NewFeedbackNetProxy mProxy = new NewFeedbackNetProxyPriority();

	/**
	 * A null form is ignored, and the IP is fetched only when the form has none.
	 */
	public static void fillUpInfoIfNeed(NewFeedback form) {
		if (form == null) {
			return;
		}
		if (StringUtils.isEmpty(form.getIp())) {
			form.setIp(NetworkUtils.fetchIP(false, mProxy));
		}
	}

    public static ResponseEntity sendForm(NewFeedback form, UploadExtraInfo extraInfo, UploadOption uploadOption) {
		fillUpInfoIfNeed(form);
        ResponseEntity info = new ResponseEntity();
        if (form != null && !StringUtils.isEmpty(form.getIp())) {
            info.setIp(form.getIp());
            GalaLogUtils.i(TAG, "form.getIP() = " + form.getIp());
        }
        if (form == null) {
            GalaLogUtils.i(TAG, "report form is null");
            // -300 is the local failure code used for a null form, an empty response and
            // unparsable JSON.
            info.setCode("-300");
            info.setInfo("report form is null");
            return info;
        }
		Map<String, String> map = FeedbackFormUtil.getKeyValues(form);
		String response = mProxy.sendForm(NewFeedbackConfig.getFeedbackSaveUrl(), map);
        if (TextUtils.isEmpty(response)) {
            GalaLogUtils.e(TAG, "report response is null");
            info.setCode("-300");
            info.setInfo("report response is null");
            return info;
        }
        JSONObject jsonResponse;
        try {
            jsonResponse = new JSONObject(response);
            String code = jsonResponse.getString("code");
            // On success info holds the feedbackId, which uploadMultiDiskFile later sends as the
            // upload id, and the short code goes into shortID.
            if (TextUtils.equals(code, Constants.NEW_FEEDBACK_RESPONSE_SUCCESS_CODE)) {
                String shortCode = "";
                String fb_id = "";
                // A missing data object, shortCode or feedbackId makes org.json throw a
                // JSONException, which leads to the -300 branch.
                JSONObject data = jsonResponse.getJSONObject("data");
                if (data != null) {
                    shortCode = data.getString("shortCode");
                    fb_id = data.getString("feedbackId");
                }
                info.setCode(code);
                info.setInfo(fb_id);
                info.setShortID(shortCode);
            } else {
                GalaLogUtils.e(TAG, "form response error : ", response);
                String msg = jsonResponse.getString("msg");
                info.setCode(code);
                // Example: code 500 with msg busy gives info "500:busy".
                info.setInfo(code + ":" + msg);
            }
        } catch (JSONException e) {
            GalaLogUtils.e(TAG, "json exception : ", e.getMessage());
            GalaLogUtils.e(TAG, "response=", response);
            info.setCode("-300");
            info.setInfo("report json exception," + response);
            GalaLogUtils.e(TAG, "report json exception");
        }
        return info;
    }

	/**
	 * The class lock lets only one error-file upload run at a time, because a successful upload
	 * can delete the files being collected.
	 */
	public static synchronized HttpResult uploadErrorFile(String feedbackId, NewFeedbackEntry entry) {
		return mProxy.uploadErrorFile(feedbackId, entry);
	}

	public static HttpResult uploadMultiDiskFile(String feedbackId, ResponseEntity info, UploadExtraInfo extraInfo, UploadOption uploadOption) {
		return mProxy.uploadMultiDiskFile(feedbackId, info, extraInfo, uploadOption);
	}

    public static HttpResult uploadNormalFeedbackLogFile(String feedbackId, UploadExtraInfo extraInfo, UploadOption uploadOption, String contentHint) {
		return mProxy.uploadNormalFeedbackLogFile(feedbackId, extraInfo, uploadOption, contentHint);
    }

    public static HttpResult uploadNormalFeedbackLogFileOld(Context context, String entry, String feedbackId, UploadExtraInfo extraInfo, UploadOption uploadOption, String contentHint) {
		return mProxy.uploadNormalFeedbackLogFileOld(context, entry, feedbackId, extraInfo, uploadOption, contentHint);
    }
}
