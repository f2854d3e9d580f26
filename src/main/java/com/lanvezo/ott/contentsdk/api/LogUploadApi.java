/*
 * Contract for sending a log payload tagged with a TV id.
 */
package com.lanvezo.ott.contentsdk.api;

import com.lanvezo.ott.contentsdk.bean.Result;

public interface LogUploadApi {
    Result<String> uploadStbLog(String tvId, String postData);
}
