/*
 * Builds and runs a TV search screen: a default page of hot live items, categories and saved
 * search history, plus a result list shown while a word is typed. On first view creation it
 * registers a controller with ControllerManager, loads the default page in the background, and
 * installs a KeySearchController whose Search callback starts paged requests. Each
 * RequestSearchData result replaces or extends listSearchData, and on_init_list_Layout then turns
 * it into focusable rows indexed in several HashMaps by list position. Reaching the scroll bottom
 * requests the next page; scroll_repeat blocks further requests until rows are rebuilt. Focusing a
 * row fills the right-hand detail panel, and clicking it stores history, reports the choice and
 * opens FindAppsActivity.
 */
package com.tv.wellavex.ui.imp.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.www.asynctask.impl.HttpAsyncTask;
import com.dalsaria.www.cache.CacheMannager;
import com.dalsaria.www.httpapi.bean.DataHull;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.activity.FindAppsActivity;
import com.tv.wellavex.activity.HotListActivity;
import com.tv.wellavex.activity.TvChannelActivity;
import com.tv.wellavex.api.HttpApi;
import com.tv.wellavex.bean.AllSearchPageData;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.SearchPageData;
import com.tv.wellavex.controller.KeySearchController;
import com.tv.wellavex.controllerlyer.imp.MainFragmentImp;
import com.tv.wellavex.controllerlyer.manager.ControllerManager;
import com.tv.wellavex.parser.AllSearchPageParser;
import com.tv.wellavex.parser.SearchPageParser;
import com.tv.wellavex.utils.DensityUtil;
import com.tv.wellavex.utils.ScaleView;
import com.tv.wellavex.utils.Tools;
import com.tv.wellavex.utils.UIUtils;
import com.tv.wellavex.widget.KeyBoardView;
import com.tv.wellavex.widget.ScrollBottomScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索页面UI
 */
public class MainFragment extends Fragment {
    //全局
    private String word_main = "", title_string;
    /**
     * Index of the selected category tab, kept as a string and sent with every search request; "0"
     * is the first tab, and only that tab's label shows the result total.
     */
    private String top_main = "0";
    /**
     * One-based page number sent with the search request. It is reset to 1 on a new word, on a tab
     * change and whenever the list is rebuilt from scratch.
     */
    private int page = 1;
    private Button all_live, hot_list, clean_history;
    private View mView;
    private TextView right_title, right_act;
    private ImageView load_image, search_fail;
    private ScrollBottomScrollView scroll_list;
    private ProgressBar progress;
    /**
     * Last non-empty search response. Its getTotal() is compared with listSearchData.size() to
     * decide whether more pages exist.
     */
    private SearchPageData Searchresult;
    private ViewHolder holder;
    private LinearLayout Layout_list;
    /**
     * These maps are keyed by the row's absolute position in listSearchData, so rows from later
     * pages get keys continuing from the earlier ones, e.g. 10..19 for the second page.
     */
    private HashMap<Integer, View> mHashmap_View = new HashMap<Integer, View>();
    private HashMap<Integer, View> mHashmap_layout_View = new HashMap<Integer, View>();
    private HashMap<Integer, TextView> mHashmap_TextView_View = new HashMap<Integer, TextView>();
    private HashMap<Integer, TextView> mHashmap_TextView_year = new HashMap<Integer, TextView>();
    private HashMap<Integer, TextView> mHashmap_TextView_topid = new HashMap<Integer, TextView>();
    /**
     * Holds only key 0, the first row, which gets the special up-key handling. It is not cleared
     * with the other maps, so the entry is replaced only when row 0 is rebuilt.
     */
    private HashMap<Integer, View> mHashmap_foucs_View = new HashMap<Integer, View>();
    /**
     * ispage is true while a next-page request is pending: the progress view is skipped and
     * existing rows are kept. scroll_repeat allows one bottom-of-list request until
     * on_init_list_Layout runs again.
     */
    private boolean ispage = false, scroll_repeat = true;
    private RelativeLayout defualt_Layout;//初始化布局
    private LinearLayout main_layout, linearLayout, history_Layout, tab_LinearLayout, video_text_layout;
    /**
     * Search titles loaded from the DAO in onCreate; a row click appends the clicked title.
     */
    private List<String> history_list = new ArrayList<String>();
    /**
     * Category buttons in text_tab order, so a button's index equals the top_main value it
     * selects.
     */
    private List<Button> Tab_Button = new ArrayList<Button>();
    private boolean item_is_foucs = false;
    private List<Button> tabButton = new ArrayList<Button>();
    private String[] text_tab = {"全部", "电影", "电视剧", "动漫", "综艺", "纪录片", "少儿"};
    private int sum_page_size = 0;//一共页面加载过后一共有数据数量
    private List<SearchDataBean> listSearchData = new ArrayList<SearchDataBean>();
    private int sum = 0;  //第一个item时候  向上键记录次数
    private int foucs_page = 1;    //记录列表滚动到底部的次数


