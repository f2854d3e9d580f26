/*
 * Shows nearby cinemas on a TV screen: a cover-flow pager, a movie description with up to eight
 * showtimes, a horizontal row of cinema items and a ticket button. Data loads through a chain of
 * presenter calls. onCreate asks for the prevues page, and its success or failure both lead to the
 * nearby-cinema request with the saved location. A non-null cinema result leads to the ticket-page
 * request, whose result renders the cinema row. Each request carries a tag (cinemaKey, prevuesKey,
 * ticketType), and onDestroy cancels all three. The ticket button appears only when the current
 * movie's name matches a ticket-page item title, and that item's URL is what the ticket dialog
 * opens.
 */
package com.tv.wellavex.ui.cinema;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;
import com.tv.wellavex.ui.cinema.view.CinemaItemView;
import com.tv.wellavex.view.CoverFlowLayout;
import com.tv.wellavex.ui.cinema.view.NoDataView;
import com.tv.wellavex.utils.dataUtil.SaveSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.FocusRunnable;
import unnamed.NoNetClickListener;
import unnamed.TicketFocusChangeListener;
import unnamed.CoverFocusChangeListener;
import unnamed.CoverTouchListener;
import app.view.holder.ItemViewSet;
import unnamed.CoverPageChangeListener;
import unnamed.CoverKeyListener;
import unnamed.TicketClickListener;
import unnamed.TicketKeyListener;
import unnamed.CinemaMovieChangeListener;
import unnamed.INearbyCinemaView;
import com.tv.wellavex.adapter.TimeTableAdapter;
import unnamed.TextViewUtil;
import unnamed.TimeTableDialog;
import unnamed.TicketDialog;
import unnamed.RootViewUtil;
import app.autosize.ScreenScaler;
import com.tv.wellavex.R;
import unnamed.NearbyCinemaPresenter;
import unnamed.StatisticsManager;
import unnamed.CoverFlowHelper;
import app.http.client.HttpClient;
import unnamed.DrawableUtil;

public class NearbyCinemaActivity extends BaseActivity implements INearbyCinemaView {

    public ViewPager coverViewPager;
    public TextView movieNameView;
    public List<NearbyCinemaData.ResultEntity.MoviesEntity> movies;
    public NearbyCinemaData cinemaData;
    public TimeTableAdapter timeTableAdapter;
    public TextView descriptionView;
    public TextView addressView;
    public List<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> timeTable;
    /**
     * Backing list of the showtime grid's adapter. It holds at most the first eight entries of
     * timeTable, and it is cleared and refilled in place so the adapter keeps seeing the same
     * list.
     */
    public List<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> visibleTimeTable = new ArrayList();
    public NearbyCinemaPresenter presenter;
    /**
     * -1 means no movie is selected, and saveAndExit then saves nothing.
     */
    public int selectedIndex = -1;
    public NoNetView noNetView;
    public LoadingView loadingView;
    public Button ticketButton;
    public TicketDialog ticketDialog;
    public String ticketUrl;
    /**
     * Also serves as the request tag for the ticket page, so onDestroy can cancel that request.
     */
    public String ticketType = "TICKET";
    public RelativeLayout rootLayout;
    public View contentView;
    public String hotMovieName;
    public GridView timeTableGrid;
    public TvHorizontalScrollView scrollView;
    public List<CinemaItemView> cinemaItemViews;
    public List<PrevuesPageData.ItemEntity> prevueItems;
    public ImageView nextIcon;
    public ImageView moreButton;
    public ImageView leftButton;
    public Object cinemaKey = "nearby_cinema";
    public Object prevuesKey = "nearby_prevues";
    public int prevueIndex = -1;
    public NoDataView noDataView;
    public PrevuesPageData prevuesPage;
    public List<String> prevueNames;
    public List<String> prevueIds;
    public float scrollOffset;
    public TimeTableDialog localMovieDialog;


