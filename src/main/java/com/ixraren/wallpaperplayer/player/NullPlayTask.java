/*
 * Placeholder play task with no real work behind it. It keeps a new Binder and a PlayPackage built
 * from the given string, returns that package for both package queries, and takes its URL from the
 * package's URL property. Program and data-status queries return null, cancel refuses, and events
 * and status changes are ignored.
 */
package com.ixraren.wallpaperplayer.player;

import android.os.Binder;
import android.os.IBinder;

import com.ixraren.player.IPlayTask;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus;

public class NullPlayTask implements IPlayTask {
    private IBinder mBinder;
    private PlayPackage mPackage;

    NullPlayTask(String s) {
        mBinder = new Binder();
        mPackage = new PlayPackage(s);
    }

    NullPlayTask() {
        this("null:///");
    }

    @Override
    public IBinder asBinder() {
        return mBinder;
    }

    @Override
    public String getUrl() {
        return mPackage.getProp(PlayPackage.PROP_URL);
    }

    @Override
    public void onEvent(int type, int arg2) {/*nothing*/}

    @Override
    public PlayPackage getBasePackage() {
        return mPackage;
    }

    @Override
    public PlayPackage getPackage(PlayInfo info) {
        return mPackage;
    }

    @Override
    public PlayProgram getProgram(int index, PlayInfo info) {
        // Returns null for every index, so callers of this task must handle a missing program.
        return null;
    }

    @Override
    public PlayStatus.DataStatus getDataStatus(int type) {
        return null;
    }

    @Override
    public boolean cancel(int something) {
        return false;
    }

    @Override
    public void onStatusChange(PlayStatus status) {/*nothing*/}
}
