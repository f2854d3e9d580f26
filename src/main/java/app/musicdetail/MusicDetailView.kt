/*
 * Receives the four results MusicDetailPresenterImpl delivers: song detail, recommended list,
 * favorite state and a saved-play confirmation. It also inherits the PlayerHost, PlayerControl and
 * focus-change listener contracts.
 */
package app.musicdetail

import android.view.View
import app.detail.model.PlayDetailOtherInfo
import app.mvp.view.PlayerHost
import app.player.inject.PlayerControl
import com.wellavex.provider.dal.net.http.response.musicdetail.MusicDetailResponse

interface MusicDetailView: PlayerHost, PlayerControl, View.OnFocusChangeListener {
    // 显示歌曲信息
    fun showMusicDetail(data: MusicDetailResponse.musicData)
    // 显示推荐歌单
    fun onPlayDetailInfo(data: PlayDetailOtherInfo)
    // 是否收藏该歌曲
    fun setFavorite(favorite: Boolean)
    // 保存记录回调
    fun onPlayRecordSaved(b: Boolean)
}
