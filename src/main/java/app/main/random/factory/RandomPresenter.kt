/*
 * Adds no members of its own; it only puts the random presenter under BasicDestroyable.
 */
package app.main.random.factory

import app.mvp.presenter.BasicDestroyable

interface RandomPresenter : BasicDestroyable {

}
