package unnamed;

import android.view.View;

import com.tv.wellavex.ui.live.newchannel.adapter.LiveNewChannelMenuAdapter;
import com.tv.wellavex.ui.live.newchannel.adapter.LiveNewChannelMenuAdapter$MenuListViewHolder_ViewBinding;

/** A live channel menu row's focus change, handed to its holder. */
public class MenuFocusAction implements View.OnFocusChangeListener {
    public final LiveNewChannelMenuAdapter.MenuListViewHolder target;

    public MenuFocusAction(LiveNewChannelMenuAdapter$MenuListViewHolder_ViewBinding binding, LiveNewChannelMenuAdapter.MenuListViewHolder target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
    }
}
