/*
 * GridView that makes the selected item stand out while the grid has focus. getChildDrawingOrder
 * moves the selected child to the last draw slot so it renders above its neighbors. After normal
 * drawing, dispatchDraw undoes the styling of the previous selection (lastSelectedView), restyles
 * the current one, and paints selectorDrawable around either the whole item or its first image.
 * Item views are expected to be RelativeLayouts with a RelativeLayout holding a TextView at child
 * 1, an image at child 0, a MarqueeTextView at child 4 and an ImageView as the last child.
 * onFocusChanged saves the selected position on focus loss and restores it on gain.
 */
package com.tv.wellavex.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.b;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.view.MarqueeTextView;

/**
 * 选中项放大并绘制焦点框的GridView
 */
public class NewTvGridView extends GridView {
    //根据选中第一位调整选中和非选中位置顺序
    private int selectedChildIndex, pendingPosition;
    private boolean focusRequested;
    private int columnCount;
    private View lastSelectedView;

    /**
     * Nothing extra is drawn or styled until loadSelectorDrawable sets this.
     */
    private Drawable selectorDrawable = null;
    private Rect selectorBounds = new Rect();
    private Rect selectorPadding = new Rect();
    private Rect parentBounds = new Rect();
    private boolean useFixedSelector;
    /**
     * Values applied to the selected view while focused; resetSelectedView puts 1f back.
     */
    private float focusScaleX = 1.06f;// 放大倍数X轴
    private float focusScaleY = 1.06f;// 放大倍数Y轴
    private int rowCount = 0;
    /**
     * Position saved on focus loss and restored on focus gain; it starts at 0.
     */
    private int savedPosition = 0;
    private int itemSpacing = 0;

    public NewTvGridView(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public NewTvGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
    }

