/*
 * Player host that receives the resolved play URL from PlayUrlPresenterImpl.
 */
package app.main.shortvideo.view

import app.mvp.view.PlayerHost

interface PlayUrlView : PlayerHost {

    fun showPlayUrl(url: String)

}
