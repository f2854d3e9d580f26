/*
 * Drives a category browsing screen: a left list of categories and a paged video grid on the
 * right. onCreate reads the intent extras, sizes the views, wires the listeners and calls
 * loadVideos. Fetched data comes back through onFirstPageLoaded, onNextPageLoaded, onLoadError and
 * showEmptyState. bindVideoData drops responses for a category the user has already left, builds
 * the left list once, fills the grid and advances pageNo. Category picks, sort, filter and retry
 * each reset pageNo and the change flags, then call loadVideos again. The methods share
 * selectedIndex, vodId, pageNo, isWideMode, isFilterMode and isLoading, so every path that starts
 * a load must set these consistently first.
 */
package com.tv.wellavex.ui.classify;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.b.a;
import com.alibaba.fastjson.b.b;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiCallback;
import com.tv.wellavex.api.ApiClient2;
import com.tv.wellavex.bean.MainVideoData.MainVideoEntity;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.bean.VodItem;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.customView.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.customView.leanback.googlebase.GridViewBase;
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener;
import com.tv.wellavex.customView.leanback.googlebase.OnItemViewSelectedListener;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.classify.adapter.AlbumListAdapter;
import com.tv.wellavex.ui.classify.adapter.FilterChangeListener;
import com.tv.wellavex.ui.classify.adapter.SortChangeListener;
import com.tv.wellavex.ui.classify.adapter.SourceListAdapter;
import com.tv.wellavex.ui.classify.adapter.SourceSelectListener;
import app.shortvideo.dialog.VideoListAdapter;
import com.tv.wellavex.ui.classify.dialog.SortDialog;
import com.tv.wellavex.ui.classify.dialog.SourceDialog;
import com.tv.wellavex.ui.classify.dialog.VideoItemListener;
import com.ixraren.ottplayer.api.listvideo.VideoListCallback;
import com.tv.wellavex.ui.classify.loader.VideosLoader;
import com.tv.wellavex.utils.statistics.ClickEventReporter;
import com.tv.wellavex.widget.FilterDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Video category browsing screen with grid, filtering, sorting, and source selection.
 */
public class VideosActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, OnChildSelectedListener, OnItemViewSelectedListener, SourceSelectListener, FilterChangeListener, SortChangeListener, VideoListCallback, VideoItemListener {

    /**
     * Issues the page requests; it is created with this activity in onCreate and called only from
     * loadVideos.
     */
    private VideosLoader loader;
    /**
     * Left category column; its entries are vodItems, shown through sourceAdapter, which
     * applyVodList attaches once.
     */
    private DalsariaRecyclerView leftList;
    /**
     * Right video grid; updateLayout resets its column count and item width before each bind.
     */
    private DalsariaRecyclerView videoList;
    private SourceListAdapter sourceAdapter;
    private RelativeLayout contentLayout;
    private RelativeLayout loadingLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout filterPanel;
    private ImageView filterIcon;
    private ImageView bgImage;
    private TextView categoryText;
    private TextView countText;
    private TextView titleText;
    private View divider;
    private ImageView arrowIcon;
    private ImageView backIcon;
    //分类名称
    private String catName;
    /**
     * Sent with click reports; the value "2264" switches on search mode in onCreate.
     */
    private String cate;
    private TextView hintText;
    private Button retryButton;
    private ImageView coverImage;
    /**
     * leftPanel covers loadingLayout on first loads and rightPanel covers filterPanel after
     * in-page changes; the hide call must use the same panel as the show, which is why both depend
     * on isFilterMode.
     */
    private LoadingView leftPanel;
    private LoadingView rightPanel;
    /**
     * Source dialog; its current key seeds sourceKey, and its selection is reset after a source
     * change loads or fails.
     */
    private SourceDialog sourceSelector;
    /**
     * Format for the total count label; bindVideoData colors only the number between 共 and 部.
     */
    private String countFormat = "（共%d部）";
    /**
     * Opened by showFilterDialog from the filter icon or the menu key; its options come from
     * videoData.
     */
    private SortDialog sortDialog;
    /**
     * 一级分类id
     */
    private String topId = "";
    /**
     * 来源标识，如aoyun
     */
    private String flag = "";
    /**
     * Source sent with every normal load; cleared in search mode and replaced by onSortChanged.
     */
    private String sourceKey;
    /**
     * Grid adapter for the 5-column mode; recreated on page 1 and appended to on later pages.
     */
    VideoListAdapter videoAdapter;
    /**
     * Grid adapter for the wide 3-column mode, with the same page 1 and append handling as
     * videoAdapter.
     */
    AlbumListAdapter albumAdapter;
    /**
     * Last bound response; the sort dialog and the filter dialog read their options from it.
     */
    VideosListData videoData;
    /**
     * Server categories plus the one or two fixed entries that applyVodList inserts at the front,
     * so positions here match leftList positions and selectedIndex.
     */
    private List<VodItem> vodItems;
    /**
     * True means 3 wide columns, false means 5; it follows a category's vod_type being "3", is
     * forced on in search mode and is cleared by filter changes.
     */
    boolean isWideMode;
    /**
     * 当前选中分类的id
     */
    String vodId = "1";
    private FilterDialog filterDialog;

