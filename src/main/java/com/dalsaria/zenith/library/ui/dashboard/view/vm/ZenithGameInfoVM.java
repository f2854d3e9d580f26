package com.dalsaria.zenith.library.ui.dashboard.view.vm;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;

/** The next game as the notice card shows it, and whether it already asked to log in or entered by itself. */
public class ZenithGameInfoVM {
    private final ZenithGameInfo model;
    private boolean hasAutoLogin;
    private boolean hasAutoEnterToPlay;

    public ZenithGameInfoVM(ZenithGameInfo model) {
        this.model = model;
    }

    public ZenithGameInfo getModel() {
        return model;
    }

    public boolean isHasAutoLogin() {
        return hasAutoLogin;
    }

    public void setHasAutoLogin(boolean hasAutoLogin) {
        this.hasAutoLogin = hasAutoLogin;
    }

    public boolean isHasAutoEnterToPlay() {
        return hasAutoEnterToPlay;
    }

    public void setHasAutoEnterToPlay(boolean hasAutoEnterToPlay) {
        this.hasAutoEnterToPlay = hasAutoEnterToPlay;
    }
}
