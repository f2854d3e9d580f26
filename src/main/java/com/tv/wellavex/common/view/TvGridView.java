/*
 * GridView for TV that marks the selected item by enlarging it and drawing a selector drawable
 * framed around it. dispatchDraw draws the children and then drawSelector, which, while the grid
 * is focused and the selected view differs from the last one seen, calls applyFocusScale to shrink
 * the old item, enlarge the new one and show its marquee title, then notifies the
 * OnFocusSelectListener. getChildDrawingOrder puts the selected child last so its enlarged view is
 * not covered by neighbours. onFocusChanged saves the selection on focus loss and restores it on
 * gain. Items are cast to RelativeLayout with an ImageView at child 0 and a MarqueeTextView at
 * child 4.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;
import app.util.ResourceUtil;
import app.util.ThreadUtils2;
import app.autosize.ScaleFacade;
import app.focus.ViewAnimations;

public class TvGridView
        extends GridView {
    /**
     * When true the selector frames the whole item view; when false it frames only the item's
     * child-0 image.
     */
    public boolean showAllItemScale;
    /**
     * Padding of focus_image, read in setMySelector; added to the focus margins to grow the frame
     * past the item's edges.
     */
    public Rect focusPadding = new Rect();
    public Drawable focus_image = null;
    /**
     * Item currently enlarged. clearFocusedView shrinks it and hides its title but keeps the
     * reference; only setFouceViewToNull sets it to null.
     */
    public View focusedView = null;
    /**
     * Selected view seen by the last focused drawSelector; a different selected view triggers
     * applyFocusScale and a listener call. Reset to null on focus loss so the next focused draw
     * fires again.
     */
    public View  lastSelectedView;
    public Rect focusRect = new Rect();
    public Rect parentRect = new Rect();

    /**
     * Scale applied to the focused item when no_select_img is false; changed with
     * setMyScaleValues.
     */
    public float scaleX = 1.1f;
    public float scaleY = 1.1f;

    public int selectedChildIndex = 0;
    public int focusMarginLeft=0;
    public int focusMarginRight=0;
    public int focusMarginTop=0;
    public int focusMarginBottom=0;

    /**
     * Adapter position reselected when the grid regains focus; saved on focus loss or set by
     * setTmpSelection.
     */
    public int selection=0;

    public OnFocusSelectListener focusSelectListener;

    public interface OnFocusSelectListener {
        /**
         * selected is false only for the focus-loss call; manual is true only for the call made
         * from onFocusChanged on gaining focus, and false for calls from drawSelector.
         */
        public void onFocusSelected(View view, boolean selected,boolean manual);
    }

    public void setOnFocusSelectListener(OnFocusSelectListener listener) {
        this.focusSelectListener = listener;
    }

    public void drawSelector(Canvas paramCanvas) {
        View localView = getSelectedView();

        if (isFocused() && (localView != null)) {

            RelativeLayout rl = (RelativeLayout) localView;
            // Each focused draw tells the title at child 4 that it has focus, which, through the
            // listener installed in setViewVisiblity, turns on its horizontal scrolling.
            MarqueeTextView marqueeTextView = (MarqueeTextView) rl.getChildAt(4);
            if(marqueeTextView!=null) {
                MarqueeTextView.ChildFocusListener o = marqueeTextView.getChildFocusListener();
                if (o != null) {
                    o.onChildFocusChanged(true);
                }
            }
            // Acts only when the selected view changes, so repeated draws of the same selection
            // neither rerun the scale nor notify again.
            if (lastSelectedView == null || lastSelectedView != localView) {
                applyFocusScale();
                if (focusSelectListener != null) {
                    focusSelectListener.onFocusSelected(localView, true,false);
                }
                lastSelectedView = localView;
            }
            if (showAllItemScale) {
                // Converts the item's screen rect to grid coordinates by subtracting the grid's
                // own global origin, then grows each side by selector padding plus margin, scaled;
                // e.g. item left 300 on screen and grid left 100 give 200, and padding 10 with
                // margin 5 makes left 200 minus scaleWidth(15).
                Rect localRect = focusRect;
                localView.getGlobalVisibleRect(localRect);
                Rect localRect2 = parentRect;
                getGlobalVisibleRect(localRect2);
                localRect.offset(-localRect2.left, -localRect2.top);

                localRect.top -= ScaleFacade.scaleVertical(focusPadding.top + focusMarginTop);
                localRect.left -=ScaleFacade.scaleWidth( focusPadding.left + focusMarginLeft);
                localRect.right += ScaleFacade.scaleWidth(focusPadding.right + focusMarginRight);
                localRect.bottom += ScaleFacade.scaleVertical(focusPadding.bottom+focusMarginBottom);

                focus_image.setBounds(localRect);

                focus_image.draw(paramCanvas);
            } else {

                // Same frame math as above, but around the child-0 image instead of the whole
                // item.
                if (localView instanceof RelativeLayout) {
                    ImageView img = (ImageView) rl.getChildAt(0);
                    Rect localRect = focusRect;
                    img.getGlobalVisibleRect(localRect);
                    Rect localRect2 = parentRect;
                    getGlobalVisibleRect(localRect2);
                    localRect.offset(-localRect2.left, -localRect2.top);

                    localRect.top -=ScaleFacade.scaleVertical(focusPadding.top + focusMarginTop);
                    localRect.left -= ScaleFacade.scaleWidth(focusPadding.left + focusMarginLeft);
                    localRect.right += ScaleFacade.scaleWidth(focusPadding.right + focusMarginRight);
                    localRect.bottom += ScaleFacade.scaleVertical(focusPadding.bottom+focusMarginBottom);

                    focus_image.setBounds(localRect);

                    focus_image.draw(paramCanvas);
                }
            }
        }
    }

    public boolean hover = false;
    /*
     * clear the last focused
     */
    public void clearFocusedView() {

        // Undoes applyFocusScale on the previous item: hides its title (unless hover is on) and
        // shrinks it, by a zoom-out animation when no_select_img is set or by resetting the scale
        // to 1 otherwise.
        if (focusedView != null) {
            setViewVisiblity(focusedView, View.INVISIBLE);


            if(no_select_img)
            {
                ViewAnimations.zoomOut(focusedView, 1.1f);
            }else {
                ViewHelper.setScaleX(focusedView, 1.0f);
                ViewHelper.setScaleY(focusedView, 1.0f);
            }
        }

    }

    /**
     * With hover true nothing changes. Showing keeps the title invisible when its text is empty;
     * otherwise the title is made unclickable and disabled, shown, and given a listener that posts
     * setHorizontallyScrolling with the focus flag through ThreadUtils2. Any other visibility is
     * applied to the title directly.
     */
    public void setViewVisiblity(View view, int viewVisiblity) {
        if(view!=null) {

            if(hover)
            {
                return ;
            }
            RelativeLayout rl = (RelativeLayout) view;
            if(rl!=null){
                MarqueeTextView marqueeTextView = (MarqueeTextView) rl.getChildAt(4);

            if(marqueeTextView!=null) {

                final String tempStr = marqueeTextView.getText().toString();

                if (viewVisiblity == View.VISIBLE) {

                    if (TextUtils.isEmpty(tempStr)) {

                        marqueeTextView.setVisibility(View.INVISIBLE);
                    } else {
                        marqueeTextView.setClickable(false);
                        marqueeTextView.setEnabled(false);
                        marqueeTextView.setVisibility(viewVisiblity);
                        marqueeTextView.setOnChildFocusListener(new MarqueeTextView.ChildFocusListener() {
                            @Override
                            public void onChildFocusChanged(final boolean gainFocus) {
                                ThreadUtils2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        marqueeTextView.setHorizontallyScrolling(gainFocus);
                                    }
                                });

                            }
                        });
                    }

                } else {
                    marqueeTextView.setVisibility(viewVisiblity);
                }
            }
            }

        }

    }

    @Override
    public void dispatchDraw(Canvas paramCanvas) {
        super.dispatchDraw(paramCanvas);
        // Without a selector drawable drawSelector is skipped, so drawing brings no focus scaling
        // and no listener call.
        if (focus_image == null)
            return;

        // Runs after super.dispatchDraw so the frame lies over the children.
        drawSelector(paramCanvas);
    }

    public void applyFocusScale() {
        View mView = getSelectedView();
        // Shrinks the old item before enlarging the new one.
        clearFocusedView();
        if (mView != null) {
            focusedView = mView;
            setViewVisiblity(mView, View.VISIBLE);
            if(no_select_img){
                ViewAnimations.zoomInDefault(focusedView);
            }else {
                ViewHelper.setScaleX(focusedView, scaleX);
                ViewHelper.setScaleY(focusedView, scaleY);
            }
        }
    }

    /**
     * Draws the selected child last so that its scaled view stays on top.
     */
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Example: 5 children, first visible 5, selected 7, so index 2; i 0 and 1 give 0 and 1, i
        // 2 gives 4, i 3 gives 3, i 4 gives 2, so the selected child is drawn last. With no
        // selection the index is negative and the order is unchanged; an index past the last child
        // is clamped to it.
        int firstVisiblePosition = getFirstVisiblePosition();
        int selectedItemPosition = getSelectedItemPosition() - firstVisiblePosition;
        this.selectedChildIndex = selectedItemPosition;
        if (selectedItemPosition < 0) {
            return i;
        }
        if (i == childCount - 1) {
            if (this.selectedChildIndex > i) {
                this.selectedChildIndex = i;
            }
            return this.selectedChildIndex;
        } else if (i < this.selectedChildIndex) {
            return i;
        } else {
            return i == this.selectedChildIndex ? childCount - 1 : i;
        }
    }

    public void setFouceViewToNull() {

        focusedView = null;
    }

    public void setFocusMarginBottom(int focusMarginBottom) {
        this.focusMarginBottom = focusMarginBottom;
    }

    public void setFocusMarginLeft(int focusMarginLeft) {
        this.focusMarginLeft = focusMarginLeft;
    }

    public void setFocusMarginRight(int focusMarginRight) {
        this.focusMarginRight = focusMarginRight;
    }

    public void setFocusMarginTop(int focusMarginTop) {
        this.focusMarginTop = focusMarginTop;
    }

    public void setHover(boolean hover) {
        this.hover = hover;
    }

    public void setMyScaleValues(float scale_x, float scale_y) {
        this.scaleX = scale_x;
        this.scaleY = scale_y;
    }

    @Override
    public void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);

    }

    public void setMySelector(int backgroundId) {
        // Must be called for any selector to appear; the drawable's padding becomes focusPadding.
        focus_image = ResourceUtil
                .getDrawableSafe(backgroundId);
        focusPadding = new Rect();
        focus_image.getPadding(focusPadding);
    }

    public TvGridView(Context paramContext, AttributeSet paramAttributeSet,
                      int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        // Needed so the grid consults getChildDrawingOrder while drawing.
        setChildrenDrawingOrderEnabled(true);
    }

    public TvGridView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setChildrenDrawingOrderEnabled(true);
    }

    public TvGridView(Context paramContext) {
        super(paramContext);
        setChildrenDrawingOrderEnabled(true);
    }


    public void setShowAllItemScall(boolean showAllItemScall) {
        this.showAllItemScale = showAllItemScall;
    }



    public int getSelection(){
        return selection;
    }
    /**
     * Stores s so it is also the position restored on the next focus gain, and selects it now.
     */
    public void setTmpSelection(int s)
    {
        selection=s;
        setSelection(selection);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focus changes on an empty grid are ignored.
        if (getChildCount() > 0) {
            if (!gainFocus) {
                // On loss: save the position, shrink the item, drop lastSelectedView so the next
                // focused draw reapplies the scale, and report selected false.
                selection=getSelectedItemPosition();
              clearFocusedView();
                requestLayout();
                View localView=getSelectedView();
                lastSelectedView=null;
                if (this.focusSelectListener != null) {
                    this.focusSelectListener.onFocusSelected(localView, false,false);
                }
            } else {
                if(getSelectedView()!=null) {
                    // On gain: reselect the saved position and report it with manual true; with a
                    // selector set, the next draw reports it again with manual false because
                    // lastSelectedView was cleared.
                    setSelection(selection);
                    View mView = this.getSelectedView();

                    if (this.focusSelectListener != null) {
                        this.focusSelectListener.onFocusSelected(mView, true,true);
                    }
                }
            }
        }
    }


    /**
     * Chooses animated zooming (default zoom in, zoom out by 1.1) instead of setting scaleX and
     * scaleY directly.
     */
    public boolean no_select_img =false;
    public void setNo_select_img(boolean noSelectImg) {
        this.no_select_img = noSelectImg;
    }
    public void setFromColumn(boolean c){

    }
    public void setButton(Button button){

    }
    public void setTotalViewCount(int totalCount){

    }
    public void setFouceViewFromColumu(boolean fromColumu){

    }
}
