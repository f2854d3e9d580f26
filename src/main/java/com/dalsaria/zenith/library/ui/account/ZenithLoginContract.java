package com.dalsaria.zenith.library.ui.account;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;

/** The screen's viewer and presenter, as they call each other. */
public interface ZenithLoginContract {
    interface IZenithLoginPresenter {
        void requestMobileLogin(String qrUrl);

        void requestNetQrUrl();

        void requestQrCode();

        void requestRotateTask();

        void stopRotateTask();

    }

    interface IZenithLoginViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onRequestNetQrUrl(String netQrUrl, String qrContent);

        void onRequestQrCode(ZenithQRCodeComb comb);

        void onRequestRotateTask();

        void onRequestUserInfo();

    }
}
