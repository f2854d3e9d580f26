/*
 * View contract for a training-record screen: a PlayerHost that can show a user's training record
 * and a training's info together with that user.
 */
package fitness.record

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import com.wellavex.provider.dal.net.http.entity.fitness.UserTrainingRecord
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity

interface TrainingRecordView : PlayerHost {
    fun showTrainingRecord(data: UserTrainingRecord)
    fun showTrainingInfo(data: TrainingInfo, userInfo: UserInfoEntity)
}
