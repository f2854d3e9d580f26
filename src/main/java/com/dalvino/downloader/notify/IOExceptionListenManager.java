package com.dalvino.downloader.notify;

/** Holds the one IOExceptionListener of the downloader. */
public class IOExceptionListenManager {
    private static final IOExceptionListenManager INSTANCE = new IOExceptionListenManager();
    private IOExceptionListener listener;

    public static IOExceptionListenManager getInstance() {
        return INSTANCE;
    }

    public void setListenr(IOExceptionListener listener) {
        this.listener = listener;
    }

    public IOExceptionListener getListener() {
        return listener;
    }
}
