/*
 * Reads and writes the chosen player type through PlaybackSettings, storing it as the enum's
 * ordinal.
 */
package app.player.hq

import app.mvp.view.PlayerHost
import app.data.repository.PlaybackSettings
import app.base.disposable.BaseDisposablePresenter
import app.util.PlayerConfig as HqPlayerUtil
import com.dalsaria.hqplayer.constant.HqPlayerType

class PlayerSwitchPresenter constructor(view: PlayerHost) : BaseDisposablePresenter(), PlayerSwitchView {

    lateinit var globalInteractor : PlaybackSettings

    fun setPlayer(type: HqPlayerType) {
        globalInteractor.setSelectPlayer(type.ordinal)
    }

    fun getPlayer(): HqPlayerType {
        // The stored int is mapped back to an HqPlayerType, so the round trip holds only while the
        // enum order stays the same.
        return HqPlayerUtil.playerTypeFromOrdinal(globalInteractor.getSelectPlayer())
    }

}
