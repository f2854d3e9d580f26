/*
 * Shows a two-column carousel picker: a left list of entries under a title header, and a right
 * list of the focused entry's WrapperBean items. setData stores the entries and a start position,
 * then buildCollectionView rebuilds the child views through the base class and links neighbouring
 * lists for focus movement and refresh. Focusing a left item swaps the right list's data and
 * records the position in leftIndex. Selecting a right item completes leftIndex and reports it
 * through the OnMultiListItemClickListener. attach adds the view and posts a scroll to cIndex;
 * disattach rebinds the focused left item and removes the view.
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean;
import com.ixraren.ottplayer.data.bean.WrapperBean;
import com.ixraren.ottplayer.ui.Interface.ICourselCollection;
import com.ixraren.ottplayer.ui.Interface.OnListItemFocusedListener;
import com.ixraren.ottplayer.ui.Interface.OnListItemSelectedListener;
import com.ixraren.ottplayer.ui.Interface.OnMultiListItemClickListener;
import com.ixraren.ottplayer.util.HeaderViewBuilder;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.widget.springlistview.BaseMulitSpringListView;
import com.ixraren.ottplayer.widget.springlistview.FixedFocusRecyclerAdapter;
import com.ixraren.ottplayer.widget.springlistview.FixedFocusRecyclerView;
import com.ixraren.ottplayer.widget.springlistview.MlinearLayoutMgr;

import java.util.ArrayList;
import java.util.List;

public class TripleCourselCollectionView extends BaseMulitSpringListView implements ICourselCollection {

    private static final String TAG = "TripleCourselView";
    /**
     * Entries shown in the left column; when null or empty, buildSpringData returns no models.
     */
    private List<CarsoulProgramListBean.DataBean> datas;
    /**
     * Title view from the most recent buildHeader call; each call replaces it, so onTitleChanged
     * only reaches the latest header.
     */
    private TextView header;
    /**
     * Gets onItemFocus when a left item is selected and onItemSelected with leftIndex when a right
     * item is selected; both calls are skipped while this is null.
     */
    OnMultiListItemClickListener listener;
    /**
     * Shared selection path: slot 1 is the last focused left position, slot 2 is the WrapperBean
     * index of the selected right item, and slot 0 is written only by buildFirstView's focus
     * listener. The array itself is passed to onItemSelected, so later writes show through any
     * reference the receiver keeps.
     */
    int[] leftIndex = new int[]{0, 0, 0};
    /**
     * Left-list position to scroll to and focus on attach; set by setData and updated whenever a
     * left item is selected.
     */
    int cIndex = 0;

    public TripleCourselCollectionView(Context context) {
        super(context);
        init();
    }

    public TripleCourselCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TripleCourselCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    public void attach(ViewGroup parent) {
        parent.addView(this);
        // The scroll goes into a later message rather than running inside addView. The token this
        // lets onDetachedFromWindow remove it if the view leaves the window first.
        getHandler().postAtTime(new Runnable() {
            @Override
            public void run() {
                // Needs at least one child, with child 0 being the header-wrapped left list that
                // buildSecondView returns.
                FixedFocusRecyclerView targetView = (FixedFocusRecyclerView) ((HeaderViewBuilder.HeaderViewGroup) getChildsView().get(0)).getTargetView();
                targetView.scrollAndFocusTo(cIndex);
            }
        }, this, SystemClock.uptimeMillis());
    }

    @Override
    public void setCallback(OnMultiListItemClickListener callback) {
        this.listener = callback;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onTitleChanged(String title) {
        // A null title is ignored, so the header keeps its previous text.
        if (header != null && title != null) {
            header.setText(title);
        }
    }

    @Override
    public void setData(List<CarsoulProgramListBean.DataBean> cataDatas, int cIdx) {
        datas = cataDatas;
        cIndex = cIdx;
        buildCollectionView();
    }

    @Override
    public void disattach(ViewGroup parent) {
        // With a null parent the whole call does nothing, including the removal.
        if (parent != null) {
            if (getChildsView() != null && !getChildsView().isEmpty()) {
                FixedFocusRecyclerView view = (FixedFocusRecyclerView) ((HeaderViewBuilder.HeaderViewGroup) getChildsView().get(0)).getTargetView();
                if (view != null) {
                    MlinearLayoutMgr layoutmanager = (MlinearLayoutMgr) view.getLayoutManager();
                    // The left list's layout manager gets focusDirection 1 before the rebind
                    // below, so that rebind runs with this value.
                    layoutmanager.focusDirection = 1;
                    // Keeps notifyItemChanged in range: with 5 items and leftIndex[1] = 5, no
                    // refresh is sent.
                    if (view.getAdapter().getItemCount() > leftIndex[1]) {
                        view.getAdapter().notifyItemChanged(leftIndex[1]);
                    }
                }
            }
            parent.removeView(this);
        }
    }

    @Override
    public ArrayList<SpringViewMolde> buildSpringData() {
        ArrayList<SpringViewMolde> mlist = new ArrayList<>();
        // Null or empty data returns an empty list, so no columns are built.
        if (datas != null && !datas.isEmpty()) {
            SpringViewMolde<List<CarsoulProgramListBean.DataBean>> vFirst = new SpringViewMolde<>();//频道列表
            vFirst.view = new ViewModeContract<List<CarsoulProgramListBean.DataBean>>() {
                @Override
                public View buildView(List<CarsoulProgramListBean.DataBean> data) {
                    // A height of -1 is MATCH_PARENT; the width of 480 is scaled by screen width,
                    // giving 720 px at a scale of 1.5.
                    View mView = buildSecondView(data, R.layout.ottplayer_listitem_coursel, R.drawable.ottplayer_first_layer_bg, new ViewGroup.MarginLayoutParams((int) (SizeUtil.screenWidthScale * 480), -1));
                    return mView;
                }
            };
            vFirst.data = datas;

            SpringViewMolde<List<WrapperBean>> vSecond = new SpringViewMolde<>();
            vSecond.view = new ViewModeContract<List<WrapperBean>>() {
                @Override
                public View buildView(List<WrapperBean> data) {
                    View mView = buildThirdView(data, R.layout.ottplayer_listitem_coursel_program, R.drawable.ottplayer_second_layer_648_bg, new ViewGroup.MarginLayoutParams((int) (SizeUtil.screenWidthScale * 648), -1));
                    return mView;
                }
            };
            if (datas != null && datas.size() > 0) {
                // The right list starts with entry 0's wrapper data; the left list's focus
                // listener replaces it with the focused entry's data.
                vSecond.data = datas.get(0).getWrapperData();
            }
            // Left model first, right second; attach and disattach expect the header-wrapped left
            // list at child 0.
            mlist.add(vFirst);
            mlist.add(vSecond);
        }
        return mlist;
    }


    /**
     * Builds the left list: a vertical FixedFocusRecyclerView of entries with spacing, focus
     * hand-off and listeners, wrapped by buildHeader in a titled container.
     */
    final View buildSecondView(List<CarsoulProgramListBean.DataBean> data, int itemLayout, int bkg, ViewGroup.MarginLayoutParams mp) {
        FixedFocusRecyclerView view = new FixedFocusRecyclerView(getContext());
        view.setId(view.hashCode());
        view.setPadding(0, (int) ((SizeUtil.screenWidthScale * 21)), 0, 0);
        // With clipping off, items can scroll into the scaled 21 px top padding instead of being
        // cut at its edge.
        view.setClipToPadding(false);
        view.setBackgroundResource(bkg);

        view.setLayoutParams(mp);
        MlinearLayoutMgr layoutmanager = new MlinearLayoutMgr(view, getContext(), RecyclerView.VERTICAL, false);
        // When the list finds no focus target inside itself, the search is handed to this
        // container's focusSearch, so focus can move to a neighbouring column.
        layoutmanager.listener = new FixedFocusRecyclerView.onFocusSearchFaildListener() {
            @Override
            public View onFocusSearchFaildListener(ViewGroup parent, View itemView, int direction) {
                return TripleCourselCollectionView.this.focusSearch(parent, direction);
            }
        };
        view.setLayoutManager(layoutmanager);
        final FixedFocusRecyclerAdapter adapter = new FixedFocusRecyclerAdapter(getContext(), view, itemLayout);
        adapter.setType(FixedFocusRecyclerAdapter.ADAPTER_TYPE.COURSEL_PROGRAMMENU);
        adapter.setData(data);
        view.setAdapter(adapter);
        final int hs = (int) (SizeUtil.screenWidthScale * 15);
        // Each item gets ws on the left and right and hs above and below; at a scale of 1.5 that
        // is 99 px and 22 px, since 22.5 is truncated by the int cast.
        final int ws = (int) (SizeUtil.screenWidthScale * 66);
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(ws, hs, ws, hs);
            }
        });
        adapter.setOnItemFocusListener(new OnListItemFocusedListener<List<CarsoulProgramListBean.DataBean>, RecyclerView>() {
            @Override
            public void onItemFocused(int index, List<CarsoulProgramListBean.DataBean> data, List<RecyclerView> childs) {
                // A negative index means no item, so nothing is recorded or swapped.
                if (index >= 0) {
                    leftIndex[1] = index;
                    if (childs != null && childs.size() > 0) {
                        // The first of childs gets the focused entry's wrapper list, with that
                        // entry's current program position preselected. In buildCollectionView's
                        // refresh order the nearest later column comes first.
                        int seclectIndex = data.get(index).getCurrentShowProgramPosition();
                        ((FixedFocusRecyclerAdapter) childs.get(0).getAdapter()).setData(data.get(index).getWrapperData(), true, seclectIndex);
                    }
                }
            }
        });
        adapter.setOnItemSelectedListener(new OnListItemSelectedListener() {
            @Override
            public void onItemSelected(int position, List data) {
                if (listener != null && position >= 0) {
                    listener.onItemFocus(1, position);
                    // Remembered so that the next attach focuses this position.
                    cIndex = position;
                }
            }
        });
        return buildHeader(view);
    }

    /**
     * Builds the right list in the same way as the left one, but returns it without a header and
     * reports selections instead of focus changes.
     */
    final View buildThirdView(List<WrapperBean> data, int itemLayout, int bkg, ViewGroup.MarginLayoutParams mp) {
        FixedFocusRecyclerView view = new FixedFocusRecyclerView(getContext());
        view.setId(view.hashCode());
        view.setPadding(0, (int) ((SizeUtil.screenWidthScale * 21)), 0, 0);
        view.setClipToPadding(false);
        view.setBackgroundResource(bkg);
        view.setLayoutParams(mp);
        MlinearLayoutMgr layoutmanager = new MlinearLayoutMgr(view, getContext(), RecyclerView.VERTICAL, false);
        layoutmanager.listener = new FixedFocusRecyclerView.onFocusSearchFaildListener() {
            @Override
            public View onFocusSearchFaildListener(ViewGroup parent, View itemView, int direction) {
                return TripleCourselCollectionView.this.focusSearch(parent, direction);
            }
        };
        // Only the right list sets FIXPOS; the left list keeps the layout manager's own value.
        layoutmanager.FIXPOS = 7;
        view.setLayoutManager(layoutmanager);
        FixedFocusRecyclerAdapter adapter = new FixedFocusRecyclerAdapter(getContext(), view, itemLayout);
        adapter.setType(FixedFocusRecyclerAdapter.ADAPTER_TYPE.COURSLE_PROGRAM);
        adapter.setData(data);
        view.setAdapter(adapter);
        final int hs = (int) (SizeUtil.screenWidthScale * 15);
        final int ws = (int) (SizeUtil.screenWidthScale * 66);
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getLayoutManager().getPosition(view);
                // Position 0 gets a scaled top gap of 36 px instead of 15, which sets the first
                // item further down from the padding.
                if (pos == 0) {
                    outRect.set(ws, (int) (SizeUtil.screenWidthScale * 36), ws, hs);
                } else {
                    outRect.set(ws, hs, ws, hs);
                }
            }
        });
        adapter.setOnItemSelectedListener(new OnListItemSelectedListener() {
            @Override
            public void onItemSelected(int position, List data) {
                // Stores the item's own index field, not the adapter position, and then reports
                // the whole path. leftIndex[2] is written even when no listener is set.
                leftIndex[2] = ((WrapperBean) data.get(position)).index;
                if (listener != null) {
                    listener.onItemSelected(leftIndex);
                }
            }
        });
        // Returned bare, so buildCollectionView uses it directly as a focus neighbour.
        return view;
    }

    /**
     * Wraps a list under a single-line title and a 2 px-scaled divider. The container is 480
     * px-scaled wide to match the left list, and it stores the title in header for onTitleChanged.
     */
    private View buildHeader(FixedFocusRecyclerView view) {
        header = new TextView(getContext());
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (SizeUtil.screenWidthScale * 36));
        header.setGravity(Gravity.CENTER);
        header.setPadding((int) (30 * SizeUtil.screenWidthScale), 0, (int) (30 * SizeUtil.screenWidthScale), 0);
        header.setMaxEms(12);
        header.setSingleLine();
        header.setEllipsize(TextUtils.TruncateAt.END);
        header.setTextColor(getResources().getColor(R.color.ottplayer_header_txt));
        header.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * SizeUtil.screenWidthScale)));

        View mline = new View(getContext());
        mline.setBackgroundColor(getResources().getColor(R.color.ottplayer_header_line));
        mline.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (2 * SizeUtil.screenWidthScale)));
        // Fixed starting text that stays until onTitleChanged sets a non-null title.
        header.setText("正在播放：三生三世十里桃花");
        HeaderViewBuilder.HeaderTarget headerViewBuilder = HeaderViewBuilder.setTarget(view).header(header).setHeaderDevider(mline);
        HeaderViewBuilder.IHeaderViewGroup headerView = headerViewBuilder.build(false);
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams((int) (SizeUtil.screenWidthScale * 480), -1);
        headerView.getView().setLayoutParams(mp);
        headerView.getView().setBackgroundResource(R.drawable.ottplayer_first_layer_bg);
        return headerView.getView();
    }

    /**
     * Rebuilds all columns and, for each list, sets its previous and next neighbours for focus and
     * the list of other columns it refreshes.
     */
    public void buildCollectionView() {
        // Old columns are removed before the base class rebuilds childsView.
        this.removeAllViews();
        super.buildView();
        int childViewSize = this.childsView.size();
        for (int i = 0; i < childViewSize; i++) {
            View childItem = childsView.get(i);
            if (childItem instanceof HeaderViewBuilder.HeaderViewGroup) {
                childItem = ((HeaderViewBuilder.HeaderViewGroup) childItem).getTargetView();
            }
            LogUtils.d("FOCUSS", "view id," + childItem.hashCode());
            View lastView;
            // The first column has no previous neighbour and the last has no next; header groups
            // are replaced by their inner list.
            if ((i - 1) < 0) {
                lastView = null;
            } else {
                lastView = childsView.get(i - 1);
            }
            View nextView;
            if ((i + 1) > (childViewSize - 1)) {
                nextView = null;
            } else {
                nextView = childsView.get(i + 1);
            }

            if (lastView instanceof HeaderViewBuilder.HeaderViewGroup) {
                lastView = ((HeaderViewBuilder.HeaderViewGroup) lastView).getTargetView();
            }
            if (nextView instanceof HeaderViewBuilder.HeaderViewGroup) {
                nextView = ((HeaderViewBuilder.HeaderViewGroup) nextView).getTargetView();
            }
            // Every child, after unwrapping, must be a FixedFocusRecyclerView, or this cast
            // throws.
            FixedFocusRecyclerView fixed = (FixedFocusRecyclerView) childItem;
            fixed.setFocusView(lastView, nextView);
            FixedFocusRecyclerAdapter adapter = (FixedFocusRecyclerAdapter) (fixed).getAdapter();
            ArrayList<View> mapViews = new ArrayList<>();
            Log.d(TAG, "NOTIF CHANGED---------" + i);
            // Later columns are added nearest first, unwrapped. With three columns, column 0 gets
            // [1, 2] and column 1 gets [2, 0].
            for (int j = i + 1; j < childViewSize; j++) {
                View item = childsView.get(j);
                if (item instanceof HeaderViewBuilder.HeaderViewGroup) {
                    item = ((HeaderViewBuilder.HeaderViewGroup) item).getTargetView();
                }
                mapViews.add(item);
                Log.d(TAG, "NOTIF CHANGED CHILDS IDDEX---------" + j);
            }

            // Earlier columns follow, nearest first, added as stored in childsView without
            // unwrapping.
            for (int j = i - 1; j >= 0; j--) {
                mapViews.add(childsView.get(j));
                Log.d(TAG, "NOTIF CHANGED CHILDS IDDEX---------" + j);
            }
            adapter.setRefreshViews(mapViews);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getHandler() != null) {
            // Clears the scroll posted by attach, so it does not run against a detached view. The
            // window's handler is shared, so other views' posts stay.
            getHandler().removeCallbacksAndMessages(this);
        }
    }

    /**
     * Builds a plain text list with unscaled sizes; its focus listener writes leftIndex[0]. It is
     * wrapped by buildHeader like the left list.
     */
    private View buildFirstView(List<String> data, int itemLayout, int bkg, ViewGroup.MarginLayoutParams mp) {
        Rect paddingRect = new Rect();
        getResources().getDrawable(R.drawable.ottplayer_item_menu_focus).getPadding(paddingRect);


        // The focus drawable's padding is taken from the 30 px gap, so the focus frame can overlap
        // the spacing. With a bottom padding of 12, the bottom offset is 18.
        final int bottom = -paddingRect.bottom + 30;
        final int top = -paddingRect.top + 30;

        FixedFocusRecyclerView view = new FixedFocusRecyclerView(getContext());
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(38, top, 38, bottom);
            }
        });
        // Width 480 and the 38 px side offsets are raw pixels, not scaled by SizeUtil.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(480, ViewGroup.LayoutParams.MATCH_PARENT));
        MlinearLayoutMgr layoutmanager = new MlinearLayoutMgr(view, getContext(), RecyclerView.VERTICAL, false);
        FixedFocusRecyclerAdapter adapter = new FixedFocusRecyclerAdapter(getContext(), view, R.layout.ottplayer_listitem);
        view.setAdapter(adapter);
        view.setLayoutManager(layoutmanager);
        layoutmanager.listener = new FixedFocusRecyclerView.onFocusSearchFaildListener() {
            @Override
            public View onFocusSearchFaildListener(ViewGroup parent, View itemView, int direction) {
                return TripleCourselCollectionView.this.focusSearch(parent, direction);
            }
        };
        adapter.setType(FixedFocusRecyclerAdapter.ADAPTER_TYPE.TXT);
        adapter.setOnItemFocusListener(new OnListItemFocusedListener() {
            @Override
            public void onItemFocused(int index, Object data, List childs) {
                leftIndex[0] = index;
            }
        });
        adapter.setData(data);
        return buildHeader(view);
    }

    /**
     * Returns count labels from "--cata--0" upward; a count of zero or less gives an empty list.
     */
    private List<String> getCataDataList(int count) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            data.add("--cata--" + i);
        }
        return data;
    }
}
