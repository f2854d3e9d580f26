package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;

/** The channel grid's selection listener of TvChannelsActivity; a selection changes nothing there. */
public class ChildSelectListener implements OnChildSelectedListener2 {
    public final TvChannelsActivity activity;

    public ChildSelectListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }
}
