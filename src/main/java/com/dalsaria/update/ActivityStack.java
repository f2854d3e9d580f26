/*
 * Keeps one shared stack of weak references to activities, so every activity of a given class can
 * be finished later without the stack keeping any of them alive. getInstance lazily builds the
 * single instance, push records an activity, and finishActivities walks the stack, drops entries
 * whose activity was already collected and finishes exact class matches.
 */
package com.dalsaria.update;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    public static ActivityStack instance;
    public Stack<WeakReference<Activity>> activities;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each building one.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        try {
            // The stack is created on the first push, so finishActivities sees null and does
            // nothing until then.
            if (activities == null) {
                activities = new Stack<>();
            }
            activities.add(new WeakReference<>(activity));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 关闭指定类名的所有Activity
     */
    public void finishActivities(Class<?> cls) {
        try {
            if (activities != null) {
                Iterator<WeakReference<Activity>> iterator = activities.iterator();
                while (iterator.hasNext()) {
                    // get() returns null once the activity has been garbage collected, and such
                    // entries are pruned in the same pass.
                    Activity weakReference = iterator.next().get();
                    if (weakReference == null) {
                        iterator.remove();
                        continue;
                    }
                    // equals on the runtime class matches only that exact class, not its
                    // subclasses. Removing through the iterator before finish keeps the walk
                    // valid.
                    if (weakReference.getClass().equals(cls)) {
                        iterator.remove();
                        weakReference.finish();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
