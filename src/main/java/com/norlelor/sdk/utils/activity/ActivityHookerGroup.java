/*
 * Fans activity callbacks out to a list of hookers, so several hookers can act as one. Each
 * lifecycle call is forwarded to every registered hooker in insertion order. setActivity also
 * stores the activity on the group itself, and key events go to hookers only until one of them
 * consumes the event.
 */
package com.norlelor.sdk.utils.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityHookerGroup extends ActivityHooker {

    /**
     * Copy-on-write list: each loop iterates a snapshot, so a hooker added or removed during a
     * callback does not disturb the dispatch in progress.
     */
    public final List<IActivityHooker> mList = new CopyOnWriteArrayList<IActivityHooker>();

    public void add(IActivityHooker hooker) {
        mList.add(hooker);
    }

    public void remove(IActivityHooker hooker) {
        mList.remove(hooker);
    }

    public int size() {
        return mList.size();
    }

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);

        // Only hookers present now get the activity, because add does not pass it to hookers
        // registered later.
        for (IActivityHooker hooker : mList) {
            hooker.setActivity(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        for (IActivityHooker hooker : mList) {
            hooker.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        for (IActivityHooker hooker : mList) {
            hooker.onResume();
        }
    }

    @Override
    public void onPause() {
        for (IActivityHooker hooker : mList) {
            hooker.onPause();
        }
    }

    @Override
    public void onStop() {
        for (IActivityHooker hooker : mList) {
            hooker.onStop();
        }
    }

    @Override
    public void onStart() {
        for (IActivityHooker hooker : mList) {
            hooker.onStart();
        }
    }

    @Override
    public void onDestroy() {
        for (IActivityHooker hooker : mList) {
            hooker.onDestroy();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        for (IActivityHooker hooker : mList) {
            hooker.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (IActivityHooker hooker : mList) {
            hooker.onNewIntent(intent);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        for (IActivityHooker hooker : mList) {
            // The first hooker returning true consumes the event and later hookers never see it;
            // with no hookers, the result is false.
            if (hooker.dispatchKeyEvent(event)) {
                return true;
            }
        }

        return false;
    }

}
