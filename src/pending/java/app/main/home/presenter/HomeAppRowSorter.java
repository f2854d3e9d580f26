package app.main.home.presenter;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import g.a.a0.i_2;

/**
 * Stateless singleton mapper that hands each row to sortAndTrimRows.
 */
public final class HomeAppRowSorter implements i_2<HomeAppRowVM, HomeAppRowVM> {
    public static final HomeAppRowSorter INSTANCE = new HomeAppRowSorter();

    private HomeAppRowSorter() {
    }

    @Override
    public final HomeAppRowVM apply(HomeAppRowVM appRow) throws Exception {
        return HomePresenterImpl.sortAndTrimRows(appRow);
    }
}
