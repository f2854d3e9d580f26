/*
 * Callbacks through which MainPresenter delivers main-screen results; because it extends
 * PlayerHost, a main view can serve as the host that the presenter factory supplies.
 */
package app.main.presenter;

import app.mvp.view.PlayerHost;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.exit.MainExitListEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.dal.net.http.response.MessageList;

import java.util.List;

public interface MainView extends PlayerHost {
    void showTabs(List<MainTabEntity> tabs);

    void showExitList(MainExitListEntity exitList);

    void showMainPush(MainPushEntity response);

    void showMessages(MessageList messageList);

    /**
     * loadTabs passes an RxCompatException here, either its own for an empty tab list or the
     * request failure.
     */
    void showError(Throwable e);

}
