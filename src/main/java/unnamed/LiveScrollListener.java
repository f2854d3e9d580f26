package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.ui.main.live.newlive.NewLiveFragment;

/**
 * The live tab's scroll listener: as its grid scrolls, the first shopping row in view plays or
 * stops by how much of it shows (NewLiveFragment.dispatchPlayState, "auto").
 */
public class LiveScrollListener extends RecyclerView.OnScrollListener {

    public final NewLiveFragment fragment;

    public LiveScrollListener(NewLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        NewLiveFragment.dispatchPlayState(fragment, recyclerView, "auto");
    }
}
