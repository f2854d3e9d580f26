/*
 * Declares the hooks the SDK calls for partner-specific login: setup with a Context, resolving the
 * partner user account, adding that account to a request map, and turning a LoginResp result into
 * a LoginRespExt one.
 */
package com.lanvezo.ott.custom

import android.content.Context
import com.lanvezo.ott.contentsdk.bean.LoginResp
import com.lanvezo.ott.contentsdk.bean.LoginRespExt
import com.lanvezo.ott.contentsdk.bean.Result
import java.util.HashMap

interface CustomInterface {

    fun init(context: Context)
    fun getPartnerUserAccount(partenerUserAccount: String): String

    fun addPartnerAccount(map: HashMap<String, String>): HashMap<String, String>

    fun convertLoginResult(result: Result<LoginResp>, account: String): Result<LoginRespExt>
}
