package com.dalsaria.zenith.library.ui.share;



import android.graphics.Bitmap;

/** The screen's viewer and presenter, as they call each other. */
public interface ZenithShareContract {
    interface IZenithSharePresenter {
        void requestShareQRCode();

        String getUserToken();

    }

    interface IZenithShareViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onRequestShareQRCode(Bitmap bitmap);

    }
}
