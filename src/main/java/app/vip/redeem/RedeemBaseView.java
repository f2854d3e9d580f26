/*
 * Marks the redeem presenter as destroyable through BasicDestroyable, adding no methods of its
 * own.
 */
package app.vip.redeem;

import app.mvp.presenter.BasicDestroyable;

public interface RedeemBaseView extends BasicDestroyable {
}
