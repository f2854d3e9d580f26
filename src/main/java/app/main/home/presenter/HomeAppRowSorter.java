/*
 * Wraps the home presenter's static row sort-and-trim step as a stateless RxJava mapping function,
 * shared through its single instance because the constructor is private.
 */
package app.main.home.presenter;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.functions.Function;

public final class HomeAppRowSorter implements Function<HomeAppRowVM, HomeAppRowVM> {
    public static final HomeAppRowSorter INSTANCE = new HomeAppRowSorter();

    private HomeAppRowSorter() {
    }

    @Override
    public final HomeAppRowVM apply(HomeAppRowVM appRow) throws Exception {
        return HomePresenterImpl.sortAndTrimRows(appRow);
    }
}
