/*
 * Contract for requesting play authorization for an item, returning a Result holding an
 * SdkAuthResp.
 */
package com.lanvezo.ott.contentsdk.api;

import android.content.Context;

import com.lanvezo.ott.contentsdk.bean.Result;
import com.lanvezo.ott.contentsdk.bean.SdkAuthResp;

public interface SdkAuthApi {
    Result<SdkAuthResp> getSdkAuth(Context context, String itemType, String programCode, int program, int category);
}