    /**
     * Loads history titles stored under ids 0 to 3, skipping empty ones, so history_list starts
     * with at most four entries in id order. Each id is read once to test and again to add.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                if (!TextUtils.isEmpty(TV_application.getInstance().getDao().getTitleByid(0))) {
                    history_list.add(TV_application.getInstance().getDao().getTitleByid(0));
                }
            } else if (i == 1) {
                if (!TextUtils.isEmpty(TV_application.getInstance().getDao().getTitleByid(1))) {
                    history_list.add(TV_application.getInstance().getDao().getTitleByid(1));
                }
            } else if (i == 2) {
                if (!TextUtils.isEmpty(TV_application.getInstance().getDao().getTitleByid(2))) {
                    history_list.add(TV_application.getInstance().getDao().getTitleByid(2));
                }
            } else if (i == 3) {
                if (!TextUtils.isEmpty(TV_application.getInstance().getDao().getTitleByid(3))) {
                    history_list.add(TV_application.getInstance().getDao().getTitleByid(3));
                }
            }
        }

    }

    /**
     * The inflated view is cached in mView, so later calls return it without re-inflating,
     * re-registering listeners or repeating the default-data request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {

            // Registers the MainFragmentImp controller before anything asks ControllerManager for
            // it; the clear-history handler and the default-data result both use it to build
            // history buttons.
            initAppFromHere();
            mView = inflater.inflate(R.layout.dalsaria_center_mainfragment, container, false);
            findviews();
            setOnClicks();

            // Marks the first tab as selected, matching the initial top_main of "0".
            Tab_Button.get(0).setBackgroundResource(R.drawable.key_tab_btn_def);

            // The result of this request builds the hot live and category buttons and decides
            // whether the default layout is shown.
            new RequestAllSearchData(getActivity()).start();

        }
        return mView;
    }

    //设置初始化布局
    public void setDefualt_Layout() {
        defualt_Layout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        // A reversed copy is shown, so history_list keeps its own order across calls.
        List<String> shown_history = new ArrayList<String>(history_list);
        Collections.reverse(shown_history);
        ControllerManager.getMainFragmentController().onCreat_history_but(getActivity(), shown_history, history_Layout, defualt_Layout, main_layout);
    }

    //设置布局为查询布局
    public void setMain_layout() {
        defualt_Layout.setVisibility(View.GONE);
        main_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Binds every view from mView, so it must run after inflation. It positions the side buttons,
     * icons, bars, titles and lines with absolute margins, builds the category tabs and installs
     * all listeners.
     */
    public void findviews() {

        //检索展示
        Layout_list = (LinearLayout) mView.findViewById(R.id.Layout_list);
        progress = (ProgressBar) mView.findViewById(R.id.progress);
        search_fail = (ImageView) mView.findViewById(R.id.search_fail);
        scroll_list = (ScrollBottomScrollView) mView.findViewById(R.id.scroll_list);
        load_image = (ImageView) mView.findViewById(R.id.load_image);
        right_title = (TextView) mView.findViewById(R.id.right_title);
        right_act = (TextView) mView.findViewById(R.id.right_act);
        clean_history = (Button) mView.findViewById(R.id.clean_history);
        clean_history.setTextSize(DensityUtil.scaleSize(32));
        all_live = (Button) mView.findViewById(R.id.all_live);
        all_live.setTextSize(DensityUtil.scaleSize(32));
        hot_list = (Button) mView.findViewById(R.id.hot_list);
        hot_list.setTextSize(DensityUtil.scaleSize(32));

        //热榜
        RelativeLayout.LayoutParams rlayoutParams = new RelativeLayout.LayoutParams(ScaleView.resetWidth(242), ScaleView
                .resetHeight(92));
        // Every left-column element uses the same x offset, scaled 80 plus scaled 802. Each icon
        // sits 10 scaled units further right and 12 or 13 lower than its button.
        rlayoutParams.leftMargin = ScaleView.resetWidth(80) + ScaleView.resetWidth(802);
        rlayoutParams.topMargin = ScaleView.resetHeight(100);
        hot_list.setPadding(ScaleView.resetWidth(46), 0, 0, 0);
        hot_list.setLayoutParams(rlayoutParams);

        ImageView img_icon_ranking = (ImageView) mView.findViewById(R.id.img_icon_ranking);
        RelativeLayout.LayoutParams rlayoutParams1 = new RelativeLayout.LayoutParams(ScaleView.resetWidth(76), ScaleView
                .resetHeight(67));
        rlayoutParams1.leftMargin = ScaleView.resetWidth(80) + ScaleView.resetWidth(812);
        rlayoutParams1.topMargin = ScaleView.resetHeight(113);
        img_icon_ranking.setLayoutParams(rlayoutParams1);

        //直播
        RelativeLayout.LayoutParams rlayoutParams2 = new RelativeLayout.LayoutParams(ScaleView.resetWidth(242), ScaleView
                .resetHeight(92));
        rlayoutParams2.leftMargin = ScaleView.resetWidth(80) + ScaleView.resetWidth(802);
        // The three sections are stacked by screen height: hot list near the top, live at one
        // third and clear-history at two thirds, each shifted by a scaled offset.
        rlayoutParams2.topMargin = DensityUtil.getScreenHeight() / 3 + ScaleView.resetHeight(70);
        all_live.setPadding(ScaleView.resetWidth(46), 0, 0, 0);
        all_live.setLayoutParams(rlayoutParams2);

        ImageView img_icon_channel = (ImageView) mView.findViewById(R.id.img_icon_channel);
        RelativeLayout.LayoutParams rlayoutParams3 = new RelativeLayout.LayoutParams(ScaleView.resetWidth(76), ScaleView
                .resetHeight(67));
        rlayoutParams3.leftMargin = ScaleView.resetWidth(80) + ScaleView.resetWidth(812);
        rlayoutParams3.topMargin = DensityUtil.getScreenHeight() / 3 + ScaleView.resetHeight(82);
        img_icon_channel.setLayoutParams(rlayoutParams3);

        //清除历史
        RelativeLayout.LayoutParams rlayoutParams4 = new RelativeLayout.LayoutParams(ScaleView.resetWidth(242), ScaleView
                .resetHeight(92));
        rlayoutParams4.leftMargin = ScaleView.resetWidth(80) + ScaleView.resetWidth(802);
        rlayoutParams4.topMargin = DensityUtil.getScreenHeight() / 3 * 2 + ScaleView.resetHeight(40);
        clean_history.setLayoutParams(rlayoutParams4);

        defualt_Layout = (RelativeLayout) mView.findViewById(R.id.defualt_Layout);
        main_layout = (LinearLayout) mView.findViewById(R.id.main_layout);
        //热门直播栏
        linearLayout = (LinearLayout) mView.findViewById(R.id.text_Layout);
        //热门直播栏参数
        RelativeLayout.LayoutParams rlayoutParams5 = new RelativeLayout.LayoutParams(ScaleView.resetWidth(1044), ScaleView
                .resetHeight(196));
        rlayoutParams5.leftMargin = ScaleView.resetWidth(80);
        rlayoutParams5.topMargin = DensityUtil.getScreenHeight() / 3 + ScaleView.resetHeight(155);
        linearLayout.setLayoutParams(rlayoutParams5);
        //历史搜索栏
        history_Layout = (LinearLayout) mView.findViewById(R.id.history_Layout);
        //历史栏参数
        RelativeLayout.LayoutParams rlayoutParams6 = new RelativeLayout.LayoutParams(ScaleView.resetWidth(1044), ScaleView
                .resetHeight(196));
        rlayoutParams6.leftMargin = ScaleView.resetWidth(80);
        rlayoutParams6.topMargin = DensityUtil.getScreenHeight() / 3 * 2 + ScaleView.resetHeight(125);
        history_Layout.setLayoutParams(rlayoutParams6);

        //tab栏
        tab_LinearLayout = (LinearLayout) mView.findViewById(R.id.tab_LinearLayout);
        //视频分类栏
        video_text_layout = (LinearLayout) mView.findViewById(R.id.video_text_layout);
        //视频分类参数
        RelativeLayout.LayoutParams rlayoutParams7 = new RelativeLayout.LayoutParams(ScaleView.resetWidth(1044), ScaleView
                .resetHeight(196));
        rlayoutParams7.leftMargin = ScaleView.resetWidth(80);
        rlayoutParams7.topMargin = ScaleView.resetHeight(185);
        video_text_layout.setLayoutParams(rlayoutParams7);

        //第一栏标题
        TextView defual_1 = (TextView) mView.findViewById(R.id.defual_1);
        defual_1.setTextSize(DensityUtil.scaleSize(38));
        RelativeLayout.LayoutParams rlayoutParams8 = new RelativeLayout.LayoutParams(ScaleView.resetWidth(242), ScaleView
                .resetHeight(92));
        rlayoutParams8.leftMargin = ScaleView.resetWidth(50);
        rlayoutParams8.topMargin = ScaleView.resetHeight(100);
        defual_1.setLayoutParams(rlayoutParams8);
        //热门直播标题
        TextView defual_2 = (TextView) mView.findViewById(R.id.defual_2);
        defual_2.setTextSize(DensityUtil.scaleSize(38));
        RelativeLayout.LayoutParams rlayoutParams9 = new RelativeLayout.LayoutParams(ScaleView.resetWidth(242), ScaleView
                .resetHeight(92));
        rlayoutParams9.leftMargin = ScaleView.resetWidth(50);
        rlayoutParams9.topMargin = DensityUtil.getScreenHeight() / 3 + ScaleView.resetHeight(70);
        defual_2.setLayoutParams(rlayoutParams9);
        //历史搜索标题
        TextView defual_3 = (TextView) mView.findViewById(R.id.defual_3);
        defual_3.setTextSize(DensityUtil.scaleSize(38));
        RelativeLayout.LayoutParams rlayoutParams10 = new RelativeLayout.LayoutParams(ScaleView.resetWidth(242), ScaleView
                .resetHeight(92));
        rlayoutParams10.leftMargin = ScaleView.resetWidth(50);
        rlayoutParams10.topMargin = DensityUtil.getScreenHeight() / 3 * 2 + ScaleView.resetHeight(40);
        defual_3.setLayoutParams(rlayoutParams10);

        //第一条横线
        View line_view = mView.findViewById(R.id.line_view);
        // The line height comes from the px1 dimension resource and is not scaled like the width.
        RelativeLayout.LayoutParams rlayoutParams11 = new RelativeLayout.LayoutParams(ScaleView.resetWidth(1100), (int)
                getActivity().getResources().getDimension(R.dimen.px1));
        rlayoutParams11.leftMargin = ScaleView.resetWidth(50);
        rlayoutParams11.topMargin = DensityUtil.getScreenHeight() / 3 + ScaleView.resetHeight(60);
        line_view.setLayoutParams(rlayoutParams11);

        //第二条横线
        View line_view2 = mView.findViewById(R.id.line_view2);
        RelativeLayout.LayoutParams rlayoutParams12 = new RelativeLayout.LayoutParams(ScaleView.resetWidth(1100), (int)
                getActivity().getResources().getDimension(R.dimen.px1));
        rlayoutParams12.leftMargin = ScaleView.resetWidth(50);
        rlayoutParams12.topMargin = DensityUtil.getScreenHeight() / 3 * 2 + ScaleView.resetHeight(30);
        line_view2.setLayoutParams(rlayoutParams12);

        //默认创建七个分类按钮
        Tab_Button.clear();
        for (int i = 0; i < text_tab.length; i++) {
            Button mButton = new Button(getActivity());
            mButton.setBackgroundResource(R.drawable.key_tab_btn);
            mButton.setTextColor(Color.parseColor("#ffffff"));
            mButton.setTextSize(DensityUtil.scaleSize(32));
            mButton.setSingleLine(true);
            mButton.setFocusable(true);
            mButton.setFocusableInTouchMode(true);
            mButton.setText(text_tab[i]);
            //影片类型
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil
                    .tv_px_ScreenWidth(242.0F), DensityUtil.tv_px_ScreenWidth(110.0F));
            layoutParams.leftMargin = DensityUtil.tv_px_ScreenWidth(50.0F);
            mButton.setLayoutParams(layoutParams);
            // Final copy of the loop index for the listeners, which run later.
            final int j = i;
            mButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus triggers a click, so moving the D-pad across the tabs starts a new
                    // search for every tab it passes over.
                    if (hasFocus) {
                        //获得焦点时切换分类
                        Tab_Button.get(j).performClick();
                    }

                }
            });
            mButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Every tab change restarts from page 1 of the chosen category. All tab
                    // backgrounds are reset before this one is highlighted.
                    page = 1;
                    top_main = "" + j;
                    onRelesebtn();
                    Tab_Button.get(j).setBackgroundResource(R.drawable.key_tab_btn_def);
                    onUpdateData();
                }
            });
            Tab_Button.add(mButton);
            tab_LinearLayout.addView(mButton);
        }

        // Called when the list is scrolled to its end. More pages exist while the server total
        // exceeds the loaded count: with a total of "25" and 20 rows loaded, page goes to 3.
        // Integer.parseInt throws if the total is not numeric.
        scroll_list.setScrollBottomListener(new ScrollBottomScrollView.ScrollBottomListener() {

            @Override
            public void scrollBottom() {
                if (Searchresult != null && Searchresult.getTotal() != null && listSearchData != null) {
                    Log.i("oyyss", "Searchresult.getTotal()=" + Searchresult.getTotal());
                    Log.i("oyyss", "listSearchData.size()=" + listSearchData.size());
                    if (Integer.parseInt(Searchresult.getTotal()) > listSearchData.size()) {
                        // ispage is set before the request so the response appends rows instead of
                        // rebuilding the list.
                        ispage = true;
                        foucs_page++;
                        // Bottom callbacks repeat while the user stays at the end. scroll_repeat
                        // stops the same page from being requested again until on_init_list_Layout
                        // resets it.
                        if (scroll_repeat) {
                            page += 1;
                            onUpdateData();
                            scroll_repeat = false;
                        }
                    }
                }
            }
        });
        // Both side buttons log an analytics event and then open their activity.
        all_live.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "click_live");
                Intent intent = new Intent(getActivity(), TvChannelActivity.class);
                getActivity().startActivity(intent);
            }
        });
        hot_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "click_top");
                Intent intent = new Intent(getActivity(), HotListActivity.class);
                getActivity().startActivity(intent);
            }
        });
        clean_history.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "click_clear");
                System.out.println("clean_history");
                int j;

                // Deletes DAO ids "0" up to min(size, 4) - 1. For example, three titles delete ids
                // "0", "1" and "2". It deletes by count and not by each title's stored id.
                if (history_list.size() > 4) {
                    j = 4;
                } else {
                    j = history_list.size();
                }

                for (int i = 0; i < j; i++) {
                    TV_application.getInstance().getDao().deleteByid("" + i);
                }
                // The same emptied list is passed on, so the history bar is rebuilt with no
                // buttons.
                history_list.clear();//因为数据库已经删除，所以清空列表后刷新ui界面显示
                ControllerManager.getMainFragmentController().onCreat_history_but(getActivity(), history_list,
                        history_Layout, defualt_Layout, main_layout);
            }
        });
        //软键盘输入回调
        ControllerManager.setKeySearchController(new KeySearchController() {

            @Override
            public void Search(String word) {
                word_main = word;
                page = 1;
                if (word_main.equals("")) {
                    setDefualt_Layout();
                } else {
                    setMain_layout();
                    onUpdateData();
                }

            }
        });


        // The detail-panel text sizes are converted with px2dip and not with scaleSize like the
        // other text.
        right_title.setTextSize(DensityUtil.px2dip(25.0F));
        right_act.setTextSize(DensityUtil.px2dip(19.0F));


    }

    /**
     * Gives every tab its unselected background; callers then highlight the chosen tab.
     */
    public void onRelesebtn() {
        for (int i = 0; i < Tab_Button.size(); i++) {
            Tab_Button.get(i).setBackgroundResource(R.drawable.key_tab_btn);
        }
    }

    public void setOnClicks() {

    }

    /**
     * Each call starts a new request. The word, category and page are read when the task runs, so
     * set them before calling.
     */
    public void onUpdateData() {
        new RequestSearchData(getActivity()).start();

    }

    /**
     * These three methods each show exactly one of progress, result list or failure image.
     */
    public void show_progress() {
        progress.setVisibility(View.VISIBLE);
        Layout_list.setVisibility(View.GONE);
        search_fail.setVisibility(View.GONE);
    }

    public void show_Layout_list() {
        Layout_list.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        search_fail.setVisibility(View.GONE);
    }

    public void show_fail() {
        Layout_list.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        search_fail.setVisibility(View.VISIBLE);
    }

    /**
     * Rewrites titles for indices 0 to size-1 with highlighting. It expects a row view in
     * mHashmap_layout_View for every index; a missing key throws NullPointerException.
     */
    public void setList_data() {
        for (int i = 0; i < listSearchData.size(); i++) {
            mHashmap_layout_View.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < listSearchData.size(); i++) {
            mHashmap_layout_View.get(i).setVisibility(View.VISIBLE);
            mHashmap_TextView_View.get(i).setText(setTextColor(i, listSearchData.get(i).getTitle()));
        }
    }

    /**
     * Appends row views for indices z to sum_page_size-1. When not paging it first drops all rows
     * and maps and resets page, so z is 0 and every row is rebuilt.
     */
    public void on_init_list_Layout() {
        scroll_repeat = true;
        if (!ispage) {
            Layout_list.removeAllViews();
            mHashmap_View.clear();
            mHashmap_layout_View.clear();
            mHashmap_TextView_View.clear();
            mHashmap_TextView_year.clear();
            mHashmap_TextView_topid.clear();
            page = 1;
        }
        // One holder is reused for the whole batch and its fields are overwritten each iteration,
        // so the listeners look up their views by j in the maps.
        holder = new ViewHolder();
        int z;
        System.out.println("sum_page_size==" + sum_page_size / page);
        System.out.println("sum_page_size==" + sum_page_size);
        System.out.println("(sum_page_size/page)*(page-1)==" + (sum_page_size / page * (page - 1)));
        // 计算本次需要新增的列表项起始位置
        if ((sum_page_size / page * (page - 1)) % 10 != 0) {
            z = (page - 1) * 10;

        } else {
            z = sum_page_size / page * (page - 1);
        }

        for (int i = z; i < sum_page_size; i++) {
            holder.groupdata_item_View = getActivity().getLayoutInflater().inflate(R.layout
                    .dalsaria_center_main_list_item, null, false);
            holder.content = (TextView) holder.groupdata_item_View.findViewById(R.id.content);
            holder.year = (TextView) holder.groupdata_item_View.findViewById(R.id.year);
            holder.toptext = (TextView) holder.groupdata_item_View.findViewById(R.id.toptext);
            holder.line_view = holder.groupdata_item_View.findViewById(R.id.line_view);
            DensityUtil.tv_zoomView_H(110, holder.content);
            DensityUtil.tv_zoomView_H(110, holder.year);
            DensityUtil.tv_zoomView_H(110, holder.toptext);
            holder.content.setTextSize(DensityUtil.scaleSize(36));
            holder.year.setTextSize(DensityUtil.scaleSize(32));
            holder.toptext.setTextSize(DensityUtil.scaleSize(32));
            final int j = i;

            mHashmap_View.put(j, holder.line_view);
            mHashmap_layout_View.put(j, holder.groupdata_item_View);
            mHashmap_TextView_View.put(j, holder.content);
            mHashmap_TextView_year.put(j, holder.year);
            mHashmap_TextView_topid.put(j, holder.toptext);
            // Only the first row is recorded here; the up-key listener below is attached to it.
            if (i == 0) {
                mHashmap_foucs_View.put(0, holder.groupdata_item_View);
            }

            holder.groupdata_item_View.setFocusable(true);
            holder.groupdata_item_View.setFocusableInTouchMode(true);
            holder.groupdata_item_View.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    history_list.add(listSearchData.get(j).getTitle());
                    new RequestSend_Word_Data(getActivity(), listSearchData.get(j).getAid()).start();
                    Intent intent = new Intent(getActivity(), FindAppsActivity.class);
                    intent.putExtra("appids", listSearchData.get(j).getAppids());
                    intent.putExtra("uuid", listSearchData.get(j).getUuid());
                    intent.putExtra("uuid2", listSearchData.get(j).getUuid2());
                    intent.putExtra("uuid3", listSearchData.get(j).getUuid3());
                    intent.putExtra("uuid4", listSearchData.get(j).getUuid4());
                    intent.putExtra("uuid5", listSearchData.get(j).getUuid5());
                    intent.putExtra("uuid6", listSearchData.get(j).getUuid6());
                    intent.putExtra("uuid7", listSearchData.get(j).getUuid7());
                    intent.putExtra("uuid8", listSearchData.get(j).getUuid8());
                    intent.putExtra("uuid9", listSearchData.get(j).getUuid9());
                    startActivity(intent);
                }
            });
            // This listener is set on row 0 again in every iteration, each time with the same
            // behaviour. Consuming DPAD_RIGHT keeps focus from leaving the list to the right.
            mHashmap_foucs_View.get(0).setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the down event of a press adds to sum, while both events are consumed.
                    boolean z = false;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        z = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        //第一个item  需要向上移动2次才可以进行tab切换
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            // sum is a field and keeps its count after focus leaves row 0. The
                            // next up press on row 0 can therefore reach the tabs even if the
                            // earlier press came before focus moved away.
                            sum = sum + 1;
                            if (sum == 2) {
                                sum = 0;
                                // Focusing tab 0 fires its click through the focus listener, which
                                // reloads the first category from page 1.
                                Tab_Button.get(0).requestFocus();
                            }
                        }
                        z = true;
                    }
                    return z;
                }
            });
            // Other rows consume only DPAD_RIGHT, so up and down use the default focus search
            // between rows.
            if (j != 0) {
                holder.groupdata_item_View.setOnKeyListener(new View.OnKeyListener() {

                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        boolean z = false;
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            z = true;
                        }
                        return z;
                    }
                });
            }
            holder.groupdata_item_View.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    View lis = null;
                    // This row's divider and the previous row's are both hidden while the row has
                    // focus and shown again when it loses focus. Row 0 has no previous row, so lis
                    // stays null.
                    holder.line_view = mHashmap_View.get(j);
                    if (j > 0) {
                        lis = mHashmap_View.get(j - 1);
                    }
                    if (hasFocus) {
                        item_is_foucs = true;

                        // The focused row's picture, title and actor list fill the right-hand
                        // panel; an empty actor value clears the text.
                        CacheMannager.getInstance().loadImage(listSearchData.get(j).getPic(), load_image);
                        right_title.setText(listSearchData.get(j).getTitle());
                        String act = listSearchData.get(j).getAct();
                        if (!TextUtils.isEmpty(act)) {
                            right_act.setText("主演：  " + listSearchData.get(j).getAct());
                        } else {
                            right_act.setText("");
                        }
                        if (lis != null) {
                            lis.setVisibility(View.GONE);
                        }
                        holder.line_view.setVisibility(View.GONE);

                    } else {
                        if (lis != null) {
                            lis.setVisibility(View.VISIBLE);
                        }
                        holder.line_view.setVisibility(View.VISIBLE);
                        item_is_foucs = false;

                    }
                }
            });
            // getTopId() is parsed as an int and mapped to label text by Tools.getButton_tag; a
            // non-numeric value throws NumberFormatException.
            mHashmap_layout_View.get(i).setVisibility(View.VISIBLE);
            mHashmap_TextView_View.get(i).setText(setTextColor(i, listSearchData.get(i).getTitle()));
            mHashmap_TextView_year.get(i).setText("(" + listSearchData.get(i).getYear() + ")");
            mHashmap_TextView_topid.get(i).setText(Tools.getButton_tag(Integer.parseInt(listSearchData.get(i)
                    .getTopId())));
            Layout_list.addView(holder.groupdata_item_View);
            // is_to_foucs is a one-shot flag: after the first row of a batch requests focus it is
            // cleared, so later rows and batches leave focus alone until it is set again.
            if (TV_application.is_to_foucs) {
                mHashmap_layout_View.get(0).requestFocus();
                TV_application.is_to_foucs = false;
            }
        }
    }

    public SpannableStringBuilder setTextColor(int i, String title) {
        String titleText = listSearchData.get(i).getTitle();
        Pattern p = Pattern.compile("[0-9]*");
        Pattern p2 = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p2.matcher(word_main);
        // matches() needs the whole word to fit the single-character pattern, so a word of two or
        // more Chinese characters takes the getPingy() branch.
        if (m.matches()) {
            title_string = titleText.toString();
        } else {
            title_string = listSearchData.get(i).getPingy().toString();
        }
        ArrayList<Integer> po = new ArrayList<Integer>();


        // Every position x of the compared string that equals any word character, ignoring case,
        // is added to po, and repeated characters add repeated spans. Each span covers [x, x+1) of
        // the title.
        for (int j = 0; j < word_main.length(); j++) {
            for (int x = 0; x < title_string.length(); x++) {
                if (word_main.substring(j, j + 1).equalsIgnoreCase(title_string.substring(x, x + 1))) {
                    po.add(x);
                }
            }
        }

        SpannableStringBuilder style = new SpannableStringBuilder(titleText);
        for (int j = 0; j < po.size(); j++) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffae00")), po.get(j), po.get(j) + 1, Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return style;
    }

    /**
     * Views of one inflated result row, filled in on_init_list_Layout.
     */
    static class ViewHolder {
        TextView content;
        View line_view;
        TextView year;
        TextView toptext;
        View groupdata_item_View;
    }

    //搜索界面
    private class RequestSearchData extends HttpAsyncTask<SearchPageData> {

        /**
         * The constructor runs on the caller's thread. It shows the progress view only for a fresh
         * search, so loading a next page keeps the current rows visible.
         */
        public RequestSearchData(Context context) {
            super(context);
            if (!ispage) {
                show_progress();
            }
        }

        @Override
        public DataHull<SearchPageData> doInBackground() {
            SearchPageParser mLiveChannelParse = new SearchPageParser();
            // The word, category and page are read here, when the background step runs.
            DataHull<SearchPageData> mDataHull = HttpApi.requestSearchPageData(mLiveChannelParse, word_main,
                    top_main, page + "");
            if (mDataHull.getDataType() == 259) {

            }
            return mDataHull;
        }

        @Override
        public void onPostExecute(int updateId, SearchPageData result) {
            // Every outcome of this method, and of netNull and netErr, sets ispage back to false.
            if (result != null) {
                // An empty page is treated as a failure even when it is a later page; for category
                // 0 the first tab then shows a count of zero.
                if (result.getListSearchData().size() == 0) {
                    show_fail();
                    ispage = false;
                    if (top_main.equals("0")) {
                        Tab_Button.get(0)
                                .setText("全部(0)");
                    }
                } else {
                    Searchresult = result;

                    if (top_main.equals("0")) {
                        Tab_Button.get(0).setText("全部(" + Searchresult.getTotal() + ")");
                    }
                    if (!ispage) {
                        show_Layout_list();
                    }
                    if (page == 1) {
                        // The old list is emptied and listSearchData then refers to the result's
                        // own list, which later pages extend through addAll.
                        listSearchData.clear();
                        listSearchData = result.getListSearchData();
                        sum_page_size = result.getListSearchData().size();
                    } else if (page > 1) {
                        listSearchData.addAll(result.getListSearchData());
                        sum_page_size = listSearchData.size();
                        Log.i("oyyss", "all size" + listSearchData.size());
                    }
                    // Rebuilds or appends rows from the updated list; this also sets scroll_repeat
                    // so the next bottom scroll can load another page.
                    on_init_list_Layout();
                    ispage = false;
                }
            } else {

                show_fail();
                ispage = false;

            }
        }

        @Override
        public void netNull() {
            super.netNull();

            // A missing network or a request error both end in the failure view.
            show_fail();
            ispage = false;

        }

        @SuppressWarnings("unused")
        @Override
        public void netErr(int updateId, String errMsg) {
            super.netErr(updateId, errMsg);

            show_fail();
            ispage = false;

        }
    }

    //热门搜索界面
    private class RequestAllSearchData extends HttpAsyncTask<AllSearchPageData> {

        public RequestAllSearchData(Context context) {
            super(context);
        }

        @Override
        public DataHull<AllSearchPageData> doInBackground() {
            AllSearchPageParser mLiveChannelParse = new AllSearchPageParser();
            DataHull<AllSearchPageData> mDataHull = HttpApi.requestAllSearchData(mLiveChannelParse);
            if (mDataHull.getDataType() == 259) {

            }
            return mDataHull;
        }

        @Override
        public void onPostExecute(int updateId, AllSearchPageData result) {
            if (result != null) {

                // Hot live items go into the hot-live bar; the callback passed does nothing.
                UIUtils.onCreat_default_but(getActivity(), result.getHotlive(), 2, linearLayout, new Runnable() {

                    @Override
                    public void run() {

                    }
                });
                // Category buttons go into the category bar; their callback switches the screen to
                // the result layout.
                UIUtils.onCreat_Live_but(getActivity(), result.getListAllSearchData(), 2, video_text_layout, new
                        Runnable() {

                            @Override
                            public void run() {
                                setMain_layout();
                            }
                        });


            }
            // The default layout and history buttons are shown whenever KeyBoardView.inputLength is
            // zero. This also happens when result is null.
            if (KeyBoardView.inputLength == 0) {
                defualt_Layout.setVisibility(View.VISIBLE);
                main_layout.setVisibility(View.GONE);
                // Unlike setDefualt_Layout, this passes history_list in stored order, not
                // reversed.
                ControllerManager.getMainFragmentController().onCreat_history_but(getActivity(), history_list,
                        history_Layout, defualt_Layout, main_layout);
            }

        }

        @Override
        public void netNull() {
            super.netNull();

        }

        @SuppressWarnings("unused")
        @Override
        public void netErr(int updateId, String errMsg) {
            super.netErr(updateId, errMsg);

        }
    }

    /**
     * Replaces any controller already held by ControllerManager with a new MainFragmentImp.
     */
    public void initAppFromHere() {
        ControllerManager.setMainFragmentController(new MainFragmentImp());
    }

    /**
     * Reports the clicked row's aid together with the current word_main; the response is not used.
     */
    private class RequestSend_Word_Data extends HttpAsyncTask<SearchPageData> {
        private String aid;

        public RequestSend_Word_Data(Context context, String aid) {
            super(context);
            this.aid = aid;
        }

        @Override
        public DataHull<SearchPageData> doInBackground() {

            SearchPageParser mLiveChannelParse = new SearchPageParser();
            // word_main is read when the background step runs, so a word typed after the click is
            // what gets sent.
            DataHull<SearchPageData> mDataHull = HttpApi.send_Seleton_Word_Data(mLiveChannelParse, aid, word_main);
            if (mDataHull.getDataType() == 259) {

            }
            return mDataHull;
        }

        @Override
        public void onPostExecute(int updateId, SearchPageData result) {
        }

    }
}
