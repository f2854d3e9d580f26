/*
 * Callback interface that receives a single int index when it changes.
 */
package com.tv.wellavex.widget;

public interface OnIndexChangeListener {

    void onIndexChanged(int index);
}
