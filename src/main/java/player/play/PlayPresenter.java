/*
 * Presenter contract for the player; it adds nothing to BasicDestroyable.
 */
package player.play;

import app.mvp.presenter.BasicDestroyable;

public interface PlayPresenter extends BasicDestroyable
{
}
