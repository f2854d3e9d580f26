package com.norlelor.video.player.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.norlelor.sdk.player.Parameter;
import com.norlelor.sdk.player.PlayerSdk;
import com.norlelor.sdk.player.SdkMedia;
import com.norlelor.sdk.player.interact.InteractBlockInfo;
import com.norlelor.sdk.player.interact.InteractPlayer;
import com.norlelor.sdk.player.interact.InteractUIContants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.AppServer;

/**
 * An interactive video through the SDK's own entry: the video service (the server stand-in) says
 * the episode branches and where its script package is; the engine loads it, names the choice
 * block when play nears it, and at its time runs the block's Lua UI script through LuaJ, which
 * reads its buttons from the package and tells the player that the block shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InteractSDKTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void scriptNamesTheChoiceBlockAndItsLuaUiShowsIt() throws Exception {
        chooseBranch("Follow the river", "80002");
    }

    @Test
    public void rightMovesTheSelectionAndOkPlaysTheCave() throws Exception {
        chooseBranch("Enter the cave", "80003", android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    /** The app's own listener of the interact info hears it, and the player's engine still runs the script. */
    @Test
    public void theAppsInteractInfoListenerLeavesTheScriptRunning() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        PlayerSdk.getInstance().initialize(context, Parameter.createInstance(), null);
        shadowOf(Looper.getMainLooper()).idle();

        InteractSDK.getInstance().init(context);
        InteractPlayer player = InteractSDK.getInstance().createPlayer(Parameter.createInstance());
        player.setAnchorView(new FrameLayout(context));
        player.getInteractVideoEngine().setInteractMediaCreator((tvId, type, origin, consumer) -> {
            SdkMedia branch = new SdkMedia();
            branch.setAlbumId(origin.getAlbumId());
            branch.setTvId(tvId);
            consumer.acceptData(branch);
        });
        List<String> heard = new CopyOnWriteArrayList<>();
        player.setOnInteractInfoListener(new com.norlelor.sdk.player.IMediaPlayer.OnInteractInfoListener() {
            public void onInteractInfo(com.norlelor.sdk.player.IMediaPlayer p, com.norlelor.sdk.player.IMedia m, com.norlelor.sdk.player.InteractInfo info) {
                heard.add("info " + m.getTvId());
            }

            public void onInteractURLReady(com.norlelor.sdk.player.IMediaPlayer p, com.norlelor.sdk.player.IMedia m, com.norlelor.sdk.player.InteractInfo info) {
                heard.add("url " + m.getTvId());
            }
        });
        List<String> shown = new CopyOnWriteArrayList<>();
        player.getInteractVideoEngine().addOnInteractBlockShowListener(shown::add);

        SdkMedia media = new SdkMedia();
        media.setAlbumId("8000");
        media.setTvId("80001");
        player.setDataSource(media);
        player.prepareAsync();
        player.start();
        for (int i = 0; i < 300 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        assertEquals("[info 80001, url 80001]", heard.toString());
        assertEquals("[b1]", shown.toString());
        player.release();
    }

    private void chooseBranch(String button, String video, int... moves) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        PlayerSdk.getInstance().initialize(context, Parameter.createInstance(), null);
        shadowOf(Looper.getMainLooper()).idle();

        InteractSDK.getInstance().init(context);
        InteractPlayer player = InteractSDK.getInstance().createPlayer(Parameter.createInstance());
        player.setAnchorView(new FrameLayout(context));
        // the app makes the media of each video that the script names
        player.getInteractVideoEngine().setInteractMediaCreator((tvId, type, origin, consumer) -> {
            SdkMedia branch = new SdkMedia();
            branch.setAlbumId(origin.getAlbumId());
            branch.setTvId(tvId);
            consumer.acceptData(branch);
        });
        List<InteractBlockInfo> blocks = new CopyOnWriteArrayList<>();
        List<String> shown = new CopyOnWriteArrayList<>();
        List<String> uiEvents = new CopyOnWriteArrayList<>();
        player.getInteractVideoEngine().addOnInteractBlockInfoListener(blocks::add);
        player.getInteractVideoEngine().addOnInteractBlockShowListener(shown::add);
        List<String> played = new CopyOnWriteArrayList<>();
        player.getInteractVideoEngine().addOnPlayBlockPlayListener(new com.norlelor.sdk.player.interact.OnPlayBlockPlayListener() {
            public void onPlayBlockPlayStart(com.norlelor.sdk.player.IMedia block) {
                played.add(block.getTvId());
            }

            public void onPlayBlockPlayEnd(com.norlelor.sdk.player.IMedia block) {
            }
        });
        player.getInteractVideoEngine().addOnInteractUIEventListener((event, params) ->
                uiEvents.add(event + ": " + params.get(InteractUIContants.INTERACT_UI_PARAMS_BUTTON_NAME)));

        SdkMedia media = new SdkMedia();
        media.setAlbumId("8000");
        media.setTvId("80001");
        player.setDataSource(media);
        player.prepareAsync();
        player.start();
        // the video service, the script package and the engine answer on their own threads
        for (int i = 0; i < 300 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        assertTrue(blocks.toString(), !blocks.isEmpty());
        assertEquals("b1", blocks.get(0).getBlockId());
        assertEquals("Which way?", blocks.get(0).getDes());
        assertEquals(2000, blocks.get(0).getStartTime());
        assertEquals("[b1]", shown.toString());
        assertTrue(uiEvents.toString(), uiEvents.contains(
                InteractUIContants.INTERACT_UI_EVENT_BLOCK_SHOW + ": Follow the river"));

        // the script's dispatchKeyEvent: LEFT/RIGHT move the selection, OK clicks the selected button
        com.norlelor.video.player.interact.player.InteractVideoPlayer interact = (com.norlelor.video.player.interact.player.InteractVideoPlayer) player;
        for (int key : moves) {
            interact.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
            interact.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key));
        }
        interact.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(uiEvents.toString(), uiEvents.contains(InteractUIContants.INTERACT_UI_EVENT_BUTTON_CLICK + ": " + button));
        // the main video ends there and the chosen branch's video plays
        for (long end = System.currentTimeMillis() + com.tv.wellavex.ui.Screens.PATIENCE_MS; !played.contains(video) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(played.toString(), video, played.get(played.size() - 1));
        assertTrue(player.isPlaying());
        player.release();
    }
}
