/*
 * Callback that NoDataView calls when its retry button is clicked.
 */
package com.tv.wellavex.view;

public interface NoDataListener {
    public void onRetry();
}
