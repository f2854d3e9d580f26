package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;

/**
 * Shows the cinema detail page's top header only while the list rests on its first row (written
 * from CinemaDetailActivity).
 */
public class HeaderScrollListener extends RecyclerView.OnScrollListener {

    public final CinemaDetailActivity activity;

    public HeaderScrollListener(CinemaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View header = activity.findViewById(R.id.activity_cinema_detail_header);
        View first = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        boolean atTop = first == null || recyclerView.getChildAdapterPosition(first) == 0;
        header.setVisibility(atTop ? View.VISIBLE : View.INVISIBLE);
    }
}
