/*
 * Marker type for the album presenter, adding nothing to BasicDestroyable.
 */
package app.album.inject;

import app.mvp.presenter.BasicDestroyable;

public interface AlbumPresenter extends BasicDestroyable {

}
