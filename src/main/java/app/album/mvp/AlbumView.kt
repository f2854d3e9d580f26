/*
 * Callback surface for the album presenter: album data, collect info and the collected state are
 * pushed in, alongside the PlayerHost and PlayerControl roles.
 */
package app.album.mvp

import app.mvp.view.PlayerHost
import app.player.inject.PlayerControl
import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb
import com.wellavex.provider.dal.net.http.response.album.NewAlbumData

/**
 * @desc 专辑页
 */
interface AlbumView : PlayerHost, PlayerControl {
    fun showCollectInfo(comb: CollectInfoComb)

    fun showAlbumData(data: NewAlbumData)

    fun setCollected(isCollect: Boolean)

}
