/*
 * Callback interface with one method taking an arbitrary tag object.
 */
package com.tv.wellavex.widget.focus;

public interface OnFocusTagListener {
    void onFocusTag(Object tag);
}
