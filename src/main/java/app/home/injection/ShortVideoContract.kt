package app.home.injection

import app.mvp.presenter.BasicDestroyable

/**
 * Adds nothing beyond BasicDestroyable; ShortVideoPresenter implements it.
 */
interface ShortVideoContract : BasicDestroyable {
    // The keys SimpleHalfScreenVideoView hands its full-screen listener (the short-video tab); none by default.
    fun onBackKey() {}

    fun onMenuKey() {}

    fun onUpKey() {}
}
