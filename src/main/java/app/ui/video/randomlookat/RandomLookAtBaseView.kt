/*
 * Adds no members to BasicDestroyable. RandomLookAtPresenter implements it.
 */
package app.ui.video.randomlookat

import app.mvp.presenter.BasicDestroyable

interface RandomLookAtBaseView : BasicDestroyable {

}
