/*
 * Presents a player's current program as a PlayInfo by reading through to a BasePlayer and a
 * PlayListener. Configurable keys resolve through the player's config. Keys reported by hasKey
 * resolve through player.getInfo. Status, state, position and data status are fetched from the
 * listener on every call, so they are never stale copies.
 */
package com.ixraren.player.view;

import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.PlayListener;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus.DataStatus;
import com.ixraren.player.core.PlayStatus.ProgramState;

class ListenerInfo extends PlayInfo {

    private PlayListener listener;
    /**
     * Configurable keys are answered from the player's config. Any other key falls to the
     * package's own lookup, whose superset is the listener's package, linked in the constructor.
     */
    private PlayPackage playPackage = new PlayPackage() {
        @Override
        public <E> E getProp(PropKey<E> key) {
            if (key instanceof PropConfigurableKey) {
                return (E) player.getConfig((PropConfigurableKey) key);
            }
            return super.getProp(key);
        }
    };
    BasePlayer player;

    ListenerInfo(BasePlayer player, PlayListener listener) {
        this.player = player;
        this.listener = listener;
        setConfig(playPackage);
        playPackage.setSuperSet(this.listener.getPackage());
        setProgram(this.listener.getProgram());
    }

    @Override
    public <E> E getProp(PropKey<E> key) {
        return hasKey(key) ? player.getInfo(key) : super.getProp(key);
    }

    @Override
    public PlayStatus.ProgramStatus getStatus() {
        // State and position below are both derived from this listener status, so they change
        // together.
        return listener.getProgramStatus();
    }

    @Override
    public ProgramState getState() {
        return getStatus().getState();
    }

    @Override
    public int getPosition() {
        return getStatus().getPosition();
    }

    @Override
    public DataStatus getDataStatus() {
        return listener.getDataStatus();
    }
}
