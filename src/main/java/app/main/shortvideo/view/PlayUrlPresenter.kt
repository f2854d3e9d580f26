/*
 * Contract for resolving a playable URL for a short video, destroyable along with its host.
 */
package app.main.shortvideo.view

import app.mvp.presenter.BasicDestroyable

interface PlayUrlPresenter : BasicDestroyable {

    fun loadPlayUrl(vid: String, url: String)

}
