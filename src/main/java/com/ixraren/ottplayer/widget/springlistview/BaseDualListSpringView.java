/*
 * Builds a panel of up to two focus-driven lists, a domain (text) list and a real (video) list,
 * each a FixedFocusRecyclerView wrapped in a header title and divider line. buildSpringData asks
 * the subclass for both data lists and for the VT and video-type pair, picks the real list's
 * display mode and width, and returns models whose view factories later call buildDomainView and
 * buildReallistView. buildSpringViews then gives each built list its previous and next neighbours
 * and hands it every list after it. Focus in either list stores the focused position in leftPos;
 * focus in the domain list also scrolls the first view its adapter passes along.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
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
import com.ixraren.ottplayer.ui.Interface.OnListItemFocusedListener;
import com.ixraren.ottplayer.ui.Interface.OnListItemSelectedListener;
import com.ixraren.ottplayer.util.HeaderViewBuilder;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.util.VideoUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDualListSpringView<T, D> extends BaseMulitSpringListView {

    private static final String TAG = "BaseDualListSpringView";
    /**
     * Panel widths in unscaled units; each use multiplies them by SizeUtil.screenWidthScale.
     */
    private static final int Normal_Width = 480;
    private static final int Wide_Width = 648;
    /**
     * Display mode of the real list, set in buildSpringData and read when buildReallistView runs,
     * so it must be chosen before that list is built.
     */
    public FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE mVodVt = FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE.DEFAULT;
    /**
     * Holds only the TextView from the most recent buildHeader call; each built list replaces it.
     */
    protected TextView header;
    protected FixedFocusRecyclerAdapter secondAdapter;
    /**
     * Reaches only the real list's adapter, and only if it is set before buildReallistView runs;
     * setting it later leaves built lists without it.
     */
    OnListItemSelectedListener listener;
    /**
     * Position reported by the latest item focus in either list; -1 until the first focus.
     */
    int leftPos = -1;
    /**
     * Unscaled width used by the real list and by every header wrapper; buildSpringData updates it
     * per VT.
     */
    int mWidth = Wide_Width;

    public BaseDualListSpringView(Context context) {
        super(context);
    }

    public BaseDualListSpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDualListSpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Builds the video list: a padded vertical list whose adapter shows listData in VOD mode with
     * the current mVodVt, then wraps it in a header. FIXPOS is 3 for SELECTIONS_SHOW and 5 for
     * every other mode.
     */
    final View buildReallistView(List<T> listData, int subViewRes, int bgdRes, ViewGroup.MarginLayoutParams layoutParams) {
        FixedFocusRecyclerView realList = new FixedFocusRecyclerView(getContext());
        realList.setPadding(0, (int) (21 * SizeUtil.screenWidthScale), 0, 0);
        // Turns clipping off so items scroll through the 21-unit top padding instead of being cut
        // at its edge.
        realList.setClipToPadding(false);
        realList.setBackgroundResource(bgdRes);
        realList.setLayoutParams(layoutParams);
        // orientation 1: vertical
        MlinearLayoutMgr lm = new MlinearLayoutMgr(realList, getContext(), 1, false);
        if (mVodVt == FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE.SELECTIONS_SHOW) {
            lm.FIXPOS = 3;
        } else {
            lm.FIXPOS = 5;
        }
        int state = lm.getChildCount();
        Log.e(TAG, "getChildCount = " + state + "  lm.FIXPOS = " + lm.FIXPOS);
        realList.setLayoutManager(lm);
        // When the list finds no focus target inside itself, the search falls back to this view's
        // focusSearch in the same direction.
        lm.listener = new FixedFocusRecyclerView.onFocusSearchFaildListener() {
            @Override
            public View onFocusSearchFaildListener(ViewGroup parent, View focusedView, int derection) {
                return focusSearch(parent, derection);
            }
        };
        secondAdapter = new FixedFocusRecyclerAdapter(getContext().getApplicationContext(), realList, subViewRes);
        secondAdapter.setData(listData);
        secondAdapter.setType(FixedFocusRecyclerAdapter.ADAPTER_TYPE.VOD);
        secondAdapter.setVodVTType(mVodVt);
        realList.setAdapter(secondAdapter);
        // Each item gets 66 units of space on the left and right and 15 above and below; at scale
        // 1.5 that is 99 px and 22 px, because the int cast truncates 22.5.
        final int dividerHeight = (int) (15 * SizeUtil.screenWidthScale);
        final int dividerWidth = (int) (66 * SizeUtil.screenWidthScale);
        realList.addItemDecoration(new RecyclerView.ItemDecoration() {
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
                outRect.set(dividerWidth, dividerHeight, dividerWidth, dividerHeight);
            }
        });
        // Only records the focused position; unlike the domain list, it scrolls nothing.
        secondAdapter.setOnItemFocusListener(new OnListItemFocusedListener() {
            @Override
            public void onItemFocused(int derection, Object motion, List others) {
                recordLeftPos(derection, (List) motion, others);
            }

            public void recordLeftPos(int derection, List motion, List others) {
                leftPos = derection;
            }
        });
        if (listener != null) secondAdapter.setOnItemSelectedListener(listener);
        return buildHeader(realList);

    }

    /**
     * After buildView, each child is unwrapped from its header group, given its previous and next
     * lists (null at either end), and its adapter gets all later lists as refresh views. With
     * three lists, the first gets two refresh views, the middle one, and the last none.
     */
    protected void buildSpringViews() {
        removeAllViews();
        buildView();
        int length = childsView.size();
        //update sub child reference
        for (int i = 0; i < length; i++) {
            View current = childsView.get(i);
            if (current instanceof HeaderViewBuilder.HeaderViewGroup) {
                current = ((HeaderViewBuilder.HeaderViewGroup) current).getTargetView();
            }
            View up = null;
            if (i - 1 >= 0) {
                up = childsView.get(i - 1);
            }
            View down = null;
            if (i + 1 <= length - 1) {
                down = childsView.get(i + 1);
            }
            if (up instanceof HeaderViewBuilder.HeaderViewGroup) {
                up = ((HeaderViewBuilder.HeaderViewGroup) up).getTargetView();
            }
            if (down instanceof HeaderViewBuilder.HeaderViewGroup) {
                down = ((HeaderViewBuilder.HeaderViewGroup) down).getTargetView();
            }
            ((FixedFocusRecyclerView) current).setFocusView(up, down);
            FixedFocusRecyclerAdapter currentA = (FixedFocusRecyclerAdapter) ((FixedFocusRecyclerView) current).getAdapter();
            ArrayList<View> other = new ArrayList<>();
            for (int j = i + 1; j < length; j++) {
                View view = childsView.get(j);
                if (view instanceof HeaderViewBuilder.HeaderViewGroup) {
                    view = ((HeaderViewBuilder.HeaderViewGroup) view).getTargetView();
                }
                other.add(view);
            }
            currentA.setRefreshViews(other);
        }

    }

    /**
     * Builds the text list: a TXT-mode adapter, a vertical layout manager with FIXPOS 4, and the
     * given layout params, wrapped in a header.
     */
    final View buildDomainView(List<D> listData, int subViewRes, int bgdRes, ViewGroup.MarginLayoutParams layoutParams) {
        FixedFocusRecyclerView domain = new FixedFocusRecyclerView(getContext());
        FixedFocusRecyclerAdapter domainA = new FixedFocusRecyclerAdapter(getContext().getApplicationContext(), domain, subViewRes);
        domain.setAdapter(domainA);
        domainA.setData(listData);
        domainA.setType(FixedFocusRecyclerAdapter.ADAPTER_TYPE.TXT);
        final int dividerHeight = (int) (10 * SizeUtil.screenWidthScale);
        final int dividerWidth = (int) (80 * SizeUtil.screenWidthScale);
        final Rect pad = new Rect();
        // Reads the focus drawable's padding so that its bottom value can be taken off each item's
        // bottom offset.
        getResources().getDrawable(R.drawable.ottplayer_item_menu_focus).getPadding(pad);

        domainA.setOnItemFocusListener(new OnListItemFocusedListener() {
            @Override
            public void onItemFocused(int derection, Object motion, List others) {
                recordLeftPosAndScroll(derection, (List) motion, others);
            }

            public void recordLeftPosAndScroll(int derection, List motion, List others) {
                leftPos = derection;
                // Clears TAG_FOCUS on the first passed view and scrolls it to derection * 12, so
                // focusing item 2 here scrolls that list to item 24. That first view must be a
                // RecyclerView or the cast fails.
                if (others != null && others.size() > 0) {
                    ((RecyclerView) others.get(0)).setTag(TAG_FOCUS, null);
                    ((RecyclerView) others.get(0)).smoothScrollToPosition(derection * 12);
                }
            }
        });
        domain.addItemDecoration(new RecyclerView.ItemDecoration() {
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
                int offsetTop = dividerHeight;
                int pos = parent.getLayoutManager().getPosition(view);
                // Only the first item gets 100 extra px above it, and this amount is not scaled.
                if (pos == 0) {
                    offsetTop = offsetTop + 100;
                }
                // With scale 1 and a drawable bottom padding of 6, the bottom offset is 10 - 6 = 4
                // px; a padding above 10 makes it negative.
                outRect.set(dividerWidth, offsetTop, dividerWidth, -pad.bottom + dividerHeight);
            }
        });


        MlinearLayoutMgr mlinearLayoutMgr;
        // orientation 1: vertical
        (mlinearLayoutMgr = new MlinearLayoutMgr(domain, getContext(), 1, false)).FIXPOS = 4;


        domain.setLayoutParams(layoutParams);
        domain.setLayoutManager(mlinearLayoutMgr);
        mlinearLayoutMgr.listener = new FixedFocusRecyclerView.onFocusSearchFaildListener() {
            @Override
            public View onFocusSearchFaildListener(ViewGroup parent, View focusedView, int derection) {
                return focusSearch(parent, derection);
            }
        };
        domain.setBackgroundResource(bgdRes);
        return buildHeader(domain);
    }

    /**
     * Puts the list under a centered, single-line title that is ellipsized past 11 ems, plus a
     * 2-unit divider line, and returns the wrapper view rather than the list.
     */
    private View buildHeader(FixedFocusRecyclerView v) {
        header = new TextView(getContext());
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (36 * SizeUtil.screenWidthScale));
        header.setGravity(Gravity.CENTER);
        header.setPadding((int) (30 * SizeUtil.screenWidthScale), 0, (int) (30 * SizeUtil.screenWidthScale), 0);
        header.setMaxEms(11);
        header.setSingleLine();
        header.setEllipsize(TextUtils.TruncateAt.END);
        header.setTextColor(getResources().getColor(R.color.ottplayer_header_txt));
        header.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * SizeUtil.screenWidthScale)));
        View headerLine;
        (headerLine = new View(getContext())).setBackgroundColor(getResources().getColor(R.color.ottplayer_header_line));
        headerLine.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (2 * SizeUtil.screenWidthScale)));
        HeaderViewBuilder.IHeaderViewGroup headerView = HeaderViewBuilder.setTarget(v).header(header).setHeaderDevider(headerLine).build(false);
        // The wrapper takes mWidth even for the domain list, so its width follows the mode picked
        // in buildSpringData; a wide panel at scale 1.5 is 972 px.
        headerView.getView().setLayoutParams(new ViewGroup.MarginLayoutParams((int) (mWidth * SizeUtil.screenWidthScale), ViewGroup.LayoutParams.MATCH_PARENT));
        headerView.getView().setBackgroundResource(R.drawable.ottplayer_first_layer_bg);
        return headerView.getView();
    }

    @Override
    public ArrayList<SpringViewMolde> buildSpringData() {
        ArrayList<BaseMulitSpringListView.SpringViewMolde> def = new ArrayList<BaseMulitSpringListView.SpringViewMolde>();
        List<T> domain = null;
        if (((domain = buildDomainList()) != null)) {
            BaseMulitSpringListView.SpringViewMolde domainVd = new BaseMulitSpringListView.SpringViewMolde<T>();
            domainVd.data = buildDomainList();
            domainVd.view = new ViewModeContract() {
                @Override
                public View buildView(Object data) {
                    return buildDomainViewFor((List<D>) data);
                }
            };
            def.add(domainVd);
        }
        if (((domain = getRealList()) != null)) {
            BaseMulitSpringListView.SpringViewMolde vodVd = new BaseMulitSpringListView.SpringViewMolde<D>();
            vodVd.data = getRealList();
            VideoUtil.VideoType videoType = getVideoType();
            String vt = getVT();
            // VT "21" with video type SHOW picks SELECTIONS_SHOW and the wide width; "21" with any
            // other type picks SELECTIONS and the 480-unit width. "22" picks COLLECTION; any other
            // value, null included, picks DEFAULT; both of those use the wide width.
            if ("21".equals(vt)) {
                if (videoType == VideoUtil.VideoType.SHOW) {//电视剧可能
                    mVodVt = FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE.SELECTIONS_SHOW;
                    mWidth = Wide_Width;
                } else {
                    mVodVt = FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE.SELECTIONS;
                    mWidth = Normal_Width;
                }
            } else if ("22".equals(vt)) {//合集面板
                mVodVt = FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE.COLLECTION;
                mWidth = Wide_Width;
            } else {
                mVodVt = FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE.DEFAULT;
                mWidth = Wide_Width;
            }
            vodVd.view = new ViewModeContract() {
                @Override
                public View buildView(Object data) {
                    return buildRealListViewFor((List<T>) data);
                }
            };
            def.add(vodVd);
        }

        return def;
    }

    /**
     * The domain list always uses the plain list-item layout and Normal_Width, whatever the mode.
     */
    View buildDomainViewFor(List<D> list) {
        return buildDomainView(list, R.layout.ottplayer_listitem, R.drawable.ottplayer_first_layer_bg, new ViewGroup.MarginLayoutParams((int) (Normal_Width * SizeUtil.screenWidthScale), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The real list's width follows mWidth at build time, matching its header wrapper.
     */
    View buildRealListViewFor(List<T> list) {
        return buildReallistView(list, R.layout.ottplayer_listitem_vod_collection, R.drawable.ottplayer_first_layer_bg, new ViewGroup.MarginLayoutParams((int) (mWidth * SizeUtil.screenWidthScale), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract String getVT();

    public abstract VideoUtil.VideoType getVideoType();

    /**
     * A null result leaves the domain list out; buildSpringData calls this once for the null check
     * and again for the data.
     */
    public abstract <T> List<T> buildDomainList();

    /**
     * A null result leaves the real list out; it is called twice in buildSpringData, like
     * buildDomainList.
     */
    public abstract <D> List<D> getRealList();

    public void setCallback(OnListItemSelectedListener cb) {
        this.listener = cb;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending messages and callbacks posted with this view as token so none run after
        // detach.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(this);
        }
    }
}
