/*
 * Base class that keeps a list of indexed container windows and the shared PlaybackState taken
 * from IqiyiPlayerManager. The state's progress field is read as the index of the current window,
 * so getCurrentWindow is a lookup of progress in the window list. Subclasses override
 * onWindowChange and startPlayback, which do nothing here, and report window, name and tip changes
 * through Listener. A fresh player sets progress to 1 as soon as the state exists, so window 1 is
 * current by default.
 */
package app.player3;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;

import app.player.iqiyi.IqiyiPlayerManager;
import app.player.state.PlaybackState;
import app.zip.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePlayer {

    /**
     * Pairs a container with its index. Building one empties the container, so create it before
     * adding the player's views.
     */
    public static final class PlayWindow {
        public ViewGroup container;
        public int index;

        public PlayWindow(ViewGroup container, int index) {
            super();
            container.removeAllViews();
            this.container = container;
            this.index = index;
        }
    }

    public interface Listener {
        void onWindowChanged(int newWindow);
        void onNameChanged(String name);
        void onTip(String tip);
    }

    /**
     * Filled through addWindow with no check for repeated indexes.
     */
    public List<PlayWindow> windows = new ArrayList<>();
    /**
     * Null until the manager has a state; read it through getPlayRecord so it is picked up late.
     */
    public PlaybackState playRecord;
    public Listener listener;

    public BasePlayer() {
        playRecord = IqiyiPlayerManager.getInstance().getPlayerState();
        if (playRecord != null) {
            playRecord.progress = 1;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public PlaybackState getPlayRecord() {
        // A player made before the SDK's start (which creates the state) takes that state once it is there.
        if (playRecord == null && (playRecord = IqiyiPlayerManager.getInstance().getPlayerState()) != null) {
            playRecord.progress = 1;
        }
        return playRecord;
    }

    public List<PlayWindow> getWindows() {
        return windows;
    }

    public void addWindow(PlayWindow window) {
        windows.add(window);
    }

    @Nullable
    public PlayWindow findWindow(int index) {
        if (CollectionUtils.isEmpty(windows)) {
            return null;
        }
        for (PlayWindow window : windows) {
            if (window.index == index) {
                return window;
            }
        }
        return null;
    }

    public PlayWindow getCurrentWindow() {
        return findWindow(getPlayRecord().progress);
    }

    public void removeFromParent(@Nullable View view) {
        // Detaches the view only when its parent is a ViewGroup; a view with no parent is left as
        // it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void onWindowChange(int newWindowIndex) {

    }

    public void startPlayback(JumpConfig config) {

    }
}
