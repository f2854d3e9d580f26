/*
 * Empty presenter interface that only inherits BasicDestroyable and adds no members.
 */
package app.musicdetail

import app.mvp.presenter.BasicDestroyable

interface MusicDetailPresenter : BasicDestroyable {

}
