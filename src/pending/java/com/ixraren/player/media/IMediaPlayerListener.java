package com.ixraren.player.media;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback contract for player events; only onError and onInfo send a result back to the
 * caller, the others return nothing.
 */
public interface IMediaPlayerListener extends IInterface {
	void onBufferingUpdate(int i) throws RemoteException;

	void onCompletion() throws RemoteException;

	boolean onError(int i, int i1) throws RemoteException;

	boolean onInfo(int i, int i1) throws RemoteException;

	void onPrepared() throws RemoteException;

	void onSeekComplete() throws RemoteException;

	void onTimedText(TimedText timedtext) throws RemoteException;

	void onVideoSizeChanged(int i, int i1) throws RemoteException;
}
