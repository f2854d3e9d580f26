/*
 * Helpers for placing, scaling and inspecting Android views, plus a way to run work on the main
 * thread. setViewScale either gives a view its parent's full area, or lays it out at the root
 * view's size and shrinks it by scale to fit the parent. Both paths go through setPosition, which
 * turns a target rectangle into FrameLayout margins. The position helpers write into static
 * buffers that every call shares, so checkUiThread throws when they are used from any other
 * thread.
 */
package com.ixraren.ottplayer.videoview.util;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class ViewUtils {

    private static final String TAG = "ViewUtils";
    private static Handler sUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Scratch buffers reused by every call instead of allocating, and so touched only on the main
     * thread.
     */
    private static int[] sPosition = {0,0};
    private static Rect sRect = new Rect();


    /**
     * Margins are measured against the parent's current size: a rect of (100,50,500,350) in an
     * 800x600 parent gives left 100, top 50, right 300 and bottom 250, and a null rect gives
     * all-zero margins. The parent must be a View that has already been laid out.
     */
    public static boolean setPosition(View child, Rect rect){


        LogUtil.d(TAG,"setPosition rect="+rect);

        checkUiThread();
        View parent = (View)child.getParent();

        sRect.set(0,0,parent.getWidth(),parent.getHeight());
        Rect rectFull = sRect;
        LogUtil.d(TAG,"setPosition rectFull="+rectFull);

        if(rect == null)
            rect = rectFull;

        LogUtil.d(TAG,"setPosition rect="+rect);

        // Copies the child's existing width and height so that only the margins change.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(child.getLayoutParams());
        margin.setMargins(rect.left,rect.top,rectFull.right-rect.right,rectFull.bottom-rect.bottom);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(margin);
        child.setLayoutParams(params);
        child.requestLayout();
        return true;
    }

    private static void checkUiThread(){

        if(Looper.myLooper() != Looper.getMainLooper()){
            throw new RuntimeException("Updating ui on non-ui thread");
        }
    }

    public static void runOnUiThread(Runnable runnable){
        runOnUiThread(runnable, false);
    }

    /**
     * On the main thread the runnable always runs inline; from another thread with blocking true,
     * the caller waits until the runnable has finished on the main thread.
     */
    public static void runOnUiThread(final Runnable runnable, boolean blocking){

        if(Thread.currentThread() == Looper.getMainLooper().getThread()){
            runnable.run();
        }else{
            if(blocking){
                final boolean[] done = {false};
                // The lock is held while posting, so the wrapper cannot set done and notify before
                // this thread starts waiting, because wait releases the lock.
                synchronized (runnable){
                    sUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            runnable.run();
                            synchronized (runnable) {
                                done[0] = true;
                                runnable.notifyAll();
                            }
                        }
                    });
                    boolean interrupted = false;
                    // The loop guards against spurious wakeups, and an interrupt is remembered
                    // rather than ending the wait, then restored once done.
                    while (!done[0]) {
                        try {
                            runnable.wait();
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }else{
                sUiHandler.post(runnable);
            }
        }
    }

    /**
     * With full false, a 960x540 parent in a 1920x1080 root gives scale 0.5 on each axis around
     * the top-left pivot, and setPosition sets right and bottom margins of -960 and -540 so the
     * layout box reaches root size. Returns false without a parent or root.
     */
    public static boolean setViewScale(View view, boolean full){

        LogUtil.d(TAG,"setScale full="+full);

        checkUiThread();
        View parent = (View)view.getParent();
        if(parent == null)
            return false;

        View root = parent.getRootView();
        if(root == null)
            return false;

        Rect rectParent = new Rect(0,0,parent.getWidth(),parent.getHeight());
        Rect rectFull = new Rect(0,0,root.getWidth(),root.getHeight());

        LogUtil.d(TAG,"rectView="+rectParent+" rectFull="+rectFull);

        if(full){
            view.setScaleX(1f);
            view.setScaleY(1f);

            setPosition(view, null);
        }else{
            view.setScaleX(rectParent.width()/(float)rectFull.width());
            view.setScaleY(rectParent.height()/(float)rectFull.height());

            view.setPivotX(0f);
            view.setPivotY(0f);

            setPosition(view,rectFull);
        }

        return true;
    }

    public static Rect getPositionOnScreen(View view, Rect rect){
        checkUiThread();
        view.getLocationOnScreen(sPosition);
        rect.set(sPosition[0],sPosition[1],sPosition[0]+view.getWidth(),sPosition[1]+view.getHeight());
        return rect;
    }

    public static Rect getPositionOnScreen(View view){

        Rect rect = new Rect();
        getPositionOnScreen(view,rect);
        return rect;
    }

    public static boolean isFullScreen(View view){
        checkUiThread();
        View root = view.getRootView();
        view.getLocationOnScreen(sPosition);
        return sPosition[0]==0&&sPosition[1]==0&&view.getWidth()==root.getWidth()&&view.getHeight()==root.getHeight();
    }

    public static boolean isViewVisible(View view){

        // Walks up through parents that are Views; the first one that is not VISIBLE gives false,
        // and reaching a non-View parent or a null view gives true.
        while(view!=null){
            if(view.getVisibility() != View.VISIBLE)
                return false;

            ViewParent parent = view.getParent();
            if(parent instanceof View){
                view = (View)parent;
            }else{
                break;
            }
        }
        return true;
    }
    public static void visable(View view) { view.setVisibility(View.VISIBLE); }
    public static void gone(View view){
        view.setVisibility(View.GONE);
    }
    public static void inVisable(View view){
        view.setVisibility(View.INVISIBLE);
    }
}
