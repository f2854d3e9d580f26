/*
 * Marker contract for HomeRowPresenter; it adds nothing to BasicDestroyable.
 */
package app.main.sport.presenter;

import app.mvp.presenter.BasicDestroyable;

public interface HomeRowPresenterContract extends BasicDestroyable {
}
