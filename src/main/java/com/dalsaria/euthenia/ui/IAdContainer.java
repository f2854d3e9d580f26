package com.dalsaria.euthenia.ui;

import android.view.ViewGroup;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;

/**
 * A single-use ad container as the app's screens drive it.
 */
public interface IAdContainer {
    void open();

    void open(boolean removable);

    void openedNoRemove();

    void close();

    void setAdContainerAlign(AdContainerAlign containerAlign);

    void setOnAdDisplayListener(OnAdDisplayListener listener);

    void setParentView(ViewGroup parentView);

    boolean isBeforeDisplaying();

    boolean isDisplaying();

    void setTimeOut(int timeOutMillis);
}
