/*
 * Reads and writes the player and background-music choices in PlaybackSettings for the dialog and
 * shows a confirmation toast through the host view.
 */
package fitness.training.player2

import com.dalsaria.hqplayer.constant.HqPlayerType
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.PlaybackSettings
import app.mvp.view.PlayerHost
import app.util.PlayerConfig as HqPlayerUtil
import java.lang.ref.WeakReference
import javax.inject.Inject

internal class PlayerSelectPresenter(playerHost: PlayerHost) : BaseDisposablePresenter(), PlayerSelectContract {
    @Inject
    lateinit var globalInteractor: PlaybackSettings
    /**
     * The host must implement PlayerSelectView or this cast throws; the weak reference lets the
     * host be collected, after which the toast is skipped.
     */
    private val view: WeakReference<PlayerSelectView?> = WeakReference(playerHost as PlayerSelectView)
    fun setPlayerType(playerType: HqPlayerType) {
        // The player is saved by enum ordinal, so reordering HqPlayerType changes which player a
        // saved value means.
        globalInteractor.setSelectPlayer(playerType.ordinal)
    }

    val selectedMusic: String
        get() = globalInteractor.getSelectMusic()

    val playerType: HqPlayerType
        get() = HqPlayerUtil.playerTypeFromOrdinal(globalInteractor.getSelectPlayer())

    fun setBackgroundMusic(fileName: String) {
        globalInteractor.setTitle(fileName)
        view.get()?.showHostToast("背景音乐切换成功!")
    }
}
