/*
 * Marker interface for VipPayPresenter that adds nothing beyond BasicDestroyable.
 */
package app.vippay;

import app.mvp.presenter.BasicDestroyable;

public interface VipPayPresenterContract extends BasicDestroyable {
}
