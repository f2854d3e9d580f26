/*
 * Extends BasicDestroyable with no members; BuyRecordPresenter implements it.
 */
package app.buyrecord;

import app.mvp.presenter.BasicDestroyable;

public interface BuyRecordContract extends BasicDestroyable {
}
