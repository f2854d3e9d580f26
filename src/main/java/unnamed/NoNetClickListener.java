package unnamed;

import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;

/** The no-network panel's retry on the nearby-cinema screen: hides the panel and starts the request chain again. */
public class NoNetClickListener implements NoNetView.OnNoNetClickListener {

    private final NearbyCinemaActivity activity;

    public NoNetClickListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetClick() {
        activity.noNetView.hide();
        activity.presenter.requestPrevuesPage(activity.prevuesKey);
    }
}