    /**
     * True from loadVideos until a result or an error arrives; while set, the right key cannot
     * enter the grid and the menu key is ignored.
     */
    boolean isLoading = false;

    /**
     * True for data from onFirstPageLoaded and false for onNextPageLoaded; passed on to
     * VideoListAdapter.
     */
    private boolean isFromCache;

    /**
     * Current page number
     */
    int pageNo = 1;
    int pageSize = 40;

    /**
     * Active filter values, where empty means no restriction; onFilterChanged maps "全部" to empty
     * before storing.
     */
    String catFilter = "";
    String areaFilter = "";
    String yearFilter = "";

    /**
     * Set by a filter change so that bindVideoData moves the left selection back to the first real
     * category after binding.
     */
    private boolean filterChanged;

    /**
     * From the intent; when set, applyVodList selects the left entry whose id equals the passed
     * vodId.
     */
    private boolean isAutoLocateLeftNav;

    /**
     * 是否点击了重试按钮
     */
    private boolean retryRequested;
    /**
     * 左侧列表是否已加载
     */
    private boolean listLoaded;

    /**
     * In search mode the list has only a 搜索 entry in front of the categories and the grid always
     * uses the wide layout.
     */
    private boolean isSearchMode = false;

    /**
     * 分类名称与拼音的对应
     */
    private Map<String, String> categoryIdMap = new HashMap<>();

    /**
     * 记录标签选择项，切换时，将之前选中标签恢复正常状态
     */
    private int selectedIndex = -1;

    /**
     * 来源是否切换
     */
    private boolean isSortChanged = false;

    /**
     * 是否在右侧面板显示加载
     */
    private boolean isFilterMode = false;

    /**
     * Intent flag; when true, flag is overwritten with "aoyun" so the album takes that path.
     */
    private boolean isAlbum;

    /**
     * Set by a failed or empty first page and cleared by the next bind; it lets the left and right
     * keys move between the list and the retry button.
     */
    private boolean showEmpty = false;

    /**
     * 付费类型
     */
    private String playerPayType = "";

    /**
     * 当前vodId
     */
    private String currentVodId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        titleText = (TextView) findViewById(R.id.videos_page_error_text);
        coverImage = (ImageView) findViewById(R.id.videos_page_error_image);
        emptyLayout = (RelativeLayout) findViewById(R.id.videos_page_error_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.videos_page_layout);
        loadingLayout = (RelativeLayout) findViewById(R.id.videos_page_loading_layout);
        filterPanel = (RelativeLayout) findViewById(R.id.videos_page_filter_panel);
        videoList = (DalsariaRecyclerView) findViewById(R.id.videos_page_grid);
        leftList = (DalsariaRecyclerView) findViewById(R.id.videos_page_list);
        bgImage = (ImageView) findViewById(R.id.videos_page_title_bg);
        filterIcon = (ImageView) findViewById(R.id.videos_page_filter_icon);
        backIcon = (ImageView) findViewById(R.id.videos_page_back_icon);
        categoryText = (TextView) findViewById(R.id.videos_page_category_name);
        divider = findViewById(R.id.videos_page_divider);
        countText = (TextView) findViewById(R.id.videos_page_count_text);
        arrowIcon = (ImageView) findViewById(R.id.videos_page_arrow_icon);
        hintText = (TextView) findViewById(R.id.videos_page_hint_text);
        retryButton = (Button) findViewById(R.id.videos_page_retry_button);

        //左边的列表（listView）样式
        leftList.setClipChildren(false);
        leftList.setClipToPadding(false);
        // The left list gets a linear layout here only when a.b() returns true; the same test
        // later picks its size and adds the scroll listener.
        if (a.b()) {
            leftList.initLinearLayout(this);
        }

