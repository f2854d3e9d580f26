package com.dalsaria.zenith.library.ui.award;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;
import com.dalsaria.zenith.library.ui.award.vm.ZenithCashLogItemVM;
import java.util.List;

/** The screen's viewer and presenter, as they call each other. */
public interface ZenithAwardContract {
    interface IZenithAwardPresenter {
        void requestCashLog();

        void requestCurrentUser();

    }

    interface IZenithAwardViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onRequestCashLog(List<ZenithCashLogItemVM> cashLogItems);

        void onRequestCurrentUser(ZenithUser user);

        void onRequestCustomQrCodeUrl(ZenithCashLogInfo info);

    }
}
