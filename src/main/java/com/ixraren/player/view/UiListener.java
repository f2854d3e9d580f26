/*
 * Relays a BasePlayer's playback callbacks into PlayInfoForUIImpl. On a task switch it wraps the
 * new task player in a BasePlayer whose remove returns false and whose play returns null. It then
 * gives the owner that wrapper, the package and a fresh PlayStatus. Package and program state
 * changes decide when the owner gets a package or a new ListenerInfo, or is cleared. Events and
 * status pass straight through.
 */
package com.ixraren.player.view;

import com.ixraren.base.debug.Log;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.ITaskPlayer;
import com.ixraren.player.PlayListener;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus.PackageState;
import com.ixraren.player.core.PlayStatus.ProgramState;
import com.ixraren.player.provider.PlayProvider;

class UiListener extends PlayListener {
    final PlayInfoForUIImpl owner;
    private BasePlayer player;
    private ListenerInfo info;
    private PlayStatus status;
    
    UiListener(PlayInfoForUIImpl listener, BasePlayer player) {
        this.owner = listener;
        this.player = player;
    }
    
    public void refresh(boolean force) {
        // Re-runs onStatusChange with the owner's player's current status; the force flag does not
        // change what happens.
        onStatusChange(getProvider(), owner.mPlayer.getStatus());
    }
    
    @Override
    public void onTaskSwitch(ITaskPlayer player) {
        Log.d("PlayInfoForUI", "onTaskSwitch " + player);
        BasePlayer basePlayer = new BasePlayer(this.player.getContext(), null, player) {
            @Override
            protected boolean remove(IPlayTask task) {
                return false;
            }

            @Override
            protected ITaskPlayer play(IPlayTask task) {
                return null;
            }
        };
        status = new PlayStatus();
        owner.setPlayer(basePlayer, getPackage(), status);
    }

    @Override
    public void onPackageStateChanged(PackageState state) {
        Log.d("PlayInfoForUI", "onPackageStateChanged " + state);
        // With no last status there is no transition to compare, so the current status decides,
        // and the package is handed over only if it has already started.
        if (getLastStatus() == null) {
            Log.d("PlayInfoForUI", "onPackageStateChanged FLAG_NEED_OLD_STATE " + state);
            if (getStatus().isPackageStarted()) {
                Log.d("PlayInfoForUI", "onStatusChange FLAG_NEED_OLD_STATE setPackage");
                owner.setPackage(getPackage());
            }
        } else {
            // Only STARTING to PLAYING hands over the package, and STARTING to STOPPING clears the
            // info. A change to FREE from any state clears player, package and status.
            if (getLastPackageState() == PackageState.STARTING && 
                    state == PackageState.PLAYING) {
                owner.setPackage(getPackage());
            } else if (getLastPackageState() == PackageState.STARTING && 
                    state == PackageState.STOPPING) {
                owner.setInfo(null);
            } else if (state == PackageState.FREE) {
                owner.setPlayer(null, null, null);
            }
        }
    }
    
    @Override
    public void onProgramStateChanged(ProgramState state) {
        if (getLastStatus() == null) {
            Log.d("PlayInfoForUI", "onPackageStateChanged FLAG_NEED_OLD_STATE " + state);
            if (getStatus().getProgramStatus() != null) {
                Log.d("PlayInfoForUI", "onStatusChange FLAG_NEED_OLD_STATE setInfo");
                // Built on owner.mPlayer, the wrapper set in onTaskSwitch, not on the player
                // passed to the constructor.
                info = new ListenerInfo(owner.mPlayer, this);
                owner.setInfo(info);
            }
        } else {
            Log.d("PlayInfoForUI", "onProgramStateChanged " + state);
            if (state == ProgramState.IDLE) {
                // A new ListenerInfo is created each time the program returns to IDLE.
                info = new ListenerInfo(owner.mPlayer, this);
                owner.setInfo(info);
            }
        }
    }
    
    @Override
    public void onEvent(int event, int data) {
        Log.d("PlayInfoForUI", "onEvent "+event+"/"+data);
        owner.notifyEvent(event, data);
    }

    @Override
    public void onStatusChange(PlayProvider provider, PlayStatus status) {
        // Stored before super.onStatusChange runs, so the owner already holds the new package
        // status while that call is in progress.
        owner.mPackageStatus = status;
        super.onStatusChange(provider, status);
        // owner.mStatus keeps the last non-null program status; a null one leaves the previous
        // value in place.
        if (getProgramStatus() != null) {
            owner.mStatus = getProgramStatus();
        }
        owner.setStatus(status);
    }
}
