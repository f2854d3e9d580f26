/*
 * Home presenter contract that adds nothing beyond BasicDestroyable.
 */
package app.home.rows3

import app.mvp.presenter.BasicDestroyable

interface HomeContract : BasicDestroyable
