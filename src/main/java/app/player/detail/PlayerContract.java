/*
 * Presenter contract for the player detail screen, adding nothing to BasicDestroyable.
 */
package app.player.detail;

import app.mvp.presenter.BasicDestroyable;

public interface PlayerContract extends BasicDestroyable {
}
