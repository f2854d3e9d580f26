package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.tv.wellavex.ui.live.newchannel.adapter.LiveNewChannelMenuAdapter;
import com.tv.wellavex.ui.live.newchannel.adapter.LiveNewChannelMenuAdapter$MenuListViewHolder_ViewBinding;

/** A live channel menu row's click, handed to its holder. */
public class MenuClickAction extends DebouncingOnClickListener {
    public final LiveNewChannelMenuAdapter.MenuListViewHolder target;

    public MenuClickAction(LiveNewChannelMenuAdapter$MenuListViewHolder_ViewBinding binding, LiveNewChannelMenuAdapter.MenuListViewHolder target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}
