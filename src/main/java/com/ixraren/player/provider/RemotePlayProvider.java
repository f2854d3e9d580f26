/*
 * Presents a play task living in another process as a local provider. Package, program and
 * data-status requests go through the IPlayTask binder, and exceptions are unwrapped before they
 * are rethrown. Construction registers a RemoteListener on the task box, so local status and
 * events flow back to the task. The nested Factory gets tasks from RemotePlayProviderManager and
 * hands over a TaskPlayerStub that lets the remote side query the local player. It delegates
 * display name, config and EPG group to a wrapped local factory.
 */
package com.ixraren.player.provider;

import android.content.Context;
import android.os.RemoteException;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.factory.RemoteFactoryConfig;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.IPlayListener;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.PlayTaskBox;
import com.ixraren.player.core.PlayCatalog.Group;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus.DataStatus;

public class RemotePlayProvider extends BasePlayProvider {

    private static final String TAG = "RemotePlayProvider";

    /** Remote object */
    private IPlayTask mTask;
    private IPlayListener mListener;

    /**
     * The base package comes from a binder call made before any field is set, so a RemoteException
     * there leaves the constructor with no provider built.
     */
    public RemotePlayProvider(IPlayTask task, PlayTaskBox player) throws RemoteException {
        super(task.getBasePackage());
        this.mTask = task;
        // Creating the listener links the task binder's death to removing the box's player; only
        // then is the listener registered on the box.
        this.mListener = new RemoteListener(task, player);
        player.addPlayListener(mListener, this, null);
    }

    @Override
    protected void update(PlayPackage pkg, PlayInfo info) throws Exception {
        try {
            // The fully joined remote package is assigned into the local package.
            pkg.assgin(loadPackage(info));
        } catch (Exception e) {
            throw com.ixraren.base.util.parcel.RemoteException.unwrap(e);
        }
    }

    @Override
    protected void update(PlayProgram program, PlayInfo info) throws Exception {
        // The remote side addresses programs by position, so the program's index in the current
        // local list is sent; indexOf gives -1 for a program not in the list, and that value is
        // passed on as is.
        int index = getPackage().getProgramList().indexOf(program);
        try {
            PlayProgram p = mTask.getProgram(index, info);
            program.apply(p);
        } catch (Exception e) {
            throw com.ixraren.base.util.parcel.RemoteException.unwrap(e);
        }
    }

    @Override
    public DataStatus getDataStatus(int index) throws Exception {
        try {
            return mTask.getDataStatus(index);
        } catch (Exception e) {
            throw com.ixraren.base.util.parcel.RemoteException.unwrap(e);
        }
    }

    @Override
    public void dump(Dumpper dp) {
        super.dump(dp);
        dp.dump("mTask", mTask);
        dp.dump("mListener", mListener);
    }

    /**
     * Calls getPackage with the same info while the result reports itself incomplete, merging each
     * new result into the first through join. The loop has no retry cap; it ends only when the
     * package completes or a call throws.
     */
    private PlayPackage loadPackage(PlayInfo info) throws RemoteException {
        PlayPackage pkg = mTask.getPackage(info);
        while (!pkg.isCompleted()) {
            Log.d(TAG, "loadPackage, not complete, try again");
            pkg.join(mTask.getPackage(info));
        }

        return pkg;
    }

    public static class Factory extends PlayProviderFactory implements Dumpable {
        private RemotePlayProviderManager mManager;
        private String mName;
        private PlayProviderFactory mImpl;
        private PropertySet mConfig;

        public Factory(Context context, String wallpaper, PlayProviderFactory impl) {
            mManager = RemotePlayProviderManager.getInstance(context);
            mName = wallpaper;
            mImpl = impl;
        }

        @Override
        public PlayProvider create(PlayTaskBox player, String url) {
            try {
                // The box is cast to BasePlayer for the stub; a box of another type throws
                // ClassCastException, which the catch below turns into a null provider.
                IPlayTask task = mManager.create(url, new TaskPlayerStub((BasePlayer) player));
                // A null task from the manager yields a null provider rather than an exception.
                return task == null ? null : new RemotePlayProvider(task, player);
            } catch (Exception e) {
                Log.d(TAG, "create", e);
                return null;
            }
        }

        @Override
        public String getDisplayName() {
            // Tags the wrapped factory's name as remote, for example a name X becomes X[远程].
            return mImpl.getDisplayName() + "[远程]";
        }

        @Override
        public PropertySet getConfigSet() {
            // Built lazily on first request and reused afterwards; the check is not synchronized.
            if (mConfig == null) {
                mConfig = RemoteFactoryConfig.wrap(mManager, mName, mImpl);
            }

            return mConfig;
        }

        @Override
        public Group buildEpgGroup(Context context) {
            return mImpl.buildEpgGroup(context);
        }

        @Override
        public void dump(Dumpper dp) {
            dp.dump("mName", mName);
            dp.dump("mImpl", mImpl);
            dp.dump("mConfig", mConfig);
        }
    }
}
