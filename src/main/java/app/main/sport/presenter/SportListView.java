/*
 * View callback that receives a list of SportListInfo entries to display.
 */
package app.main.sport.presenter;

import com.wellavex.provider.dal.net.http.response.sport.SportListInfo;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface SportListView extends PlayerHost {

    void showSportList(List<SportListInfo> model);
}