        hintText.setGravity(Gravity.CENTER);
        divider.setVisibility(View.INVISIBLE);
        countText.setTextColor(Color.WHITE);
        arrowIcon.setVisibility(View.INVISIBLE);
        categoryText.setTextColor(Color.WHITE);
        titleText.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER);

        leftPanel = new LoadingView(this);
        rightPanel = new LoadingView(this);
        sourceSelector = new SourceDialog(this, R.style.data_source_dialog);
        sortDialog = new SortDialog(this);

        a.a(retryButton, R.drawable.focus_primary_bg);
        bgImage.setImageDrawable(a.h(2131558520));
        a.a((View) filterIcon, R.drawable.filter_icon);

        videoList.setVerticalSpacing(b.b(-14)); //行间距
        videoList.setHorizontalSpacing(b.a(-16)); //item之间水平间距

        videoList.setKeyRepeatInterval(150);//重复按键间隔
        videoList.setPadding(b.a(15), b.b(15), b.a(15), b.b(15));


        // Runs before the extras are read, so the grid starts with 5 columns of width 302;
        // bindVideoData calls it again once the mode is known.
        updateLayout();

        //内容部分布局，loading图，筛选器面板
        b.b(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 330, 0);
        b.a(loadingLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        b.b(arrowIcon, 31, 17, 136, 1050);

        b.b(filterIcon, 312, 120, 1500, 10);
        b.b(divider, 2, 900, 303, 136);
        b.b(backIcon, 20, 37, 37, 40);
        b.b(categoryText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 65, 31);
        b.b(countText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1, 43);

        if (a.b()) {
            b.a(leftList, 220, ViewGroup.LayoutParams.WRAP_CONTENT, 48, 126, 0, 115);
        } else {
            b.b(leftList, 220, 874, 48, 126);
        }

        b.b(filterPanel, 1440, ViewGroup.LayoutParams.WRAP_CONTENT, 330, 80);
        b.b(videoList, 1476, ViewGroup.LayoutParams.WRAP_CONTENT, 530, 121);

        b.b(retryButton, 242, 110, 650, 510);
        b.b(hintText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 420);

        //内容部分信息显示异常
        b.b(coverImage, 203, 309, 0, 300);

        //视频列表
        videoList.setPadding(b.a(15), b.b(15), b.a(15), b.b(15));
        //左边列表
        leftList.setPadding(0, 0, 0, b.b(8));

        //分类名称
        b.a(categoryText, 38.0F);
        //提示文字
        b.a(hintText, 38.0F);
        //重试按钮文字
        b.a(retryButton, 38.0F);
        //影片数量
        b.a(countText, 24.0F);
        b.a(titleText, 36.0F);

        //视频没有找到视频时的场景
        b.b(emptyLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 300, 0);
        // Replaces the coverImage placement made earlier; the later call is the one that applies.
        b.b(coverImage, 203, 309, 0, 360);
        b.b(titleText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 20);

        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            playerPayType = intent.getStringExtra("playerPayType");
            MainVideoEntity videoEntity = (MainVideoEntity) getIntent().getSerializableExtra("video_entity");
            // For "aoyun" only topId and vodid are read, so catName stays null and the category
            // title is blank.
            if ("aoyun".equals(flag)) {
                topId = intent.getStringExtra("topId");
                vodId = intent.getStringExtra("vodid");
            } else {
                if (videoEntity == null) {
                    topId = intent.getStringExtra("topId");
                    catName = intent.getStringExtra("catName");
                    vodId = intent.getStringExtra("vodid");
                    cate = intent.getStringExtra("cate");
                    playerPayType = intent.getStringExtra("playerPayType");
                    isAutoLocateLeftNav = intent.getBooleanExtra("isAutoLocationLeftnav", false);
                    isAlbum = intent.getBooleanExtra("isAlbum", false);
                } else {
                    // The top id is the text after the last '=' in the entity URL, e.g. a URL
                    // ending in "?id=12" gives "12"; a URL without '=' yields the whole string
                    // because lastIndexOf returns -1.
                    String setUrl = videoEntity.getUrl();
                    topId = setUrl.substring(setUrl.lastIndexOf("=") + 1);
                    cate = videoEntity.cate;
                    catName = videoEntity.getCatname();
                }

            }
            if (TextUtils.isEmpty(vodId)) { //vodid为空时默认为1
                vodId = "1";
            }
            if (isAlbum) {  // 影集按aoyun处理
                flag = "aoyun";
            }

        }
        categoryIdMap.put("电影", "dianying");
        categoryIdMap.put("电视剧", "dianshiju");
        categoryIdMap.put("少儿", "shaoer");
        categoryIdMap.put("综艺", "zongyi");
        categoryIdMap.put("动漫", "dongman");
        categoryIdMap.put("纪录片", "jilupian");
        String scategory = "";
        Set<Map.Entry<String, String>> entrys = categoryIdMap.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            if (entry == null) {
                continue;
            }
            if (TextUtils.isEmpty(catName)) {
                continue;
            }
            if (catName.equals(entry.getKey())) {
                scategory = entry.getValue();
            } else {
                continue;

            }
        }

        categoryText.setText(catName);
        if (sourceSelector != null) {
            // sourceKey starts from the dialog's current key and is cleared just below in search
            // mode.
            sourceKey = sourceSelector.getSourceKey();
        }

        sourceAdapter = new SourceListAdapter();
        loader = new VideosLoader(this);
        sourceSelector.loadSources();

        isSearchMode = "2264".equals(cate);
        if (isSearchMode) {
            //搜索模式下不传来源
            sourceKey = "";
        }
        sourceAdapter.setFilterChangeListener((FilterChangeListener) this);
        sourceAdapter.setSortChangeListener((SortChangeListener) this);
        sortDialog.setListener(this);
        sourceSelector.setListener(this);
        ((GridViewBase) leftList).setOnChildSelectedListener((OnChildSelectedListener) this);
        if (a.b()) {
            videoList.addOnScrollListener(new ScrollListener(this));
        }
        ((GridViewBase) videoList).setGridKeyListener(new GridKeyListener(this));
        filterIcon.setOnClickListener(this);
        filterIcon.setOnFocusChangeListener(this);
        ((GridViewBase) videoList).setOnItemViewSelectedListener((OnItemViewSelectedListener) this);
        sourceAdapter.setSourceSelectListener((SourceSelectListener) this);
        backIcon.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        retryButton.setOnFocusChangeListener(this);
        // First request: page 1 with the intent's topId and vodId; the left list is built only
        // when this request returns.
        loadVideos();
    }

    /**
     * Hides the loading view that loadVideos showed when isFilterMode was false.
     */
    private void hideLeftPanel() {
        leftPanel.hide(loadingLayout);
    }

    private void hideRightPanel() {
        rightPanel.hide(filterPanel);
    }

    /**
     * 加载电影资源
     */
    final void loadVideos() {
        // Empty and content layouts stay hidden during the request; showEmptyState makes the
        // content visible again on failure.
        emptyLayout.setVisibility(View.GONE);
        isLoading = true;
        contentLayout.setVisibility(View.GONE);

        // After any in-page change the loading view covers only filterPanel, while the first load
        // covers loadingLayout.
        if (isFilterMode) {
            rightPanel.show(filterPanel);
        } else {
            leftPanel.show(loadingLayout);
        }
        // This one topId/vodId pair goes to a separate loader call that takes only the page
        // number; every other case passes the source, the pay type and all three filters.
        if ("1973".equals(topId) && "151".equals(vodId)) {
            loader.loadFixedCategory(pageNo);
        } else {
            loader.loadVideos(pageNo, playerPayType, topId, sourceKey, vodId, yearFilter, catFilter, areaFilter);
        }
    }

    /**
     * Wide mode gives 3 columns of width 504 with -27 spacing, otherwise 5 columns of width 302
     * with -16. The grid layout is rebuilt only on page 1, so appending later pages keeps the
     * existing layout.
     */
    private void updateLayout() {
        if (isSearchMode) {
            isWideMode = true;
        }
        b.b(videoList, isWideMode ? 1488 : 1476, ViewGroup.LayoutParams.WRAP_CONTENT, 330, 101);
        videoList.setHorizontalSpacing(b.a(isWideMode ? -27 : -16)); //item之间水平间距

        if (pageNo == 1) {
            videoList.initGridLayout(this, isWideMode ? 3 : 5);
        }
        videoList.setColumnCount(isWideMode ? 3 : 5);
        videoList.setItemWidth(b.a(isWideMode ? 504 : 302));
    }

    /**
     * 初始化左侧分类列表，并添加来源选择和搜索项
     */
    private void applyVodList() {
        if (videoData != null) {
            vodItems = videoData.getVodlist();
            // Real categories then start at index 1 in search mode, where 0 is 搜索 with id "-1", or
            // at index 2 otherwise, where 0 is 来源选择 with id "-1" and 1 is 搜索 with id "-2". The ids
            // let onGridKeyUp skip these entries, and nothing is added to an empty list.
            if (vodItems != null && !vodItems.isEmpty()) {
                if (isSearchMode) {
                    VodItem vodItem = new VodItem();
                    vodItem.setId("-1");
                    vodItem.setAlbums("搜索");
                    vodItem.setMV(true);
                    vodItems.add(0, vodItem);
                } else {
                    VodItem addLiveItem = new VodItem();
                    addLiveItem.setAddLiveSource(true);
                    addLiveItem.setAlbums("来源选择");
                    addLiveItem.setId("-1");
                    vodItems.add(0, addLiveItem);

                    VodItem vodItem = new VodItem();
                    vodItem.setAlbums("搜索");
                    vodItem.setId("-2");
                    vodItem.setMV(true);
                    vodItems.add(1, vodItem);
                }
            }
            if ("aoyun".equals(flag) && vodItems != null) { // 定位到vod_type为3的分类
                boolean isSelected;
                // The last entry with vod_type "3" wins. If it lies past index 0, that category is
                // loaded at once in wide mode, which sets isLoading so bindVideoData stops before
                // binding the older data.
                for (int i = 0; i < vodItems.size(); i++) {
                    VodItem vodItem = vodItems.get(i);
                    if (vodItem != null) {
                        isSelected = "3".equals(vodItem.getVod_type());
                        if (isSelected) {
                            vodId = vodItem.getId();
                            selectedIndex = i;
                        }
                    }
                }
                if (selectedIndex > 0) {
                    try {
                        pageNo = 1;
                        isWideMode = true;
                        loadVideos();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (isAutoLocateLeftNav) { //定位到传入vodid对应的左侧分类
                if (vodItems != null && !vodItems.isEmpty()) {
                    // selectedIndex ends at the last matching position; if it ends at 0 or below,
                    // the first real category is chosen instead.
                    for (int i = 0; i < vodItems.size(); i++) {
                        VodItem vodItem = vodItems.get(i);
                        if (vodItem != null) {
                            String id = vodItem.getId();
                            if (vodId.equals(id)) {
                                selectedIndex = i;
                            }
                        }
                    }
                    if (selectedIndex > 0) {
                        try {
                            pageNo = 1;
                            // Only the layout mode changes here; nothing is reloaded, so the grid
                            // shows the data for the vodId passed in the intent.
                            isWideMode = "3".equals(vodItems.get(selectedIndex).getVod_type());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        selectedIndex = isSearchMode ? 1 : 2;
                    }
                }
            } else {
                // Defaults to the first real category: index 2, or index 1 in search mode.
                selectedIndex = isSearchMode ? 1 : 2;
            }
            // When a.b() returns true the chosen entry is marked through its normal flag;
            // otherwise the list's selected position is moved instead.
            if (a.b() && vodItems != null && !vodItems.isEmpty() && selectedIndex < vodItems.size()) {
                vodItems.get(selectedIndex).setNormal(false);
                sourceAdapter.notifyItemChanged(selectedIndex);
            } else {
                leftList.setSelectedPosition(selectedIndex, 0);
            }
            // The adapter is attached only after the list is complete; listLoaded keeps this
            // method to a single run per activity.
            sourceAdapter.setData(vodItems);
            leftList.setAdapter(sourceAdapter);
        }
    }

    /**
     * Reports each left-list click twice: as a click event with the item's param, and to
     * ApiClient2 with its id and cate. Position 0, the first fixed entry, is never reported.
     */
    private void trackPlay(int position) {
        if (position != 0) {
            if (vodItems != null) {
                VodItem item = vodItems.get(position);
                if (item != null) {
                    ClickEventReporter.getInstance();
                    ClickEventReporter.onEvent(item.getParam());
                }
            }
            if (position != 0 && vodItems != null) {
                VodItem item = vodItems.get(position);
                if (item != null) {
                    ApiClient2.reportVodClick(item.getId(), cate, getClass().getSimpleName(), new ApiCallback());
                }
            }
        }
    }

    /**
     * Opens SortDialog rather than FilterDialog, and passes videoData after showing it.
     */
    private void showFilterDialog() {
        ClickEventReporter.getInstance();
        ClickEventReporter.onEvent("click_select");
        sortDialog.show();
        sortDialog.setData(videoData);
    }

    /**
     * Out-of-range indexes, including -1, are ignored. False keeps the entry marked as selected
     * while focus is in the grid; true returns it to normal when focus comes back to the list.
     */
    private void setItemNormal(boolean isNormal) {
        if (vodItems != null && !vodItems.isEmpty() && selectedIndex < vodItems.size() && selectedIndex >= 0) {
            VodItem vodItem = vodItems.get(selectedIndex);
            if (vodItem != null) {
                vodItem.setNormal(isNormal);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Key code 4 is the back key, which closes the screen at once.
                case 4: //返回键
                    finish();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Focus leaves the grid only from the first column: with 5 columns, position
                    // 10 gives 10 % 5 == 0 and qualifies, while 11 does not. The grid is then made
                    // unfocusable and blocks its children so that focus search cannot return into
                    // it.
                    if (videoList != null && videoList.hasFocus() && (videoList.getSelectedPosition() % (isWideMode ? 3 : 5) == 0) && videoList.getChildCount() > 0) {  //第一列，向左切换焦点
                        setItemNormal(true);
                        videoList.setFocusable(false);
                        videoList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        lockLeftFocus();
                        leftList.requestFocus();
                        return true;
                    } else if (showEmpty) {
                        setItemNormal(true);
                        lockLeftFocus();
                        leftList.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The grid can be entered only when no request is pending; the left list is
                    // then blocked the same way the grid was.
                    if (leftList != null && leftList.hasFocus() && !isLoading) {
                        videoList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        leftList.setFocusable(false);
                        leftList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        setItemNormal(false);
                        videoList.requestFocus();
                        return true;
                    } else if (leftList != null && leftList.hasFocus() && emptyLayout.getVisibility() == View.VISIBLE) {
                        return true;
                    } else if (leftList != null && leftList.hasFocus() && showEmpty) {
                        setItemNormal(false);
                        retryButton.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    // Menu opens the sort dialog only when categories exist and nothing is
                    // loading.
                    if (!isLoading && vodItems != null && !vodItems.isEmpty()) {
                        showFilterDialog();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Reopens the left list's children to focus; the grid is reopened the same way in the
     * right-key branch.
     */
    private void lockLeftFocus() {
        leftList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each view swaps between a focused and an unfocused drawable passed to a.a; the retry
        // button starts with focus_primary_bg from onCreate.
        if (view == filterIcon) {
            if (hasFocus) {
                a.a((View) filterIcon, R.drawable.focus_filter_icon);
            } else {
                a.a((View) filterIcon, R.drawable.filter_icon);
            }
        }
        if (view == retryButton) {
            int bg = hasFocus ? R.drawable.focus_primary_bg : R.drawable.bg_button_secondary;
            a.a(retryButton, bg);
        }
    }

    /**
     * 展示数据来源选择弹层
     */
    @Override
    public final void showSourceSelector() {
        ClickEventReporter.getInstance();
        ClickEventReporter.onEvent("click_selectsource");
        sourceSelector.show();
        // Moves the selected mark to entry 0 and sets selectedIndex to 0, so a later pick of any
        // real category counts as a change.
        if (a.b() && vodItems != null && !vodItems.isEmpty()) {
            vodItems.get(0).setNormal(false); //将 “来源选择” 项设置为选中状态
            if (selectedIndex != 0) { //把当前选中项还原为正常状态
                vodItems.get(selectedIndex).setNormal(true);
                selectedIndex = 0;
            }
            sourceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onGridKeyUp(KeyEvent event) {
        // 松开按键时触发点击
        boolean handled = false;
        // Runs only when a.b() returns false, acting on key release when the list position differs
        // from selectedIndex. A fixed entry only updates selectedIndex; a real category starts a
        // page-1 load in right-panel mode with all change flags cleared. Returns true whenever the
        // position changed.
        if (event.getAction() == KeyEvent.ACTION_UP && !a.b()) {
            int index = leftList.getSelectedPosition();
            if (selectedIndex != index && index != -1) {
                selectedIndex = leftList.getSelectedPosition();
                if (vodItems != null && !vodItems.isEmpty() && index < vodItems.size()) {
                    VodItem vodItem = vodItems.get(index);
                    if (vodItem != null && !"-1".equals(vodItem.getId()) && !"-2".equals(vodItem.getId())) { //不等于 搜索、来源选择
                        pageNo = 1;
                        isWideMode = "3".equals(vodItem.getVod_type());
                        if (isSearchMode) {
                            //搜索模式下 以集合的形式显示数据
                            isWideMode = true;
                        }
                        emptyLayout.setVisibility(View.INVISIBLE);
                        isFilterMode = true;
                        vodId = vodItem.getId();
                        isSortChanged = false;
                        filterChanged = false;
                        retryRequested = false;
                        trackPlay(index);
                        loadVideos();
                    }
                }
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final void onItemSelected(ViewGroup viewGroup, View view, int i) {
    }

    /**
     * 加载失败或结果为空
     */
    public final void showEmptyState() {
        // Only a first page changes the view; for later pages only isLoading is cleared, so the
        // videos already shown stay.
        isLoading = false;
        if (pageNo == 1) {
            if (isFilterMode) {
                hideRightPanel();
            } else {
                hideLeftPanel();
            }
            showEmpty = true;
            videoList.setVisibility(View.INVISIBLE);
            setItemNormal(false);
            // With categories present, the content and the retry button use the offsets past the
            // left column (330 and 650); without them the content takes the full size and the
            // button uses 839.
            if (vodItems != null && !vodItems.isEmpty()) {
                b.b(retryButton, 242, 110, 650, 510);
                b.b(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 330, 0);
            } else {
                b.b(retryButton, 242, 110, 839, 510);
                b.a(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            contentLayout.setVisibility(View.VISIBLE);//加载时contentLayout被隐藏，显示重试按钮前需要将其显示
            // Focus goes to retry so that one press reloads page 1.
            retryButton.requestFocus();
        }
    }

    /**
     * 第一页数据加载完成
     *
     * @param videosData 第一页数据
     */
    public final void onFirstPageLoaded(VideosListData videosData) {
        // Stamps the current vodId onto the data so the ownership check in bindVideoData accepts
        // it.
        isFromCache = true;
        isLoading = false;
        videosData.setVodId(vodId);
        bindVideoData(videosData);
    }

    /**
     * 绑定电影数据
     */
    private void bindVideoData(VideosListData videoData) {
        // vodId changes before every new load, so a late response for an earlier category fails
        // this check and is ignored entirely.
        if (vodId.equals(videoData.getVodId())) { //确保返回的数据属于当前选中的分类
            showEmpty = false;
            // When a.b() returns true both loading views are hidden, whatever isFilterMode is.
            if (a.b()) {
                hideRightPanel();
                hideLeftPanel();
            } else {
                if (isFilterMode) {
                    hideRightPanel();
                } else {
                    hideLeftPanel();
                }
            }

            // E.g. allnum 120 gives "（共120部）"; the span runs from index 2 to the index of 部, which
            // is 5, so only "120" is colored.
            int allnum = videoData.getAllnum();
            String numStr = String.format(countFormat, allnum);
            SpannableStringBuilder ssb = new SpannableStringBuilder(numStr);
            ForegroundColorSpan pan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
            ssb.setSpan(pan, 2, numStr.indexOf("部"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            countText.setText(ssb);
            if (isSortChanged && sourceSelector != null) { //重置被选中的来源
                sourceSelector.resetSelection();
            }

            currentVodId = videoData.getVodId();
            this.videoData = videoData;

            divider.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            // The left list is built from the first bound response only; later responses refresh
            // just the grid.
            if (!listLoaded) {
                listLoaded = true;
                applyVodList();
                if (isLoading) { //applyVodList已重新加载其他分类，旧数据不再绑定
                    return;
                }
            }
            // Must follow applyVodList, which may change isWideMode and selectedIndex.
            updateLayout();

            if (retryRequested) {
                setItemNormal(true);
            }
            videoList.setVisibility(View.VISIBLE);
            //搜索模式下 以集合的形式显示数据
            if (isWideMode) {
                // Both modes create a new adapter on page 1 and append on later pages, then
                // advance pageNo so the next request asks for the following page. An empty first
                // page shows the empty layout; an empty later page changes nothing.
                if (videoData.getFilmlist() != null && !videoData.getFilmlist().isEmpty()) {
                    if (pageNo == 1) {
                        albumAdapter = new AlbumListAdapter();
                        albumAdapter.setData(videoData.getFilmlist());
                        videoList.setAdapter(albumAdapter);
                    } else {
                        albumAdapter.addData(videoData.getFilmlist());
                    }

                    // 设置当前选中的vodid
                    albumAdapter.setVodId(currentVodId);
                    albumAdapter.setPayType(playerPayType);
                    pageNo++;
                    albumAdapter.setSearchMode(isSearchMode);
                } else {
                    if (pageNo == 1) {
                        videoList.setVisibility(View.INVISIBLE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (videoData.getFilmlist() != null && !videoData.getFilmlist().isEmpty()) {
                    if (pageNo == 1) {
                        videoAdapter = new VideoListAdapter();
                        videoAdapter.setData(videoData.getFilmlist());
                        videoList.setAdapter(videoAdapter);
                    } else {
                        videoAdapter.addData(videoData.getFilmlist());
                    }
                    // 设置付费类型
                    videoAdapter.setPayType(playerPayType);
                    videoAdapter.setFromCache(isFromCache);
                    pageNo++;
                } else {
                    if (pageNo == 1) {
                        videoList.setVisibility(View.INVISIBLE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // E.g. outside search mode, the old entry returns to normal and the list selects index
            // 2.
            if (filterChanged) { //重置切换内容时，焦点位置
                setItemNormal(true);
                selectedIndex = isSearchMode ? 1 : 2;
                leftList.selectPosition(selectedIndex);
            }
        }
    }

    /**
     * 数据加载失败
     */
    public final void onLoadError() {
        // Apart from hiding the loading view, the screen is left as it was; a failed source change
        // also resets the source dialog's selection.
        isLoading = false;
        if (isFilterMode) {
            hideRightPanel();
        } else {
            hideLeftPanel();
        }

        if (isSortChanged && sourceSelector != null) { //重置被选中的来源
            sourceSelector.resetSelection();
        }
    }

    /**
     * 数据加载完成回调
     */
    public final void onNextPageLoaded(VideosListData videosData) {
        // currentVodId comes from the response itself, so the check in bindVideoData decides
        // whether it is shown.
        isFromCache = false;
        isLoading = false;
        currentVodId = videosData.getVodId();
        bindVideoData(videosData);
    }

    @Override
    public void onClick(View view) {
        if (view == filterIcon) {
            showFilterDialog();
        }
        if (view == backIcon) {
            finish();
        }
        if (view == retryButton) {
            // Retry restarts at page 1; retryRequested makes the next bind return the selected
            // left entry to normal.
            pageNo = 1;
            retryRequested = true;
            loadVideos();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The filter dialog is built once, from the first videoData present at touch time, so a
        // touch before any data arrives shows nothing. A new listener is set on each touch, and
        // every touch is consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN && v == filterIcon) {
            a.a((View) filterIcon, R.drawable.focus_filter_icon);
            if (filterDialog == null && videoData != null) {
                filterDialog = new FilterDialog(this);
                filterDialog.setFilterData(videoData.getCatlist(), videoData.getArealist(), videoData.getYearlist());
            }

            if (filterDialog != null) {
                filterDialog.show();
            }
            if (filterDialog != null) {
                filterDialog.setOnFilterListener(new FilterListener(this));
            }
        }
        return true;
    }

    @Override
    public final void onSortChanged(String newSortValue) {
        // The new source replaces sourceKey and page 1 of the current vodId is reloaded;
        // isSortChanged makes the next bind or error reset the dialog's selection.
        isSortChanged = true;
        sourceKey = newSortValue;
        pageNo = 1;
        isFilterMode = true;
        filterChanged = false;
        loadVideos();
    }

    @Override
    public final void onFilterChanged(String newCategory, String newArea, String newYear) {
        // "全部" (all) becomes an empty filter, so it compares equal to the initial values.
        if ("全部".equals(newCategory)) {
            newCategory = "";
        }
        if ("全部".equals(newArea)) {
            newArea = "";
        }
        if ("全部".equals(newYear)) {
            newYear = "";
        }

        if ("-1".equals(newCategory)) {//-1时不更新分类筛选
            // Reloads only when a value really changed, e.g. picking area 全部 while areaFilter is
            // already empty does nothing. A change resets vodId to "1" and the 5-column layout.
            if (!areaFilter.equals(newArea) || !yearFilter.equals(newYear)) {
                areaFilter = newArea;
                yearFilter = newYear;
                isFilterMode = true;
                pageNo = 1;
                vodId = "1";
                isWideMode = false;
                filterChanged = true;
                loadVideos();
            }
        } else {
            if (!catFilter.equals(newCategory) || !areaFilter.equals(newArea) || !yearFilter.equals(newYear)) {
                areaFilter = newArea;
                yearFilter = newYear;
                catFilter = newCategory;
                isFilterMode = true;
                pageNo = 1;
                vodId = "1";
                isWideMode = false;
                filterChanged = true;
                loadVideos();
            }
        }
    }

    @Override
    public final void onSourceSelected(int newIndex) {
        // Picking the current entry again does nothing.
        if (selectedIndex == newIndex) {
            return;
        }
        // When a.b() returns true the mark moves from the old entry to the new one. Any non-null
        // entry at newIndex then starts a page-1 load using its id and vod_type.
        if (vodItems != null && !vodItems.isEmpty() && newIndex < vodItems.size() && selectedIndex < vodItems.size() && a.b()) {
            vodItems.get(selectedIndex).setNormal(true);
            vodItems.get(newIndex).setNormal(false);
            sourceAdapter.notifyDataSetChanged();
        }
        selectedIndex = newIndex;
        if (vodItems != null && !vodItems.isEmpty() && newIndex < vodItems.size()) {
            VodItem vodItem = vodItems.get(newIndex);
            if (vodItem != null) {
                pageNo = 1;
                isWideMode = "3".equals(vodItem.getVod_type());
                if (isSearchMode) {
                    //搜索模式下 以集合的形式显示数据
                    isWideMode = true;
                }
                emptyLayout.setVisibility(View.INVISIBLE);
                isFilterMode = true;
                vodId = vodItem.getId();
                isSortChanged = false;
                filterChanged = false;
                retryRequested = false;
                trackPlay(newIndex);
                loadVideos();
            }
        }
    }

    @Override
    public final void onSourceSelectedReset() {
        // Moves the mark to index 0 in search mode or 1 otherwise and records that in
        // selectedIndex; nothing is loaded.
        if (vodItems != null && !vodItems.isEmpty() && selectedIndex < vodItems.size() && a.b()) {
            vodItems.get(selectedIndex).setNormal(true);
            vodItems.get(isSearchMode ? 0 : 1).setNormal(false);
            sourceAdapter.notifyDataSetChanged();
            selectedIndex = isSearchMode ? 0 : 1;
        }
    }

}
