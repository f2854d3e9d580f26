/*
 * Wraps HomeRowPresenter.sortInstalledLastCopy as a shared RxJava map function for
 * loadSortedHomeRows; a value that is not a HomeAppRowVM fails its cast.
 */
package app.main.sport.presenter;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.functions.Function;

public final class HomeSportRowSorter implements Function {
  public static final HomeSportRowSorter INSTANCE = new HomeSportRowSorter();
  @Override public final Object apply(Object value) throws Exception { HomeAppRowVM row = HomeRowPresenter.sortInstalledLastCopy((HomeAppRowVM)value);
    return row; }
  private HomeSportRowSorter() {}
}
