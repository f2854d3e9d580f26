package com.ixraren.protocols.msgmodle;

import java.util.ArrayList;
import java.util.List;

/**
 * A sender on the player's message bus: each message marked by setChanged goes to every observer
 * in the order they were added (each one once).
 */
public class Observable {
    private final ArrayList<IObserver> observers = new ArrayList<>();
    private boolean changed;

    public ArrayList<IObserver> getObservers() {
        synchronized (observers) {
            return new ArrayList<>(observers);
        }
    }

    public void addObserver(IObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void addObserverList(List<IObserver> list) {
        if (list != null) {
            for (IObserver observer : list) {
                addObserver(observer);
            }
        }
    }

    public void deleteObserver(IObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    public void clearObserver() {
        synchronized (observers) {
            observers.clear();
        }
    }

    public synchronized void setChanged() {
        changed = true;
    }

    @SuppressWarnings("unchecked")
    public void notifyObservers(Object msg) {
        synchronized (this) {
            if (!changed) {
                return;
            }
            changed = false;
        }
        for (IObserver observer : getObservers()) {
            observer.update(this, msg);
        }
    }
}
