package unnamed;

import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.ui.cinema.view.CinemaItemView;

/** A cinema's name scrolls (marquee) only while its item holds the focus. */
public class CinemaTitleFocusListener implements MarqueeTextView.ChildFocusListener {

    private final CinemaItemView itemView;

    public CinemaTitleFocusListener(CinemaItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onChildFocusChanged(boolean hasFocus) {
        CinemaItemView.getMarqueeTitle(itemView).setSelected(hasFocus);
    }
}
