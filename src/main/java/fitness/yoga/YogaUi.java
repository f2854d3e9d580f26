/*
 * Extends PlayerHost with the loading and error callbacks YogaPresenter calls after saving
 * progress.
 */
package fitness.yoga;

import app.mvp.view.PlayerHost;

public interface YogaUi extends PlayerHost{

    void showErrorState();

    void hideLoading();

}
