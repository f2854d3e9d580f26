/*
 * Lays out two CustomListView columns and one focus frame view, and routes D-pad keys so that left
 * and right pick the active column while up and down go to that column's list. Each list's layout
 * listener works out where the frame sits for its column, and moveFocus and the first-draw
 * initFocus copy those numbers onto the frame. Selection changes come back from the lists through
 * notifyPositionChanged, which updates the matching adapter's highlighted row and reports to
 * mListener. Enter or center reports the active column together with both selected rows. Adapters
 * must be bound through bindAdaptersOnUi before initViewPos's posted task runs, because that task
 * uses both.
 */
package com.ixraren.ottplayer.widget.videoselect;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.ui.list.adapter.VideoSelectBaseAdapter;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;

public class ChannelSelectView extends BaseVideoSelectView implements CustomListView.OnPositionChangeListener {
    static final String TAG = ChannelSelectView.class.getSimpleName();
    public CustomListView lv_first, lv_second;
    /**
     * Focus frame drawn over the active column. It is placed by translation and sized through its
     * layout params.
     */
    View mFv;
    /**
     * Active column: 0 for lv_first, 1 for lv_second. dispatchKeyEvent and movieFocus keep it
     * within that range.
     */
    int mFocusHoriPos = 0;
    /**
     * Frame origin for the right column, filled in by lv_second's layout listener. A value of
     * (0,0) means it has not been computed yet.
     */
    int[] rightFocusPos = new int[2];
    int rightFocusWidth;
    int rightFocusHeight;
    /**
     * Frame origin for the left column, filled in by lv_first's layout listener. A value of (0,0)
     * means it has not been computed yet.
     */
    int[] leftFocusPos = new int[2];
    int leftFocusWidth;
    int leftFocusHeight;
    VideoSelectBaseAdapter adapter1, adapter2;
    private ChannelSelectView.FocusChangeListener mFocusListener;

    public ChannelSelectView(Context context) {
        this(context, null);
    }

    public ChannelSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        LogUtils.d(TAG, "[onFinishInflate]");
        super.onFinishInflate();
        // Both branches look up the same two lists, frame and divider dimension; the first
        // resolves them by name at runtime and the second by the generated R constants. The
        // divider is scaled by SizeUtil.screenWidthScale, so a dimension of 36 at a scale of 1.5
        // gives 54.
        if (AppConfig.config.useReflectResource) {
            lv_first = (CustomListView) findViewById(RUtil.getId("lv_dual_first"));
            lv_second = (CustomListView) findViewById(RUtil.getId("lv_dual_second"));
            mFv = findViewById(RUtil.getId("focusview"));
            lv_first.setDividerHeight((int) (getContext().getResources().getDimension(RUtil.getDimenId("list_divider_36px_height")) * SizeUtil.screenWidthScale));
            lv_second.setDividerHeight((int) (getContext().getResources().getDimension(RUtil.getDimenId("list_divider_36px_height")) * SizeUtil.screenWidthScale));
        } else {
            lv_first = (CustomListView) findViewById(R.id.lv_dual_first);
            lv_second = (CustomListView) findViewById(R.id.lv_dual_second);
            mFv = findViewById(R.id.focusview);
            lv_first.setDividerHeight((int) (getContext().getResources().getDimension(R.dimen.list_divider_36px_height) * SizeUtil.screenWidthScale));
            lv_second.setDividerHeight((int) (getContext().getResources().getDimension(R.dimen.list_divider_36px_height) * SizeUtil.screenWidthScale));
        }
        // Both lists report selection moves here, and notifyPositionChanged tells them apart by
        // view id.
        lv_first.setOnPositionChangeListener(this);
        lv_second.setOnPositionChangeListener(this);
        lv_first.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                String origin = String.format("origin:%d--%d--%d--%d new:%d--%d--%d--%d", oldLeft, oldTop, oldRight, oldBottom, left, top,
                        right, bottom);
                LogUtils.d(TAG, "[onLayoutChange]" + origin);
                // recompute the focus frame only when it is unset or the list size changed
                if (leftFocusPos[0] != 0 || leftFocusPos[1] != 0) {
                    if (right == oldRight && bottom == oldBottom) {
                        return;
                    }
                }
                int[] pos = new int[2];
                // The y value adds the parent's y because lv_first.getY is relative to that
                // parent; the x value uses the list's own x only.
                View listParent = (View) lv_first.getParent();
                pos[0] = (int) lv_first.getX();
                pos[1] = (int) (listParent.getY() + lv_first.getY());

