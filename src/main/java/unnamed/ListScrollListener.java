package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;

/**
 * With a linear layout, loads the next page of comments once the cinema detail list shows its
 * last, "more comments" row (written from CinemaDetailActivity).
 */
public class ListScrollListener extends RecyclerView.OnScrollListener {

    public final CinemaDetailActivity activity;

    public ListScrollListener(CinemaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            loadMoreAt(activity, ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
        }
    }

    static void loadMoreAt(CinemaDetailActivity activity, int position) {
        if (activity.adapter.hasMore && position == activity.adapter.getItemCount() - 1) {
            // one request a page: the row comes again with the next page
            activity.adapter.setHasMore(false);
            activity.adapter.notifyItemRemoved(position);
            activity.presenter.loadComments(activity.movieId);
        }
    }
}
