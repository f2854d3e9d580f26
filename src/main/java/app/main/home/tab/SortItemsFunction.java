/*
 * Wraps HomeTabPresenterImpl.sortAndTrim as a stateless RxJava Function, shared through INSTANCE
 * in the map step of loadAppRows.
 */
package app.main.home.tab;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.functions.Function;

public final class SortItemsFunction implements Function<HomeAppRowVM, HomeAppRowVM> {
    public static final SortItemsFunction INSTANCE = new SortItemsFunction();

    private SortItemsFunction() {
    }

    @Override
    public HomeAppRowVM apply(HomeAppRowVM homeAppRowVM) throws Exception {
        // The result can be ignored because sortAndTrim changes the row in place and returns that
        // same object.
        HomeTabPresenterImpl.sortAndTrim(homeAppRowVM);
        return homeAppRowVM;
    }
}
