package playlist

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity

/**
 * showPlayList may receive null; showError reports a failed load.
 */
interface PlayListView : PlayerHost {

    fun showPlayList(playListEntityList : List<PlayListEntity>?)

    fun showError()

}
