package com.tv.wellavex.ui.search.oldsearch;

import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

/** The pay screen's link handler for a VIP result: it takes no link, so the paid video plays. */
class PayCallback implements PayLogicActivity.LinkInterceptor {

    PayCallback(SearchActivity activity) {
    }

    @Override
    public boolean handleLink(PaymentVideoInfo.LinkBean link) {
        return false;
    }
}
