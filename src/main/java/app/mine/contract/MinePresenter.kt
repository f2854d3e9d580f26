/*
 * Marks the Mine screen presenter as destroyable, adding no members.
 */
package app.mine.contract

import app.mvp.presenter.BasicDestroyable

interface MinePresenter : BasicDestroyable
