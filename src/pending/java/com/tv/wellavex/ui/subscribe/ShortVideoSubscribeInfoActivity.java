/*
 * Subscription screen for short videos: a category list (rvCategory) beside a four-column grid of
 * videos (gridView). start packs the categories and a tid into the Intent. onCreate drops the
 * list's last entry, finds the tid's index, builds both adapters and asks the presenter for data;
 * onDataLoaded or onLoadError then puts a result or a failure on screen. selectedIndex, currentTid
 * and pageIndex are shared by all of these. A category change via onKeyEvent or onCategorySelected
 * resets paging and reloads, MENU reloads page 1, and dispatchKeyEvent moves focus between list
 * and grid while flipping the selected category's normal flag.
 */
package com.tv.wellavex.ui.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.b.b;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.ShortVideoClassifyInfo;
import com.tv.wellavex.bean.ShortVideoSubscribeListData;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.customView.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.customView.leanback.googlebase.GridViewBase;
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener;
import com.tv.wellavex.customView.leanback.googlebase.OnItemViewSelectedListener;
import com.tv.wellavex.customView.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.subscribe.adapter.CategoryAdapter;
import com.tv.wellavex.ui.subscribe.adapter.OnKeyEventListener;
import com.tv.wellavex.ui.subscribe.adapter.ShortVideoSubscribeAdapter;
import com.tv.wellavex.ui.subscribe.presenter.ShortVideoSubscribePresenter;
import com.tv.wellavex.view.EmptyViewHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 短视频订阅详情页
 */
