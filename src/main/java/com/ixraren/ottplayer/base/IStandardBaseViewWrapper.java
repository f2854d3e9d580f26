package com.ixraren.ottplayer.base;

import com.ixraren.protocols.msgmodle.IObserver;

/** A player view's side of the controller's message bus: the view's observer and the modules it adds. */
public interface IStandardBaseViewWrapper {
    IObserver getObservers();

    void addObservers(IObserver observer);
}
