/*
 * Callback interface with one method that takes a key-down flag.
 */
package com.tv.wellavex.view;

public interface StateChangeCallback {

    void onStateChange(boolean isKeyDown);
}
