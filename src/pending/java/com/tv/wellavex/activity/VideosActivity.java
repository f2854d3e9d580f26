/*
 * Shows one category's video listing on a remote-driven screen: a vertical left menu of
 * sub-categories, a paged grid of titles and a bottom filter dialog. onCreate reads the launch
 * extras into topId, vodId, cate and catName, lays out the views, requests filter data and calls
 * loadVideos for the first page. Static helpers such as showVideoList, buildMenu, onMenuItemClick
 * and showRetry take the activity as an argument and change its fields directly. pageIndex,
 * canLoadMore and refreshing are shared paging state: pageIndex is set to 1 before a fresh load
 * and increased by showVideoList when a page lands, and canLoadMore blocks further scroll- or
 * selection-driven loads until then. dispatchKeyEvent moves D-pad focus between the header
 * buttons, the menu and the grid, using the menuReady and gridFocusLocked flags.
 */
package com.tv.wellavex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.a.a.UiHelper;
import android.support.v4.app.b_2;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.activity.BaseActivity;
import base.view.LoadingView;
import base.view.TvGridView;

import com.analytics.event.EventTracker;
import com.dalsaria.http.core.request.RequestManager;
import app.video.classify.adapter.VideosAdapter;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.AppEntity;
import com.tv.wellavex.bean.ListVideoSouceData;
import com.tv.wellavex.bean.MainVideoData.MainVideoEntity;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.bean.VodItem;
import com.tv.wellavex.data.DataManager;
import com.tv.wellavex.data.UserManager;
import com.tv.wellavex.dialog.FilterDialog;
import app.ui.loading.LoadingDialog;
import com.tv.wellavex.ui.detail.DetailActivity;
import com.tv.wellavex.ui.video.VideoActivity;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.ExitUtils;
import com.tv.wellavex.widget.FilterCallback;
import com.tv.wellavex.widget.FilterSelectCallback;
import com.tv.wellavex.widget.MenuItemView;
import com.tv.wellavex.widget.SortDialog;
import com.tv.wellavex.widget.VerticalMenuList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideosActivity extends BaseActivity implements View.OnFocusChangeListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, FilterCallback,
        FilterSelectCallback {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 加大内存设置
        long maxMemory = Runtime.getRuntime().maxMemory();
        // VMRuntime is an internal platform class, so it is reached by reflection and asked to
        // raise its minimum heap to the VM's maximum before the activity is built. On runtimes
        // where the class or method is missing, each catch only prints the stack trace and startup
        // continues.
        try {
            Class cls = Class.forName("dalvik.system.VMRuntime");
            Method getRt = cls.getMethod("getRuntime", new Class[]{});
            Object obj = getRt.invoke(null, new Object[]{});
            if (null != obj) {
                Method setMinimumHeapSize = obj.getClass().getMethod("setMinimumHeapSize", new Class[]{long.class});
                setMinimumHeapSize.invoke(obj, new Object[]{maxMemory});
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            getIntent().getBooleanExtra("isMoble", false);
        }
        // The content view has to be set before any of the findViewById lookups below, or they
        // would all return null.
        setContentView(2130968628);
        // Both managers are created here because getUserId, getSourceList and getSourceId are read
        // from them further down.
        dataManager = new DataManager(this);
        userManager = new UserManager(this);
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            videoEntity = (MainVideoEntity) getIntent().getSerializableExtra("video_entity");
            // Three launch modes. The "aoyun" flag reads only topId and vodid. With no
            // video_entity extra the full set of extras is read. Otherwise the values come from
            // the entity.
            if ("aoyun".equals(flag)) {
                topId = intent.getStringExtra("topId");
                vodId = intent.getStringExtra("vodid");
            } else if (null == videoEntity) {
                topId = intent.getStringExtra("topId");
                catName = intent.getStringExtra("catName");
                vodId = intent.getStringExtra("vodid");
                cate = intent.getStringExtra("cate");
                isAutoLocationLeftnav = intent.getBooleanExtra("isAutoLocationLeftnav", false);
                homeClassify = intent.getBooleanExtra("homeclassify", false);
                isAlbum = intent.getBooleanExtra("isAlbum", false);
            } else {
                // topId is the text after the last '=' in the entity URL, so a URL ending in
                // "topId=1970" gives "1970". With no '=', lastIndexOf returns -1 and the whole URL
                // is used.
                topId = videoEntity.getUrl().substring(videoEntity.getUrl().lastIndexOf("=") + 1);
                cate = videoEntity.cate;
                catName = videoEntity.getCatname();
            }
            // Only topId 1970 or 1971 sets the kids flag, which is handed to every VideosAdapter
            // created in showVideoList.
            isKidsCate = "1970".equals(topId) || "1971".equals(topId);
            // An album launch reuses the "aoyun" path, so buildMenu auto-selects the first menu
            // entry of vod type "3".
            if (isAlbum) {
                flag = "aoyun";
            }
            // cate "2264" is the special layout: one header image in the menu instead of two.
            // pageToLoad starts as that header count, and buildMenu later computes it as
            // targetIndex plus the same offset.
            if ("2264".equals(this.cate)) {
                isSpecialCate = true;
                this.pageToLoad = 1;
            } else {
                isSpecialCate = false;
                this.pageToLoad = 2;
            }
            // Maps the Chinese category name to the pinyin key that reportClick puts in its record
            // strings. Any other name leaves catKey unset.
            if (!TextUtils.isEmpty(this.catName)) {
                if ("电影".equals(this.catName)) {
                    catKey = "dianying";
                }
                if ("电视剧".equals(this.catName)) {
                    catKey = "dianshiju";
                }
                if ("少儿".equals(this.catName)) {
                    catKey = "shaoer";
                }
                if ("综艺".equals(this.catName)) {
                    catKey = "zongyi";
                }
                if ("动漫".equals(this.catName)) {
                    catKey = "dongman";
                }
                if ("纪录片".equals(this.catName)) {
                    catKey = "jilupian";
                }
            }
            backButton = (Button) findViewById(2131558873);
            logoView = (ImageView) findViewById(2131558869);
            logoView.setImageDrawable(UiHelper.f(2131427361));
            searchIconParent = (RelativeLayout) findViewById(2131558871);
            UiHelper.a(backButton, 2130837655);
            b_2.a(backButton, 266, 110, 300, 18);
            b_2.a(searchIconParent, 242, 110, 1350, 18);
            b_2.a(findViewById(2131558872), 117, 38);
            UiHelper.a(searchIconParent, 2130837648);
            menuButtonPanel = (RelativeLayout) findViewById(2131558861);
            b_2.a(menuButtonPanel, 242, 110, 0, 18);
            arrowUp = (ImageView) findViewById(2131558862);
            UiHelper.a((View) arrowUp, 2130837652);
            b_2.a(arrowUp, 193, 33, 24, 40);
            UiHelper.a(menuButtonPanel, 2130837976);
            menuList = (VerticalMenuList) findViewById(2131558870);
            b_2.a(menuList, 280, 900, 0, 126);
            menuList.setItemHeight(110);
            loadingView = findViewById(2131558876);
            b_2.a(loadingView, 2, 900, 288, 136);
            // The loading view, the down arrow and the empty view all start hidden. showVideoList
            // reveals the empty view when a page has no films, and buildMenu shows arrowDown for
            // menus longer than eight entries.
            loadingView.setVisibility(View.INVISIBLE);
            searchIcon = (ImageView) findViewById(2131558729);
            b_2.a(searchIcon, 20, 37, 37, 33);
            titleView = (TextView) findViewById(2131558860);
            b_2.a(titleView, 38.0F);
            b_2.a(titleView, -2, -2, 24, 24);
            titleView.setTextColor(Color.WHITE);
            titleView.setText(catName);
            countView = (TextView) findViewById(2131558874);
            b_2.a(countView, 24.0F);
            b_2.a(countView, -2, -2, 0, 22);
            countView.setTextColor(Color.WHITE);
            arrowDown = (ImageView) findViewById(2131558875);
            b_2.a(arrowDown, 31, 17, 136, 1050);
            arrowDown.setVisibility(View.INVISIBLE);
            findViewById(2131558872);
            gridView = (TvGridView) findViewById(2131558877);
            gridView.setVerticalSpacing(b_2.b(44));
            // The grid starts non-focusable. dispatchKeyEvent hands focus to it on D-pad right
            // from the menu, and only once films exist.
            gridView.setFocusable(false);
            gridView.setFocusableInTouchMode(false);
            gridView.setClipToPadding(false);
            gridView.setFocusScaleEnabled(false);
            gridView.setPadding(b_2.a(50), b_2.b(45), b_2.a(80), b_2.b(20));
            gridView.setSelectorOffsetLeft(25);
            gridView.setSelectorOffsetTop(25);
            gridView.setSelectorOffsetRight(25);
            gridView.setSelectorOffsetBottom(25);
            b_2.a(gridView, -1, -1, 34, 113);
            emptyView = findViewById(2131558878);
            UiHelper.a(emptyView, 2130837656);
            b_2.a(emptyView, 348, 218, 926, 431);
            emptyView.setVisibility(View.INVISIBLE);
            loadingHelper = new LoadingView(this);
            retryLayout = (RelativeLayout) findViewById(2131558695);
            b_2.a(retryLayout, -1, -1, 266, 80);
            UiHelper.a(retryLayout, this);

            loadingDialog = new LoadingDialog(this, 2131296464);
            // User and source values are read once here. loadVideos later blanks sourceId for the
            // special category.
            userId = userManager.getUserId();
            sourceList = dataManager.getSourceList();
            sourceId = dataManager.getSourceId();

            // false means the sort is not kept. reloadFilterData makes the same request with true.
            loadFilterData(false);

            // The header count must match the null placeholders buildMenu inserts at the front of
            // vodItems, so that menu positions and list indices line up.
            menuList.setHeaderCount(isSpecialCate ? 1 : 2);
        }
        // Each listener receives the activity so it can reach the fields and static helpers below.
        menuList.setOnTouchListener(new MenuListTouchListener(this));
        searchIcon.setOnClickListener(new SearchIconClickListener(this));
        menuButtonPanel.setOnFocusChangeListener(new MenuButtonFocusListener(this));
        menuButtonPanel.setOnClickListener(new MenuButtonClickListener(this));
        menuButtonPanel.setOnTouchListener(new MenuButtonTouchListener(this));
        // refreshing stays true until showVideoList clears it. Until then onItemClick ignores
        // clicks, and for the first 3 seconds dispatchKeyEvent swallows keys.
        refreshing = true;
        pageIndex = 1;
        try {
            // tab -1 keeps showVideoList off its cached-page branch, which runs only for tab > 0.
            loadVideos(-1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // dispatchKeyEvent measures its 3-second startup key lock from this moment.
        startTime = System.currentTimeMillis();
    }

    /**
     * 隐藏加载框
     */
    final void hideLoading() {
        loadingHelper.hide((ViewGroup) findViewById(2131558868));
    }

    /**
     * 加载影片列表
     */
    private void loadVideos(int tab, int page) {
        loadingHelper.show((ViewGroup) findViewById(2131558868));

        // topId 1973 with vodId 151 uses a separate course-list request that only takes the page
        // number. onItemClick and onMenuItemClick test the same pair.
        if ("1973".equals(topId) && "151".equals(vodId)) {
            ApiClient.loadCourseList(pageIndex, "",
                    new LoadCallback(this, tab));
        } else {
            // The special category sends an empty source. The field itself is overwritten, so
            // later requests keep sending it empty.
            if (isSpecialCate) {
                this.sourceId = "";
            }
            String yearIdReq = "";
            String catIdReq = "";
            String areaIdReq = "";
            // Year, category and area ids are sent only after a filter has been applied or when
            // vodId is "1". The filter callbacks set both. In every other case empty strings go
            // out.
            if (filterApplied) {
                yearIdReq = yearId;
                catIdReq = catId;
                areaIdReq = areaId;
            } else if ("1".equals(vodId)) {
                yearIdReq = yearId;
                catIdReq = catId;
                areaIdReq = areaId;
            }
            // sortMode 2 builds a key such as "wellavex2" from the defaults. Any other mode leaves
            // the previous sortKey in place.
            if (sortMode == 1) {
                // sortMode starts at 1, so the first request carries this key. Both filter
                // callbacks switch to mode 3.
                sortKey = "zhiboyuan";
            } else if (sortMode == 2) {
                sortKey = sortPrefix + sortIndex;
            } else if (sortMode == 3) {
                sortKey = "menureq";
            }
            // The page number goes out as a string, and the callback is built with page before
            // tab.
            ApiClient.loadVideoList(topId, sourceId, pageIndex + "", vodId, yearIdReq, catIdReq, areaIdReq, sortKey,
                    new VideoListCallback(this, page, tab));
        }
    }

    /**
     * Position 0 and null placeholder items are skipped. For catName "电影" and an item whose param
     * is "abc" the record is "click_dianying_abc". The recent-updates item always gets the fixed
     * suffix instead. Records are stored with cate and sent by ExitUtils.submit in onDestroy.
     */
    protected final void reportClick(int position) {
        if (position != 0 && vodItems != null) {
            StringBuilder sb = new StringBuilder();
            VodItem item = vodItems.get(position);
            if (item != null) {
                if ("最近更新".equals(item.getAlbums())) {
                    sb.append("click_").append(catKey).append("_zuijinggengxin");
                } else {
                    sb.append("click_").append(catKey).append("_").append(item.getParam());
                }
                ExitUtils.addRecord(item.getId(), cate, sb.toString());
            }
        }
    }

    /**
     * 显示列表并隐藏加载框
     */
    public final void showContent() {
        gridView.setVisibility(View.VISIBLE);
        menuList.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.INVISIBLE);
        hideLoading();
    }

    /**
     * The empty first argument is sent as is. ifKeepSort only travels to the callback.
     */
    private void loadFilterData(boolean ifKeepSort) {
        ApiClient.loadFilterData("", new FilterDataCallback(this, ifKeepSort));
    }

    /**
     * Loads the next page when the selection nears the end of the loaded items. With pageSize 20,
     * positions 10 through 18 of each block meet the threshold: position 10 gives (11 % 20) = 11 ≥
     * 11 and l = 1, so the load fires if the adapter holds at most 20 items. Position 19 gives 0
     * and does not.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        int l = position / pageSize + 1;
        if ((position + 1) % pageSize >= 11 && adapter.getCount() <= l * pageSize && canLoadMore && UiHelper.c()) {
            // canLoadMore is cleared before the request so that repeated selections cannot start
            // duplicate loads. showVideoList sets it again when a non-empty page is appended. If
            // no pages remain it stays false.
            canLoadMore = false;
            if (pageIndex <= videosData.getPagenum()) {
                this.appendMode = true;
                try {
                    loadVideos(-1, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (view != null) {
            // Each grid item is taken to be a RelativeLayout, and its fifth child is the view that
            // gets animated.
            showFocusAnimation(((RelativeLayout) view).getChildAt(4));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Same threshold as onItemSelected, measured at the middle visible item. With first 5 and 15
     * visible, the middle is 12 and (13 % 20) = 13 ≥ 11. Here canLoadMore is cleared only when
     * more pages remain.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int l = (firstVisibleItem + visibleItemCount / 2) / pageSize + 1;
        if ((firstVisibleItem + visibleItemCount / 2 + 1) % pageSize >= 11 && adapter.getCount() <= l * pageSize && canLoadMore && UiHelper.c()) {
            if (pageIndex <= videosData.getPagenum()) {
                canLoadMore = false;
                appendMode = true;
                try {
                    loadVideos(-1, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the grid regains focus, the animation on the selected item is replayed.
        if (hasFocus && gridView.getChildAt(gridView.getSelectedItemPosition()) != null) {
            showFocusAnimation(((RelativeLayout) gridView.getChildAt(gridView.getSelectedItemPosition())).getChildAt(4));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clicks are ignored while a reload is in flight, so a stale adapter item is never opened.
        if (!refreshing) {
            SearchDataBean video = null;
            if (null != adapter) {
                video = adapter.getItem(position);
            }
            // Outside the special category: albums open by album id, the course pair launches an
            // app entry, and everything else opens the detail page.
            if (!isSpecialCate) {
                if (albumMode && null != video) {
                    AppUtils.openAlbum(this, video.getAid(), video.getTopId());
                } else if ("1973".equals(topId) && "151".equals(vodId)) {
                    // A single-entry app list carries a fixed app id and the clicked item's aid as
                    // param2.
                    List<AppEntity> appEntities = new ArrayList<>();
                    AppEntity appEntity = new AppEntity();
                    appEntity.setAppid("5198");
                    appEntity.setProduct_name("小学同步课堂");
                    appEntity.setParam2(video.getAid());
                    appEntities.add(appEntity);
                    AppUtils.openApp(this, appEntities, video.getAid(), appEntity.getProduct_name());
                } else {
                    DetailActivity.start(this, video.getAid());
                }
            } else {
                // In the special category a non-empty play URL plays directly after two analytics
                // events. An ismv of "1" hands off to an external app. Otherwise the detail page
                // opens.
                if (null != video) {
                    if (!TextUtils.isEmpty(video.getPlayUrl())) {
                        EventTracker.onEvent(this, "APP_caihong");
                        EventTracker.onEvent(this, "APP_waibudiaoyong");
                        Anthology anthology = new Anthology();
                        anthology.playUrlHd = video.getPlayUrl();
                        anthology.anthologyName = video.getTitle();
                        anthology.aid = video.getAid();
                        VideoActivity.start(this, anthology);
                    } else if ("1".equals(video.ismv)) {

                        AppUtils.openMvApp(this, "com.yusi.app.mv4tv", video.getUuid13(), video.getAid(),
                                video.getTitle());

                    } else {
                        DetailActivity.start(this, video.getAid());
                    }
                }
            }
        }
    }

    /**
     * Sends the menu item's param as an analytics event name. Null placeholder items are skipped.
     */
    public final void reportItemEvent(int position) {
        if (vodItems != null) {
            VodItem item = vodItems.get(position);
            if (item != null)
                EventTracker.onEvent(this, item.getParam());
        }
    }

    /**
     * 显示筛选菜单
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The menu key opens the filter dialog but still passes through to super, so the key is
        // not consumed here.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showFilterDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the dialog from the last list response. It has three columns (type, area, year) when
     * all three lists are present, and two when only area and year are. With neither it opens
     * without items. The callbacks and window size are applied after show, giving a full-width
     * panel anchored to the bottom. Nothing happens before the first response arrives.
     */
    final void showFilterDialog() {
        EventTracker.onEvent(this, "click_select");
        filterDialog = new FilterDialog(this);
        if (videosData != null) {
            if (videosData.getCatlist() != null && videosData.getArealist() != null && videosData.getYearlist() != null) {
                filterDialog.addFilterItems(videosData.getCatlist());
                filterDialog.addFilterItems(videosData.getArealist());
                filterDialog.addFilterItems(videosData.getYearlist());
                filterDialog.setTitles(new String[]{"类型", "地区", "年代"});
                filterDialog.setSelectedFilters(catId, areaId, yearId);
                filterDialog.setSelectedIndex(filterSelectedIndex);
            } else if (videosData.getArealist() != null && videosData.getYearlist() != null) {
                filterDialog.addFilterItems(videosData.getArealist());
                filterDialog.addFilterItems(videosData.getYearlist());
                filterDialog.setTitles(new String[]{"地区", "年代"});
                filterDialog.setSelectedAreaYear(areaId, yearId);
                filterDialog.setSelectedIndex(filterSelectedIndex);
            }
            filterDialog.show();
            filterDialog.setFilterCallback((FilterCallback) this);
            filterDialog.setFilterSelectCallback((FilterSelectCallback) this);

            WindowManager.LayoutParams layoutParams = filterDialog.getWindow().getAttributes();
            layoutParams.width = b_2.a(1920);
            layoutParams.height = b_2.b(384);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            filterDialog.getWindow().setAttributes(layoutParams);

            filterDialog.getWindow().setWindowAnimations(2131296617);
        }
    }

    /**
     * The filter ids stay null until a filter is chosen. The filter callbacks set vodId to "1",
     * which loadVideos treats as a filtered request.
     */
    String yearId, areaId, catId, topId = "", flag = "", vodId = "";

    List<ListVideoSouceData> sourceList;

    /**
     * Expects filterList in the order category, area, year. With fewer than three entries the
     * previous ids stay. Paging restarts at page 1 with sort mode 3. rightPressCount is set to 1
     * so that the next D-pad right brings it to 2, and dispatchKeyEvent then selects the first
     * grid item.
     */
    @Override
    public final void onFilterConfirm(List<String> filterList, int selectedIndex) {
        rightPressCount = 1;
        if (filterList.size() > 2) {
            catId = filterList.get(0);
            areaId = filterList.get(1);
            yearId = filterList.get(2);
        }
        sortMode = 3;
        this.albumMode = false;
        this.filterSelectedIndex = selectedIndex;
        vodId = "1";
        filterApplied = true;
        appendMode = false;

        pageIndex = 1;
        try {
            loadVideos(-1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((filterDialog != null) && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
        // Looks up the menu label for the current filter: catId when a category list exists,
        // otherwise areaId, with a string resource used when the id is null. After subtracting 1,
        // with 12 names a label found at 10 gives 9 ≥ 12 − 3 and hides arrowDown, while one found
        // at 5 shows it. A missing label gives -2 and leaves the arrow alone.
        String catKey = hasCategories ? catId == null ? getString(2131165220) : catId : areaId == null ? getString(2131165220) : areaId;
        int index = categoryNames.indexOf(catKey);
        index -= 1;
        if (index >= -1) {
            if ((categoryNames.size() > 8)) {
                if (index >= categoryNames.size() - 3) {
                    arrowDown.setVisibility(View.INVISIBLE);
                } else {
                    arrowDown.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Handles a single column change while the dialog stays open. selectedFlag follows the column
     * order that showFilterDialog set up: 0, 1, 2 map to category, area, year when categories
     * exist, otherwise 0 and 1 map to area and year. Only the first entry of filterList is read.
     */
    @Override
    public final void onFilterSelect(List<String> filterList, int selectedFlag, int selectedIndex) {
        if (hasCategories) {
            if (!filterList.isEmpty()) {
                if (selectedFlag == 0) {
                    catId = filterList.get(0);
                } else if (selectedFlag == 1) {
                    areaId = filterList.get(0);
                } else if (selectedFlag == 2) {
                    yearId = filterList.get(0);
                }
            }
        } else {
            if (filterList.size() > 0) {
                if (selectedFlag == 0) {
                    areaId = filterList.get(0);
                } else if (selectedFlag == 1) {
                    yearId = filterList.get(0);
                }
            }
        }
        // The same reset as onFilterConfirm, so the reload starts at page 1 and the cat, area and
        // year ids are sent.
        this.albumMode = false;
        rightPressCount = 1;
        sortMode = 3;
        this.filterSelectedIndex = selectedIndex;
        filterApplied = true;

        pageIndex = 1;
        vodId = "1";
        appendMode = false;

        try {
            loadVideos(-1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back finishes the screen on the down action, ahead of every other check.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if ((System.currentTimeMillis() - startTime <= 3000 && refreshing) || videosData == null) {
            if (retryLayout.hasFocus()
                    && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_MENU || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
                return true;
            } else if (!retryLayout.hasFocus()) {
                return true;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up moves focus to the menu button after 50 ms. If the menu had focus,
                    // MenuUpRunnable also runs after 200 ms. Both wait until buildMenu's init has
                    // marked the menu ready.
                    if (menuReady) {
                        new Handler().postDelayed(new MenuButtonFocusRunnable(this), 50);
                        if (menuList.hasFocus()) {
                            new Handler().postDelayed(new MenuUpRunnable(this), 200);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (menuReady) {
                        // Down from the search icon or the menu button enters the menu list, but
                        // only while the grid has not taken focus.
                        if (searchIconParent.hasFocus() && !gridFocusLocked) {
                            menuList.setFocusable(true);
                            menuList.requestFocus();
                            return true;
                        } else if (menuButtonPanel.hasFocus() && !gridFocusLocked) {
                            menuList.setFocusable(true);
                            menuList.requestFocus();
                            return true;
                        } else if (menuList.hasFocus()) {
                            new Handler().postDelayed(new MenuDownRunnable(this), 200);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // After a filter, the second right press selects the first grid item.
                    // rightPressCount starts at 1 from the filter callbacks.
                    if (filterApplied) {
                        rightPressCount++;
                        if (rightPressCount == 2) {
                            gridView.selectFirstItem();
                        }
                    }
                    // Right moves focus from the menu into the grid only when films are loaded.
                    // gridFocusLocked then stops down presses from pulling focus back into the
                    // menu.
                    if (menuList.hasFocus() && menuReady && videosData != null && videosData.getFilmlist() != null
                            && !videosData.getFilmlist().isEmpty()) {
                        gridView.setFocusable(true);
                        gridView.requestFocus();
                        menuList.setFocusable(false);
                        gridFocusLocked = true;
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left from the grid's first column returns to the menu. The modulus matches
                    // the 3 or 5 columns that showVideoList sets, so in the 5-column layout
                    // position 10 is column 0.
                    if (gridView.hasFocus() && gridView.getSelectedItemPosition() % (albumMode ? 3 : 5) == 0) {
                        gridView.setFocusable(false);
                        menuList.setFocusable(true);
                        menuList.requestFocus();
                        return true;
                    }
                    if (menuButtonPanel.hasFocus()) {
                        menuList.setFocusable(true);
                        menuList.requestFocus();
                        return true;
                    }
                    break;

                default:
                    break;
            }
        }
        // Any exception from the default dispatch is swallowed and the key is reported as handled.
        try {
            return super.dispatchKeyEvent(event);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the click records that reportClick collected, then cancels requests under the
        // statKey tag.
        ExitUtils.submit();
        RequestManager.cancel(this.statKey);
    }

    /**
     * Parallel to vodItems, with "" entries for the placeholder slots, so it is indexed by menu
     * position.
     */
    List<String> categoryNames = new ArrayList<>();
    VideosListData videosData;
    VerticalMenuList menuList;
    TvGridView gridView;
    /*** 总数 */
    String countFormat = "（共%d部）";
    private String catKey;
    private String cate;
    boolean hasCategories;
    private FilterDialog filterDialog;

    private String sortKey = "";

    private int filterSelectedIndex;
    List<VodItem> vodItems;

    private long startTime;

    private String catName = "";
    private String sortPrefix = "wellavex", statKey = "videos";
    /**
     * sortIndex gives the default mode-2 key suffix. targetIndex is the auto-selected vodItems
     * index found by buildMenu.
     */
    int sortIndex = 2, targetIndex, pageIndex;
    int rightPressCount = 0;
    RelativeLayout menuButtonPanel;
    /**
     * The page size used by the load-more thresholds in onItemSelected and onScroll.
     */
    private int pageSize = 20;
    ImageView arrowUp, arrowDown;
    /**
     * Holds the last focus animation so showFocusAnimation can act on it before starting the next
     * one.
     */
    private com.d.a.i focusAnimator;
    /**
     * gridFocusLocked marks that the grid has taken focus from the menu. menuReady is set by
     * markMenuReady. albumMode selects the 3-column large-item grid.
     */
    boolean gridFocusLocked, refreshing = false, filterApplied = false, canLoadMore = true,
            appendMode = false, isDefaultTime = false, menuReady = false, isSpecialCate = false, isKidsCate = false,
            fromMenuFlag, isAutoLocationLeftnav, dataLoaded;
    boolean homeClassify = false, albumMode, isAlbum;
    /**
     * pageToLoad is the key into cachedData that showVideoList reads when tab > 0.
     */
    int sortMode = 1, pageToLoad = -1, lastPosition = 0, lastMenuIndex = -1;
    List<SearchDataBean> filmList;
    private ImageView searchIcon;
    LoadingDialog loadingDialog;
    private MainVideoEntity videoEntity;
    TextView countView;
    private TextView titleView;
    VideosAdapter adapter;
    String userId;
    String sourceId;
    RelativeLayout searchIconParent, retryLayout;
    private Button backButton;
    View loadingView, emptyView;

    UserManager userManager;
    DataManager dataManager;
    private LoadingView loadingHelper;
    private ImageView logoView;

    List<ListVideoSouceData> cachedSources = new ArrayList<>();
    Map<Integer, Long> loadTimes = new LinkedHashMap<>();
    /**
     * Pages by menu index. showVideoList reads them with pageToLoad as the key.
     */
    Map<Integer, VideosListData> cachedData = new HashMap<>();
    SortDialog sortDialog;

    /**
     * Whatever animation is running is handed to its animator first. The new view then fades from
     * 0 to 1 alpha while its translationY returns to 0, over 150 ms.
     */
    private void showFocusAnimation(View view) {
        if (focusAnimator != null) {
            focusAnimator.b();
        }
        com.d.c.a_2.f(view, b_2.b(30));
        // 淡入并向上移动
        focusAnimator = com.d.a.i.a(view,
                new com.d.a.y[]{com.d.a.y.a("alpha", new float[]{0.0F, 1.0F}),
                        com.d.a.y.a("translationY", new float[]{b_2.b(30), 0.0F})}).a(150L);
        focusAnimator.a();
    }

    /**
     * 返回只在其中一个列表中出现的元素
     */
    static List diffList(VideosActivity activity, List first, List second, boolean fromFirst) {
        List result = new ArrayList<>();
        if (fromFirst) {
            for (Integer item : (List<Integer>) first) {
                if (!second.contains(item)) {
                    result.add(item);
                }
            }
        } else {
            for (Integer item : (List<Integer>) second) {
                if (!first.contains(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Gives code outside the instance a way to call the private loadVideos.
     */
    static void startLoad(VideosActivity activity, int tab, int page) {
        activity.loadVideos(tab, page);
    }

    /**
     * 显示加载到的影片列表
     */
    static void showVideoList(VideosActivity activity, int tab, VideosListData data) {
        activity.refreshing = false;
        if (activity.isSpecialCate) {
            activity.albumMode = true;
        }
        activity.gridView.setSelectorResource(activity.albumMode ? 2130837659 : 2130837651);
        activity.gridView.setNumColumns(activity.albumMode ? 3 : 5);
        activity.gridView.setLargeItemMode(activity.albumMode);
        int allnum = data.getAllnum();
        String countText = String.format(activity.countFormat, Integer.valueOf(allnum));
        SpannableStringBuilder builder = new SpannableStringBuilder(countText);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffae00")), 2, countText.indexOf("部"),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        activity.countView.setText(builder);
        // First response: the film list is adopted directly as the adapter's backing list, and the
        // grid listeners are attached once. pageIndex stays 1 for album launches and is otherwise
        // moved to 2.
        if (activity.adapter == null) {
            if (activity.isAlbum) {
                activity.pageIndex = 1;
            } else {
                activity.pageIndex++;
            }
            activity.filmList = data.getFilmlist();
            if (activity.filmList != null && !activity.filmList.isEmpty()) {
                activity.emptyView.setVisibility(View.INVISIBLE);
                activity.adapter = new VideosAdapter(activity, 2130968635, activity.filmList, activity.albumMode,
                        activity.isKidsCate);
                activity.gridView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
                activity.gridView.setOnItemClickListener(activity);
                activity.gridView.setOnItemSelectedListener(activity);
                activity.gridView.setOnScrollListener(activity);
                activity.gridView.setOnFocusChangeListener(activity);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.gridView.setVisibility(View.INVISIBLE);
            }
        } else if (activity.pageIndex <= 1) {
            activity.pageIndex++;
            activity.filmList.clear();
            activity.gridView.setFocusable(false);
            activity.menuList.setFocusable(true);
            activity.menuList.requestFocus();
            if (data.getFilmlist() != null && !data.getFilmlist().isEmpty()) {
                activity.emptyView.setVisibility(View.INVISIBLE);
                activity.gridView.setVisibility(View.VISIBLE);
                if (tab > 0) {
                    VideosListData cached = activity.cachedData.get(activity.pageToLoad);
                    if (cached != null) {
                        activity.filmList.addAll(cached.getFilmlist());
                        activity.adapter = new VideosAdapter(activity, 2130968635, activity.filmList,
                                activity.albumMode, activity.isKidsCate);
                        activity.gridView.setAdapter(activity.adapter);
                        activity.adapter.notifyDataSetChanged();
                    }
                } else {
                    activity.filmList.addAll(data.getFilmlist());
                    activity.adapter = new VideosAdapter(activity, 2130968635, activity.filmList, activity.albumMode,
                            activity.isKidsCate);
                    activity.gridView.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                activity.gridView.setVisibility(View.INVISIBLE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        } else if (data.getFilmlist() != null && data.getFilmlist().size() > 0) {
            activity.pageIndex++;
            activity.filmList.addAll(data.getFilmlist());
            activity.adapter.notifyDataSetChanged();
            activity.canLoadMore = true;
        }
    }

    /**
     * These small setters ignore their argument and return the value they store (markDataLoaded
     * returns true).
     */
    static boolean markDataLoaded(VideosActivity activity, boolean value) {
        activity.dataLoaded = true;
        return true;
    }

    static boolean enableLoadMore(VideosActivity activity, boolean value) {
        activity.canLoadMore = true;
        return true;
    }

    static int resetPageIndex(VideosActivity activity, int value) {
        activity.pageIndex = 1;
        return 1;
    }

    /**
     * 创建左侧菜单
     */
    static void buildMenu(VideosActivity activity) {
        activity.menuList.setAutoLocate("aoyun".equals(activity.flag));
        // This call runs last, so isAutoLocationLeftnav is the setting left in effect.
        activity.menuList.setAutoLocate(activity.isAutoLocationLeftnav);
        activity.vodItems = activity.videosData.getVodlist();
        if ("aoyun".equals(activity.flag) && activity.vodItems != null && !activity.vodItems.isEmpty()) {
            for (int i = 0; i < activity.vodItems.size(); i++) {
                VodItem item = activity.vodItems.get(i);
                if (item != null && "3".equals(item.getVod_type())) {
                    // targetIndex counts positions before the placeholders are inserted. With two
                    // headers, raw index 3 gives pageToLoad 5 and selectItem(5), which after the
                    // two nulls is the same item.
                    activity.vodId = item.getId();
                    activity.targetIndex = i;
                }
            }
            if (activity.targetIndex > 0) {
                try {
                    activity.pageIndex = 1;
                    activity.pageToLoad = activity.isSpecialCate ? activity.targetIndex + 1 : activity.targetIndex + 2;
                    activity.albumMode = true;
                    activity.loadVideos(activity.pageToLoad, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                activity.targetIndex = 0;
            }
        }
        if (activity.isAutoLocationLeftnav && activity.vodItems != null && !activity.vodItems.isEmpty()) {
            for (int i = 0; i < activity.vodItems.size(); i++) {
                VodItem item = activity.vodItems.get(i);
                if (item != null) {
                    String id = item.getId();
                    if (activity.vodId.equals(id)) {
                        activity.targetIndex = i;
                    }
                }
            }
            if (activity.targetIndex > 0) {
                try {
                    activity.pageIndex = 1;
                    activity.pageToLoad = activity.isSpecialCate ? activity.targetIndex + 1 : activity.targetIndex + 2;
                    // Album mode is on only when the located item has vod type "3".
                    activity.albumMode = "3".equals(activity.vodItems.get(activity.targetIndex).getVod_type());
                    activity.loadVideos(activity.pageToLoad, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                activity.targetIndex = 0;
            }
        }
        if (activity.isSpecialCate) {
            if (!"aoyun".equals(activity.flag) && !activity.isAutoLocationLeftnav) {
                activity.menuList.setSpecialMode(true);
                activity.menuList.selectItem(activity.menuList.getSelectedPosition());
            } else {
                activity.menuList.setSpecialMode(true);
                activity.menuList.selectItem(activity.targetIndex + 1);
            }
        } else if (!"aoyun".equals(activity.flag) && !activity.isAutoLocationLeftnav) {
            activity.menuList.selectItem(activity.menuList.getSelectedPosition());
            activity.menuList.setSpecialMode(false);
        } else {
            activity.menuList.selectItem(activity.targetIndex + 2);
            activity.menuList.setSpecialMode(false);
        }
        // Placeholders are inserted only when a vod list exists. With no vod list, categoryNames
        // stays empty and no menu views are added.
        if (activity.videosData.getVodlist() != null) {
            // 为菜单顶部的图片项占位
            if (activity.isSpecialCate) {
                activity.vodItems.add(0, null);
            } else {
                activity.vodItems.add(0, null);
                activity.vodItems.add(1, null);
            }
            if (activity.vodItems != null && !activity.vodItems.isEmpty()) {
                for (VodItem item : activity.vodItems) {
                    if (item != null) {
                        activity.categoryNames.add(item.getAlbums());
                    } else {
                        activity.categoryNames.add("");
                    }
                }
            }
        }
        // Decides how onFilterSelect and onFilterConfirm map dialog columns to ids.
        activity.hasCategories = activity.videosData.getCatlist() != null;
        if (activity.categoryNames.size() > 8) {
            activity.arrowDown.setVisibility(View.VISIBLE);
        }
        int size = activity.categoryNames.size();
        // Positions below the header count get an image instead of a MenuItemView, and each row
        // sits at i × 110, so row 3 is placed at 330.
        for (int i = 0; i < size; i++) {
            MenuItemView itemView = new MenuItemView(activity);
            ImageView header;
            if (activity.isSpecialCate) {
                if (i == 0) {
                    header = new ImageView(activity);
                    header.setImageDrawable(UiHelper.f(2130837654));
                    header.setAdjustViewBounds(true);
                    activity.menuList.addView(header);
                } else {
                    activity.menuList.addView(itemView);
                    header = null;
                }
            } else if (i == 0) {
                header = new ImageView(activity);
                header.setImageDrawable(UiHelper.f(2130837657));
                UiHelper.a(header, 33, 28, 33, 28);
                activity.menuList.addView(header);
            } else if (i == 1) {
                header = new ImageView(activity);
                header.setAdjustViewBounds(true);
                header.setScaleType(ImageView.ScaleType.CENTER_CROP);
                header.setImageDrawable(UiHelper.f(2130837654));
                activity.menuList.addView(header);
            } else {
                activity.menuList.addView(itemView);
                header = null;
            }
            if (activity.isSpecialCate) {
                if (i == 0) {
                    b_2.a(header, 266, 110, 34, i * 110);
                } else {
                    itemView.setBackgroundResources(new int[]{2130837644, 2130837645});
                    b_2.a(itemView, 36.0F);
                    b_2.a(itemView, 242, 110, 34, i * 110);
                    itemView.refresh();
                }
            } else if (i == 0) {
                b_2.a(header, 266, 110, 34, i * 110);
            } else if (i == 1) {
                b_2.a(header, 266, 110, 34, i * 110);
            } else {
                itemView.setBackgroundResources(new int[]{2130837644, 2130837645});
                b_2.a(itemView, 36.0F);
                b_2.a(itemView, 242, 110, 34, i * 110);
                itemView.refresh();
            }
            // Names longer than five characters are cut to five. The empty placeholder names leave
            // the unused item view untouched.
            String name = activity.categoryNames.get(i);
            if (!TextUtils.isEmpty(name)) {
                if (name.length() > 5) {
                    itemView.setText(name.substring(0, 5));
                } else {
                    itemView.setText(name);
                }
            }
        }
        activity.menuList.setOnMenuSelectListener(new MenuItemSelectListener(activity));
        activity.menuList.setOnMenuFocusListener(new MenuItemFocusListener(activity));
        // The init runnable is posted 300 ms after the views are added.
        activity.menuList.postDelayed(new MenuInitRunnable(activity), 300L);
        activity.menuList.setOnMenuClickListener(new MenuItemClickListener(activity));
        activity.menuList.setOnMenuKeyListener(new MenuKeyListener(activity));
        activity.menuList.setOnMenuEdgeListener(new MenuEdgeListener(activity));
    }

    /**
     * Returns 0 regardless of the argument.
     */
    static int resetRightPressCount(VideosActivity activity, int value) {
        activity.rightPressCount = 0;
        return 0;
    }

    /**
     * 点击左侧菜单项后重新加载列表
     */
    static void onMenuItemClick(VideosActivity activity, int position) {
        if (position == 0) {
            if (activity.vodItems != null && !activity.vodItems.isEmpty()) {
                VodItem item = activity.vodItems.get(0);
                if (item != null) {
                    activity.vodId = item.getId();
                    activity.refreshing = true;
                    activity.pageIndex = 1;
                    try {
                        activity.loadVideos(position, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            VodItem item = activity.vodItems.get(position);
            if (item != null) {
                activity.vodId = item.getId();
            }
            // The course pair clears the area, year and category filters before reloading.
            if ("1973".equals(activity.topId) && "151".equals(activity.vodId)) {
                activity.pageIndex = 1;
                activity.areaId = null;
                activity.yearId = null;
                activity.catId = null;
                activity.refreshing = true;
                try {
                    activity.loadVideos(position, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (activity.videosData.getVodlist() != null) {
                if (activity.vodItems != null && !activity.vodItems.isEmpty()) {
                    VodItem selected = activity.vodItems.get(position);
                    if (selected != null) {
                        activity.vodId = selected.getId();
                        activity.refreshing = true;
                        activity.pageIndex = 1;
                        try {
                            activity.loadVideos(position, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (activity.videosData.getArealist() != null) {
                activity.yearId = null;
                activity.catId = null;
                activity.refreshing = true;
                activity.pageIndex = 1;
                try {
                    activity.loadVideos(position, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always passes true, whatever the argument.
     */
    static void reloadFilterData(VideosActivity activity, boolean value) {
        activity.loadFilterData(true);
    }

    /**
     * Position 0 is never reported. Other positions send the analytics event and then store a
     * click record.
     */
    static void reportMenuClick(VideosActivity activity, int position) {
        if (position != 0) {
            activity.reportItemEvent(position);
            activity.reportClick(position);
        }
    }

    /**
     * These setters ignore their argument. unlockGridFocus returns false, the others return true.
     */
    static boolean markRefreshing(VideosActivity activity, boolean value) {
        activity.refreshing = true;
        return true;
    }

    static boolean markMenuReady(VideosActivity activity, boolean value) {
        activity.menuReady = true;
        return true;
    }

    static boolean unlockGridFocus(VideosActivity activity, boolean value) {
        activity.gridFocusLocked = false;
        return false;
    }

    /**
     * 显示重试界面
     */
    static void showRetry(VideosActivity activity) {
        activity.retryLayout.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.INVISIBLE);
        activity.gridView.setVisibility(View.INVISIBLE);
        activity.arrowDown.setVisibility(View.INVISIBLE);
        activity.menuList.setVisibility(View.INVISIBLE);
        activity.retryLayout.getChildAt(1).setOnClickListener(new RetryClickListener(activity));
        activity.retryLayout.getChildAt(1).requestFocus();
    }
}
