/*
 * Callback that UpdateCheckTask calls on its worker thread with whether it started the update
 * dialog.
 */
package com.dalsaria.update;

public interface UpdateListener {
    void onResult(boolean update);
}
