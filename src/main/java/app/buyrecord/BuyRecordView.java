package app.buyrecord;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import app.mvp.view.PlayerHost;

import java.util.List;

/**
 * Screen callbacks that BuyRecordPresenter calls with list results, polling state and redeem
 * outcomes.
 */
public interface BuyRecordView extends PlayerHost {

    // for list
    void showBuyRecords(List<BuyRecordEntity> entities);

    // for poll
    void onPollError();
    void onPollTimeout();
    void onPollComplete();
    void showToast(String msg);

    void showError(RxCompatException e);

    void showRedeemInfo(RedeemCodeInfo redeemCodeInfo);

    /**
     * Called after a "success" redeem reply, once polling has been stopped.
     */
    void showRedeemSuccess(RedeemCodeInfo redeemCodeInfo);

    /**
     * Receives one of the three terminal messages from redeemCode.
     */
    void showRedeemFailure(String msg);
}
