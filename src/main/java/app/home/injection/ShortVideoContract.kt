package app.home.injection

import app.mvp.presenter.BasicDestroyable

/**
 * Adds nothing beyond BasicDestroyable; ShortVideoPresenter implements it.
 */
interface ShortVideoContract : BasicDestroyable
