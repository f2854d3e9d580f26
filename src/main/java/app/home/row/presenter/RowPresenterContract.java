/*
 * Marker contract for row presenters; it adds nothing beyond BasicDestroyable.
 */
package app.home.row.presenter;

import app.mvp.presenter.BasicDestroyable;

public interface RowPresenterContract extends BasicDestroyable {
}
