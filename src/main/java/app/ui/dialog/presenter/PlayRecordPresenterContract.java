/*
 * Presenter contract for play records that adds nothing beyond BasicDestroyable.
 */
package app.ui.dialog.presenter;

import app.mvp.presenter.BasicDestroyable;

public interface PlayRecordPresenterContract extends BasicDestroyable {
}
