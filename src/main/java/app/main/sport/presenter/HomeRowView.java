/*
 * Callbacks HomeRowPresenter delivers into: showRows and showSortedRows each get one complete
 * filtered list, and showSportItems gets the items of one SportListInfo.
 */
package app.main.sport.presenter;

import com.wellavex.provider.dal.net.http.response.sport.SportListItem;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface HomeRowView extends PlayerHost {

    void showRows(List<HomeAppRowVM> homeAppRowVMs);

    void showSortedRows(List<HomeAppRowVM> homeAppRowVMs);

    void showSportItems(List<SportListItem> listItems);
}
