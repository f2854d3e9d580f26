/*
 * Callback interface with one no-argument method for a first-item click.
 */
package com.tv.wellavex.widget;

public interface OnFirstItemClickListener {

    public void onFirstItemClick();
}
