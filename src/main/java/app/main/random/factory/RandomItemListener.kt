/*
 * Callback contract with one method per random entity kind, so an implementer handles a selected
 * video, content entry or menu separately.
 */
package app.main.random.factory

import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity
import com.wellavex.provider.dal.net.http.entity.random.RandomVideoEntity

interface RandomItemListener {

    fun onVideoSelected(videoEntity: RandomVideoEntity)

    fun onContentSelected(contentEntity: RandomContentEntity)

    fun onMenuSelected(menuEntity: RandomMenuEntity)
}
