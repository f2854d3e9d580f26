/*
 * View contract for the sign feature: a success and an error callback for loading sign data, and
 * the same pair for submitting a sign.
 */
package app.celebrate.mvp

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignDataEntity
import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignResultEntity

interface CelebrateSignView : PlayerHost {
    fun showSignData(signData: CelebrateSignDataEntity)
    fun showSignDataError()

    fun showSignResult(signResult: CelebrateSignResultEntity)

    fun showSignResultError()

}
