/*
 * A two-column episode picker driven by remote keys: the left list is a group index where entry i
 * maps to episode i*10, and the right list holds the episodes. Layout listeners on both lists work
 * out where one shared focus view should sit over each column, and mFocusHoriPos (0 left, 1 right)
 * picks which rectangle it uses. Left and right keys switch columns, while up and down go to the
 * current column's list. Each list reports its moves back through notifyPositionChanged, which
 * keeps the other column in step using the ten-per-group mapping. bindEpgData builds both
 * adapters, and initViewPos then selects the playing episode after a post.
 */
package com.ixraren.ottplayer.widget.videoselect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.ui.list.adapter.VideoImageTitleAdapter;
import com.ixraren.ottplayer.ui.list.adapter.VideoSelectBaseAdapter;
import com.ixraren.ottplayer.ui.list.adapter.WordIndexAdapter;
import com.ixraren.ottplayer.ui.list.viewobj.EpisImageTitleItem;
import com.ixraren.ottplayer.ui.list.viewobj.EpsDiverseListItem;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;

/**
 * 双栏选集:左边一栏为分段索引，右边显示剧集
 */
public class DoubleSelectView extends BaseVideoSelectView implements CustomListView.OnPositionChangeListener {

    static final String TAG =DoubleSelectView.class.getSimpleName();
    @Override
    public void movieFocus(int height) {
    }

    CustomListView lv_first;
    CustomListView lv_second;

    /**
     * Set by bindAdaptersOnUi and null until then; notifyPositionChanged and initViewPos do
     * nothing while either adapter is missing.
     */
    VideoSelectBaseAdapter adapter1;
    VideoSelectBaseAdapter adapter2;
    /**
     * A single highlight that is moved between the columns by translation and resizing, not by
     * Android view focus.
     */
    View mFv;

    /**
     * Focus rectangle sizes, filled in by the layout listeners and zero before the first layout.
     */
    int leftFocusWidth;
    int leftFocusHeight;
    int rightFocusWidth;
    int rightFocusHeight;

    /**
     * Column holding the cursor, kept within 0..1 by dispatchKeyEvent; it starts at 1, so the
     * episode column has focus first.
     */
    int mFocusHoriPos = 1;
    /**
     * Top-left corner of each column's focus rectangle; {0,0} means not yet computed, which forces
     * the first calculation in the layout listeners.
     */
    int[] leftFocusPos = new int[2];
    int[] rightFocusPos = new int[2];

    public DoubleSelectView(Context context) {
        this(context, null);
    }

    public DoubleSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        // Both branches must resolve the same view and dimen names, either through generated R ids
        // or through RUtil lookups, as chosen by AppConfig.config.useReflectResource; divider
        // heights are scaled by SizeUtil.screenWidthScale.
        super.onFinishInflate();
        if (!AppConfig.config.useReflectResource) {
            lv_first = (CustomListView) findViewById(R.id.lv_dual_first);
            lv_second = (CustomListView) findViewById(R.id.lv_dual_second);
            lv_first.setDividerHeight((int) (getContext().getResources().getDimension(R.dimen.list_divider_36px_height) * SizeUtil.screenWidthScale));
            mFv = findViewById(R.id.focusview);
            lv_second.setDividerHeight((int) (getContext().getResources().getDimension(R.dimen.list_divider_30px_height) * SizeUtil.screenWidthScale));
        } else {
            lv_first = (CustomListView) findViewById(RUtil.getId("lv_dual_first"));
            lv_second = (CustomListView) findViewById(RUtil.getId("lv_dual_second"));
            lv_first.setDividerHeight((int) (getContext().getResources().getDimension(RUtil.getDimenId("list_divider_36px_height")) * SizeUtil.screenWidthScale));
            mFv = findViewById(RUtil.getId("focusview"));
            lv_second.setDividerHeight((int) (getContext().getResources().getDimension(RUtil.getDimenId("list_divider_30px_height")) * SizeUtil.screenWidthScale));
        }
        // Both lists report to the same notifyPositionChanged, which tells them apart by view id.
        lv_first.setOnPositionChangeListener(this);
        lv_second.setOnPositionChangeListener(this);

