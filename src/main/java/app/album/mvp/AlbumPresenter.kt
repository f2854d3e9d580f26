/*
 * Declares the album page presenter type, adding no members beyond BasicDestroyable.
 */
package app.album.mvp

import app.mvp.presenter.BasicDestroyable

interface AlbumPresenter : BasicDestroyable
