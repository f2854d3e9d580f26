package com.tv.wellavex.ui.more;

/** What an app tile of the "more" screen asks of its screen: to load the app list again. */
public interface ActionListener {

    void onRetry();
}
