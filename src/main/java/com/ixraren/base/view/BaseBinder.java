/*
 * Builds and fills adapter item views for one binder. A fresh view is created, gets this binder
 * and its holder stored as view tags, and is then filled through updateView; a recycled view has
 * its holder read back from the tag and is refilled. The createView(ViewGroup) and createView()
 * defaults call each other, so a subclass must override one of them.
 */
package com.ixraren.base.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.DebugLog;

public abstract class BaseBinder<E, H> implements Dumpable, Binder<E> {

    public static class Log extends DebugLog {
        protected Log() {
        }
    }

    private static final String TAG = "BaseBinder";

    public static final int VIEW_TAG_BINDER = 553713921;

    public static final int VIEW_TAG_HOLDER = 570556930;

    private boolean mDelayUpdate = false;

    @Override
    public View getView(E item, View convertView, ViewGroup group) {
        final View view;
        H holder;
        if (convertView == null) {
            view = createView(item, group);
            view.setTag(VIEW_TAG_BINDER, this);
            setView(view);
            holder = getHolder(view);
            setHolder(holder);
            view.setTag(VIEW_TAG_HOLDER, holder);
            // When updates are delayed, a freshly created view is returned without being filled
            if (mDelayUpdate) {
                return view;
            }
        } else {
            view = convertView;
            @SuppressWarnings("unchecked")
            H holder1 = (H) convertView.getTag(VIEW_TAG_HOLDER);
            holder = holder1;
        }
        try {
            updateView(holder, item, group);
        } catch (Throwable e) {
            Log.e(TAG, "getView", e);
        }
        return view;
    }

    protected View createView(E item, ViewGroup group) {
        bindObject(item);
        return createView(group);
    }

    protected View createView(ViewGroup group) {
        return createView();
    }

    protected View createView() {
        return createView((ViewGroup) null);
    }

    protected void setView(View view) {
    }

    protected void bindObject(E item) {
    }

    protected abstract H getHolder(View view);

    protected void setHolder(H holder) {
    }

    protected void updateView(H holder, E item, ViewGroup group) {
        updateView(holder, item);
    }

    protected void updateView(H holder, E item) {
    }

    protected abstract Context getContext();

    /**
     * Once called it stays set: later fresh views come back unfilled, while recycled views are
     * still updated.
     */
    protected void setDelayUpdate() {
        mDelayUpdate = true;
    }

    public static Binder<?> getBinderOfView(View view) {
        return (Binder<?>) view.getTag(VIEW_TAG_BINDER);
    }

    public static Object getHolderOfView(View view) {
        return view.getTag(VIEW_TAG_HOLDER);
    }

}