                // The frame starts inside the padding and reaches out by two border widths. For
                // example, x 100, paddingLeft 20 and border 3 give 114; width 400 with paddings of
                // 20 and 20 gives 360 + 6 = 366.
                leftFocusPos[0] = (int) (pos[0] + lv_first.getPaddingLeft() - focusViewBorderWidth * 2);
                leftFocusPos[1] = (int) (pos[1] + lv_first.getPaddingTop() - focusViewBorderWidth * 2);
                leftFocusWidth = (int) (lv_first.getWidth() - lv_first.getPaddingLeft() - lv_first.getPaddingRight()
                        + focusViewBorderWidth * 2);
                // Height is half the top padding, minus one divider, plus two borders, using
                // integer division. For example, paddingTop 200, divider 54 and border 3 give 100
                // - 54 + 6 = 52.
                leftFocusHeight = (int) (lv_first.getPaddingTop() / 2 - lv_first.getDividerHeight() + focusViewBorderWidth * 2);
                LogUtils.d(TAG, "left listview get focus position x:" + leftFocusPos[0] + "---y:" + leftFocusPos[1]);
            }
        });
        lv_second.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                LogUtils.d(TAG, "[onLayoutChange] second listview");
                // recompute the focus frame only when it is unset or the list size changed
                if (rightFocusPos[0] != 0 || rightFocusPos[1] != 0) {
                    if (right == oldRight && bottom == oldBottom) {
                        return;
                    }
                }

                int[] pos = new int[2];
                View listParent = (View) lv_second.getParent();
                pos[0] = (int) lv_second.getX();
                pos[1] = (int) (listParent.getY() + lv_second.getY());

                // Same calculation as the left column, applied to lv_second.
                rightFocusPos[0] = (int) (pos[0] + lv_second.getPaddingLeft() - focusViewBorderWidth * 2);
                rightFocusPos[1] = (int) (pos[1] + lv_second.getPaddingTop() - focusViewBorderWidth * 2);
                rightFocusWidth = (int) (lv_second.getWidth() - lv_second.getPaddingLeft() - lv_second.getPaddingRight()
                        + focusViewBorderWidth * 2);
                rightFocusHeight = (int) (lv_second.getPaddingTop() / 2 - lv_second.getDividerHeight() + focusViewBorderWidth * 2);
                LogUtils.d(TAG, "left listview get focus position x:" + leftFocusPos[0] + "---y:" + leftFocusPos[1]);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children and the base class see the key first; only keys they leave unhandled reach the
        // column logic below.
        boolean res = super.dispatchKeyEvent(event);
        if (res) {
            return res;
        }
        // Only key-down events act here; any other action falls through and is returned as
        // handled.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    LogUtils.d(TAG, "Keycode dpad left");
                    // Stepping past either edge is undone and moveFocus is skipped. From column 0,
                    // Left leaves the frame where it is, while Right sets column 1 and moves the
                    // frame.
                    mFocusHoriPos--;
                    if (mFocusHoriPos < 0) {
                        mFocusHoriPos = 0;
                    } else {
                        moveFocus();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    LogUtils.d(TAG, "Keycode dpad right");
                    mFocusHoriPos++;
                    if (mFocusHoriPos > 1) {
                        mFocusHoriPos = 1;
                    } else {
                        moveFocus();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    LogUtils.d(TAG, "Keycode dpad up");
                    // Up and down go straight to the active column's list, which moves its
                    // selection and calls back notifyPositionChanged.
                    if (mFocusHoriPos == 0) {
                        lv_first.dispatchKeyEvent(event);
                    } else {
                        lv_second.dispatchKeyEvent(event);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    LogUtils.d(TAG, "Keycode dpad down");
                    if (mFocusHoriPos == 0) {
                        lv_first.dispatchKeyEvent(event);
                    } else {
                        lv_second.dispatchKeyEvent(event);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Reports the active column plus the selected row of each list, for example
                    // column 1 with {3, 7}.
                    if (mListener != null) {
                        mListener.onItemSelected(mFocusHoriPos,
                                new int[]{lv_first.getSelectedItemPosition(), lv_second.getSelectedItemPosition()});
                        LogUtils.d(TAG, "keycode center,pos:" + lv_first.getSelectedItemPosition() + " ---sec:" + lv_second.getSelectedItemPosition());
                    }
                    break;
                default:
                    // Keys not listed above return the base class's dispatch result.
                    return super.dispatchKeyEvent(event);
            }
        }
        // Handled keys and every non-down event end here as consumed.
        res = true;
        LogUtils.d(TAG, "[dispatchKeyEvent] Cusor index:" + mFocusHoriPos + " firstPosition:" + lv_first.getSelectedItemPosition()
                + "  secondPosition:" + lv_second.getSelectedItemPosition());
        return res;
    }

    /**
     * Notifies mFocusListener, then copies the active column's rectangle onto the frame. The
     * rectangle holds whatever the layout listeners last computed, or zeros if they have not run.
     */
    private void moveFocus() {
        LogUtils.d(TAG, "[moveFocus] focus pos:" + mFocusHoriPos);
        if (mFocusListener != null) {
            mFocusListener.onFocusChanged(mFocusHoriPos);
        }
        if (mFocusHoriPos == 0) {
            mFv.setTranslationX(leftFocusPos[0]);
            mFv.setTranslationY(leftFocusPos[1]);
            mFv.getLayoutParams().width = leftFocusWidth;
            mFv.getLayoutParams().height = leftFocusHeight;
            // Passing the same params object back to setLayoutParams makes the frame lay out again
            // at its new size.
            mFv.setLayoutParams(mFv.getLayoutParams());
        } else {
            mFv.setTranslationX(rightFocusPos[0]);
            mFv.setTranslationY(rightFocusPos[1]);
            mFv.getLayoutParams().width = rightFocusWidth;
            mFv.getLayoutParams().height = rightFocusHeight;
            mFv.setLayoutParams(mFv.getLayoutParams());
        }
    }

    @Override
    public void notifyPositionChanged(View view, int position) {
        LogUtils.d(TAG, "[notifyPositionChanged]");
        final boolean firstList;
        final boolean secondList;
        final int id = view.getId();
        if (AppConfig.config.useReflectResource) {
            firstList = id == RUtil.getId("lv_dual_first");
            secondList = id == RUtil.getId("lv_dual_second");
        } else {
            firstList = id == R.id.lv_dual_first;
            secondList = id == R.id.lv_dual_second;
        }
        if (firstList) {
            if (adapter1 != null) {
                adapter1.setSelectPosition(lv_first.getSelectedItemPosition());
                if (mListener != null) {
                    mListener.onFirstScrolledFinished(lv_first.getSelectedItemPosition());
                }
            }
        } else if (secondList) {
            if (adapter2 != null) {
                adapter2.setSelectPosition(lv_second.getSelectedItemPosition());
                if (mListener != null) {
                    mListener.onSecondScrolledFinished(lv_second.getSelectedItemPosition());
                }
            }
        }
    }

    @Override
    public void bindAdaptersOnUi(VideoSelectBaseAdapter... adapters) {
        if (adapters[0] != null) {
            lv_first.setAdapter(adapters[0]);
            this.adapter1 = adapters[0];
        }
        if (adapters.length > 1 && adapters[1] != null) {
            lv_second.setAdapter(adapters[1]);
            this.adapter2 = adapters[1];
        }
    }

    /**
     * Stays true until the first onDraw, so the frame is placed and shown only once.
     */
    private boolean initFocus = true;

    private void initFocus() {
        // Posted so that it runs after the current draw pass, which follows the layout that fills
        // the rectangles. It places the frame on the active column and then makes it visible.
        mFv.post(new Runnable() {
            @Override
            public void run() {
                if (mFocusHoriPos == 0) {
                    mFv.setTranslationX(leftFocusPos[0]);
                    mFv.setTranslationY(leftFocusPos[1]);
                    mFv.getLayoutParams().width = leftFocusWidth;
                    mFv.getLayoutParams().height = leftFocusHeight;
                    mFv.setLayoutParams(mFv.getLayoutParams());
                } else {
                    mFv.setTranslationX(rightFocusPos[0]);
                    mFv.setTranslationY(rightFocusPos[1]);
                    mFv.getLayoutParams().width = rightFocusWidth;
                    mFv.getLayoutParams().height = rightFocusHeight;
                    mFv.setLayoutParams(mFv.getLayoutParams());
                }
                mFv.setVisibility(VISIBLE);
            }
        });
    }

    @Override
    public void scrollToPosition(Integer[] pos) {
        if (pos[0] != null)
            lv_first.setPos(pos[0]);
        if (pos.length > 1 && pos[1] != null)
            lv_second.setPos(pos[1]);
    }

    /**
     * Moves only lv_second and fires no callback, so neither adapter2's highlight nor mListener
     * learns of the change.
     */
    public void ScrollToPositionWithoutNotify(Integer[] pos) {
        if (pos.length > 1 && pos[1] != null)
            lv_second.setPosWithoutNotify(pos[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first draw triggers the one-time frame placement.
        if (initFocus) {
            initFocus();
            initFocus = false;
        }
    }

    /**
     * Posted so that it runs after pending work on this view. It sets both selections silently and
     * updates both adapters directly, since no callback fires, then shows this view; adapter1 and
     * adapter2 must be bound by then.
     */
    public void initViewPos(final int i, final int j) {
        post(new Runnable() {
            @Override
            public void run() {
                lv_first.setPosWithoutNotify(i);
                adapter1.setSelectPosition(i);
                lv_second.setPosWithoutNotify(j);
                adapter2.setSelectPosition(j);
                setVisibility(VISIBLE);
            }
        });
    }

    public void setFocusListener(FocusChangeListener l) {
        this.mFocusListener = l;
    }

    public interface FocusChangeListener {
        void onFocusChanged(int index);
    }

    @Override
    public void movieFocus(int index) {
        if (index == 1) {
            this.mFocusHoriPos = 1;
        } else {
            this.mFocusHoriPos = 0;
        }
        moveFocus();
    }
}
