/*
 * Binder stub handed to a remote task so that it can read the local player's config and info by
 * key name. Each control and setter method returns false, and getStatus returns null. Key names
 * are resolved to typed keys, through a shared empty PlayPackage for config or through NO_UPDATE
 * for info, and any value found is wrapped as a PropValue for transport.
 */
package com.ixraren.player.provider;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.prop.PropValue;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.ITaskPlayer;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayStatus;

import java.io.FileDescriptor;
import java.io.PrintWriter;

class TaskPlayerStub extends ITaskPlayer.Stub implements Dumpable {
    /**
     * Shared by all instances and used here only to resolve configurable keys by name.
     */
    private static PlayPackage defaultPackage = new PlayPackage();

    private BasePlayer player;

    TaskPlayerStub(BasePlayer player) {
        this.player = player;
    }

    @Override
    public boolean setConfig(String key, PropValue value) {
        // Not implement
        return false;
    }

    @Override
    public boolean setInfo(String key, PropValue value) {
        // Not implement
        return false;
    }

    @Override
    public boolean seekTo(int index, int seek) {
        // Not implement
        return false;
    }

    @Override
    public boolean pause() {
        // Not implement
        return false;
    }

    @Override
    public boolean resume() {
        // Not implement
        return false;
    }

    @Override
    public boolean toggle() {
        // Not implement
        return false;
    }

    @Override
    public PropValue getConfig(String key) {
        Object value = player.getConfig(defaultPackage.findConfigurableKey(key));
        // A missing value comes back as null, so the remote side cannot tell an unknown key from
        // an unset one.
        return value == null ? null : new PropValue(value);
    }

    @Override
    public PlayStatus getStatus() {
        // Not implement
        return null;
    }

    @Override
    public PropValue getInfo(String key) {
        // Info keys are resolved through the NO_UPDATE provider rather than a package.
        Object value = player.getInfo(PlayProvider.NO_UPDATE.findKey(key));
        return value == null ? null : new PropValue(value);
    }

    @Override
    public boolean clearError(int mask) {
        // Not implement
        return false;
    }

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        // Binder dump requests are routed into the Dumpable form.
        dump(new Dumpper(fd, writer, args));
    }

    @Override
    public void dump(Dumpper dp) {
        dp.dump("mPlayer", player);
    }
}
