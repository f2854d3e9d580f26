package app.home.tabs

import app.mvp.presenter.BasicDestroyable

/**
 * Home tab contract interface.
 */
interface HomeTabContract : BasicDestroyable
