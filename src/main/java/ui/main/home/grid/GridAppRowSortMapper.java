/*
 * A single stateless RxJava Function that passes each home grid row through
 * HomeGridPresenter.sortAppItems, used as the map step in loadHomeData.
 */
package ui.main.home.grid;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.functions.Function;

public final class GridAppRowSortMapper
        implements Function<HomeAppRowVM, HomeAppRowVM> {
    public static final GridAppRowSortMapper INSTANCE = new GridAppRowSortMapper();

    @Override
    public final HomeAppRowVM apply(HomeAppRowVM it) throws Exception {
        return HomeGridPresenter.sortAppItems(it);
    }

    private GridAppRowSortMapper() {
    }
}
