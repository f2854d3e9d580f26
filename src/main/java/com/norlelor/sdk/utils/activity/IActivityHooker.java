package com.norlelor.sdk.utils.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Hears an activity's lifecycle and keys on its behalf.
 */
public interface IActivityHooker {
    Activity getActivity();

    void setActivity(Activity activity);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onWindowFocusChanged(boolean hasFocus);

    void onNewIntent(Intent intent);

    /** True consumes the key. */
    boolean dispatchKeyEvent(KeyEvent event);
}
