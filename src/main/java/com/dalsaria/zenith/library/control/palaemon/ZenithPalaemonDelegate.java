/*
 * Places a full-size focus paint view inside the given root layout and keeps it in step with the
 * focus events that layout reports. The constructor adds the view hidden and then registers a
 * single listener. Its three callbacks pass the paint view a target rectangle and a background
 * resource. The flag firstShowDalsariaFocusPaintView links the public hide and show methods to
 * that listener: once the flag is set, the next focus change goes through the two-rectangle branch
 * and makes the view visible again. onDetach cancels any delayed focus check still queued.
 */
package com.dalsaria.zenith.library.control.palaemon;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.palaemon.b.FocusBgRes;
import com.dalsaria.palaemon.c.FocusAnimSettings;
import com.dalsaria.palaemon.delegate.RootFocusListeners;
import com.dalsaria.palaemon.f.PalaemonFocusPaintView;
import com.dalsaria.palaemon.f.FocusPaintChild;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;

public class ZenithPalaemonDelegate implements ZenithPalaemonBaseDelegate {
    public static final String TAG = ZenithPalaemonDelegate.class.getSimpleName();

    /**
     * Obtained through ZenithPalaemonHelper.FOCUSED_RECT. It is passed to the paint view in the
     * constructor and again whenever a focus change reports a null resource.
     */
    FocusBgRes defaultFocusBgRes = ZenithPalaemonHelper.FOCUSED_RECT.a();

    final XZenithRelativeLayout rootView;
    final PalaemonFocusPaintView mDalsariaFocusPaintView;

    /**
     * Holds the most recently scheduled delayed check, so that a newer focus-point event or
     * onDetach can cancel it with removeCallbacks before it runs.
     */
    Runnable pointFocusedViewRunnable;

    public ZenithPalaemonDelegate(@NonNull XZenithRelativeLayout views) {
        this.rootView = views;
        mDalsariaFocusPaintView = new PalaemonFocusPaintView(rootView.getContext());
        mDalsariaFocusPaintView.a(defaultFocusBgRes);
        // MATCH_PARENT in both directions makes the paint view span the whole root layout.
        this.rootView.addView(mDalsariaFocusPaintView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Starts invisible; the only place this class sets it back to VISIBLE is the focus-change
        // callback below.
        mDalsariaFocusPaintView.setVisibility(View.INVISIBLE);
        FocusAnimSettings.a().a(50);
        this.rootView.setOnGlobalFocusChangedListner(new RootFocusListeners.a_2() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, @NonNull View newFocus, FocusBgRes focusBgRes, @NonNull Rect newFocusTo) {
                // A null resource from the layout falls back to defaultFocusBgRes, so the paint
                // view always receives a non-null resource on this path.
                if (focusBgRes == null) {
                    mDalsariaFocusPaintView.a(defaultFocusBgRes);
                } else {
                    mDalsariaFocusPaintView.a(focusBgRes);
                }
                // The two-rectangle call and the visibility change run on the first focus (no old
                // focus) or after hide/show has set the flag. Clearing the flag sends later
                // changes to the single-rectangle branch.
                if (oldFocus == null || firstShowDalsariaFocusPaintView) {
                    mDalsariaFocusPaintView.a(newFocusTo, newFocusTo);
                    mDalsariaFocusPaintView.setVisibility(View.VISIBLE);
                    firstShowDalsariaFocusPaintView = false;
                } else {
                    mDalsariaFocusPaintView.a(newFocusTo);
                }
            }

            @Override
            public void onRecyclerViewStopScroll(@NonNull View newFocus, @NonNull Rect newFocusTo) {
                // Unlike the focus-change callback, this path has no default fallback; it takes
                // the resource from newFocus cast to FocusBgResHolder.
                mDalsariaFocusPaintView.a(((com.dalsaria.palaemon.d.FocusBgResHolder) newFocus).getOnFocusBgRes());
                mDalsariaFocusPaintView.a(null, newFocusTo, 4);
            }

            @Override
            public void onGetFocusedViewPoint(@NonNull View focusView) {
                // Drops the check queued by an earlier call, so only the latest focus-point event
                // is acted on.
                mDalsariaFocusPaintView.removeCallbacks(pointFocusedViewRunnable);
                // Show the focus frame once focus has settled on the same view
                pointFocusedViewRunnable = () -> {
                    View focus = rootView.findFocus();
                    // Acts only if, 50 ms later, focus is still on the same view and that view is
                    // a FocusBgResHolder; if focus has moved on, nothing happens.
                    if (focus instanceof com.dalsaria.palaemon.d.FocusBgResHolder && focus == focusView) {
                        mDalsariaFocusPaintView.a(((com.dalsaria.palaemon.d.FocusBgResHolder) focus).getOnFocusBgRes());
                        showFocusedPaintView(focus);
                    }
                };
                // postDelayed on the paint view runs the check on that view's UI thread after 50
                // milliseconds.
                mDalsariaFocusPaintView.postDelayed(pointFocusedViewRunnable, 50);
            }
        });
    }

    /**
     * setBitmapRect and setBitmapRound differ only in which paint-view method receives the bitmap.
     */
    public void setBitmapRect(Bitmap bitmap) {
        if (mDalsariaFocusPaintView != null) {
            mDalsariaFocusPaintView.a(bitmap);
        }
    }

    public void setBitmapRound(Bitmap bitmap) {
        if (mDalsariaFocusPaintView != null) {
            mDalsariaFocusPaintView.b(bitmap);
        }
    }

    /**
     * Set by hideFocusedPaintViewAutoShow and showFocusedPaintView and cleared in the focus-change
     * callback; while it is true, the next focus change is handled like a first focus.
     */
    boolean firstShowDalsariaFocusPaintView;

    @Override
    public void moveFocused(int transferX, int transferY) {
        // Uses the root's currently focused descendant; if nothing has focus, the call does
        // nothing.
        View focus = rootView.findFocus();
        if (focus != null) {
            mDalsariaFocusPaintView.a(focus, transferX, transferY);
        }
    }

    @Override
    public void hideFocusedPaintView() {
        if (mDalsariaFocusPaintView != null) {
            mDalsariaFocusPaintView.a();
        }
    }

    @Override
    public void hideFocusedPaintViewAutoShow() {
        // Setting the flag before hiding means the next focus change shows the frame again through
        // the first-focus branch.
        firstShowDalsariaFocusPaintView = true;
        hideFocusedPaintView();
    }

    @Override
    public void showFocusedPaintView(@Nullable View view) {
        if (mDalsariaFocusPaintView != null) {
            // Sets the same flag, then hands the root's current focus, which may be null, to the
            // paint view.
            firstShowDalsariaFocusPaintView = true;
            mDalsariaFocusPaintView.a(rootView.findFocus());
        }
    }

    @Override
    public PalaemonFocusPaintView getDalsariaFocusPaintView() {
        return mDalsariaFocusPaintView;
    }

    @Override
    public void addPaintViewChild(FocusPaintChild child) {
        if (mDalsariaFocusPaintView != null) {
            mDalsariaFocusPaintView.a(child);
        }
    }

    /**
     * Cancels the pending delayed focus check, if one is queued; the listener and the paint view
     * stay attached to the root.
     */
    public void onDetach() {
        mDalsariaFocusPaintView.removeCallbacks(pointFocusedViewRunnable);
    }
}