    public NewTvGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }

    // 调整绘制顺序，使选中项最后绘制并显示在最上面
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Swaps the selected child with the last draw slot. E.g. first visible 8, selected 10, 6
        // children: index 2, so slot 5 returns 2 and slot 2 returns 5. An index past the last slot
        // is clamped, and with no selection (-1) the index is negative and the order is left as
        // is.
        int selectedItemPosition = getSelectedItemPosition();
        selectedChildIndex = selectedItemPosition - getFirstVisiblePosition();

        if (selectedChildIndex >= 0) {
            if (i == childCount - 1) {
                if (selectedChildIndex > i) {
                    selectedChildIndex = i;
                }
                return selectedChildIndex;
            } else if (i == selectedChildIndex) {
                return childCount - 1;
            }
        }
        return i;
    }


    // 绘制焦点
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the selector lands on top; without a drawable the method
        // returns before any restyling.
        super.dispatchDraw(canvas);
        if (selectorDrawable == null) {
            return;
        }
        View selectedView = getSelectedView();
        // Styling and the selector apply only while the grid itself has focus and has a selected
        // view.
        if (!(!isFocused() || selectedView == null)) {
            RelativeLayout relativeLayout = (RelativeLayout) selectedView;
            if (relativeLayout != null) {
                MarqueeTextView tv_title = (MarqueeTextView) relativeLayout.getChildAt(4);

                if (tv_title != null && tv_title.getMarquee() != null)
                    tv_title.getMarquee().setActive(true);

            }

            View tempView = getSelectedView();
            // The previous selection is reset before the current one is styled; since this runs on
            // every draw, the same view may be reset and restyled each frame.
            resetSelectedView();
            if (tempView != null) {
                lastSelectedView = tempView;
                if (tempView instanceof RelativeLayout) {
                    RelativeLayout relativeLt = (RelativeLayout) tempView;
                    if (relativeLt != null) {
                        RelativeLayout relativeLayout1 = (RelativeLayout) relativeLt.getChildAt(1);
                        TextView tv_text = (TextView) relativeLayout1.getChildAt(0);
                        ImageView iv = (ImageView) relativeLt.getChildAt(relativeLt.getChildCount() - 1);
                        // Selected colors; resetSelectedView restores the unselected ones.
                        relativeLayout1.setBackgroundColor(Color.parseColor("#f0c41c"));
                        tv_text.setTextColor(Color.parseColor("#333333"));
                        iv.setVisibility(View.VISIBLE);
                    }
                }
                this.setMarqueeVisibility(lastSelectedView, View.VISIBLE);
                com.nineoldandroids.b.a_2.c(lastSelectedView, focusScaleX);
                com.nineoldandroids.b.a_2.d(lastSelectedView, focusScaleY);
            }

            // 如果是使用固定的selector位置，显示一个GridView光标效果
            if (useFixedSelector) {
                // Frames the whole item: screen coordinates are shifted into the grid's own space
                // by subtracting the grid's global top-left, then pushed outward by amounts
                // derived from the drawable's padding.
                Rect r = selectorBounds;
                selectedView.getGlobalVisibleRect(r);
                getGlobalVisibleRect(parentBounds);
                r.offset(-parentBounds.left, -parentBounds.top);
                r.top -= b.b(selectorPadding.top);
                r.left -= b.a(selectorPadding.left);
                r.right += b.a(selectorPadding.right);
                r.bottom += b.b(selectorPadding.bottom);

                selectorDrawable.setBounds(r);
                selectorDrawable.draw(canvas);

            } else {
                // Otherwise the frame goes around the item's first child image; items that are not
                // RelativeLayouts get no frame.
                if (!(selectedView instanceof RelativeLayout))
                    return;
                //获取被选中的item的背景
                ImageView view = (ImageView) ((RelativeLayout) selectedView).getChildAt(0);
                // 在列表项的背景周围显示selector光标效果
                Rect r = selectorBounds;
                view.getGlobalVisibleRect(r);
                getGlobalVisibleRect(parentBounds);
                r.offset(-parentBounds.left, -parentBounds.top);
                r.top -= b.b(selectorPadding.top);
                r.left -= b.a(selectorPadding.left);
                r.right += b.a(selectorPadding.right);
                r.bottom += b.b(selectorPadding.bottom);

                selectorDrawable.setBounds(r);
                selectorDrawable.draw(canvas);
            }

        }
    }

    /**
     * The drawable's own padding decides how far the frame reaches past the item.
     */
    public final void loadSelectorDrawable(int resId) {

        selectorDrawable = getResources().getDrawable(resId);
        selectorPadding = new Rect();
        selectorDrawable.getPadding(selectorPadding);
    }

    public final void setFocusScale(float sx, float sy) {
        focusScaleX = sx;
        focusScaleY = sy;
    }

    public final void setAlwaysDrawSelector(boolean useFixed) {
        useFixedSelector = useFixed;
    }

    //焦点汇改变
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  Rect previouslyFocusedRect) {
        // Losing focus saves the position, removes the selected styling and relayouts; gaining
        // focus restores the saved position if a view is selected.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (getChildCount() > 0) {
            if (!gainFocus) {
                savedPosition = getSelectedItemPosition();
                resetSelectedView();
                requestLayout();

            } else if (getSelectedView() != null) {
                setSelection(savedPosition);
            }
        }
    }

    /**
     * Empty titles stay invisible even when shown; non-empty ones become visible but non-clickable
     * and disabled, and get a new marquee listener on every call.
     */
    private void setMarqueeVisibility(View v, int visible) {
        if (v != null) {
            RelativeLayout l = (RelativeLayout) v;
            if (l != null) {

                MarqueeTextView tv_title = (MarqueeTextView) l.getChildAt(4);
                if (tv_title != null) {
                    String title = tv_title.getText().toString();

                    if (visible == View.VISIBLE) {
                        if (TextUtils.isEmpty(title)) {
                            tv_title.setVisibility(View.INVISIBLE);
                        } else {
                            tv_title.setClickable(false);
                            tv_title.setEnabled(false);
                            tv_title.setVisibility(visible);
                            tv_title.setMarqueeListener(new MarqueeTitleListener(this, tv_title));
                        }
                    } else {
                        tv_title.setVisibility(visible);
                    }
                }
            }
        }
    }

    /**
     * Reverses the selected styling on lastSelectedView, which is kept rather than cleared, so
     * repeated resets are harmless.
     */
    private void resetSelectedView() {
        if (lastSelectedView != null) {
            this.setMarqueeVisibility(lastSelectedView, View.INVISIBLE);
            com.nineoldandroids.b.a_2.c(lastSelectedView, 1f);
            com.nineoldandroids.b.a_2.d(lastSelectedView, 1f);
            if (!(lastSelectedView instanceof RelativeLayout))
                return;
            RelativeLayout relativeLt = (RelativeLayout) lastSelectedView;
            if (relativeLt != null) {
                RelativeLayout relativeLayout1 = (RelativeLayout) relativeLt.getChildAt(1);
                TextView tv_text = (TextView) relativeLayout1.getChildAt(0);
                ImageView iv = (ImageView) relativeLt.getChildAt(relativeLt.getChildCount() - 1);
                relativeLayout1.setBackgroundColor(Color.parseColor("#2d2e33"));
                tv_text.setTextColor(Color.WHITE);
                iv.setVisibility(View.INVISIBLE);
            }

        }
    }


}
