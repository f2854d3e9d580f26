/*
 * The view contract for redemption: success by type, or a message to show.
 */
package app.vip.redeem;

import app.mvp.view.PlayerHost;

public interface RedeemView extends PlayerHost {
    void onRedeemResult(int type);

    void showMessage(String message);
}
