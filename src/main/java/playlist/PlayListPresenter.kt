/*
 * Declares the play list presenter contract as BasicDestroyable, adding no members.
 */
package playlist

import app.mvp.presenter.BasicDestroyable

interface PlayListPresenter : BasicDestroyable {

}
