package com.ixraren.player;

import android.os.IInterface;
import android.os.RemoteException;

import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus$DataStatus;

/**
 * Each method maps to a TRANSACTION_ code in IPlayTask$Stub; the proxy and the stub must write and
 * read arguments in the same order.
 */
public interface IPlayTask extends IInterface {

    public String getUrl() throws RemoteException ;

    public PlayPackage getBasePackage() throws RemoteException ;

    public PlayPackage getPackage(PlayInfo info) throws RemoteException ;

    public PlayProgram getProgram(int index, PlayInfo info) throws RemoteException ;

    public boolean cancel(int index) throws RemoteException ;

    public void onStatusChange(PlayStatus status) throws RemoteException ;

    public PlayStatus$DataStatus getDataStatus(int index) throws RemoteException ;

    public void onEvent(int ftype, int fvalue) throws RemoteException ;

}
