/*
 * Declares the screen that RandomLookAtPresenter feeds: a PlayerHost that also handles clicks,
 * focus changes and video-view events, and shows look-at data and comments.
 */
package app.ui.video.randomlookat

import android.view.View
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.video.random.RandomCommentData
import com.wellavex.provider.dal.net.http.entity.video.random.RandomLookAtData
import com.tv.wellavex.ui.video.random.view.XRandomLookAtVideoView

interface RandomLookAtView: PlayerHost, View.OnClickListener, XRandomLookAtVideoView.Listener, View.OnFocusChangeListener {

    fun showComment(data: RandomCommentData)

    fun showLookAt(data: RandomLookAtData)

}
