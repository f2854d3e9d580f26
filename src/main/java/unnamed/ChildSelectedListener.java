package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;

/**
 * Loads the next page of comments when the cinema detail list selects its last, "more comments"
 * row (written from CinemaDetailActivity).
 */
public class ChildSelectedListener implements OnChildSelectedListener2 {

    public final CinemaDetailActivity activity;

    public ChildSelectedListener(CinemaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        ListScrollListener.loadMoreAt(activity, position);
    }
}
