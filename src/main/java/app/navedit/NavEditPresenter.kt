/*
 * Presenter type for tab editing that declares no members beyond those of BasicDestroyable.
 */
package app.navedit

import app.mvp.presenter.BasicDestroyable

interface NavEditPresenter : BasicDestroyable {

}
