/*
 * Runs a TV search screen: an on-screen keyboard feeds keywords into search(), which swaps the
 * default panel of hot-word buttons for a result panel inflated from a ViewStub and schedules a
 * load. Every load goes through ResultHandler as a HANDLE_SEARCH_RESULT message posted after a 200
 * ms delay, and any newer message replaces it. The handler shows the progress bar and calls
 * loadResults() with the current keyword, category and page. Choosing a category, or selecting or
 * scrolling near the end of the result list, resets or advances page and pagedAtCount before
 * posting that same message. Focus, key and selection listeners move D-pad focus between the
 * category and result lists and restyle their rows. Clicking a result opens payment, playback,
 * another app or a detail screen.
 */
package com.tv.wellavex.ui.search.oldsearch;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.net.http.HttpClient;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.adapter.SearchCategoryAdapter;
import com.tv.wellavex.adapter.SearchResultAdapter;
import com.tv.wellavex.net.HttpHelper;
import com.tv.wellavex.utils.RequestMethod;
import app.data.repository.SearchApi;
import com.tv.wellavex.bean.AllSearchDataBean;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.SubtotalBean;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.search.oldsearch.view.KeyboardLayout;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.wellavex.provider.dal.util.NetworkUtils;
import com.tv.wellavex.utils.layout.LayoutAdapter;

