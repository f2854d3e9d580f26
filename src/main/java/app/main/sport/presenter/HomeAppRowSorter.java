/*
 * Wraps HomeRowPresenter.sortInstalledLast as a shared RxJava map function for loadHomeRows; a
 * value that is not a HomeAppRowVM fails its cast with ClassCastException.
 */
package app.main.sport.presenter;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.functions.Function;

public final class HomeAppRowSorter implements Function {
  public static final HomeAppRowSorter INSTANCE = new HomeAppRowSorter();
  @Override public final Object apply(Object value) throws Exception { HomeAppRowVM row = HomeRowPresenter.sortInstalledLast((HomeAppRowVM)value);
    return row; }
  private HomeAppRowSorter() {}
}
