package app.pptv.autoplay;

import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.ottplayer.external.IAutoPlayNextListener;

/** The app's side of the PPTV player's autoplay: the player moves to the next program itself. */
public class AutoPlayNextListener implements IAutoPlayNextListener {
    @Override
    public void onPlayNextVideo(SimpleVideoBean next) {
    }
}