    public void initViews() {
        setContentView(2131427386);
        rootLayout = ((RelativeLayout) findViewById(R.id.nearby_cinema_root));
        RootViewUtil.init(rootLayout);
        noNetView = new NoNetView(this);
        noNetView.setOnNoNetClickListener(new NoNetClickListener(this));

        noDataView=new NoDataView(this);
        noDataView.setOnNoNetClickListener(() -> finish());

        ticketButton = ((Button) findViewById(R.id.nearby_cinema_ticket));
        ticketButton.setFocusable(false);

        contentView = findViewById(R.id.nearby_cinema_content);
        contentView.setVisibility(View.INVISIBLE);

        addressView = ((TextView) findViewById(R.id.nearby_cinema_address));
        // Shows the saved "nearby_address" preference, or a fixed default city name when that
        // preference is empty.
        addressView.setText(TextUtils.isEmpty(SaveSet.getString(TV_application.getInstance(), "nearby_address")) ? "杭州" : SaveSet.getString(TV_application.getInstance(), "nearby_address"));

        scrollView = ((TvHorizontalScrollView) findViewById(R.id.nearby_cinema_list));
        leftButton = ((ImageView) findViewById(R.id.nearby_cinema_left));
        DrawableUtil.setDrawable((View) leftButton, R.drawable.nearby_cinema_left);

        descriptionView = ((TextView) findViewById(R.id.nearby_cinema_description));
        TextViewUtil.setStrokeWidth(descriptionView, 0.5F);
        // Adds a scaled 10 units of extra spacing between lines and keeps the line-height
        // multiplier at 1.
        descriptionView.setLineSpacing(ScreenScaler.scale(10), 1.0F);

        moreButton = ((ImageView) findViewById(R.id.nearby_cinema_more));
        DrawableUtil.setDrawable((View) moreButton, R.drawable.nearby_cinema_more);
        moreButton.setOnClickListener(view -> {
            showLocalMovieDialog();
        });

        nextIcon = ((ImageView) findViewById(R.id.nearby_cinema_next));
        DrawableUtil.setDrawable((View) nextIcon, R.drawable.nearby_cinema_next);

        timeTableGrid = ((GridView) findViewById(R.id.nearby_cinema_time_table));
        timeTableGrid.setFocusable(false);
        // The list is created just before the adapter, so the field and the adapter share one
        // list.
        visibleTimeTable = new ArrayList();
        timeTableAdapter = new TimeTableAdapter(this, 2131427601, visibleTimeTable);
        timeTableGrid.setAdapter(timeTableAdapter);
        timeTable = new ArrayList();

        FrameLayout nameFrameLayout = (FrameLayout) findViewById(R.id.nearby_cinema_movie_name);
        ScreenScaler.setScaledLayout(nameFrameLayout, 820, -2, 40, 876);
        movieNameView = (TextView) nameFrameLayout.getChildAt(0);
        movieNameView.setVisibility(View.INVISIBLE);
        ScreenScaler.setTextSize(movieNameView, 30.0F);

        CoverFlowLayout coverLayout = (CoverFlowLayout) findViewById(R.id.nearby_cinema_cover_flow);
        ScreenScaler.setScaledLayout(coverLayout, 760, 600, 88, 370);

        ScreenScaler.setScaledLayout(ticketButton, 248, 88, 346, 950);
        ticketButton.setGravity(Gravity.CENTER);
        ticketButton.setTextColor(Color.WHITE);
        ScreenScaler.setTextSize(ticketButton, 30.0F);
        coverViewPager = coverLayout.getViewPager();
        ScreenScaler.setSize(coverViewPager, 453, 584);

        ticketButton.setOnFocusChangeListener(new TicketFocusChangeListener(this));
        coverViewPager.setOnFocusChangeListener(new CoverFocusChangeListener(this));
        coverViewPager.setOnTouchListener(new CoverTouchListener(this));
        coverViewPager.addOnPageChangeListener(new CoverPageChangeListener(this));
        coverViewPager.setOnKeyListener(new CoverKeyListener(this));
        ticketButton.setOnClickListener(new TicketClickListener(this));
        ticketButton.setOnKeyListener(new TicketKeyListener(this));

        CoverFlowHelper.Builder builder = new CoverFlowHelper.Builder();
        builder.with(coverViewPager);
        builder.scale(0.2F);
        builder.margin(ScreenScaler.scaleWidth(-310));
        builder.spacing(0.0F);
        builder.rotation(0.0F);
        builder.build();
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Used by computeInitialIndex to pick which movie to start on.
        hotMovieName = getIntent().getStringExtra("hot_movie_name");

        initViews();
        presenter = new NearbyCinemaPresenter(this);
        // Starts the loading chain; every later request is made from the presenter callbacks
        // below.
        presenter.requestPrevuesPage(prevuesKey);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cinemaItemViews != null) {
            cinemaItemViews.clear();
        }
        cinemaItemViews = null;

