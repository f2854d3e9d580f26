/*
 * Runs a TV search screen. Its keyboard feeds search(keyword), which resets paging and the
 * category, swaps the hint layout for the result stub, wires the category and result lists the
 * first time a keyword is given, and queues a delayed handler message. loadSearchResult turns the
 * category position into a video type and either requests one page through ApiClient.search or,
 * when UiHelper.c() is false, reports the keyword and shows the no-result layout. Selecting a
 * category restarts at page 1, and reaching the end of the results asks for the next page while
 * the shown rows fall short of that category's subtotal. D-pad left and right move focus between
 * the two lists, and the backPressed flag ties back presses to how the first category row is
 * styled on the next load.
 */
package com.tv.wellavex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.a.a.UiHelper;
import android.support.v4.app.b_2;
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

import base.activity.BaseActivity;
import com.analytics.event.EventTracker;
import com.tv.wellavex.R;
import com.tv.wellavex.adapter.CategoryAdapter;
import com.tv.wellavex.adapter.SearchResultAdapter;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.AllSearchDataBean;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.SubtotalBean;
import com.tv.wellavex.ui.detail.DetailActivity;
import com.tv.wellavex.ui.video.VideoActivity;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.ExitUtils;
import com.tv.wellavex.utils.RequestMethod;
import com.tv.wellavex.view.KeyboardLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnKeyListener
, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener
{
    KeyboardLayout keyboard;
    ProgressBar progressBar;
    ImageView emptyImage;
    RelativeLayout categoryLayout;
    ListView resultList;
    public ListView categoryList;
    private TextView emptyHint;
    private ViewStub viewStub;
    private RelativeLayout hintLayout;
    RelativeLayout noResultLayout;
    LinearLayout historyLayout;
    List<SubtotalBean> subtotals;
    CategoryAdapter categoryAdapter;
    SearchResultAdapter resultAdapter;
    private SearchHandler handler;
    /**
     * Category row highlighted last, kept so its text color and border can be cleared when another
     * row is chosen.
     */
    int lastSelectedIndex;
    /**
     * Offset of the selected result from the first visible row, so that onFocusChange can pass it
     * to getChildAt, which counts only visible children.
     */
    private int listVisibleIndex;
    /**
     * Guards the one-time lookup and wiring of the result views in search, so listeners and
     * adapters are set up once.
     */
    private boolean resultsInitialized;
    private Button moreButton;
    String keyword = "";
    /**
     * Page number sent with each search request; search and selectPosition put it back to 1, and
     * the paging checks raise it by one.
     */
    int page = 1;
    /**
     * Position in the category list; loadSearchResult and getVideoCount turn it into a video type,
     * and 0 is the first category.
     */
    public int selectedIndex;
    /**
     * Set by the back key in onKeyDown, and cleared by loadSearchResult and by focus moves so that
     * one press restyles the first category row once.
     */
    boolean backPressed;

    /** Builds two rows of four keyword views and adds them to the history layout. */
    static void showHotWords(SearchActivity activity, Context context, List list) {
        // Needs at least eight entries: row 1 reads index row * column, which equals the column (0
        // to 3), and row 2 reads column + 4 (4 to 7).
        for (int row = 1; row < 3; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            for (int column = 0; column < 4; column++) {
                TextView view = new TextView(context);
                view.setFocusable(true);
                view.setSingleLine(true);
                view.setHorizontallyScrolling(true);
                view.setMarqueeRepeatLimit(-1);
                UiHelper.a(view, R.drawable.hot_word_bg);
                b_2.a(view, 32.0F);
                view.setOnFocusChangeListener(new HotWordFocusListener(activity, column, row, view));
                view.setEllipsize(TextUtils.TruncateAt.END);
                // Only the first three words of the first row get the first color; every other
                // word gets the second.
                view.setTextColor(Color.parseColor(column < 3 && row == 1 ? "#ffae00" : "#ffffff"));
                view.setPadding(b_2.a(20), 0, b_2.a(20), 0);
                view.setGravity(Gravity.CENTER);
                if (row == 1) {
                    view.setText(((AllSearchDataBean) list.get(row * column)).getTitle());
                } else if (row == 2) {
                    view.setText(((AllSearchDataBean) list.get(column + 4)).getTitle());
                }
                // The click listener receives the row and column, so it can find the same list
                // entry the text came from.
                view.setOnClickListener(new HotWordClickListener(activity, list, row, column));
                rowLayout.addView(view);
                b_2.a(view, 242, 92, 19, 6);
            }
            activity.historyLayout.addView(rowLayout);
        }
    }

    /**
     * Reads categoryList, noResultLayout, resultList and the adapters, which exist only after
     * search has run with a non-empty keyword.
     */
    static void loadSearchResult(SearchActivity activity) {
        // When the first category is chosen but the list has no focus, its row falls back to the
        // default border.
        if (activity.selectedIndex == 0 && !activity.categoryList.hasFocus()) {
            View child = activity.categoryList.getChildAt(0);
            if (child != null) {
                UiHelper.a(((FrameLayout) child).getChildAt(0), R.drawable.category_border_default);
            }
        }
        // A back press made while the category list holds focus moves the selection to row 0 and
        // styles that row, and the previously selected row gets the selected border.
        if (activity.categoryList != null && activity.categoryList.hasFocus() && activity.backPressed) {
            activity.backPressed = false;
            View child = activity.categoryList.getChildAt(0);
            if (child != null) {
                UiHelper.a(((FrameLayout) child).getChildAt(0), R.drawable.category_border);
            }
            if (activity.lastSelectedIndex != 0) {
                View lastChild = activity.categoryList.getChildAt(activity.lastSelectedIndex);
                if (lastChild != null) {
                    UiHelper.a(((FrameLayout) lastChild).getChildAt(0), R.drawable.category_border_selected);
                }
            }
            activity.categoryList.setSelection(0);
        }
        // Positions after 5 map to video types shifted by two
        int videoType = activity.selectedIndex;
        if (videoType > 5) {
            videoType += 2;
        }
        if (UiHelper.c()) {
            activity.categoryList.setVisibility(View.VISIBLE);
            activity.noResultLayout.setVisibility(View.INVISIBLE);
            activity.emptyImage.setVisibility(View.INVISIBLE);
            ApiClient.search(activity.keyword, String.valueOf(videoType), String.valueOf(activity.page), activity,
                    new SearchCallback(activity));
        } else {
            // Reports the keyword through a POST, then hides the lists and shows the no-result
            // layout with both adapters emptied (the category adapter only for the first
            // category).
            Map<String, String> map = new HashMap<String, String>();
            map.put("soukey", ApiClient.encode(activity.keyword));
            ApiClient.request(" http://api.search.example/v2/search/searchnullcount/", RequestMethod.POST, map);
            activity.resultList.setVisibility(View.GONE);
            activity.emptyImage.setVisibility(View.INVISIBLE);
            activity.noResultLayout.setVisibility(View.VISIBLE);
            activity.categoryList.setVisibility(View.INVISIBLE);
            activity.resultAdapter.setData(new ArrayList());
            if (activity.selectedIndex == 0) {
                activity.categoryAdapter.setData(new ArrayList<>());
            }
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        handler = new SearchHandler(this);

        // The following lines only look up views and pass sizes, margins and text sizes to b_2.a;
        // loadInitialData runs only after all lookups.
        keyboard = (KeyboardLayout) findViewById(R.id.activity_search_keyboard);
        b_2.a(keyboard, 640, -1);

        ImageView line = (ImageView) findViewById(R.id.activity_search_line);
        b_2.a(line, 1280, -1);

        TextView hintTv1 = (TextView) findViewById(R.id.activity_search_title1);
        b_2.a(hintTv1, -2, -2, 64, 40);
        b_2.a(hintTv1, 38.0F);

        TextView hintTv2 = (TextView) findViewById(R.id.activity_search_title2);
        b_2.a(hintTv2, -2, -2, 35, 6);
        b_2.a(hintTv2, 32.0F);

        ImageView searchIcon = (ImageView) findViewById(R.id.activity_search_icon);
        UiHelper.a((View) searchIcon, R.drawable.search_logo);
        b_2.a(searchIcon, 617, 130, 0, 0, 0, 270);

        hintLayout = (RelativeLayout) findViewById(R.id.activity_search_layout);
        b_2.a(hintLayout, 1280, -1);
        viewStub = (ViewStub) findViewById(R.id.activity_search_stub);
        b_2.a(viewStub, 1280, -1);

        historyLayout = (LinearLayout) findViewById(R.id.activity_search_history_layout);
        b_2.a(historyLayout, 1044, 196, 0, 10);

        TextView hintTv = (TextView) findViewById(R.id.activity_search_hint);
        b_2.a(hintTv, 38.0F);
        b_2.a(hintTv, 242, 92, 64, 100);

        View border = findViewById(R.id.activity_search_hint_border);
        b_2.a(border, 1100, 1, 0, 100);

        ApiClient.loadInitialData(this, new InitCallback(SearchActivity.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is not consumed here, because the method returns false, so default back handling
        // still runs after the keyboard gets its call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed = true;
            keyboard.handleBack();
        }
        return false;
    }

    public final void search(String keyword) {
        if (categoryList != null) {
            categoryList.getChildAt(selectedIndex);
        }
        // Because selectedIndex is reset to 0 below, the first category row gets the selected
        // border and the last-selected row is cleared.
        if (categoryAdapter != null && categoryAdapter.getCount() > 0) {
            View child = categoryList.getChildAt(0);
            if (child != null) {
                FrameLayout frameLayout = (FrameLayout) child;
                UiHelper.a(frameLayout.getChildAt(0), R.drawable.category_border_selected);
            }
        }
        if (categoryAdapter != null && categoryAdapter.getCount() > lastSelectedIndex) {
            View child = categoryList.getChildAt(lastSelectedIndex);
            if (child != null) {
                FrameLayout frameLayout = (FrameLayout) child;
                UiHelper.a(frameLayout.getChildAt(0), 0);
            }
        }
        // A new keyword always restarts at page 1 of the first category.
        this.keyword = keyword;
        page = 1;
        selectedIndex = 0;
        // An empty keyword shows the hint layout; any other text inflates or shows the result
        // stub.
        hintLayout.setVisibility(AppUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
        viewStub.setVisibility(AppUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);

        if (!AppUtils.isEmpty(keyword)) {
            // Views inside the stub are looked up only here, on the first non-empty keyword, so
            // fields such as categoryList stay null until then.
            if (!resultsInitialized) {
                resultsInitialized = true;
                TextView category = (TextView) findViewById(R.id.activity_search_result_category_item_title);
                b_2.a(category, -2, -2, 57, 90, 0, 45);
                b_2.a(category, 36.0F);
                View categoryDivider = findViewById(R.id.activity_search_category_divider);
                b_2.a(categoryDivider, 1, 997);
                categoryLayout = (RelativeLayout) findViewById(R.id.activity_search_category_layout);
                b_2.a(categoryLayout, 320, -1);
                categoryList = (ListView) findViewById(R.id.activity_search_category);
                b_2.a(categoryList, -1, -1, 0, 150);
                categoryAdapter = new CategoryAdapter(this);
                categoryList.setAdapter(categoryAdapter);
                categoryList.setOnItemSelectedListener(this);
                categoryList.setOnFocusChangeListener(this);
                categoryList.setOnKeyListener(this);
                progressBar = (ProgressBar) findViewById(R.id.activity_search_progress_bar);
                b_2.a(progressBar, 100, 100);
                emptyImage = (ImageView) findViewById(R.id.activity_search_empty_image);
                b_2.a(emptyImage, 483, 370, 238, 240);
                UiHelper.a((View) emptyImage, R.drawable.empty_box);
                RelativeLayout resultLayout = (RelativeLayout) findViewById(R.id.activity_search_result_layout);
                b_2.a(resultLayout, 959, -1);
                resultAdapter = new SearchResultAdapter(this);
                resultList = (ListView) findViewById(R.id.activity_search_result);
                resultList.setAdapter(resultAdapter);
                resultList.setOnItemSelectedListener(this);
                resultList.setOnItemClickListener(this);
                resultList.setOnKeyListener(this);
                resultList.setOnScrollListener(this);
                resultList.setOnFocusChangeListener(this);
                b_2.a(resultList, -1, -1, 0, 45);
                emptyHint = (TextView) findViewById(R.id.activity_search_result_empty_hint);
                b_2.a(emptyHint, 38.0F);
                b_2.a(emptyHint, -1, -2, 0, 300);
                moreButton = (Button) findViewById(R.id.activity_search_result_more_button);
                moreButton.setOnClickListener(new MoreClickListener(this));
                b_2.a(moreButton, 38.0F);
                b_2.a(moreButton, 242, 110, 0, 390);
                noResultLayout = (RelativeLayout) findViewById(R.id.activity_search_result_no_result_layout);
                b_2.a(noResultLayout, -1, 920);
            }
            // Drops any pending message 870 and posts a new one 200 ms later, so a burst of
            // keystrokes leaves only one message queued.
            handler.removeMessages(870);
            handler.sendEmptyMessageDelayed(870, 200);
        } else {
            // With an empty keyword nothing is queued, and existing results are cleared if the
            // list was ever created.
            if (resultAdapter != null) {
                resultAdapter.setData(new ArrayList<SearchDataBean>());
            }
        }
    }

    /** Returns the number of videos available for the category at the given position. */
    private int getVideoCount(int selectedIndex) {
        // Uses the same shift as loadSearchResult, then returns the videoCount of the first
        // subtotal whose videoType matches, or 0 when subtotals is null or none match.
        if (selectedIndex > 5) {
            selectedIndex += 2;
        }
        if (subtotals != null) {
            for (SubtotalBean subtotal : subtotals) {
                if (subtotal != null && selectedIndex == subtotal.videoType) {
                    return subtotal.videoCount;
                }
            }
        }
        return 0;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Category rows: the old row returns to dim text with no border, and the new row gets
        // bright text and the focused border only while the list holds focus.
        if (parent.getId() == R.id.activity_search_category) {

            ((TextView) ((FrameLayout) parent.getChildAt(lastSelectedIndex)).getChildAt(0)).setTextColor(Color.parseColor("#77ffffff"));
            ((TextView) ((FrameLayout) parent.getChildAt(position)).getChildAt(0)).setTextColor(Color.parseColor(parent.hasFocus() ? "#ffffffff" : "#77ffffff"));

            UiHelper.a(((FrameLayout) parent.getChildAt(lastSelectedIndex)).getChildAt(0), 0);
            UiHelper.a(((FrameLayout) parent.getChildAt(position)).getChildAt(0), parent.hasFocus() ? R.drawable.category_border : R.drawable.category_border_selected);

            lastSelectedIndex = position;
            categoryLayout.invalidate();

            // Each category change starts a fresh, delayed load of page 1.
            selectPosition(position);
        } else if (parent.getId() == R.id.activity_search_result) {
            listVisibleIndex = position - parent.getFirstVisiblePosition();

            // The selected visible result row gets one image; row 0 gets another while the list is
            // unfocused, marking where focus will land.
            if (position != 0 || parent.hasFocus()) {
                ImageView first = (ImageView) ((RelativeLayout) ((FrameLayout) parent.getChildAt(position - parent.getFirstVisiblePosition())).getChildAt(0)).getChildAt(0);
                first.setImageDrawable(UiHelper.f(R.drawable.improve_div));
            }
            if (position == 0 && !parent.hasFocus()) {
                ImageView first = (ImageView) ((RelativeLayout) ((FrameLayout) parent.getChildAt(0)).getChildAt(0)).getChildAt(0);
                first.setImageDrawable(UiHelper.f(R.drawable.good_highlight_short));
            }

            // Landing on the last visible row asks for the next page only while the list holds
            // fewer rows than the category's subtotal, e.g. 20 rows against a subtotal of 35.
            if (position == resultList.getLastVisiblePosition() && resultList.getCount() < getVideoCount(selectedIndex)) {
                ++page;
                handler.removeMessages(870);
                handler.sendEmptyMessageDelayed(870, 200);
            }
        }
    }

    /**
     * Also called from outside this class, since it is public; it resets paging and debounces the
     * load like search.
     */
    public final void selectPosition(int position) {
        page = 1;
        selectedIndex = position;
        handler.removeMessages(870);
        handler.sendEmptyMessageDelayed(870, 200);
    }

    /**
     * Acts only when a search is showing, the hint layout is hidden, and there are no result rows;
     * focus then goes to the current category row.
     */
    public final void focusResults() {
        if (resultAdapter != null && categoryList != null && resultAdapter.getCount() == 0 && hintLayout != null && hintLayout.getVisibility() != View.VISIBLE) {
            backPressed = false;
            categoryList.requestFocus();
            categoryList.setSelection(selectedIndex);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Each click reports the keyword and aid, then opens the item in one of three ways:
        // playback when a play URL exists, an external app when ismv is "1", or the detail page.
        SearchDataBean bean = resultAdapter.getBean(position);
        if (bean != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("soukey", ApiClient.encode(keyword));
            map.put("aid", ApiClient.encode(bean.getAid()));
            ApiClient.request("http://api.search.example/v2/search/searchcount/", RequestMethod.POST, map);

            if (!TextUtils.isEmpty(bean.getPlayUrl())) {
                EventTracker.onEvent(this, "APP_caihong");
                EventTracker.onEvent(this, "APP_waibudiaoyong");               
                // The Anthology carries only the aid, title and play URL taken from the result
                // bean.
                Anthology anthology = new Anthology();
                anthology.aid = bean.getAid();
                anthology.anthologyName = bean.getTitle();
                anthology.playUrlHd = bean.getPlayUrl();
                VideoActivity.start(this, anthology);
            } else if ("1".equals(bean.ismv)) {
                AppUtils.launchApp(this, "com.yusi.app.mv4tv", bean.getUuid13(), bean.getAid(), bean.getTitle());
            } else {
                DetailActivity.start(this, bean.getAid());
            }
        }
    }

    @Override
    public void onDestroy() {
        ExitUtils.release();
        com.dalsaria.sdk.core.util.ActivityHelper.release(this);
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Category list: the row at selectedIndex switches between the focused and selected border
        // and between bright and dim text.
        if (v.getId() == R.id.activity_search_category) {

            categoryLayout.invalidate();
            AdapterView parent = (AdapterView) v;
            View child = parent.getChildAt(selectedIndex);
            if (child != null) {
                UiHelper.a(((FrameLayout) child).getChildAt(0), hasFocus ? R.drawable.category_border : R.drawable.category_border_selected);
                ((TextView) ((FrameLayout) child).getChildAt(0)).setTextColor(Color.parseColor(hasFocus ? "#ffffffff" : "#77ffffff"));
            }
        } else if (v.getId() == R.id.activity_search_result) {
            AdapterView parent = (AdapterView) v;
            View child = parent.getChildAt(listVisibleIndex);
            if (child != null) {
                ImageView first = (ImageView) ((RelativeLayout) ((FrameLayout) child).getChildAt(0)).getChildAt(0);
                first.setImageDrawable(UiHelper.f(hasFocus ? R.drawable.improve_div : R.drawable.good_highlight_short));
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; returning true consumes the key so the list does not
        // also move its own selection.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Right from the results jumps to the current category row.
            if (v.getId() == R.id.activity_search_result && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && selectedIndex != -1) {
                backPressed = false;
                categoryList.requestFocus();
                categoryList.setSelection(selectedIndex);
                return true;
            }
            // Left from the categories jumps to the first result, but only when there is at least
            // one.
            if (v.getId() == R.id.activity_search_category && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && resultAdapter.getCount() > 0) {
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
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // When scrolling stops with the last adapter row visible, e.g. last visible position
            // 19 with 20 rows, the next page is queued if the subtotal is still larger.
            if (resultList.getLastVisiblePosition() + 1 == resultAdapter.getCount() && resultList.getCount() < getVideoCount(selectedIndex)) {
                ++page;
                handler.removeMessages(870);
                handler.sendEmptyMessageDelayed(870, 200);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
