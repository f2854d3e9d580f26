package fitness.training.player2;

import static org.junit.Assert.assertEquals;

import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.tv.wellavex.TV_application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import app.data.repository.PlaybackSettings;

/**
 * The training screen's player and music choice, kept in the player settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSelectPresenterTest {

    private final PlayerSelectView view = (PlayerSelectView) Proxy.newProxyInstance(
            PlayerSelectView.class.getClassLoader(), new Class<?>[]{PlayerSelectView.class},
            (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);

    @Test
    public void chosenPlayerIsKeptAndDanmakuSizeUntouched() {
        PlaybackSettings settings = TV_application.getInstance().component.providePlaybackSettings();
        PlayerSelectPresenter presenter = new PlayerSelectPresenter(view);
        presenter.setGlobalInteractor(settings);
        int danmakuSize = settings.getBarrageTextSize();

        presenter.setPlayerType(HqPlayerType.SYSTEM_PLAYER);

        assertEquals(HqPlayerType.SYSTEM_PLAYER, presenter.getPlayerType());
        assertEquals(danmakuSize, settings.getBarrageTextSize());
    }
}
