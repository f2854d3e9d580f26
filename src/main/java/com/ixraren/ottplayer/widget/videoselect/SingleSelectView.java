/*
 * A one-column episode picker: one list with a shared focus view placed over its row area. A
 * layout listener computes the focus rectangle, and both that listener and the first onDraw place
 * the focus view. Up and down keys go to the list, whose moves come back through
 * notifyPositionChanged to update the adapter's selected row, and Enter reports that row to
 * mListener. The view stays invisible from inflation until initViewPos has selected the playing
 * episode.
 */
package com.ixraren.ottplayer.widget.videoselect;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.ui.list.adapter.VideoImageTitleAdapter;
import com.ixraren.ottplayer.ui.list.adapter.VideoSelectBaseAdapter;
import com.ixraren.ottplayer.ui.list.viewobj.EpisImageTitleItem;
import com.ixraren.ottplayer.ui.list.viewobj.VarityImageTitleItem;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;

/**
 * 单栏选集
 */
public class SingleSelectView extends BaseVideoSelectView implements CustomListView.OnPositionChangeListener {
    static final String TAG = SingleSelectView.class.getSimpleName();

    CustomListView lv;
    int focusWidth;
    int focusHeight;
    View mFv;
    /**
     * Top-left corner and size of the focus rectangle, all zero until the first layout.
     */
    int[] focusPos = new int[2];//绘制焦点的位置
    VideoSelectBaseAdapter adapter;

    /**
     * One-shot flag so onDraw places the focus view only on the first draw.
     */
    private boolean initFocus = true;

    @Override
    public void movieFocus(int height) {
    }

    public SingleSelectView(Context context) {
        this(context, null);
    }

    public SingleSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both branches must resolve the same names, through RUtil lookups or generated R ids
        // depending on AppConfig.config.useReflectResource.
        if (AppConfig.config.useReflectResource) {
            lv = (CustomListView) findViewById(RUtil.getId("lv_single"));
            mFv = findViewById(RUtil.getId("focusview"));
            lv.setDividerHeight((int) (getContext().getResources().getDimension(RUtil.getDimenId("list_divider_30px_height")) * SizeUtil.screenWidthScale));
        } else {
            lv = (CustomListView) findViewById(R.id.lv_single);
            mFv = findViewById(R.id.focusview);
            lv.setDividerHeight((int) (getContext().getResources().getDimension(R.dimen.list_divider_30px_height) * SizeUtil.screenWidthScale));
        }

        /** 计算焦点的位置 */
        lv.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Recomputes on the first layout (size still zero) or when the right or bottom
                // edge moved; unlike the two-column view, Y uses only the list's own Y.
                if ((focusWidth == 0 && focusHeight == 0) || (right != oldRight || bottom != oldBottom)) {
                    int[] viewPos = new int[2];

                    //获取控件位置
                    viewPos[0] = (int) (lv.getX());
                    viewPos[1] = (int) (lv.getY());

                    //记录焦点起始位置
                    focusPos[0] = (int) (viewPos[0] + lv.getPaddingLeft() - focusViewBorderWidth);
                    focusPos[1] = (int) (viewPos[1] + lv.getPaddingTop() - focusViewBorderWidth);
                    //记录焦点宽高
                    focusWidth = (int) (lv.getWidth() - lv.getPaddingLeft() - lv.getPaddingRight() + 2 * focusViewBorderWidth);
                    focusHeight = (int) (lv.getPaddingTop() - lv.getDividerHeight() + 2 * focusViewBorderWidth);

                    //绘制焦点
                    initFocusView();
                }
            }
        });
        lv.setOnPositionChangeListener(this);
        // Hidden until initViewPos finishes selecting the playing episode.
        setVisibility(INVISIBLE);
    }

    @Override
    public void bindAdaptersOnUi(VideoSelectBaseAdapter... adapter) {
        // Only the first adapter is used; it is cast to VideoImageTitleAdapter and marked selected
        // because the only column always has focus.
        if (adapter[0] != null) {
            lv.setAdapter(adapter[0]);
            this.adapter = adapter[0];
            ((VideoImageTitleAdapter) this.adapter).setSelected(true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.d(TAG, "[dispatchKeyEvent]");
        boolean result = super.dispatchKeyEvent(event);
        if (result) return result;
        // Unconsumed non-down events are swallowed; left and right have no case and fall to the
        // default branch.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            result = true;
            return result;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                lv.dispatchKeyEvent(event);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                lv.dispatchKeyEvent(event);
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (mListener != null) {
                    // Reports column 0 with the list's single selected position.
                    mListener.onItemSelected(0, new int[]{lv.getSelectedItemPosition()});
                }
                break;
            default:
                return super.dispatchKeyEvent(event);
        }
        return true;
    }


    @Override
    public void bindEpgData(ListVideoBean dataBean) {
        super.bindEpgData(dataBean);
        //根据 type 选择条目样式
        if (dataBean.type.equals("1")) {
            bindAdaptersOnUi(new VideoImageTitleAdapter(getContext(), mBean, new VarityImageTitleItem(mBean)));
        } else {
            bindAdaptersOnUi(new VideoImageTitleAdapter(getContext(), dataBean, new EpisImageTitleItem(dataBean)));
        }
    }

    /**
     * 初始化绘制焦点
     */
    final void initFocusView() {
        // Posted so it runs after the pending layout, using whatever rectangle was last recorded.
        mFv.post(new Runnable() {
            @Override
            public void run() {
                mFv.setTranslationX(focusPos[0]);
                mFv.setTranslationY(focusPos[1]);

                mFv.getLayoutParams().width = focusWidth;
                mFv.getLayoutParams().height = focusHeight;
                mFv.setLayoutParams(mFv.getLayoutParams());
                mFv.setVisibility(VISIBLE);
            }
        });
    }

    @Override
    public void notifyPositionChanged(View v, int position) {
        if (adapter != null) {
            adapter.setSelectPosition(position);
        } else {
            LogUtils.w(TAG, "[notifyPositionChanged] adapter is null");
        }
    }

    /**
     * Uses setPos rather than setPosWithoutNotify, and any second position is ignored.
     */
    @Override
    public void scrollToPosition(Integer... position) {
        if (position[0] != null && lv != null) {
            lv.setPos(position[0]);
        } else {
            LogUtils.w(TAG, "[scrollToPosition] lv is null or position is null");
        }
    }


    @Override
    public void initViewPos(final int position) {
        // Deferred so the adapter and list exist; sets the playing index and selection, scrolls
        // the list to that row, and then reveals the view.
        post(new Runnable() {
            @Override
            public void run() {
                if (adapter == null || lv == null) {
                    LogUtils.w(TAG, "[initViewPos] adapter or lv is null");
                    return;
                }
                adapter.setCurrPlayIndex(position);
                adapter.setSelectPosition(position);
                lv.setSelection(position);
                setVisibility(VISIBLE);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (initFocus) {
            initFocusView();
            initFocus = false;
        }
    }
}
