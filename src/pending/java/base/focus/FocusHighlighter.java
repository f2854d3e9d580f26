/*
 * Moves and resizes one highlight view over whichever view gains focus, by listening to global
 * focus changes on an attached container's view tree. attachTo must run first: it registers the
 * listener and adds the highlight, hidden, to the root view. On each change onGlobalFocusChanged
 * sets visibility from where the old and new views sit relative to the container. It then builds
 * one j for the highlight's width, height and translation, plus scale j objects for the new and
 * old views. All of them are kept in animators, so the next change can call c() on any whose d()
 * is true.
 */
package base.focus;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import base.view.ItemView;

import com.c.a.j;
import com.c.a.z;
import com.tv.wellavex.view.CoordinateLayout;

import java.util.ArrayList;
import java.util.List;

public final class FocusHighlighter implements ViewTreeObserver.OnGlobalFocusChangeListener
{
    /**
     * Plain View whose background comes from setBackgroundRes; ScaleUpdateListener writes its
     * width and height straight into its layout params.
     */
    private View highlightView;
    /**
     * Extra pixels on each side; the target size adds it twice.
     */
    private int padding;
    /**
     * Used in the size computation, while createScaleAnimator hardcodes the same 1.1, so both must
     * change together.
     */
    private final float scale;
    private List<com.c.a.a_2> animators = new ArrayList<com.c.a.a_2>();
    private View lastFocusedView;
    private ViewGroup parentView;
    
    public FocusHighlighter(final Context context) {
        this.highlightView = new View(context);
        this.scale = 1.1f;
    }
    
    public final void setBackgroundRes(final int resId) {
        this.highlightView.setBackgroundResource(resId);
    }
    
    public final void setPadding(final int padding) {
        this.padding = padding;
    }
    
