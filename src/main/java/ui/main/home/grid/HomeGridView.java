/*
 * Callbacks HomeGridPresenter uses: showHomeRows receives the filtered rows with the current page
 * and page count, and showError receives true on any load failure.
 */
package ui.main.home.grid;

import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface HomeGridView extends PlayerHost, BaseGridView.OnKeyInterceptListener, ErrorView.ButtonUpListener {
    void showHomeRows(List<HomeAppRowVM> appRowVMList, int currentPage, int countPages);

    void showError(boolean noConnect);

}
