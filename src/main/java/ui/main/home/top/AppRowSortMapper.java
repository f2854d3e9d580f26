/*
 * A single stateless RxJava Function that applies HomeTopPresenter.sortAppItems to each row, used
 * as the map step in loadAppRows.
 */
package ui.main.home.top;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.functions.Function;

public final class AppRowSortMapper
        implements Function<HomeAppRowVM, HomeAppRowVM> {
    public static final AppRowSortMapper INSTANCE = new AppRowSortMapper();

    @Override
    public final HomeAppRowVM apply(HomeAppRowVM it) throws Exception {
        return HomeTopPresenter.sortAppItems(it);
    }

    private AppRowSortMapper() {
    }
}
