package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import android.graphics.Bitmap;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

/** The screen's viewer and presenter, as they call each other. */
public interface ZenithOnLineWaitingContract {
    interface IOnLineWaitingPresenter {
    }

    interface IOnLineWaitingViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onRequestCurrentUserInfo(ZenithUser currentUser);

        void onRequestQrBitmap(Bitmap qrBitmap);

    }
}
