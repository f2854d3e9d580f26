package com.dalsaria.zenith.library.ui.money;



/** The screen's viewer and presenter, as they call each other. */
public interface ZenithMoneyContract {
    interface IZenithMoneyPresenter {
        void requestPhoneIdentifyCode(String phone);

        void requestPutCash(String phone, String code, String alipayName, String alipayAccount);

    }

    interface IZenithMoneyViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onRequestPutCash(boolean success);

    }
}
