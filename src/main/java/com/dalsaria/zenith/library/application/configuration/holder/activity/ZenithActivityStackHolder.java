/*
 * Keeps an ordered list of the live ZenithBaseActivity instances, oldest at the bottom and newest
 * at the top, so that other code can find the top activity or the one just beneath a given
 * activity. Entries are WeakReferences, so the list does not keep an activity from being garbage
 * collected, and an entry whose activity was collected yields null from the getters.
 * ZenithActivityLifeCycleListener pushes on creation and removes on destruction, and all callers
 * share one instance from getInstance.
 */
package com.dalsaria.zenith.library.application.configuration.holder.activity;

import android.support.annotation.Nullable;

import com.dalsaria.zenith.library.provider.util.collection.CollectionPicker;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;


public class ZenithActivityStackHolder {
    /**
     * Index 0 is the bottom and the last index is the top: push appends, and position lookups walk
     * downward from the end.
     */
    private List<WeakReference<ZenithBaseActivity>> activityStack = new ArrayList<>();

    public static ZenithActivityStackHolder getInstance() {
        return Holder.instance;
    }

    /**
     * The nested holder delays creating the single instance until getInstance first touches it,
     * and class initialization runs that creation exactly once.
     */
    static class Holder {
        private static ZenithActivityStackHolder instance = new ZenithActivityStackHolder();

        private Holder() {
        }
    }

    public void push(ZenithBaseActivity activity) {
        activityStack.add(new WeakReference<>(activity));
    }

    public void remove(ZenithBaseActivity activity) {
        // Matching is by reference identity against each entry's referent, and only the one entry
        // that _pickFirst returns is removed, even if the same activity was pushed twice.
        WeakReference<ZenithBaseActivity> weakReference = CollectionPicker._pickFirst(activity, activityStack, (o, item) -> o == item.get());
        if (weakReference != null) {
            activityStack.remove(weakReference);
        }
    }

    @Nullable
    public ZenithBaseActivity getTop() {
        ZenithBaseActivity zenithBaseActivity = null;
        int size = activityStack.size();
        if (size > 0) {
            // The top entry's activity may already have been collected, in which case this is null
            // even though the list is not empty.
            zenithBaseActivity = activityStack.get(size - 1).get();
        }
        return zenithBaseActivity;
    }

    @Nullable
    public ZenithBaseActivity getBehind(ZenithBaseActivity activity) {
        ZenithBaseActivity zenithBaseActivity = null;
        // Example: with stack [A, B, C], getBehind(C) finds index 2 and returns B at index 1. For
        // A the index becomes -1, and for an activity not in the stack it becomes -2; both give
        // null.
        int index = getActivityPosition(activity) - 1;
        if (index >= 0 && index < activityStack.size()) {
            zenithBaseActivity = activityStack.get(index).get();
        }
        return zenithBaseActivity;
    }

    @Nullable
    public ZenithBaseActivity getCurrent(ZenithBaseActivity activity) {
        ZenithBaseActivity zenithBaseActivity = null;
        // This returns the same activity when it is in the stack and still referenced, and null
        // otherwise, so in effect it works as a presence check.
        int index = getActivityPosition(activity);
        if (index >= 0 && index < activityStack.size()) {
            zenithBaseActivity = activityStack.get(index).get();
        }
        return zenithBaseActivity;
    }

    // Searches from the top of the stack; returns -1 when not found
    private int getActivityPosition(ZenithBaseActivity activity) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            ZenithBaseActivity zenithActivity = activityStack.get(i).get();
            // Cleared entries are skipped, and an activity pushed more than once resolves to its
            // highest index.
            if (zenithActivity != null && zenithActivity == activity) {
                return i;
            }
        }
        return -1;
    }
}
