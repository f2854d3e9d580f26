/*
 * A CustomInterface that hands partner work to the Entry class reached through ReflectBridge: init
 * runs that class's login, and every account value comes from it rather than from the arguments.
 */
package com.lanvezo.ott.custom

import android.content.Context
import com.lanvezo.ott.contentsdk.bean.LoginResp
import com.lanvezo.ott.contentsdk.bean.LoginRespExt
import com.lanvezo.ott.contentsdk.bean.Result
import com.lanvezo.ott.helper.SdkLog
import com.lanvezo.ott.reflect.ReflectBridge
import java.util.HashMap

class ReflectImpl : CustomInterface {

    companion object {
        @JvmField val implName = "HedxYoukuImpl"
    }

    override fun init(context: Context) {
        ReflectBridge.thirdLogin(context)
    }

    /**
     * The argument is ignored, and each call reflects into a new Entry instance.
     */
    override fun getPartnerUserAccount(partenerUserAccount: String): String {
        return ReflectBridge.getPartnerUserAccount()
    }

    override fun addPartnerAccount(map: HashMap<String, String>): HashMap<String, String> {
        map.put("PartnerUserAccount", ReflectBridge.getPartnerUserAccount())
        return map
    }

    /**
     * Same copy as in DefaultImpl, except that the account parameter is not read; the partner
     * account is fetched from ReflectBridge again.
     */
    override fun convertLoginResult(result: Result<LoginResp>, account: String): Result<LoginRespExt> {
        var resultExt = Result<LoginRespExt>();
        resultExt.resultCode = result.resultCode
        resultExt.resultMessage = result.resultMessage


        var body = LoginRespExt()
        body.PartenerUserAccount = ReflectBridge.getPartnerUserAccount()
        body.UserId = result.body.UserID
        resultExt.body = body
        SdkLog.info(DefaultImpl.getImplName(), "CustomInterface:loginResultConvert")
        return resultExt;
    }

}
