/*
 * Contract for MinePresenter; it adds nothing to BasicDestroyable.
 */
package app.mine;

import app.mvp.presenter.BasicDestroyable;

public interface MinePresenterContract extends BasicDestroyable {
}
