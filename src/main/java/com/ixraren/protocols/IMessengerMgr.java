package com.ixraren.protocols;

/** A module on the player's message bus: it takes messages sent to it and observes the bus. */
public interface IMessengerMgr<T> extends java.util.Observer {
    void sendMessage(T msg);

    /** Starts the module with a play; the modules that keep nothing do nothing. */
    default void init() {
    }

    /** Ends the module with its controller. */
    default void destroy() {
    }
}
