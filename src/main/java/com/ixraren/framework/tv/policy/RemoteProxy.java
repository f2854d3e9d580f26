package com.ixraren.framework.tv.policy;

/** A client object that works through a binder proxy of the TV service, handed in once connected. */
public interface RemoteProxy<T> {
    void setProxy(T proxy);

    T getProxy();
}