        // Cancels all three request tags so no callback reaches this activity after it is
        // destroyed.
        cancelRequest(cinemaKey);
        cancelRequest(prevuesKey);
        cancelRequest(ticketType);
    }

    public void saveAndExit()
    {
        // Saves the selected movie's picture URL only when a selection exists and still lies
        // inside the movie list; otherwise the activity just finishes.
        if ((movies != null) && (selectedIndex != -1))
        {
            if (movies.size() > selectedIndex)
                SpUtil.putString(SpUtil.SpKey.NEARBY_IMG_URL, movies.get(selectedIndex).getMovie_picture());
        }
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
    {
        // Handles key-down only. Back is consumed, so
        // leaving the screen always goes through saveAndExit.
        if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)
        {
            // The menu key opens the same showtime dialog as the more button, and that dialog
            // opens only when there are more than eight entries.
            if (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU)
            {
                showLocalMovieDialog();
                return true;
            }
            if (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)
            {
                saveAndExit();
                return true;
            }
        }
        return super.dispatchKeyEvent(paramKeyEvent);
    }

    /**
     * Posting with zero delay requests focus on a later pass of the main loop, after the current
     * work such as adding views has finished. A null view is ignored.
     */
    public void setFocus(View paramView) {
        if (paramView != null)
            new Handler().postDelayed(new FocusRunnable(this, paramView), 0L);
    }

    /**
     * The description is shown with ASCII spaces and full-width spaces removed. With 11 showtimes
     * the grid gets the first 8 and the more button shows; with 5 the grid gets all 5 and the
     * button is hidden. A null time table empties the grid and returns early, leaving the movie
     * name and the more button as they were.
     */
    public final void showMovieDetail(NearbyCinemaData.ResultEntity.MoviesEntity paramMoviesEntity)
    {
        if (paramMoviesEntity != null)
        {
            visibleTimeTable.clear();
            descriptionView.setText(paramMoviesEntity.getMovie_description().replace(" ", "").replace("　", ""));
            timeTable = paramMoviesEntity.getTime_table();

            if(timeTable==null)
            {
                timeTableAdapter.notifyDataSetChanged();
                return;
            }

            if (timeTable.size() > 8)
                for (int i = 0; (i < timeTable.size()) && (i < 8); i++)
                    visibleTimeTable.add(timeTable.get(i));
            else
                visibleTimeTable.addAll(timeTable);
            timeTableAdapter.notifyDataSetChanged();
            movieNameView.setText(paramMoviesEntity.getMovie_name());
            if (timeTable.size() > 8)
                moreButton.setVisibility(View.VISIBLE);
            else
                moreButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void showTicketDialog() {
        StatisticsManager.getInstance().onEvent("click_movie_ticket");
        ticketDialog = new TicketDialog(this, 2131755179);
        ticketDialog.setTicketUrl(ticketUrl);
        ticketDialog.show();
    }

    public final void hideLoading() {
        // Does nothing if loading was never shown.
        if (loadingView != null)
            loadingView.removeFromParent(rootLayout);
    }

    public final void showLoading() {
        // Creates the loading view once and reuses it on later calls.
        if (loadingView == null)
            loadingView = new LoadingView(this);
        loadingView.addToParent(rootLayout);
    }

    /**
     * A negative index returns at once and leaves the button and ticketUrl unchanged. Otherwise
     * the movie's name is compared with each ticket-page item title. On a match the button shows
     * and ticketUrl takes that item's URL; with no match ticketUrl becomes "" and the button is
     * hidden.
     */
    public final void updateTicketButton(int paramInt) {
        if (paramInt < 0) {
            return;
        }
        boolean flag = false;
        if ((movies != null) && (!movies.isEmpty())) {
            NearbyCinemaData.ResultEntity.MoviesEntity movie = movies.get(paramInt);
            if (movie != null) {
                String movieName = movie.getMovie_name();
                if ((prevueItems != null) && (!prevueItems.isEmpty())) {
                    // 遍历全部条目，以最后一个同名条目的链接为准
                    for (PrevuesPageData.ItemEntity localItemEntity : prevueItems) {
                        if (localItemEntity != null) {
                            String title = localItemEntity.getTitle();
                            if ((!TextUtils.isEmpty(title)) && (title.equals(movieName))) {
                                flag = true;
                                ticketUrl = localItemEntity.getUrl();
                            }
                        }
                    }
                }
            }
        }
        if (!flag)
            ticketUrl = "";
        ticketButton.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns the first movie whose name equals hotMovieName, or else the middle index: 5 movies
     * give 2, and 4 movies give 2. movies must be non-null.
     */
    public final int computeInitialIndex() {
        if (!TextUtils.isEmpty(hotMovieName)) {
            for (int i = 0; i < movies.size(); i++) {
                if ((hotMovieName.equals(movies.get(i).getMovie_name()))) {
                    return i;
                }
            }
        }
        return movies.size() / 2;
    }

    /**
     * Hides the loading view and shows the no-network view in its place.
     */
    @Override
    public void onRequestError(Exception paramException) {
        hideLoading();
        noNetView.attachToParent(rootLayout);
    }

    public final void cancelRequest(Object paramObject) {
        HttpClient.cancelByTag(paramObject);
    }

    /**
     * A failed prevues request does not stop the chain: the cinema request still goes out, and
     * prevueNames and prevueIds stay null.
     */
    @Override
    public void onPrevuesPageError(Exception localException){
        presenter.requestNearbyCinema(cinemaKey, SaveSet.getString(TV_application.getInstance(), "location"));
    }

    /**
     * A null result ends the chain here: the ticket page is not requested and the cinema row is
     * never built.
     */
    @Override
    public void onNearbyCinemaLoaded(NearbyCinemaData paramCinemaData)
    {
        if (paramCinemaData == null)
            return;

        cinemaData = paramCinemaData;
        presenter.requestTicketPage(ticketType);
    }

    /**
     * Renders from cinemaData, which onNearbyCinemaLoaded stores before it requests this page.
     */
    @Override
    public void onTicketPageLoaded(PrevuesPageData paramPrevuesPageData) {
        prevueItems = paramPrevuesPageData.getItem();
        showCinemaItems(cinemaData);
    }

    /**
     * Names and ids are collected in matching order, so index i of each list refers to the same
     * item. The "" + prefix turns a null into the text "null".
     */
    @Override
    public void onPrevuesPageLoaded(PrevuesPageData paramPrevuesPageData) {
        prevuesPage = paramPrevuesPageData;
        prevueNames = new ArrayList();
        prevueIds = new ArrayList();

        for (int i = 0; i < prevuesPage.getItem().size(); i++) {
            prevueNames.add("" + prevuesPage.getItem().get(i).getName());
            prevueIds.add("" + prevuesPage.getItem().get(i).getPage_id());
        }
        presenter.requestNearbyCinema(cinemaKey, SaveSet.getString(TV_application.getInstance(), "location"));
    }
    /**
     * Builds one item view per cinema result and places them in the horizontal scroll view.
     */
    public void showCinemaItems(NearbyCinemaData paramCinemaData) {
        cinemaItemViews = new ArrayList();
        // With a null or empty result nothing is added, the content stays invisible and
        // cinemaItemViews is left as an empty list.
        if ((paramCinemaData.getResult() != null) && (paramCinemaData.getResult().size() != 0))
        {
            for (int i = 0; i < paramCinemaData.getResult().size(); i++) {
                CinemaItemView cinemaItemView = new CinemaItemView(this);
                cinemaItemView.setData(paramCinemaData.getResult().get(i));
                cinemaItemView.setMovieDataChangeListener(new CinemaMovieChangeListener(this, i, cinemaItemView));
                cinemaItemViews.add(cinemaItemView);
            }
            // Items are 536 wide, and each one starts 476 after the previous: x = 58, 534, 1010,
            // and so on.
            int offset = 58;

            // 条目横向依次排列，相邻条目重叠60
            for (int j = 0; j < cinemaItemViews.size(); j++) {
                scrollView.addItemView(cinemaItemViews.get(j), offset, 170, 536, 176);
                offset += 536;
                offset -= 60;

                // Links each item to the item before and after it where they exist, with null in
                // the third slot and the cover pager in the fourth.
                if (j == 0) {
                    if (cinemaItemViews.size() > 1)
                        cinemaItemViews.get(j).setFocusBean(new ItemViewSet(null, cinemaItemViews.get(j + 1), null, coverViewPager));
                    else
                        cinemaItemViews.get(j).setFocusBean(new ItemViewSet(null, null, null, coverViewPager));
                } else if (j == (cinemaItemViews.size() - 1)) {
                    cinemaItemViews.get(j).setFocusBean(new ItemViewSet(cinemaItemViews.get(j - 1), null, null, coverViewPager));
                } else {
                    cinemaItemViews.get(j).setFocusBean(new ItemViewSet(cinemaItemViews.get(j - 1), cinemaItemViews.get(j + 1), null, coverViewPager));
                }
                if (j == 0)
                    cinemaItemViews.get(j).requestFocus();
            }
            // Adds an empty spacer after the last item. With 3 items the loop leaves offset at
            // 1486, so the spacer sits at 1566.
            scrollView.addItemView(new View(this), offset + 116 - 36, 0, 0, 0);
            contentView.setVisibility(View.VISIBLE);
            if (cinemaItemViews.size() > 0) {
                // Requests focus on the first item again through a posted call, after the direct
                // requestFocus made while the views were being added.
                setFocus(cinemaItemViews.get(0));
            }
        }
    }

    public void showLocalMovieDialog() {
        // Opens only when there are more than eight showtimes. The dialog is created once and then
        // reused.
        if ((timeTable != null) && (timeTable.size() > 8)) {
            if (localMovieDialog == null) {
                localMovieDialog = new TimeTableDialog(this);
            }
            StatisticsManager.getInstance().onEvent("click_localmovie_select");
            localMovieDialog.showTimeTable(timeTable);
        }
    }

    @Override
    public void onRequestPageEmpty(){
        // Hides the content and shows the no-data view, whose click listener finishes the
        // activity.
        contentView.setVisibility(View.INVISIBLE);
        noDataView.showIn(rootLayout);
    };
    @Override
    public void onRequestLoading(){
        // Both branches show the loading view; the first call also records the "nearby_located"
        // flag.
        if (SaveSet.getBoolean(TV_application.getInstance(), "nearby_located")) {
            //非第一次开启影院频道
            showLoading();
        } else {
            //首次开启，记录已定位标记
            SaveSet.putBoolean(TV_application.getInstance(), "nearby_located", true);
            showLoading();
        }
    }
    @Override
    public void onRequestFinish(){
        hideLoading();
    }


}