import app.common.track.StatsTracker;
import app.util.AppLauncher;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements View.OnFocusChangeListener,
        View.OnKeyListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Message code for the delayed load. Only ResultHandler handles it, and every code path here
     * removes pending copies before posting, so at most one load is queued.
     */
    private static final int HANDLE_SEARCH_RESULT = 870;
    /**
     * Debounce delay in milliseconds: keystrokes or selection changes that arrive within 200 ms of
     * each other collapse into a single request.
     */
    private static final long WAIT_TIME = 200L;

    RelativeLayout defaultLayout;
    RelativeLayout categoryLayout;
    private LinearLayout popularButtonLayout;
    /**
     * Current search text. An empty value means the default panel is showing instead of results.
     */
    String keyword = "";
    KeyboardLayout keyboardLayout;
    public ListView categoryList;
    ListView resultList;
    ProgressBar progressBar;
    ImageView noDataImage;
    SearchCategoryAdapter categoryAdapter;
    SearchResultAdapter resultAdapter;
    private ResultHandler handler;
    /**
     * Page number sent with each request. It is reset to 1 on a new keyword or category and raised
     * only by the two end-of-list paging checks.
     */
    int page = 1;
    /**
     * Per-type totals read by getVideoCount(). A null list or a missing type counts as zero, which
     * stops paging.
     */
    List<SubtotalBean> subtotals;
    /**
     * Index into the category list. search() resets it to 0, and loadResults() maps it to a
     * request type.
     */
    public int selectedCategory;
    /**
     * Row that last received the highlight, so onItemSelected() and search() can clear it before
     * styling another row.
     */
    private int prevCategory;
    private ViewStub resultViewStub;
    private RelativeLayout noNetLayout;
    private Button retryButton;
    private TextView noNetTitle;
    /**
     * Child index of the selected result row, counted from the first visible row rather than the
     * adapter position. onFocusChange() uses it to restyle that child.
     */
    private int selectedResultPos;
    /**
     * Set by the back key and consumed once in loadResults(), which returns the category highlight
     * and selection to the first row. D-pad moves between the lists clear it.
     */
    private boolean backPressed;
    /**
     * Guards initListViews(), so the inflated result views are looked up and wired only once.
     */
    private boolean viewsInited;
    /**
     * Result count at which the last extra page was requested; -1 means none yet. A second trigger
     * at the same count, while that page has not arrived, is ignored, so a page is never requested
     * twice.
     */
    private int pagedAtCount = -1;

    /** Opens the search screen (the older home's search tiles call it). */
    public static void start(Context context) {
        context.startActivity(new android.content.Intent(context, SearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The handler must exist before anything can call search(), because every load is posted
        // through it.
        handler = new ResultHandler(this);
        initTopViews();
        // The hot-word request starts at once, while the result views stay uninflated until the
        // first non-empty keyword.
        requestHotWords();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The next loadResults() reads this flag, and the keyboard view also receives the key.
            backPressed = true;
            keyboardLayout.handleBackKey();
        }
        return false;
    }

    private void requestHotWords() {
        SearchApi.requestHotWords(this, new HotWordsCallback(this));
    }

    /**
     * Builds two rows of four focusable buttons. Row 1 shows entries 0 to 3 and row 2 shows
     * entries 4 to 7 (i + 4), so a list shorter than eight entries makes get() throw
     * IndexOutOfBoundsException.
     */
    void buildPopularButtons(Context context, List<AllSearchDataBean> allSearchDataBeens) {
        for (int j = 1; j < 3; j++) {
            LinearLayout linearLayout = new LinearLayout(context);
            for (int i = 0; i < 4; i++) {
                TextView textView = new TextView(context);
                textView.setFocusable(true);
                textView.setSingleLine(true);
                textView.setHorizontallyScrolling(true);
                // A repeat limit of -1 makes the marquee repeat indefinitely.
                textView.setMarqueeRepeatLimit(-1);
                BackgroundUtil.setBackground(textView, R.drawable.focus_keyho_all_search);
                LayoutAdapter.setTextSize(textView, 32.0F);
                textView.setOnFocusChangeListener(new PopularFocusListener(this, i, j, textView));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // The first three buttons of the top row (i < 3 and j == 1) get a distinct colour;
                // every other button is white.
                textView.setTextColor(Color.parseColor(i >= 3 || j != 1 ? "#ffffff" : "#ffae00"));
                textView.setPadding(LayoutAdapter.scale(20), 0, LayoutAdapter.scale(20), 0);
                textView.setGravity(Gravity.CENTER);

                if (j == 1) {
                    // With j fixed at 1 here, i * j equals i, so this row reads entries 0 to 3.
                    textView.setText(allSearchDataBeens.get(i * j).getTitle());
                } else if (j == 2) {
                    textView.setText(allSearchDataBeens.get(i + 4).getTitle());
                }
                // The listener receives the whole list plus the row and column, so it can resolve
                // the same entry when clicked.
                textView.setOnClickListener(new PopularClickListener(this, allSearchDataBeens,
                        j, i));

                linearLayout.addView(textView);

                LayoutAdapter.setSizeAndOffset(textView, 242, 92, 19, 6);
            }

            popularButtonLayout.addView(linearLayout);
        }
    }

    /**
     * Looks up views that exist only after the result ViewStub is inflated, so it must run after
     * search() makes the stub visible.
     */
    private void initListViews() {
        viewsInited = true;

        TextView searchTitle = (TextView) findViewById(R.id.txt_search_title);
        LayoutAdapter.setSizeAndMargins(searchTitle, -2, -2, 57, 90, 0, 45);
        LayoutAdapter.setTextSize(searchTitle, 36.0F);
        View gray_line = findViewById(R.id.vertical_line);
        LayoutAdapter.setSize(gray_line, 1, 997);
        categoryLayout = (RelativeLayout) findViewById(R.id.rl_search_category);
        LayoutAdapter.setSize(categoryLayout, 320, FrameLayout.LayoutParams.MATCH_PARENT);
        categoryList = (ListView) findViewById(R.id.lv_search_category);
        LayoutAdapter.setSizeAndOffset(categoryList, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, 0, 150);
        categoryAdapter = new SearchCategoryAdapter(this);

        // Both lists share this activity as their selection, key and focus listener; the callbacks
        // tell them apart by view id.
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemSelectedListener(this);
        categoryList.setOnFocusChangeListener(this);
        categoryList.setOnKeyListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        LayoutAdapter.setSize(progressBar, 100, 100);
        noDataImage = (ImageView) findViewById(R.id.search_fail);
        LayoutAdapter.setSizeAndOffset(noDataImage, 483, 370, 238, 240);
        BackgroundUtil.setBackground((View) noDataImage, R.drawable.search_no_data_default);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_content_list);
        LayoutAdapter.setSize(relativeLayout, 959, FrameLayout.LayoutParams.MATCH_PARENT);

        resultAdapter = new SearchResultAdapter(this);
        resultList = (ListView) findViewById(R.id.lv_search_result);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemSelectedListener(this);
        resultList.setOnItemClickListener(this);
        resultList.setOnKeyListener(this);
        resultList.setOnScrollListener(this);
        resultList.setOnFocusChangeListener(this);
        LayoutAdapter.setSizeAndOffset(resultList, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, 0, 45);

        noNetTitle = (TextView) findViewById(R.id.search_no_net_retry_title_tv);
        LayoutAdapter.setTextSize(noNetTitle, 38.0F);
        LayoutAdapter.setSizeAndOffset(noNetTitle, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, 0, 300);
        retryButton = (Button) findViewById(R.id.search_net_retry_btn);
        retryButton.setOnClickListener(new RetryClickListener(this));
        LayoutAdapter.setTextSize(retryButton, 38.0F);
        LayoutAdapter.setSizeAndOffset(retryButton, 242, 110, 0, 390);
        noNetLayout = (RelativeLayout) findViewById(R.id.search_layout_no_net);
        LayoutAdapter.setSize(noNetLayout, FrameLayout.LayoutParams.MATCH_PARENT, 920);
    }

    /**
     * Configures the views that are present without inflating the stub: the keyboard, background,
     * tips, hot-word area and divider. Every size and offset goes through LayoutAdapter.
     */
    private void initTopViews() {
        keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboard_view);
        LayoutAdapter.setSize(keyboardLayout, 640, FrameLayout.LayoutParams.MATCH_PARENT);

        ImageView backView = (ImageView) findViewById(R.id.img_search_bg);
        LayoutAdapter.setSize(backView, 1280, FrameLayout.LayoutParams.MATCH_PARENT);

        TextView tipTitle = (TextView) findViewById(R.id.tv_search_tip1);
        LayoutAdapter.setSizeAndOffset(tipTitle, FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, 64, 40);
        LayoutAdapter.setTextSize(tipTitle, 38.0F);
        TextView tipContent = (TextView) findViewById(R.id.tv_search_tip);
        LayoutAdapter.setSizeAndOffset(tipContent, FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, 35, 6);
        LayoutAdapter.setTextSize(tipContent, 32.0F);
        ImageView tipLogo = (ImageView) findViewById(R.id.img_tip);
        BackgroundUtil.setBackground((View) tipLogo, R.drawable.search_tip);
        LayoutAdapter.setSizeAndMargins(tipLogo, 617, 130, 0, 0, 0, 270);
        defaultLayout = (RelativeLayout) findViewById(R.id.rl_search_default);
        LayoutAdapter.setSize(defaultLayout, 1280, FrameLayout.LayoutParams.MATCH_PARENT);
        // The stub stays uninflated until search() first sets it visible.
        resultViewStub = (ViewStub) findViewById(R.id.vs_search_result);
        LayoutAdapter.setSize(resultViewStub, 1280, FrameLayout.LayoutParams.MATCH_PARENT);
        popularButtonLayout = (LinearLayout) findViewById(R.id.ll_popular_button);
        LayoutAdapter.setSizeAndOffset(popularButtonLayout, 1044, 196, 0, 10);
        TextView popularTile = (TextView) findViewById(R.id.txt_popular);
        LayoutAdapter.setTextSize(popularTile, 38.0F);
        LayoutAdapter.setSizeAndOffset(popularTile, 242, 92, 64, 100);

        View lineView = findViewById(R.id.line_view);
        LayoutAdapter.setSizeAndOffset(lineView, 1100, 1, 0, 100);
    }

    /**
     * 搜索结果处理
     */
    public void search(String keyword) {
        if (categoryList != null && categoryList.getChildAt(selectedCategory) != null) {
        }

        // A new keyword restarts from category 0, so the first category row gets the default
        // background and the previously highlighted row loses its background.
        if (categoryAdapter != null && categoryAdapter.getCount() > 0) {
            View child = categoryList.getChildAt(0);
            if (child != null) {
                FrameLayout frameLayout = (FrameLayout) child;
                View imageView = frameLayout.getChildAt(0);
                BackgroundUtil.setBackground(imageView, R.drawable.default_search_category);
            }
        }

        if (categoryAdapter != null && categoryAdapter.getCount() > prevCategory) {
            View child = categoryList.getChildAt(prevCategory);
            if (child != null) {
                FrameLayout frameLayout = (FrameLayout) child;
                View imageView = frameLayout.getChildAt(0);
                BackgroundUtil.setBackground(imageView, 0);
            }
        }

        // Paging restarts at page 1 of category 0, and pagedAtCount returns to -1 so the
        // end-of-list checks can fire again.
        this.keyword = keyword;
        page = 1;
        pagedAtCount = -1;
        selectedCategory = 0;
        // An empty keyword shows the default panel and hides the results; otherwise the reverse.
        // Setting the ViewStub visible inflates its layout the first time, which lets
        // initListViews() find its views below, so this order matters.
        defaultLayout.setVisibility(TextUtils.isEmpty(keyword)?View.VISIBLE: View.GONE);
        resultViewStub.setVisibility(TextUtils.isEmpty(keyword)? View.GONE: View.VISIBLE);
        if (TextUtils.isEmpty(keyword)) {
            // For an empty keyword, any queued load is dropped, requests tagged with this activity
            // are cancelled, and results are cleared if the result views exist.
            handler.removeMessages(HANDLE_SEARCH_RESULT);
            HttpClient.cancelRequests(this);
            if (resultAdapter != null) {
                resultAdapter.setItems(new ArrayList<SearchDataBean>());
            }
        } else {
            if (!viewsInited) {
                initListViews();
            }
            // Replacing the queued message debounces typing: three letters typed within 200 ms of
            // each other send one request, for the final keyword.
            handler.removeMessages(HANDLE_SEARCH_RESULT);
            handler.sendEmptyMessageDelayed(HANDLE_SEARCH_RESULT, WAIT_TIME);
        }
    }

    /**
     * 搜索结果数据获取
     */
    private void loadResults() {
        // Runs only from ResultHandler. When category 0 is current but the list lacks focus, its
        // first row gets the unfocused selected background.
        if (selectedCategory == 0 && !categoryList.hasFocus()) {
            View child = categoryList.getChildAt(0);
            if (child != null) {
                BackgroundUtil.setBackground(((FrameLayout) child).getChildAt(0),
                        R.drawable.sel_search_category_default);
            }
        }
        // After a back key while the category list has focus, row 0 gets the focused background,
        // row prevCategory loses it, and the list selection jumps to row 0. The flag is cleared so
        // this happens once per back press.
        if (categoryList != null && categoryList.hasFocus() && backPressed) {
            backPressed = false;
            View child = categoryList.getChildAt(0);
            if (child != null) {
                BackgroundUtil.setBackground(((FrameLayout) child).getChildAt(0), R.drawable.focus_search_category);
            }
            if (prevCategory != 0) {
                child = categoryList.getChildAt(prevCategory);
                if (child != null) {
                    BackgroundUtil.setBackground(((FrameLayout) child).getChildAt(0), R.drawable.default_search_category);
                }
            }

            categoryList.setSelection(0);
        }
        // Category indexes above 5 skip two request types: index 6 is sent as 8 and index 7 as 9,
        // while 0 to 5 pass unchanged.
        int category = selectedCategory;
        if (category > 5) {
            category = category + 2;
        }
        // With a network, the category list is shown, the error views are hidden, and
        // SearchResultCallback receives the response for this keyword, type and page.
        if (NetworkUtils.isNetworkAvailable()) {
            categoryList.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.INVISIBLE);
            noDataImage.setVisibility(View.INVISIBLE);
            SearchApi.search(keyword, String.valueOf(category), String.valueOf(page), this,
                    new SearchResultCallback(this));
        } else {
            // Without a network, a count request carrying the encoded keyword is still sent, and
            // the no-network panel replaces both lists. Results are cleared, category counts are
            // cleared only when category 0 is current, and the progress bar that ResultHandler
            // showed is hidden.
            Map<String, String> clientId = new HashMap<>();
            clientId.put("soukey", HttpHelper.encode(keyword));
            HttpHelper.send(" http://api.example/v2/search/searchnullcount/",
                    RequestMethod.POST, clientId);
            resultList.setVisibility(View.GONE);
            noDataImage.setVisibility(View.INVISIBLE);
            noNetLayout.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.INVISIBLE);
            resultAdapter.setItems(new ArrayList<SearchDataBean>());
            if (selectedCategory == 0) {
                categoryAdapter.updateCounts(new ArrayList<SubtotalBean>());
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the index the same way loadResults() does (6 becomes 8) and returns that type's
     * videoCount. Null entries are skipped, and an unknown type or null list gives 0, which blocks
     * both paging checks.
     */
    private int getVideoCount(int index) {
        int type = index;
        if (type > 5) {
            type = type + 2;
        }
        if (subtotals != null) {
            for (SubtotalBean subtotal : subtotals) {
                if (subtotal == null) {
                    continue;
                }

                if (type == subtotal.videoType) {
                    return subtotal.videoCount;
                }
            }
        }
        return 0;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For a category row, the previous row reverts to dim text and no background. The new row
        // gets bright text and the focused background only while the list has focus. prevCategory
        // is updated before selectCategory() schedules the load, so the next change clears this
        // row.
        if (parent.getId() == R.id.lv_search_category) {
            FrameLayout frameLayout = (FrameLayout) parent.getChildAt(prevCategory);
            TextView textView = (TextView) frameLayout.getChildAt(0);
            textView.setTextColor(Color.parseColor("#77ffffff"));


            FrameLayout frameLayout1 = (FrameLayout) parent.getChildAt(position);
            TextView textView2 = (TextView) frameLayout1.getChildAt(0);
            textView2.setTextColor(Color.parseColor(parent.hasFocus()?"#ffffffff":"#77ffffff"));

            BackgroundUtil.setBackground(((FrameLayout) parent.getChildAt(prevCategory)).getChildAt(0), 0);

            FrameLayout frameLayout2 = (FrameLayout) parent.getChildAt(position);
            View imageView = frameLayout2.getChildAt(0);

            int image = parent.hasFocus()?R.drawable.focus_search_category: R.drawable.default_search_category;
            BackgroundUtil.setBackground(imageView, image);
            prevCategory = position;
            categoryLayout.invalidate();

            selectCategory(position);
        } else if (parent.getId() == R.id.lv_search_result) {
            // Converts the adapter position to a child index: position 12 with first visible
            // position 10 gives child 2.
            selectedResultPos = position - parent.getFirstVisiblePosition();
            // The selected row shows the normal selector image, except row 0 while the list is
            // unfocused, which shows the pressed image instead.
            if (position != 0 || parent.hasFocus()) {
                FrameLayout frameLayout = (FrameLayout) parent.getChildAt(position - parent.getFirstVisiblePosition());
                if (frameLayout != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) frameLayout.getChildAt(0);
                    ImageView imageView = (ImageView) relativeLayout.getChildAt(0);

                    imageView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.sel_search_item));
                }
            }
            if (position == 0 && !parent.hasFocus()) {
                FrameLayout frameLayout = (FrameLayout) parent.getChildAt(0);
                if (frameLayout != null) {

                    RelativeLayout relativeLayout = (RelativeLayout) frameLayout.getChildAt(0);
                    ImageView imageView = (ImageView) relativeLayout.getChildAt(0);

                    imageView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.sel_search_item_press));
                }
            }

            // Selecting the last visible row while fewer items are loaded than the category total
            // requests the next page. Example: 20 loaded, total 45, last visible row selected sets
            // pagedAtCount to 20 and page to 2. Later selections at count 20 do nothing until the
            // count grows.
            if (position == resultList.getLastVisiblePosition() && resultList.getCount() < getVideoCount(selectedCategory)
                    && resultList.getCount() != pagedAtCount) {
                pagedAtCount = resultList.getCount();
                page++;
                handler.removeMessages(HANDLE_SEARCH_RESULT);
                handler.sendEmptyMessageDelayed(HANDLE_SEARCH_RESULT, WAIT_TIME);
            }
        }
    }

    /**
     * Restarts paging at page 1 for the chosen category and schedules a debounced load, so rapid
     * D-pad moves through categories send only the last one.
     */
    public void selectCategory(int categoryIndex) {
        page = 1;
        selectedCategory = categoryIndex;
        pagedAtCount = -1;

        handler.removeMessages(HANDLE_SEARCH_RESULT);
        handler.sendEmptyMessageDelayed(HANDLE_SEARCH_RESULT, WAIT_TIME);
    }

    /**
     * When the result panel is up but holds no items, moves focus to the category list at the
     * current category. The defaultLayout check keeps it from acting while the hot-word panel is
     * showing.
     */
    public void focusCategoryIfEmpty() {
        if (resultAdapter != null && categoryList != null && resultAdapter.getCount() == 0 &&
                defaultLayout != null && defaultLayout.getVisibility() != View.VISIBLE) {
            backPressed = false;
            categoryList.requestFocus();
            categoryList.setSelection(selectedCategory);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks for which getBean() returns null are ignored.
        SearchDataBean item = resultAdapter.getBean(position);
        if (item != null) {
            //点击量
            Map<String, String> clientId = new HashMap<>();
            clientId.put("soukey", HttpHelper.encode(keyword));
            clientId.put("aid", HttpHelper.encode(item.getAid()));
            HttpHelper.send("http://api.example/v2/search/searchcount/",
                    RequestMethod.POST, clientId);
            StatsTracker.getInstance().onEvent("click_search_result");

            // Branches are tested in order: a VIP item goes to payment even if it has a play URL,
            // then a direct play URL starts the player, then the ismv flag, and otherwise the
            // detail screen opens.
            if (item.getIs_vip("0").equals("1")) {
                PayLogicActivity.start(this,
                        item.getGoods(), "",
                        item.getPic(),
                        new PayCallback(this));
            } else if (!TextUtils.isEmpty(item.getPlayUrl())) {
                StatsTracker.getInstance().onEvent("APP_caihong");
                StatsTracker.getInstance().onEvent("APP_waibudiaoyong");
                // Builds an entity holding only the id, title and HD play URL, so the player
                // starts without the detail screen.
                AnthologyEntity anthologyEntity = new AnthologyEntity();
                anthologyEntity.aid = item.getAid();
                anthologyEntity.anthologyName = item.getTitle();
                anthologyEntity.playUrlHd = item.getPlayUrl();
                VideoActivity.startWithEntity(this, anthologyEntity);
            } else if ("1".equals(item.ismv)) {
                // Hands the item to another installed app, chosen by package name, passing its
                // uuid, id and title.
                AppLauncher.jumpToLiveApp(this, "com.yusi.app.mv4tv",
                        item.getUuid13(), item.getAid(), item.getTitle());
            } else {
                DetailActivity.start(this,
                        item.getAid(),
                        "");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removing every message first stops a queued load from calling loadResults() on a
        // destroyed activity. Pending requests tagged with this activity are then cancelled.
        handler.removeCallbacksAndMessages(null);
        HttpClient.cancelRequests(this);
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the category list gains or loses focus, restyles the row at selectedCategory:
        // focused background and bright text when focused, default background and dim text
        // otherwise.
        if (v.getId() == R.id.lv_search_category) {
            categoryLayout.invalidate();
            View child = ((AdapterView<?>) v).getChildAt(selectedCategory);
            if (child != null) {
                BackgroundUtil.setBackground(((FrameLayout) child).getChildAt(0),
                        hasFocus ? R.drawable.focus_search_category : R.drawable.default_search_category);

                FrameLayout frameLayout = (FrameLayout) child;
                TextView textView = (TextView) frameLayout.getChildAt(0);
                textView.setTextColor(Color.parseColor(hasFocus?"#ffffffff":"#77ffffff"));
            }
        } else if (v.getId() == R.id.lv_search_result) {
            // Uses the child index saved in onItemSelected(). Losing focus shows the pressed
            // image, so the last selection stays marked.
            View child = ((AdapterView<?>) v).getChildAt(selectedResultPos);
            if (child != null) {
                FrameLayout frameLayout = (FrameLayout) child;
                RelativeLayout relativeLayout = (RelativeLayout) frameLayout.getChildAt(0);
                ImageView imageView = (ImageView) relativeLayout.getChildAt(0);
                imageView.setImageDrawable(ResourceUtil.getDrawable(hasFocus?R.drawable.sel_search_item :R.drawable.sel_search_item_press));
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled. Right from the results moves focus to the category
        // list at the current category; left from the category list moves to the first result, but
        // only when results exist. Returning true consumes the key so the list does not also move.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (v.getId() == R.id.lv_search_result && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    && selectedCategory != -1) {
                backPressed = false;
                categoryList.requestFocus();
                categoryList.setSelection(selectedCategory);

                return true;
            }

            if (v.getId() == R.id.lv_search_category && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    && resultAdapter.getCount() > 0) {
                backPressed = false;
                resultList.requestFocus();
                resultList.setSelection(0);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Same paging rule as onItemSelected(), triggered when scrolling stops with the last
        // adapter item visible: with 20 items, last visible position 19 gives 19 + 1 == 20.
        if (scrollState == SCROLL_STATE_IDLE &&
                resultList.getLastVisiblePosition() + 1 == resultAdapter.getCount() &&
                resultList.getCount() < getVideoCount(selectedCategory) &&
                resultList.getCount() != pagedAtCount) {
            pagedAtCount = resultList.getCount();
            page++;
            handler.removeMessages(HANDLE_SEARCH_RESULT);
            handler.sendEmptyMessageDelayed(HANDLE_SEARCH_RESULT, WAIT_TIME);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    /**
     * Static class that holds the activity through a WeakReference, so queued delayed messages do
     * not keep a finished activity reachable. A cleared reference drops the message.
     */
    private static class ResultHandler extends Handler {
        private WeakReference<SearchActivity> activityRef;

        public ResultHandler(SearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any exception thrown while loading is printed and swallowed, so the looper keeps
            // handling later messages.
            try {
                SearchActivity activity = activityRef.get();
                if (activity != null) {
                    switch (msg.what) {
                        case HANDLE_SEARCH_RESULT:
                            // The progress bar is shown before each load; loadResults() hides it
                            // itself only in the no-network branch.
                            activity.progressBar.setVisibility(View.VISIBLE);
                            activity.loadResults();
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
