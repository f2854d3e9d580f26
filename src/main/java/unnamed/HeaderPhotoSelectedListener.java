package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2;
import com.tv.wellavex.ui.video.cinemadetail.view.CinemaHeaderView;

/** Keeps the selected photo of a cinema header as its focus anchor (written from CinemaHeaderView). */
public class HeaderPhotoSelectedListener implements OnChildSelectedListener2 {

    public final CinemaHeaderView headerView;

    public HeaderPhotoSelectedListener(CinemaHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onChildSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        CinemaHeaderView.setFocusAnchor(headerView, child == null ? null : child.itemView);
    }
}
