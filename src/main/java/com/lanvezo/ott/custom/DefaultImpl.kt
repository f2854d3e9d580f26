/*
 * A CustomInterface that needs no external class: it echoes the account it is given and copies
 * login results into the extended form, using the caller's account.
 */
package com.lanvezo.ott.custom

import android.content.Context
import com.lanvezo.ott.contentsdk.SdkConfig2
import com.lanvezo.ott.contentsdk.bean.LoginResp
import com.lanvezo.ott.contentsdk.bean.LoginRespExt
import com.lanvezo.ott.contentsdk.bean.Result
import com.lanvezo.ott.helper.SdkLog
import java.util.HashMap

class DefaultImpl : CustomInterface {
    private var sdkClient: SdkConfig2? = null

    companion object {

        private var implName = "DefaultImpl"

        fun getImplName(): String {
            return implName
        }
    }

    override fun init(context: Context) {
        SdkLog.info(DefaultImpl.getImplName(), "CustomInterface:init")
        sdkClient = SdkConfig2(context)
    }

    override fun getPartnerUserAccount(partenerUserAccount: String): String {
        SdkLog.info(DefaultImpl.getImplName(), "CustomInterface:getPartenerUserAccount:" + partenerUserAccount)
        return partenerUserAccount
    }

    override fun addPartnerAccount(map: HashMap<String, String>): HashMap<String, String> {
        // An empty string is passed, and getPartnerUserAccount returns its argument unchanged, so
        // the map gets an empty PartnerUserAccount entry; any existing value under that key is
        // replaced.
        map.put("PartnerUserAccount", getPartnerUserAccount(""))
        return map
    }

    /**
     * Builds a new Result instead of changing the input: the code and message are copied, and the
     * body carries only the given account plus the UserID from the login body.
     */
    override fun convertLoginResult(result: Result<LoginResp>, account: String): Result<LoginRespExt> {
        var resultExt = Result<LoginRespExt>();
        resultExt.resultCode = result.resultCode
        resultExt.resultMessage = result.resultMessage


        var body = LoginRespExt()
        body.PartenerUserAccount = account
        body.UserId = result.body.UserID
        resultExt.body = body
        SdkLog.info(DefaultImpl.getImplName(), "CustomInterface:loginResultConvert")
        return resultExt;
    }


}
