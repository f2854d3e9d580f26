/*
 * Stateless singleton Rx map step that sorts and trims a row's items in place through
 * sortAndTrimRows, then passes the same row on.
 */
package app.home.custom;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.functions.Function;

public final class RowVmSorter implements Function<HomeAppRowVM, HomeAppRowVM> {

    public static final RowVmSorter INSTANCE = new RowVmSorter();

    private RowVmSorter() {}

    @Override
    public final HomeAppRowVM apply(HomeAppRowVM rowVM) throws Exception {
        HomeCustomPresenter.sortAndTrimRows(rowVM);
        return rowVM;
    }
}
