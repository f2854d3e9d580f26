package com.ixraren.protocols.msgmodle;

/** Hears the messages an {@link Observable} of the player's message bus sends. */
public interface IObserver<T> {
    void update(Observable observable, T msg);
}