public class ShortVideoSubscribeInfoActivity extends Activity implements
        View.OnFocusChangeListener,
        OnChildSelectedListener,
        OnItemViewSelectedListener,
        OnKeyEventListener {

    // View Start
    private RelativeLayout rlHeader;
    private RelativeLayout rlLoading;
    private ImageView ivArrow;
    private ImageView ivCover;
    private ImageView ivBackground;
    private ImageView ivIcon;
    private ImageView ivError;
    private DalsariaRecyclerView rvCategory;
    private VerticalGridView gridView;
    private TextView tvRefreshHint;
    private TextView tvMore;
    private TextView tvLeftArrow;
    private TextView tvTitle;
    TextView tvEmpty;
    // View End

    // Adapters Start
    ShortVideoSubscribeAdapter adapter;
    private CategoryAdapter categoryAdapter;
    // Adapters End

    private ShortVideoSubscribePresenter presenter;
    private LoadingView loadingAnimator;             // 数据加载时显示的加载条
    EmptyViewHelper loadingHelper;                   // 数据加载失败时显示的视图
    private List<ShortVideoClassifyInfo> classifyList; // 分类的Items
    int pageIndex = 1;                               // 当前加载的页码
    int pageCount;                                   // 根据最大页码和每页数据条目算出的总页数
    boolean forceRefresh;                            // 刷新了现有数据
    boolean autoLoad;
    boolean loading = false;                         // 数据在加载行为的状态
    private int selectedIndex = 0;                   // 当前选择的分类条目
    String currentTid;                               // 当前视频分类的标识
    private boolean emptyState = false;              // 当前是否为数据加载失败状态

    /**
     * 开启短视频订阅详情页
     *
     * @param context      上下文对象
     * @param tid          当前视频分类标识
     * @param classifyList 视频分类列表
     */
    public static void start(Context context, String tid, List<ShortVideoClassifyInfo> classifyList) {
        // The list is cast to Serializable, so a List implementation that is not Serializable
        // throws ClassCastException here, before the Activity is started.
        Intent intent = new Intent(context, ShortVideoSubscribeInfoActivity.class);
        intent.putExtra("extra_list", (Serializable) classifyList);
        intent.putExtra("extra_tid", tid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_subscribe_info);
        // 获取Intent中传递过来的当前视频分类标识
        Intent intent = getIntent();
        if (intent != null) {
            classifyList = (List<ShortVideoClassifyInfo>) intent.getSerializableExtra("extra_list");
            if (classifyList != null && !classifyList.isEmpty()) {
                // The last category is removed before any lookup, so selectedIndex, the arrow
                // logic and the adapter all work on the shortened list. A tid that matched only
                // that removed entry leaves selectedIndex at 0.
                classifyList.remove(classifyList.size() - 1);
            }
            currentTid = intent.getStringExtra("extra_tid");
            // 根据传递过来的标识与分类列表对比,确定当前应该选中的是哪个分类
            if (classifyList != null && !classifyList.isEmpty() && !TextUtils.isEmpty(currentTid)) {
                // The loop does not stop at a match, so with duplicate ids the last one wins; with
                // no match selectedIndex stays 0.
                for (int i = 0; i < classifyList.size(); i++) {
                    if (currentTid.equals(classifyList.get(i).getId())) {
                        selectedIndex = i;
                    }
                }
            }
        }
        initViews();
        if (classifyList != null && !classifyList.isEmpty()) {
            rvCategory.setSelectedPosition(selectedIndex, 0); // 定位到所选条目
            // Both arrows are hidden when there are 8 or fewer categories, or when more than 8
            // exist and the last one is selected. For example, 12 categories with selectedIndex 3
            // show them, while selectedIndex 11 hides them.
            if ((selectedIndex == classifyList.size() - 1 && classifyList.size() > 8) || classifyList.size() <= 8) {
                tvLeftArrow.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
            } else {
                tvLeftArrow.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.VISIBLE);
            }
            categoryAdapter = new CategoryAdapter();
            categoryAdapter.setData(classifyList);
            rvCategory.setAdapter(categoryAdapter);
            // Only when com.alibaba.fastjson.b.a.b() returns true is the selected category marked
            // not normal and its row redrawn.
            if (com.alibaba.fastjson.b.a.b() && selectedIndex < classifyList.size()) {
                classifyList.get(selectedIndex).setNormal(false);
                categoryAdapter.notifyItemChanged(selectedIndex);
            }
        }
        // The presenter and grid adapter must exist before loadData, which calls the presenter,
        // and before any result reaches onDataLoaded, which uses the adapter.
        presenter = new ShortVideoSubscribePresenter(this);
        adapter = new ShortVideoSubscribeAdapter();
        gridView.setAdapter(adapter);
        // If the Intent carried no tid, currentTid is null and onDataLoaded drops every result,
        // since it requires a non-empty tid equal to data.getTid().
        loadData(currentTid);
        if (categoryAdapter != null) {
            categoryAdapter.setOnKeyEventListener(this);
        }
        ((GridViewBase) rvCategory).setOnItemViewSelectedListener((OnItemViewSelectedListener) this);
        ((GridViewBase) rvCategory).setOnChildSelectedListener((OnChildSelectedListener) this);
        ((GridViewBase) gridView).setOnGridItemListener(new GridItemListener(this));
        if (com.alibaba.fastjson.b.a.b()) {
            // In this branch the grid gets a four-column vertical GridLayoutManager, matching the
            // column count given to initGrid and setNumColumns in initViews, plus a
            // GridScrollListener.
            GridLayoutManager manager = new GridLayoutManager(this, 4);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            gridView.setLayoutManager(manager);
            gridView.addOnScrollListener(new GridScrollListener(this));
        }
        // loadingHelper is created inside initViews, so this line depends on initViews having run.
        loadingHelper.setListener(new EmptyViewListener(this));
    }

    /**
     * 初始化控件,设置控件的尺寸,内外边距和位置等参数
     */
    private void initViews() {
        rvCategory = (DalsariaRecyclerView) findViewById(R.id.al_short_video_subscribe_info_header_rv_category);
        ivError = (ImageView) findViewById(R.id.al_short_video_subscribe_info_empty_biv_error);
        rlLoading = (RelativeLayout) findViewById(R.id.al_short_video_subscribe_info_rl_loading);
        tvLeftArrow = (TextView) findViewById(R.id.al_short_video_subscribe_info_header_tv_left_arrow);
        tvMore = (TextView) findViewById(R.id.al_short_video_subscribe_info_header_tv_more);
        tvEmpty = (TextView) findViewById(R.id.al_short_video_subscribe_info_tv_empty);
        ivArrow = (ImageView) findViewById(R.id.al_short_video_subscribe_info_header_iv_arrow);
        rlHeader = (RelativeLayout) findViewById(R.id.al_short_video_subscribe_info_rl_header);
        ivCover = (ImageView) findViewById(R.id.al_short_video_subscribe_info_header_iv_cover);
        tvRefreshHint = (TextView) findViewById(R.id.al_short_video_subscribe_info_header_tv_hint);
        ivIcon = (ImageView) findViewById(R.id.al_short_video_subscribe_info_header_iv_icon);
        ivBackground = (ImageView) findViewById(R.id.al_short_video_subscribe_info_header_ivbg);
        gridView = (VerticalGridView) findViewById(R.id.al_short_video_subscribe_info_gv);
        tvTitle = (TextView) findViewById(R.id.al_short_video_subscribe_info_header_tv_title);
        gridView.setVerticalSpacing(b.b(-14));
        gridView.setHorizontalSpacing(b.a(-28));
        gridView.setPadding(b.a(15), b.b(15), b.a(15), b.b(15));
        gridView.setScrollInterval(150);
        gridView.initGrid(this, 4);
        // The grid starts unfocusable with its children blocked. dispatchKeyEvent switches it to
        // FOCUS_AFTER_DESCENDANTS when D-pad right moves focus into it.
        gridView.setFocusable(false);
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText("短视频");
        tvRefreshHint.setTextColor(Color.parseColor("#eeeeee"));
        CharSequence s = "按 菜单键 刷新";
        TextView hintView = tvRefreshHint;
        if (!TextUtils.isEmpty(s) && hintView != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            // Indices 2 to 5, end exclusive, cover the three characters 菜单键, which get colour
            // #ffae00 while the rest keeps #eeeeee.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffae00")), 2, 5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintView.setText(builder);
        }
        loadingHelper = new EmptyViewHelper(this);
        loadingAnimator = new LoadingView(this);
        loadingHelper.setOffset(340, 0);
        ivError.setVisibility(View.INVISIBLE);
        // 自定义RecyclerView在滑动时,是否显示其子view超出其边界的部分
        rvCategory.setClipChildren(false);
        rvCategory.setClipToPadding(false);
        rvCategory.setOnFocusChangeListener(this);
        rvCategory.setScrollInterval(100);
        rvCategory.setPadding(0, 0, 0, b.b(8));
        if (com.alibaba.fastjson.b.a.b()) {
            rvCategory.setActivity((Activity) this);
        }
        b.b(ivError, 203, 309, 1016, 410);
        // 设置左箭头的size和位置
        b.b(tvLeftArrow, 204, 170, 80, 842);
        // 设置更多箭头的size和位置
        b.b(tvMore, 204, 170, 80, 140);
        // 设置空数据提示的size和位置
        b.b(tvEmpty, 1425, 139, 425, 100);
        // 设置更多箭头的size和位置
        b.b(ivArrow, 44, 32, 160, 1009);
        // 设置rlHeader的size
        b.a(rlHeader, 1920, 1080);
        // 设置icon封面图
        b.b(ivCover, 1, 1000, 337, 80);
        // 设置'按 菜单键刷新 ' 提示字段的size和位置
        b.b(tvRefreshHint, -2, -2, 1674, 61);
        // 设置刷新icon
        b.b(ivIcon, 33, 33, 1624, 64);
        // 设置'按 菜单键刷新 ' 字段size
        b.a(tvRefreshHint, 26.0F);
        // 设置'短视频' 字段size和位置
        b.a(tvTitle, 36.0F);
        b.b(tvTitle, -2, -2, 105, 53);
        gridView.setNumColumns(4);
        gridView.setColumnWidth(b.a(386));
        // 设置Category列表size和位置
        b.b(rvCategory, 220, 874, 80, 140);
        // 设置背景图的size和位置
        b.b(ivBackground, 20, 38, 70, 60);
        // 设置GridView的size和位置
        b.b(gridView, 1490, -2, 394, 101);
        // 设置"加载中"布局的size和位置
        b.b(rlLoading, 1620, -1, 300, 40);
    }

    /**
     * 主要进行网络数据加载
     *
     * @param videoTypeTid 当前所需加载视频的分类标识
     */
    private void loadData(String videoTypeTid) {
        // The error image is hidden before the request, so an earlier failure does not stay on
        // screen while the new load runs.
        ivError.setVisibility(View.INVISIBLE);
        loadingAnimator.show(rlLoading);
        presenter.requestData(videoTypeTid);
    }

    private void showLoading() {
        // Hides the loading animation that loadData showed in rlLoading; onDataLoaded and
        // onLoadError both call this first.
        loadingAnimator.hide(rlLoading);
    }

    private void setItemNormal(boolean isNormal) {
        // classifyList must be non-null here, and an index beyond its end is ignored. Only the
        // item's flag is set; no adapter refresh is triggered.
        if (selectedIndex < classifyList.size()) {
            ShortVideoClassifyInfo info = classifyList.get(selectedIndex);
            if (info != null) {
                info.setNormal(isNormal);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are intercepted; everything else, and any key not consumed below,
        // goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MENU:
                    // MENU restarts from page 1 of the current category and sets forceRefresh,
                    // which onDataLoaded uses to reapply the category selection.
                    pageIndex = 1;
                    forceRefresh = true;
                    loadData(currentTid);
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    this.finish();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right from the focused category list enters the grid only when results are
                    // showing, meaning no empty state and no visible error image. The grid's
                    // descendants are unblocked first so requestFocus can reach an item.
                    if (rvCategory != null && rvCategory.hasFocus() && !emptyState
                            && ivError != null && ivError.getVisibility() != View.VISIBLE) {
                        gridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        setItemNormal(false);
                        gridView.requestFocus();
                        return true;
                    } else {
                        // In the empty state, focus goes to loadingHelper's focus view instead of
                        // the grid.
                        if (rvCategory != null && rvCategory.hasFocus() && emptyState) {
                            setItemNormal(false);
                            loadingHelper.getFocusView().requestFocus();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left leaves the grid only from its first column. With four columns,
                    // positions 0, 4 and 8 give remainder 0; position 5 stays in the grid and
                    // falls through to default handling.
                    if (gridView != null && gridView.hasFocus()
                            && gridView.getSelectedPosition() % 4 == 0
                            && gridView.getChildCount() > 0) {
                        setItemNormal(true);
                        rvCategory.requestFocus();
                        return true;
                    } else {
                        // 数据加载失败
                        if (emptyState) {
                            // In the empty state, left returns to the category list whatever
                            // currently has focus.
                            setItemNormal(true);
                            rvCategory.requestFocus();
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void onDataLoaded(ShortVideoSubscribeListData data) {
        showLoading();
        ivError.setVisibility(View.INVISIBLE);
        loadingHelper.dismiss();
        emptyState = false;
        // Results for any tid other than currentTid are dropped, so a late response for a
        // previously selected category does not overwrite the grid.
        if (!TextUtils.isEmpty(currentTid) && currentTid.equals(data.getTid())) {
            // Success requires error code "0" and a non-empty item list; anything else is treated
            // as no data.
            if ("0".equals(data.getError_code()) && data.getItems() != null && !data.getItems().isEmpty()) {
                loading = false;
                if (data.getNum() != 0) {
                    // The page count rounds up: maxcount 45 and num 20 give 45 / 20 = 2, plus 1
                    // for the remainder 5, so 3. A num of 0 leaves pageCount unchanged.
                    pageCount = data.getMaxcount() / data.getNum();
                    if (data.getMaxcount() % data.getNum() > 0) {
                        pageCount++;
                    }
                }
                if (pageIndex == 1) {
                    // 如果当前的数据是第一页的数据,直接刷新新的数据
                    tvEmpty.setVisibility(View.GONE);
                    // Page 1 installs a new adapter rather than reusing the old one, so earlier
                    // items from another category or load are gone.
                    adapter = new ShortVideoSubscribeAdapter();
                    adapter.setData(data.getItems());
                    gridView.setAdapter(adapter);
                    // forceRefresh is not cleared here, so later page-1 loads keep reapplying the
                    // category selection until onKeyEvent resets it.
                    if (forceRefresh && forceRefresh) {
                        setItemNormal(true);
                        rvCategory.setSelection(selectedIndex);
                    }
                } else {
                    // 如果当前的数据为非第一页的数据,追加新的数据
                    adapter.addData(data.getItems());
                }
                // pageIndex advances only after a successful page, so a failed or empty page
                // leaves it unchanged.
                pageIndex++;
                if (autoLoad) {
                    setItemNormal(true);
                }
            } else {
                // On page 1, an error code or empty list clears the grid and shows the error
                // image, which also stops D-pad right from entering the grid. On later pages the
                // loaded items stay.
                if (pageIndex == 1) {
                    adapter.clear();
                    ivError.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void onLoadError() {
        loading = false;
        ivError.setVisibility(View.INVISIBLE);
        showLoading();
        // Only a page-1 failure switches to the empty state: the grid is cleared, the category is
        // marked not normal and loadingHelper is shown over rlHeader. Later-page failures keep the
        // items already on screen.
        if (pageIndex == 1) {
            emptyState = true;
            adapter.clear();
            setItemNormal(false);
            loadingHelper.show(rlHeader);
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        // Runs on key-up after the category list has moved its selection. A new position resets
        // paging, autoLoad and forceRefresh, loads that category and returns true; an unchanged
        // position, missing list or out-of-range index returns false.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int newPos = rvCategory.getSelectedPosition();
            if (selectedIndex != newPos) {
                // selectedIndex is updated before the list checks, so it changes even when no load
                // follows.
                selectedIndex = rvCategory.getSelectedPosition();
                if (classifyList != null && !classifyList.isEmpty()) {
                    if (newPos < classifyList.size()) {
                        ShortVideoClassifyInfo info = classifyList.get(newPos);
                        if (info != null) {
                            currentTid = info.getId();
                            pageCount = 0;
                            pageIndex = 1;
                            autoLoad = false;
                            forceRefresh = false;
                            loadingHelper.dismiss();
                            loadData(currentTid);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void onCategorySelected(int position) {
        // Performs the same reload as onKeyEvent but leaves pageCount and forceRefresh as they
        // are. selectedIndex takes the new position even when that position is outside the list.
        if (selectedIndex != position) {
            // Under this branch the old and new categories swap their normal flags, and the whole
            // list is redrawn.
            if (com.alibaba.fastjson.b.a.b()) {
                if (classifyList != null && !classifyList.isEmpty() && position < classifyList.size()) {
                    if (selectedIndex < classifyList.size()) {
                        classifyList.get(selectedIndex).setNormal(true);
                        classifyList.get(position).setNormal(false);
                        categoryAdapter.notifyDataSetChanged();
                    }
                }
            }
            selectedIndex = position;
            if (classifyList != null && !classifyList.isEmpty()) {
                if (position < classifyList.size()) {
                    ShortVideoClassifyInfo tv_data = classifyList.get(position);
                    if (tv_data != null) {
                        currentTid = tv_data.getId();
                        pageIndex = 1;
                        autoLoad = false;
                        loadingHelper.dismiss();
                        loadData(currentTid);
                    }
                }
            }
        }
    }

    @Override
    public final void onItemSelected(ViewGroup viewgroup, View view, int position) {
        // Arrow and tvMore visibility follow the selected position. With 12 categories, position 9
        // shows tvMore and both arrows, position 11 hides the arrows because the final check skips
        // it, and position 1 hides tvMore. With 9 or fewer categories, tvMore and the arrows are
        // never shown here.
        if (classifyList != null) {
            // 当前选中的索引大于等于8且分类多于9个时,显示tvMore
            if (position >= 8 && classifyList.size() > 9) {
                tvMore.setVisibility(View.VISIBLE);
            }
            // 如果当前选中索引是分类集合的末尾,隐藏左箭头
            if (position == classifyList.size() - 1) {
                tvLeftArrow.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
            }
        }
        // 当前选中索引为1时,隐藏tvMore
        if (position == 1) {
            tvMore.setVisibility(View.GONE);
        }
        if (classifyList != null && position != classifyList.size() - 1 && classifyList.size() > 9) {
            tvLeftArrow.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);
        }
    }
}
