package com.ixraren.protocols.msgmodle;

/** A module beside the player's controller that both hears the bus and sends on it (the ads). */
public abstract class ThirdObserManager extends Observable implements IObserver<Object> {
}
