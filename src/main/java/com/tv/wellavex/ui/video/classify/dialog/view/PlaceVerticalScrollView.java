/*
 * Shows a vertical list of area rows for a TV dialog, and the view scrolls its own content. The
 * constructor builds one TextView per area, each one scaled row high, and onLayout stacks them
 * from top to bottom. Remote keys move selectedIndex and swap the focus and normal styles between
 * neighbouring rows. When the newly selected row leaves the visible band, a key press scrolls by
 * one row through the Scroller, and computeScroll keeps redrawing until that animation ends. Enter
 * or center reports the selected index to the item listener, while touch drags scroll directly
 * with scrollTo, clamped so the last nine rows stay in view.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannelsData;

import java.util.List;

import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

public class PlaceVerticalScrollView extends ViewGroup {

    /**
     * Areas shown as rows, one child per entry in the same order; onLayout loops over this list's
     * size, so it and the child count are expected to match.
     */
    private List<LiveChannelsData.ChannelAreaEntity> channelAreas;
    /**
     * Height of one row and of each keyed scroll step, 90 scaled to the screen height.
     */
    private int scrollStep;

    /**
     * Touch start point; dispatchTouchEvent also moves it forward on each accepted drag step, so
     * offsets are measured between consecutive events.
     */
    private float lastTouchY;
    private float lastTouchX;

    private Scroller scroller;

    private int viewWidth;
    private int viewHeight;

    /**
     * Focused row, starting at 0; the Up and Down guards keep it within 0 to childCount - 1.
     */
    private int selectedIndex;

    public void setDialogOnClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public DialogClickListener dialogClickListener;
    private OnPlaceDialogItemClickListener itemClickListener;

    /**
     * Time of the last accepted key-down; swallowed presses leave it unchanged, so the 50 ms gap
     * is measured from the last press that got through.
     */
    private long lastKeyTime = 0;
    private long currentKeyTime = 0;

    public void setOnPlaceDialogItemClickListener(OnPlaceDialogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public interface OnPlaceDialogItemClickListener {
        void onItemClick(int position);
    }

    public interface DialogClickListener {

    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size is fixed to the width and height given to the constructor, whatever the parent's
        // specs; children are still measured so onLayout can read their heights.
        setMeasuredDimension(viewWidth, viewHeight);
        if (getChildCount() == 0) return;
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are placed only when the bounds change; child i spans i*h to (i+1)*h, e.g. with h =
        // 90 the third row (i = 2) covers 180 to 270.
        if (changed) {
            if (getChildCount() == 0) return;
            for (int i = 0; i < channelAreas.size(); i++) {
                View child = getChildAt(i);

                int childLeft = 0;
                int childTop = child.getMeasuredHeight() * i;

                int childRight = getMeasuredWidth();
                int childBottom = child.getMeasuredHeight() * (i + 1);

                child.layout(childLeft, childTop, childRight, childBottom);
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while the 200 ms animation runs; each frame moves the
        // content and posts another draw, which calls this method again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        // While a scroll is still running, the new one starts from its target rather than the
        // current offset, so quick repeated presses add up instead of cutting each other short;
        // each one runs for 200 ms.
        boolean idle = scroller.isFinished();
        scroller.startScroll(idle ? getScrollX() : scroller.getFinalX(), idle ? getScrollY() : scroller.getFinalY(), dx, dy, 200);
        invalidate();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no rows there is nothing to select, so keys are left to other handlers.
        if (getChildCount() == 0) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            currentKeyTime = System.currentTimeMillis();

            // Swallow key presses that arrive too quickly after the previous one
            if (currentKeyTime - lastKeyTime < 50) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return true;
            }
            lastKeyTime = currentKeyTime;

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP: {
                    // Up on the first row is consumed here, so the selection does not move.
                    if (selectedIndex == 0) return true;

                    selectedIndex--;
                    applyFocusStyle(getChildAt(selectedIndex));

                    applyNormalStyle(getChildAt(selectedIndex + 1));

                    // Scrolls back one row only once the new row's top has gone above the view's
                    // top edge.
                    if (isAboveTop(getChildAt(selectedIndex))) {
                        smoothScrollBy(0, -scrollStep);
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    // Down on the last row is consumed in the same way.
                    if (selectedIndex == getChildCount() - 1) return true;

                    selectedIndex++;
                    applyFocusStyle(getChildAt(selectedIndex));

                    applyNormalStyle(getChildAt(selectedIndex - 1));

                    // Scrolls one row only when the new row reaches past the bottom edge and is at
                    // index 8 or later.
                    if (isBelowBottom(getChildAt(selectedIndex)) && selectedIndex > 7) {
                        smoothScrollBy(0, scrollStep);
                    }
                    break;
                }
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(selectedIndex);
                    }
                    break;
            }
        }
        // Handled keys still go through the default dispatch after the selection has moved.
        return super.dispatchKeyEvent(event);
    }

    /**
     * The row's on-screen top plus one row height gives its bottom edge, e.g. a view at y = 100
     * with height 810 and a row top at 860 gives 950 > 910, so the row is cut off.
     */
    private boolean isBelowBottom(View view) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int centerY = viewLocation[1] + scrollStep;

        int[] screenLocation = new int[2];
        getLocationOnScreen(screenLocation);
        int screenBottom = screenLocation[1] + getHeight();
        return centerY > screenBottom;
    }

    private boolean isAboveTop(View view) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);

        int[] screenLocation = new int[2];
        getLocationOnScreen(screenLocation);
        int screenTop = screenLocation[1];
        return viewLocation[1] < screenTop;
    }

    /**
     * Casts to TextView, so every child must be one of the TextViews created in the constructor.
     */
    private void applyFocusStyle(View view) {
        BackgroundUtil.setBackground(view, R.drawable.zb_sf_focus);
        ScreenScaler.setScaledTextSize((TextView) view, 52);
    }

    private void applyNormalStyle(View view) {
        BackgroundUtil.setBackground(view, R.drawable.translate);
        ScreenScaler.setScaledTextSize((TextView) view, 40);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = event.getY();
                lastTouchX = event.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float touchY = event.getY();
                float touchX = event.getX();
                // A move that is more horizontal than vertical is intercepted, so the rows do not
                // receive it.
                if (Math.abs(touchX - lastTouchX) > Math.abs(touchY - lastTouchY)) {
                    return true;
                }
            }
            case MotionEvent.ACTION_UP: {
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float touchY = event.getY();
                // Moving the finger up gives a positive offset that scrolls further down the list,
                // e.g. lastTouchY 500 and touchY 440 add 60.
                int offsetY = (int) (lastTouchY - touchY);
                int scollY = getScrollY() + offsetY;
                // A move that would go above the top is dropped, and lastTouchY keeps its old
                // value, so the offset keeps counting from the last accepted point.
                if (scollY >= 0) {
                    // With more than nine areas, the offset is capped at (size - 9) rows, e.g. 12
                    // areas with 90 px rows cap it at 270, which leaves rows 3 to 11 in view.
                    if (channelAreas != null && channelAreas.size() > 9 && scollY > ScreenScaler.scaleHeight(90) * (channelAreas.size() - 9)) {
                        scollY = ScreenScaler.scaleHeight(90) * (channelAreas.size() - 9);
                    }
                    scrollTo(0, scollY);
                    lastTouchY = touchY;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    protected PlaceVerticalScrollView() {
        super(null);
    }

    /**
     * The area list of AreaDialog: one row (a 90-high text at 1080p) for each area, the first one
     * selected. The view takes the keys itself, so it is focusable.
     */
    public PlaceVerticalScrollView(Context context, List<LiveChannelsData.ChannelAreaEntity> channelAreas, int width, int height) {
        super(context);
        this.channelAreas = channelAreas;
        this.scroller = new Scroller(context);
        this.scrollStep = ScreenScaler.scaleHeight(90);
        this.viewWidth = width;
        this.viewHeight = height;
        setFocusable(true);
        for (LiveChannelsData.ChannelAreaEntity area : channelAreas) {
            TextView row = new TextView(context);
            row.setText(area.getCatname());
            row.setGravity(Gravity.CENTER);
            row.setTextColor(Color.WHITE);
            row.setLayoutParams(new LayoutParams(width, scrollStep));
            applyNormalStyle(row);
            addView(row);
        }
        // The first row gets the focus style to match the initial selectedIndex of 0.
        if (getChildCount() > 0) {
            applyFocusStyle(getChildAt(0));
        }
    }

}
