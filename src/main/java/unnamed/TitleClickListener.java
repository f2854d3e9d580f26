package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity_ViewBinding;

/** The live channel page's title: a click goes back, as the back image's does. */
public class TitleClickListener extends DebouncingOnClickListener {
    public final LiveNewChannelActivity target;

    public TitleClickListener(LiveNewChannelActivity_ViewBinding binding, LiveNewChannelActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBackClick();
    }
}
