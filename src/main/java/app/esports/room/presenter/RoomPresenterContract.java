/*
 * Adds no methods; room presenters need only what BasicDestroyable declares.
 */
package app.esports.room.presenter;

import app.mvp.presenter.BasicDestroyable;

public interface RoomPresenterContract extends BasicDestroyable {
}