    public final void attachTo(final ViewGroup parentView) {
        this.parentView = parentView;
        final ViewTreeObserver viewTreeObserver = parentView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalFocusChangeListener(this);
        }
        // A View can have only one parent; removing it first lets attachTo be called again without
        // addView throwing.
        if (this.highlightView.getParent() != null && this.highlightView.getParent() instanceof ViewGroup) {
            ((ViewGroup)this.highlightView.getParent()).removeView(this.highlightView);
        }
        ((ViewGroup)parentView.getRootView()).addView(this.highlightView);
        // 8 is GONE; it stays hidden until a focus change sets it to 0 (VISIBLE).
        this.highlightView.setVisibility(8);
    }
    
    private j createScaleAnimator(final View view, final boolean grow) {
        // Growing runs 1.0 to 1.1 on both axes, and shrinking runs 1.1 back to 1.0.
        final float from = grow ? 1.0f : 1.1f;
        final float to = grow ? 1.1f : 1.0f;
        final j animator = j.a(view, new z[] { z.a("scaleX", new float[] { from, to }), z.a("scaleY", new float[] { from, to }) });
        animator.a(0L);
        return animator;
    }
    
    /**
     * Prefers an offset the view stores itself and falls back to the screen position when slot 0
     * is -1, so an ItemView never given setOffset, whose fields start at -1, is located on screen.
     * Only slot 0 is tested.
     */
    private static int[] getViewLocation(final View view) {
        final int[] array = new int[2];
        if (view instanceof ItemView) {
            ((ItemView)view).getOffset(array);
            if (array[0] != -1) {
                return array;
            }
        }
        else if (view instanceof CoordinateLayout) {
            ((CoordinateLayout)view).getPosition(array);
            if (array[0] != -1) {
                return array;
            }
        }
        view.getLocationOnScreen(array);
        return array;
    }
    
    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Older platforms may report a null old focus; fall back to the last one seen
        if (Build.VERSION.SDK_INT <= 18 && oldFocus == null && this.lastFocusedView != null) {
            oldFocus = this.lastFocusedView;
        }
        // The same view on both sides, including both null, leaves everything untouched, animators
        // included.
        if (oldFocus == newFocus) {
            return;
        }
        // Entries from the previous change get c() when d() is true, before the list is rebuilt.
        for (final com.c.a.a_2 animator : this.animators) {
            if (animator.d()) {
                animator.c();
            }
        }
        // Remembered for the API 18 fallback above on a later call.
        this.lastFocusedView = newFocus;
        final FocusInfo focusInfo = new FocusInfo(this, (byte)0);
        focusInfo.oldFocus = oldFocus;
        focusInfo.newFocus = newFocus;
        focusInfo.animate = true;
        if (this.parentView != oldFocus || this.parentView != newFocus) {
            // Focus arriving from nothing or going to nothing shows the highlight and keeps
            // animate true.
            if (oldFocus == null || newFocus == null) {
                this.highlightView.setVisibility(0);
            }
            else {
                final ViewParent parent = newFocus.getParent();
                final ViewParent parent2 = oldFocus.getParent();
                // The old and new views have different parents.
                if (parent2 != parent) {
                    if (this.parentView == parent) {
                        this.highlightView.setVisibility(0);
                        // The old view's parent is outside the container, so it gets no shrink
                        // entry later.
                        if (this.parentView != parent2) {
                            focusInfo.oldFocus = null;
                        }
                        this.highlightView.setVisibility(0);
                    }
                    else {
                        // The new focus is outside the container: the highlight becomes INVISIBLE
                        // (4), the old view is shrunk at once, and the rest is skipped.
                        this.highlightView.setVisibility(4);
                        this.createScaleAnimator(oldFocus, false).a();
                        focusInfo.animate = false;
                    }
                }
                else if (this.parentView == parent) {
                    this.highlightView.setVisibility(0);
                }
                else {
                    this.highlightView.setVisibility(4);
                    focusInfo.animate = false;
                }
            }
        }
        if (!focusInfo.animate) {
            return;
        }
        final View fromView = focusInfo.oldFocus;
        final View toView = focusInfo.newFocus;
        // A view not yet laid out has zero size; then nothing is cleared or started.
        if (toView != null && toView.getWidth() > 0 && toView.getHeight() > 0) {
            this.animators.clear();
            final List<com.c.a.a_2> animators = this.animators;
            final int[] viewLocation = getViewLocation(toView);
            final int[] highlightLocation = getViewLocation(this.highlightView);
            int measuredWidth = this.highlightView.getMeasuredWidth();
            int measuredHeight = this.highlightView.getMeasuredHeight();
            // Example: a 200x100 view with padding 10 gives 200*1.1+20+0.5 = 240.5, cast to 240,
            // and 100*1.1+20+0.5 = 130.5, cast to 130.
            final int targetWidth = (int)(toView.getMeasuredWidth() * this.scale + (this.padding << 1) + 0.5);
            final int targetHeight = (int)(toView.getMeasuredHeight() * this.scale + (this.padding << 1) + 0.5);
            // Shifts left and up by half the growth so the box stays centred: with the example
            // above, x 300 becomes (int)(300-20+0.5) = 280 and y 50 becomes (int)(50-15+0.5) = 35.
            viewLocation[0] = (int)(viewLocation[0] - (targetWidth - toView.getMeasuredWidth()) / 2.0f + 0.5);
            viewLocation[1] = (int)(viewLocation[1] - (targetHeight - toView.getMeasuredHeight()) / 2.0f + 0.5);
            // Not measured yet: start at the target size
            if (measuredHeight == 0 && measuredWidth == 0) {
                measuredHeight = targetHeight;
                measuredWidth = targetWidth;
            }
            // Width and height are int values, which ScaleUpdateListener reads back as Integer;
            // translation runs from the highlight's current location to the computed corner.
            final z widthHolder = z.a("width", new int[] { measuredWidth, targetWidth });
            final z heightHolder = z.a("height", new int[] { measuredHeight, targetHeight });
            final z translationXHolder = z.a("translationX", new float[] { highlightLocation[0], viewLocation[0] });
            final z translationYHolder = z.a("translationY", new float[] { highlightLocation[1], viewLocation[1] });
            final j highlightAnimator = j.a(this.highlightView, new z[] { widthHolder, heightHolder, translationYHolder, translationXHolder });
            highlightAnimator.a(0L);
            // This listener is what carries the width and height values into the highlight's
            // layout params.
            highlightAnimator.a(new ScaleUpdateListener(this, highlightAnimator));
            animators.add(highlightAnimator);
            this.animators.add(this.createScaleAnimator(toView, true));
            // An old view that is null, or was cleared above, gets no shrink entry.
            if (fromView != null) {
                this.animators.add(this.createScaleAnimator(fromView, false));
                this.highlightView.setVisibility(0);
            }
            // Each entry gets a() only after the list is complete.
            for (final com.c.a.a_2 animator : this.animators) {
                animator.a();
            }
        }
    }
}
