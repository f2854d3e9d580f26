/*
 * Receives tab selection and reselection positions from the collect page; both handlers have empty
 * bodies, so neither changes any state.
 */
package app.mine.collect.presenter;

import com.tv.wellavex.ui.main.mine.collect.CollectActivity;

import java.lang.ref.WeakReference;

public class CollectPagePresenter {

    public CollectPagePresenter(CollectActivity activity) {
        new WeakReference<>(activity);
    }

    public void onTabSelected(int position) {
    }

    public void onTabReselected(int position) {
    }
}
