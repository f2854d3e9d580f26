package com.ixraren.protocols;

/** A module on the player's message bus: it takes messages sent to it and observes the bus. */
public interface IMessengerMgr<T> extends java.util.Observer {
    void sendMessage(T msg);
}
