/*
 * Screen-side contract that EvdeDexPresenterImpl calls into: it starts and stops loading around a
 * fetch, then receives either the fetched entity or the error.
 */
package app.evdedex;

import com.wellavex.provider.dal.net.http.entity.evdedex.EvdeDexEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import app.mvp.view.PlayerHost;

public interface EvdeDexView extends PlayerHost {
    void showMemberBuys(EvdeDexEntity entity);
    void showError(RxCompatException exception);
    void showLoading();
    void hideLoading();
}
