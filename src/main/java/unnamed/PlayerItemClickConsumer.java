package unnamed;

import com.tv.wellavex.ui.hotshowing.HotShowingActivity;
import com.tv.wellavex.ui.hotshowing.event.PremierePlayerItemClickEvent;

import io.reactivex.functions.Consumer;

/** Hands a clicked player card of the hot-showing page to its activity (written from its caller). */
public class PlayerItemClickConsumer implements Consumer<PremierePlayerItemClickEvent> {

    public final HotShowingActivity activity;

    public PlayerItemClickConsumer(HotShowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(PremierePlayerItemClickEvent event) {
        HotShowingActivity.onPlayerClick(activity, event.getPlayerVM(), event.getView());
    }
}
