package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity_ViewBinding;

/** The live channel page's back image: a click goes back. */
public class BackClickListener extends DebouncingOnClickListener {
    public final LiveNewChannelActivity target;

    public BackClickListener(LiveNewChannelActivity_ViewBinding binding, LiveNewChannelActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBackClick();
    }
}