        lv_first.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LogUtils.d(TAG, "[onLayoutChange] first listview");
                // Recomputes only on the first layout (corner still {0,0}) or when the list's
                // right or bottom edge has moved.
                if ((leftFocusPos[0] == 0 && leftFocusPos[1] == 0) || (right != oldRight || bottom != oldBottom)) {
                    int[] viewPos = new int[2];
                    View parent = (View) lv_first.getParent();

                    //获取控件位置+父控件位置
                    viewPos[0] = (int) (lv_first.getX());
                    // Y adds the parent's Y offset while X uses only the list's own X, so the
                    // point is measured one level above the list vertically.
                    viewPos[1] = (int) (lv_first.getY() + parent.getY());
                    //处理focus起始位置
                    leftFocusPos[0] = viewPos[0] + lv_first.getPaddingLeft();
                    leftFocusPos[1] = viewPos[1] + lv_first.getPaddingTop();
                    //处理focus宽高
                    leftFocusWidth = lv_first.getWidth() - lv_first.getPaddingLeft() - lv_first.getPaddingRight();
                    // Height is half the top padding minus the divider, e.g. paddingTop 120 and
                    // divider 36 give 60 - 36 = 24.
                    leftFocusHeight = (lv_first.getPaddingTop() / 2) - lv_first.getDividerHeight();

                    LogUtils.d(TAG, "left listview get focus position x:" + leftFocusPos[0] + "---y:" + leftFocusPos[1]);

                    //绘制
                    initFocus();
                }
            }
        });

        lv_second.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LogUtils.d(TAG, "[onLayoutChange] second listview");
                if (rightFocusPos[0] == 0 && rightFocusPos[1] == 0 || (right != oldRight || bottom != oldBottom)) {
                    int[] viewPos = new int[2];
                    View parent = (View) lv_second.getParent();

                    //获取控件位置+父控件位置
                    viewPos[0] = (int) (lv_second.getX());
                    viewPos[1] = (int) (lv_second.getY() + parent.getY());

                    // The right rectangle grows by focusViewBorderWidth on every side so the
                    // border surrounds the row, e.g. list x 400, paddingLeft 20 and border 4 give
                    // x 416, and the width grows by 8.
                    rightFocusPos[0] = (int) (viewPos[0] + lv_second.getPaddingLeft() - focusViewBorderWidth);
                    rightFocusPos[1] = (int) (viewPos[1] + lv_second.getPaddingTop() - focusViewBorderWidth);

                    rightFocusWidth = (int) (lv_second.getWidth() - lv_second.getPaddingLeft() - lv_second.getPaddingRight() + 2 * focusViewBorderWidth);
                    // Row height is taken from the top padding minus the divider, plus both
                    // borders, e.g. 100 - 30 + 8 = 78.
                    rightFocusHeight = (int) (lv_second.getPaddingTop() - lv_second.getDividerHeight() + 2 * focusViewBorderWidth);

                    LogUtils.d(TAG, "right listview get focus position x:" + rightFocusPos[0] + "---y:" + rightFocusPos[1]);
                }
            }
        });

    }

    @Override
    public void bindAdaptersOnUi(VideoSelectBaseAdapter... adapter) {
        // adapter[0] is read without a length check, so an empty argument list throws; a null slot
        // keeps whatever adapter was bound before.
        if (adapter[0] != null) {
            lv_first.setAdapter(adapter[0]);
            adapter1 = adapter[0];
        }
        if (adapter.length > 1 && adapter[1] != null){
            lv_second.setAdapter(adapter[1]);
            adapter2 = adapter[1];
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children see the event first, and only events they leave unconsumed are handled here.
        boolean result = super.dispatchKeyEvent(event);
        if (result) return result;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    LogUtils.d(TAG, "Keycode dpad left");
                    // Decrement and then clamp: a left press while already in column 0 leaves it
                    // at 0 and skips moveFocus.
                    mFocusHoriPos--;
                    if (mFocusHoriPos < 0){
                        mFocusHoriPos=0;
                        break;
                    }
                    moveFocus();
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    LogUtils.d(TAG, "Keycode dpad right");
                    mFocusHoriPos++;
                    if (mFocusHoriPos > 1){
                        mFocusHoriPos=1;
                        break;
                    }
                    moveFocus();
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    LogUtils.d(TAG, "Keycode dpad up");
                    if (mFocusHoriPos == 0){
                        // Only the focused column's list receives up or down, so only that list
                        // scrolls.
                        lv_first.dispatchKeyEvent(event);
                    } else {
                        lv_second.dispatchKeyEvent(event);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    LogUtils.d(TAG, "Keycode dpad down");
                    if (mFocusHoriPos == 0){
                        lv_first.dispatchKeyEvent(event);
                    } else {
                        lv_second.dispatchKeyEvent(event);
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Enter acts only in the episode column; the listener gets column index 1 and
                    // both lists' selected positions.
                    if (mListener != null && mFocusHoriPos == 1){
                        mListener.onItemSelected(mFocusHoriPos, new int[]{lv_first.getSelectedItemPosition(), lv_second.getSelectedItemPosition()});
                        LogUtils.d(TAG, "keycode center,pos:" + lv_first.getSelectedItemPosition() + " ---sec:" + lv_second.getSelectedItemPosition());
                    }
                    break;
                default:
                    // Unknown keys fall back to super's result, while handled keys and any
                    // non-down event reach the final return true and are consumed.
                    return super.dispatchKeyEvent(event);
            }
        }
        LogUtils.d(TAG, "[dispatchKeyEvent] Cusor index:" + mFocusHoriPos
                        + " firstPosition:" + lv_first.getSelectedItemPosition()
                        + "  secondPosition:" + lv_second.getSelectedItemPosition());
        return true;
    }

    @Override
    public void scrollToPosition(Integer... position) {
        // position[0] drives the left list and the optional position[1] drives the right one; no
        // cross-column sync is done here, so callers must pass consistent values.
        if (position[0] != null && lv_first != null){
            lv_first.setPosWithoutNotify(position[0]);
        }
        if(position.length < 2) return;
        if (position[1] != null && lv_second != null){
            lv_second.setPosWithoutNotify(position[1]);
        }
    }

    @Override
    public void notifyPositionChanged(View v, int position) {
        LogUtils.d(TAG, "[notifyPositionChanged]");
        // All four references must exist, because either branch touches both lists' adapters.
        if (lv_first == null || lv_second == null || adapter1 == null || adapter2 == null){
            LogUtils.w(TAG, "[notifyPositionChanged] lv or adapter is null");
            return ;
        }
        int id = v.getId();
        boolean leftLv = false, rightLv = false;
        // Identifies the reporting list by id using the same resource mode as onFinishInflate.
        if (AppConfig.config.useReflectResource){
            if (id == RUtil.getId("lv_dual_first")) leftLv = true;
            if (id == RUtil.getId("lv_dual_second")) rightLv = true;
        } else {
            if (id == R.id.lv_dual_first) leftLv = true;
            if (id == R.id.lv_dual_second) rightLv = true;
        }
        //判断是哪个lv
        if (leftLv) {
            LogUtils.d(TAG, "first lv \uff0cposition:"+ position);
            //改变第二个lv
            lv_second.setPosWithoutNotify(position * 10);
            adapter1.setSelectPosition(position);
            adapter2.setSelectPosition((position * 10));
        } else if (rightLv) {
            LogUtils.d(TAG, "second lv \uff0cposition:"+ position);

            adapter2.setSelectPosition(position);

            //判断改变第一个lv,0~9
            if (position % 10 == 0) {
                lv_first.setPosWithoutNotify(position / 10);
                adapter1.setSelectPosition(position / 10);
                LogUtils.d(TAG, "[notifyPositionChanged] equal");
            }

            if ((position + 1) % 10 == 0) {
                lv_first.setPosWithoutNotify(position / 10);
                adapter1.setSelectPosition(position / 10);
                LogUtils.d(TAG, "[notifyPositionChanged] plus");

            }
        }
    }

    /**
     * 初始化绘制焦点
     */
    final void initFocus() {
        // Posted to the focus view's queue so it runs after the current layout pass; it also tells
        // the episode adapter whether its column is highlighted and then shows the focus view,
        // which assumes adapter2 is a VideoImageTitleAdapter, as bindEpgData supplies.
        mFv.post(new Runnable() {
            @Override
            public void run() {
                if (mFocusHoriPos == 0) {
                    mFv.setTranslationX(leftFocusPos[0]);
                    mFv.setTranslationY(leftFocusPos[1]);
                    mFv.getLayoutParams().width = leftFocusWidth;
                    mFv.getLayoutParams().height = leftFocusHeight;
                    mFv.setLayoutParams(mFv.getLayoutParams());
                    if (adapter2 != null) {
                        ((VideoImageTitleAdapter) adapter2).setSelected(false);
                    }
                } else {
                    mFv.setTranslationX(rightFocusPos[0]);
                    mFv.setTranslationY(rightFocusPos[1]);
                    mFv.getLayoutParams().width = rightFocusWidth;
                    mFv.getLayoutParams().height = rightFocusHeight;
                    mFv.setLayoutParams(mFv.getLayoutParams());
                    if (adapter2 != null) {
                        ((VideoImageTitleAdapter) adapter2).setSelected(true);
                    }
                }
                mFv.setVisibility(VISIBLE);
            }
        });
    }


    /**
     * Same placement as initFocus but applied at once, without a post, a null check or a
     * visibility change, so adapter2 must already be bound.
     */
    private void moveFocus() {
        if (mFocusHoriPos == 0) {
            ((VideoImageTitleAdapter) adapter2).setSelected(false);
            mFv.setTranslationX(leftFocusPos[0]);
            mFv.setTranslationY(leftFocusPos[1]);
            mFv.getLayoutParams().width = leftFocusWidth;
            mFv.getLayoutParams().height = leftFocusHeight;
            mFv.setLayoutParams(mFv.getLayoutParams());

        } else {
            ((VideoImageTitleAdapter) adapter2).setSelected(true);
            mFv.setTranslationX(rightFocusPos[0]);
            mFv.setTranslationY(rightFocusPos[1]);
            mFv.getLayoutParams().width = rightFocusWidth;
            mFv.getLayoutParams().height = rightFocusHeight;
            mFv.setLayoutParams(mFv.getLayoutParams());
        }
    }

    @Override
    public void initViewPos(final int position) {
        super.initViewPos(position);
        // Deferred so the lists and adapters exist; returns quietly if any is still null.
        post(new Runnable() {
            @Override
            public void run() {
                if (lv_first == null || lv_second == null || adapter1 == null || adapter2 == null) {
                    LogUtils.w(TAG, "[initViewPos] adapter or listview is null");
                    return;
                }
                lv_second.setPosWithoutNotify(position);
                int index = position ;
                adapter2.setCurrPlayIndex(index);
                adapter2.setSelectPosition(index);
                // The group index is the episode index divided by ten, e.g. episode 47 selects
                // group 4.
                lv_first.setPosWithoutNotify(index / 10);
                adapter1.setSelectPosition(index / 10);
                // The whole view is shown only after the selection has been applied.
                setVisibility(VISIBLE);
            }
        });
    }

    @Override
    public void bindEpgData(ListVideoBean dataBean) {
        super.bindEpgData(dataBean);
        //获取第一个label的title
        String firstWord = dataBean.list.get(0).title;
        int start = 0;
        //不是阿拉伯数字，就取0
        if (!TextUtils.isEmpty(firstWord) && TextUtils.isDigitsOnly(firstWord) && firstWord.length() <= 4) {
            int num = Integer.parseInt(firstWord);
            if (num > 0) start = num - 1;
        }
        // The index adapter gets the item count and start offset, and the episode adapter gets the
        // whole bean.
        bindAdaptersOnUi(new WordIndexAdapter(getContext(), dataBean.list.size(), new EpsDiverseListItem(dataBean.list.size(),start)),
                new VideoImageTitleAdapter(getContext(), dataBean, new EpisImageTitleItem(dataBean)));
    }

}
