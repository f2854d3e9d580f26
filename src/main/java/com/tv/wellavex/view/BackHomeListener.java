/*
 * Callback interface that BackHomeView calls when its button is pressed or the view itself is
 * clicked.
 */
package com.tv.wellavex.view;

public interface BackHomeListener {
    void onBackPressed();
}
