/*
 * Shows the detail screen for one movie on a TV layout. The constructors inflate the layout and
 * wire the views, and the host context must be a DetailActivity. setMovieData fills the header,
 * play count, synopsis, score and poster, and builds the ordered list of player apps. It then
 * requests collect info and starts the recommend presenter. setRecommendData or refreshLayout lay
 * out the recommend, short-video and actor rows, depending on which lists hold data. The setters
 * for the anthology DAO, recommend page id, source, row, position and out type are read inside
 * setMovieData, so they must run before it; release detaches both presenters.
 */
package com.tv.wellavex.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.a.a.g;
import android.support.v4.e.a_2;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.image.ImageLoader;
import com.dalsaria.lib.request.core.ImageRequestManager;
import com.j256.ormlite.dao.Dao;
import com.tv.wellavex.R;
import com.tv.wellavex.activity.DetailActivity;
import com.tv.wellavex.activity.NewMainActivity;
import com.tv.wellavex.adapter.ActorAdapter;
import com.tv.wellavex.adapter.MovieAppAdapter;
import app.shortvideo.series.adapter.RecommendAdapter;
import app.mine.collect.adapter.ShortVideoAdapter;
import com.tv.wellavex.api.StatisticsReporter;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.bean.HomeRecommendData;
import com.tv.wellavex.bean.MovieActors;
import com.tv.wellavex.bean.MovieAppDataBean;
import com.wellavex.provider.dal.net.http.entity.cinema_movie.MovieDetailData;
import com.tv.wellavex.bean.PgrecommendPageData;
import com.tv.wellavex.bean.ReCommendShortVideo;
import com.tv.wellavex.dialog.MoreInfoDialog;
import com.tv.wellavex.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.mvp.impl.PageReportPresenter;
import com.tv.wellavex.mvp.impl.RecommendPresenter;
import com.tv.wellavex.mvp.presenter.DetailPresenter;
import com.tv.wellavex.mvp.presenter.PageReporter;
import com.tv.wellavex.mvp.view.DetailViewContract;
import com.tv.wellavex.utils.ClickReporter;
import com.tv.wellavex.utils.Logger;
import com.tv.wellavex.utils.PrefKeys;
import com.tv.wellavex.utils.StringUtils;
import com.tv.wellavex.view.AnthologyView;
import com.tv.wellavex.common.dialog.loading.LoadingView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements DetailViewContract, so the presenters created in initViews receive this view and talk
 * back through its public methods.
 */
public class DetailHomeView extends BaseHomeView<HomeRecommendData> implements DetailViewContract {
    /**
     * Starts at -1 until setPosition runs; setMovieData copies it into every app entry.
     */
    private int position = -1;
    RelativeLayout mainLayout;
    String sourceTag = "";
    /**
     * Used both as the page-report presenter argument and as the tag cancelled in
     * ImageRequestManager by release.
     */
    private Object screenTag = "detail_screen";
    /**
     * Passed to the recommend presenter's load and cancelled in release, the same way screenTag
     * is.
     */
    private Object recommendTag = "detail_recommend";
    private PageReporter pageReportPresenter;
    /**
     * Set true only by onLoadFinished and set false when setMovieData rejects its input;
     * isDataLoaded exposes it to the host.
     */
    private boolean dataLoaded = false;
    private DetailPresenter detailPresenter;

    //详情页4部分
    //控件
    private ImageView logoView;
    private TextView titleView, timeView, directorView, areaView, typeView, roleView, scoreView, scoreNameView;
    ImageView moreShadeView;
    Button synopsisView;

    private DalsariaHorizontalRecyclerView playerList, recommendList, shortVideoList, actorsList;
    private TextView playerTitle, actorsTitle, recommendTitle, shortVideoTitle, playerNumView;

    //数据
    private List<MovieAppDataBean.AppidsEntity> remoteApps, localApps, allApps;
    private List<MovieActors> actors;
    private Dao<AnthologyRecord, Integer> anthologyDao;
    /**
     * Set inside the app loop of setMovieData and reused by refreshAnthologyMsg when no play
     * record exists for the movie.
     */
    private String anthologyMsg = "";
    /**
     * Taken from the movie in setMovieData; both the collect-info request and
     * refreshAnthologyMsg's database query key on it.
     */
    private String aid;
    private String cid = "";
    String desc;
    private String recommendFrom;

    DetailActivity activity;

    public DetailHomeView(Context context) {
        super(context);
        inflateLayout(R.layout.activity_detail);
        initViews();
    }

    public DetailHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.activity_detail);
        initViews();
    }

    private void initViews() {
        remoteApps = new ArrayList<>();
        localApps = new ArrayList<>();
        allApps = new ArrayList<>();
        // The cast throws ClassCastException when the view is not created by a DetailActivity, so
        // this view can only live in that activity.
        activity = (DetailActivity) getContext();
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        StringUtils.loadAssetImage(getContext(), mainLayout, "bg.png");
        a_2.a(mainLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);

        moreShadeView = (ImageView) findViewById(R.id.iv_more_shade);
        a_2.a(moreShadeView, 1314, 214, 538, 410);

        findViewById(R.id.iv_main_background);
        // The whole page stays invisible until setMovieData accepts a movie and makes it visible.
        mainLayout.setVisibility(View.INVISIBLE);

        logoView = (ImageView) findViewById(R.id.img_movie_logo);
        StringUtils.loadAssetImage(getContext(), logoView, "detail_pic_default.png");
        a_2.a(logoView, 410, 541, 90, 60);

        titleView = (TextView) findViewById(R.id.tv_movie_name);
        a_2.a(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 560, 61);
        a_2.a(titleView, 46);

        timeView = (TextView) findViewById(R.id.tv_movie_time);
        a_2.a(timeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 560, 36);

        directorView = (TextView) findViewById(R.id.tv_director);
        areaView = (TextView) findViewById(R.id.tv_area);
        typeView = (TextView) findViewById(R.id.tv_type);

        roleView = (TextView) findViewById(R.id.tv_role);
        playerNumView = (TextView) findViewById(R.id.tv_player_num);
        playerNumView.setGravity(Gravity.RIGHT);
        a_2.a(playerNumView, 240, ViewGroup.LayoutParams.WRAP_CONTENT, 1555, 110);
        a_2.a(playerNumView, 24);
        roleView.setLineSpacing(a_2.e(13), 1);

        scoreView = (TextView) findViewById(R.id.tv_score_t);

        a_2.a(scoreView, 50);
        scoreView.setPadding(a_2.d(0), a_2.e(-7), 0, 0);
        scoreNameView = (TextView) findViewById(R.id.tv_score_name);

        a_2.a(scoreNameView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 68, 130, 0);
        a_2.a(scoreNameView, 30);
        synopsisView = (Button) findViewById(R.id.tv_synopsis);
        // The synopsis button starts out non-focusable, though the key and focus listeners below
        // are still attached to it.
        synopsisView.setFocusable(false);
        synopsisView.setLineSpacing(a_2.e(13), 1);
        a_2.a(synopsisView, 30);
        a_2.a(synopsisView, 1314, 214, 538, 410);
        synopsisView.setPadding(a_2.d(42), a_2.e(42), a_2.d(42), a_2.e(42));
        playerTitle = (TextView) findViewById(R.id.text_select_player);
        a_2.a(playerTitle, 230, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 37);
        a_2.a(playerTitle, 28);

        playerList = (DalsariaHorizontalRecyclerView) findViewById(R.id.dhrv_player);
        recommendList = (DalsariaHorizontalRecyclerView) findViewById(R.id.dhrv_recommend);
        //演员列表和短视频列表
        shortVideoList = (DalsariaHorizontalRecyclerView) findViewById(R.id.dhrv_short_video);
        actorsList = (DalsariaHorizontalRecyclerView) findViewById(R.id.dhrv_actors);
        actorsList.setPadding(a_2.d(12), a_2.e(12), 0, 0);

        shortVideoList.setItemSpacing(a_2.d(-16));

        playerList.setItemSpacing(a_2.d(-56));
        playerList.setPadding(a_2.d(-8), a_2.e(20), a_2.d(30), 0);
        a_2.a(playerList, 1920, 1060, 60, -15);
        // Turning off child and padding clipping lets item content drawn past a child's or the
        // list's padding bounds stay visible; the same pair is set on every row below.
        playerList.setClipChildren(false);
        playerList.setClipToPadding(false);

        recommendList.setItemSpacing(a_2.d(-16));
        recommendList.setPadding(a_2.d(12), a_2.e(55), a_2.d(30), 0);

        shortVideoList.setPadding(a_2.d(30), a_2.e(20), a_2.d(30), 0);
        shortVideoList.setClipChildren(false);
        shortVideoList.setClipToPadding(false);
        actorsList.setClipChildren(false);
        actorsList.setClipToPadding(false);
        recommendList.setClipChildren(false);
        recommendList.setClipToPadding(false);

        actorsTitle = (TextView) findViewById(R.id.text_actors);
        recommendTitle = (TextView) findViewById(R.id.text_recommend);
        a_2.a(actorsTitle, 230, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 0);
        a_2.a(actorsTitle, 28);
        a_2.a(recommendTitle, 28);
        shortVideoTitle = (TextView) findViewById(R.id.text_recommend_short_video);
        a_2.a(shortVideoTitle, 28);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();

        // Both presenters are given this view; reportPageView drives the first, and setMovieData
        // starts the second once the movie data is in place.
        pageReportPresenter = new PageReportPresenter(this);
        detailPresenter = new RecommendPresenter(this);

        // Key and focus handling for the synopsis button go through helper listeners that are
        // given this view.
        synopsisView.setOnKeyListener(new DetailKeyListener(this));
        synopsisView.setOnFocusChangeListener(new DetailFocusListener(this));
    }

    /**
     * Inflates activity_detail into a RelativeLayout and adds it to the container field inherited
     * from BaseHomeView, with width 1920 and WRAP_CONTENT height.
     */
    private void inflateLayout(int layoutId) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.activity_detail, null);
        int viewWitdh = 1920;
        int viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        container.addLayout(layout, g.a(0, 0, viewWitdh, viewHeight, false));
        g.a(container);
    }

    @Override
    public final void onDetach() {

    }

    LoadingView loadingView;

    /**
     * Loading UI is owned by the host activity; when activity is null this does nothing.
     */
    public final void showLoading() {
        if (activity != null) {
            activity.showLoadingView();
        }
    }

    public final void hideLoading() {
        if (activity != null) {
            activity.hideLoadingView();
        }
    }

    /**
     * Marks the data as loaded before telling the activity, so a call to isDataLoaded from
     * onDetailLoaded already sees true.
     */
    public final void onLoadFinished() {
        dataLoaded = true;
        if (activity != null) {
            activity.onDetailLoaded();
        }
    }

    public final boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * Set by setMovieData from the measured synopsis width; it selects the "more" backgrounds for
     * the synopsis button and its shade.
     */
    boolean hasLongDesc = false;

    @SuppressWarnings("ResourceType")
    public final void setMovieData(MovieDetailData video) {
        // A null status is accepted; only a present status other than "1" rejects the movie. On
        // rejection the activity is still told through onDetailLoaded, with dataLoaded false, so
        // it can tell failure from success.
        if (video == null || video.getView() == null || (video.getStatus() != null && !video.getStatus().equals("1"))) {
            dataLoaded = false;
            if (activity != null) {
                activity.onDetailLoaded();
            }
            return;
        }
        this.aid = video.getAid();
        this.cid = video.getCid();

        // The event name and argument list depend on whether setTjPgid supplied a recommend page
        // id; the user id is read from preferences with an empty default.
        if (!StringUtils.isEmpty(tjPgid)) {
            StatisticsReporter.send("upRecommendMovie", StringUtils.getPref(PrefKeys.USER_ID, ""), recommendFrom, "1", tjPgid, cid);
        } else {
            StatisticsReporter.send("upUnRecommendMovie", StringUtils.getPref(PrefKeys.USER_ID, ""), recommendFrom, "1", cid);
        }
        mainLayout.setVisibility(View.VISIBLE);

        String area = video.getArea();
        String time = video.getYear();

        // With both values the line reads "area / year". With only one, the matching branch shows
        // that one: an empty area shows the year, and an empty year shows the area.
        if (!TextUtils.isEmpty(area) && !TextUtils.isEmpty(time)) {
            timeView.setText(area + " / " + time);
        } else {
            if (TextUtils.isEmpty(area)) {
                timeView.setText(time);
            }
            if (TextUtils.isEmpty(time)) {
                timeView.setText(area);
            }
        }

        StringBuffer allBuffer = new StringBuffer();
        String pre = "已播";
        allBuffer.append(pre);
        allBuffer.append(" ");
        String allnum = video.getAllnum();
        if (!TextUtils.isEmpty(allnum)) {
            // Example: allnum "12.5万" loses its last character, giving "已播 12.5 万次". The span runs
            // from 2 to 5+2=7 and covers " 12.5". A bare "万" of length 1 leaves playerNumView
            // untouched.
            if (allnum.contains("万")) {
                if (allnum.length() > 1) {
                    allBuffer.append(allnum.substring(0, allnum.length() - 1)).append(" 万次");
                    ColorStateList redColors = ColorStateList.valueOf(Color.parseColor("#ffffff"));
                    SpannableStringBuilder ssb = new SpannableStringBuilder(allBuffer.toString());
                    ssb.setSpan(new TextAppearanceSpan(null, android.graphics.Typeface.NORMAL, a_2.e(30), redColors, null), pre.length(), allnum.length() + pre.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    playerNumView.setText(ssb);
                }
            } else {
                // Example: allnum "345" gives "已播 345 次", and the span from 2 to 3+2+1=6 covers "
                // 345", drawn in white at size a_2.e(30).
                allBuffer.append(allnum).append(" 次");
                ColorStateList redColors = ColorStateList.valueOf(Color.parseColor("#ffffff"));
                SpannableStringBuilder ssb = new SpannableStringBuilder(allBuffer.toString());
                ssb.setSpan(new TextAppearanceSpan(null, android.graphics.Typeface.NORMAL, a_2.e(30), redColors, null), pre.length(), allnum.length() + pre.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                playerNumView.setText(ssb);
            }
        }

        desc = video.getDesc();
        if (!TextUtils.isEmpty(desc)) {
            // Line breaks are removed first, so the single-line width measured below covers the
            // whole synopsis.
            desc = desc.replaceAll("\r|\n", "");

            int textWidth = 0;
            String text = desc;
            float textSize = a_2.e(30);

            if (text == null || "".equals(text)) {

            } else {
                Paint p = new Paint();
                p.setTextSize(textSize);
                textWidth = (int) p.measureText(text);
            }

            // The width is measured with a Paint at the same size the synopsis uses. Only text
            // wider than 3690 pixels gets the "more" backgrounds; shorter or empty text gets a
            // transparent background.
            if (textWidth > 3690) {
                hasLongDesc = true;
            } else {
                hasLongDesc = false;
            }

            if (hasLongDesc) {
                synopsisView.setBackgroundResource(R.drawable.bg_more_normal);
                moreShadeView.setBackgroundResource(R.drawable.img_more_normal);
            } else {
                synopsisView.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            synopsisView.setBackgroundColor(Color.TRANSPARENT);
        }


        // Every empty field, the synopsis included, falls back to the movie_no string resource.
        synopsisView.setText(StringUtils.isEmpty(desc) ? getResources().getString(R.string.movie_no) : desc);
        titleView.setText(StringUtils.isEmpty(video.getTitle()) ? getResources().getString(R.string.movie_no) : video.getTitle());

        directorView.setText(StringUtils.isEmpty(video.getDirector()) ? getResources().getString(R.string.movie_no) : video.getDirector());
        areaView.setText(StringUtils.isEmpty(video.getArea()) ? getResources().getString(R.string.movie_no) : video.getArea());
        typeView.setText(StringUtils.isEmpty(video.getCat()) ? getResources().getString(R.string.movie_no) : video.getCat());
        roleView.setText(StringUtils.isEmpty(video.getAct()) ? getResources().getString(R.string.movie_no) : video.getAct());

        // A score of "-1" hides both score views. An empty value, "0" or "0.0" is shown as "6.0",
        // and any other value is shown as given.
        if (video.getScore().equals("-1")) {//无评分的情况下就隐藏
            scoreNameView.setVisibility(INVISIBLE);
            scoreView.setVisibility(INVISIBLE);
        } else {
            scoreView.setText(StringUtils.isEmpty(video.getScore()) ? "6.0" : video.getScore().equals("0") ? "6.0" : (video.getScore().equals("0.0") ? "6.0" : video.getScore()));//无评分平均为6分
        }
        if (!StringUtils.isEmpty(video.getImg()))
            ImageLoader.getInstance().displayImage(video.getImg(), logoView);

        // With no app ids no app list is built, but the collect info is still fetched and the
        // recommend load is still started.
        if (video.getView().getAppids() != null && video.getView().getAppids().size() > 0) {
            for (int i = 0; i < video.getView().getAppids().size(); i++) {
                MovieAppDataBean.AppidsEntity appEntity = video.getView().getAppids().get(i);
                // Entries whose info is null are skipped entirely, so they never reach any list or
                // the adapter.
                if (appEntity.getInfo() == null) continue;
                String msg = "";
                try {
                    // The query is the same for every entry, since it always uses this movie's
                    // aid.
                    List<AnthologyRecord> recordList = anthologyDao.queryBuilder().where().eq("aid", video.getAid()).query();
                    // Example: eptotal "1" gives an empty message. eptotal "40" with epupdnum "40"
                    // gives all_anthology filled with 40. eptotal "40" with epupdnum "12" gives
                    // update_to filled with epmax.
                    if (!StringUtils.isEmpty(video.eptotal) && "1".equals(video.eptotal)) {
                        anthologyMsg = "";
                    } else if (!StringUtils.isEmpty(video.eptotal) && !StringUtils.isEmpty(video.epupdnum) && Integer.parseInt(video.eptotal) == Integer.parseInt(video.epupdnum)) {
                        anthologyMsg = getContext().getString(R.string.all_anthology, video.eptotal);
                    } else {
                        anthologyMsg = getContext().getString(R.string.update_to, video.epmax);
                    }

                    // Any saved play record for the movie replaces the episode message with the
                    // fixed text "续播".
                    if (recordList.size() > 0) {
                        msg = "续播";
                    } else {
                        msg = anthologyMsg;
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // Each entry carries the movie and page context it needs (aid, title, image,
                // record DAO, recommend page id, row, position), so the adapter can work from the
                // entry alone.
                appEntity.setAid(video.getAid());
                appEntity.setTitle(video.getTitle());
                appEntity.setImg(video.getImg());
                appEntity.setAnthologyMsg(msg);
                appEntity.setAnthologyDao(anthologyDao);
                appEntity.setTj_pgid(tjPgid);
                appEntity.setCid(cid);
                appEntity.setRow(row);
                appEntity.setPosition(position);

                if (g.a(getContext()).equals("boshilian0") && appEntity.getInfo().getPackname().equals("com.gitvdemo.video") && !StringUtils.isEmpty(appEntity.getInfo().getBoshilian0_downurl())) {
                    // Entries of type 0 are always tagged "com.tv.wellavex"; refreshAnthologyMsg
                    // looks up that tag. For other types the tag is the package name, or a
                    // different package name when g.a matches one of the two listed values and the
                    // matching download url is present.
                    appEntity.setTag(appEntity.getType() == 0 ? "com.tv.wellavex" : "com.gitvdemobsl.video");
                } else if (g.a(getContext()).equals("inphic") && appEntity.getInfo().getPackname().equals("com.gitvdemo.video") && !StringUtils.isEmpty(appEntity.getInfo().getYingfeike0_downurl())) {
                    appEntity.setTag(appEntity.getType() == 0 ? "com.tv.wellavex" : "com.gitvdemoyfk.video");
                } else {
                    appEntity.setTag(appEntity.getType() == 0 ? "com.tv.wellavex" : appEntity.getInfo().getPackname());
                }
                appEntity.setOutType(outType);
                // Entries of type 0 always go to remoteApps with their package forced to
                // "com.tv.wellavex". Other entries are split on g.b.
                if (appEntity.getType() == 0) {
                    appEntity.setPackname("com.tv.wellavex");
                    remoteApps.add(appEntity);
                    continue;
                }
                // Entries for which g.b returns true go to localApps; all others go to remoteApps.
                if (g.b(getContext(), appEntity.getInfo().getPackname())) {
                    localApps.add(appEntity);
                } else {
                    remoteApps.add(appEntity);
                }
            }
        }

        // Each group is reordered on its own before the two are joined, so the remote entries
        // still come before the local ones.
        localApps = filterApps(localApps);
        remoteApps = filterApps(remoteApps);

        allApps.addAll(remoteApps);
        allApps.addAll(localApps);

        // The player list gets an adapter only when at least one entry survived; the synopsis
        // button is handed to the adapter as well.
        if (allApps != null && !allApps.isEmpty()) {
            MovieAppAdapter playerAdapter = new MovieAppAdapter(allApps, synopsisView);
            playerList.setAdapter(playerAdapter);
        }
        //向server询问收藏信息
        String collectAid = this.aid;
        // The request is keyed on this movie's aid, and the callback receives both this view and
        // that aid.
        StatisticsReporter.fetch("collect_info", collectAid, "1", new CollectInfoCallback(this, collectAid));
        // actors and videyList must be stored before the recommend load starts, because
        // setRecommendData and layoutWithoutRecommend read them to lay out the lower rows.
        actors = video.getActors();
        videyList = video.getVdlist();
        detailPresenter.load(this.recommendFrom, this.recommendTag);
    }

    /**
     * Builds a stable partition. Entries whose prevue is not "1" and whose package is one of the
     * six listed names come first; every other entry follows, with original order kept in both
     * parts. Example: [A prevue "1", B listed package, C other package] becomes [B, A, C].
     */
    private List<MovieAppDataBean.AppidsEntity> filterApps(List<MovieAppDataBean.AppidsEntity> originAppsList) {
        List<MovieAppDataBean.AppidsEntity> fullList = new ArrayList<>();
        List<MovieAppDataBean.AppidsEntity> partList = new ArrayList<>();

        for (int i = 0; i < originAppsList.size(); i++) {
            if (originAppsList.get(i).getPrevue().equals("1")) {
                fullList.add(originAppsList.get(i));
            } else {
                String pkgName = originAppsList.get(i).getInfo().getPackname();
                boolean Flag
                        = pkgName.equals("net.myvst.v2")
                        || pkgName.equals("com.ktcp.video")
                        || pkgName.equals("com.sohuott.tv.vod")
                        || pkgName.equals("com.togic.livevideo")
                        || pkgName.equals("com.gitvdemo.video")
                        || pkgName.equals("com.tv.wellavex");
                if (Flag) {
                    partList.add(originAppsList.get(i));
                } else {
                    fullList.add(originAppsList.get(i));
                }
            }
        }
        partList.addAll(fullList);

        return partList;
    }

    @Override
    public final void refreshLayout() {
        layoutWithoutRecommend();
    }

    private String row = "";

    /**
     * Copied into each app entry in setMovieData, so it must be set before that call.
     */
    public final void setRow(String row) {
        this.row = row;
    }

    private String tjPgid;

    private boolean fromMain;

    /**
     * dispatchKeyEvent reads this together with fromTag to decide where BACK leads.
     */
    public final void setFromMain(boolean isFromMain) {
        fromMain = isFromMain;
    }

    /**
     * Decides which statistics event setMovieData sends, and is copied into each app entry.
     */
    public final void setTjPgid(String pgId) {
        this.tjPgid = pgId;
    }

    private String fromTag;

    public final void setFromTag(String tag) {
        fromTag = tag;
    }

    public final void setPosition(int pos) {
        position = pos;
    }

    private int outType;

    /**
     * Copied into each app entry by setMovieData.
     */
    public final void setOutType(int outType) {
        this.outType = outType;
    }

    /**
     * Sent with the statistics events and passed to both presenters and to RecommendAdapter.
     */
    public final void setRecommendFrom(String recommendFrom) {
        this.recommendFrom = recommendFrom;
    }

    public final void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * setMovieData and refreshAnthologyMsg both query this DAO, so it must be set before either
     * runs whenever the movie has app entries.
     */
    public final void setAnthologyDao(Dao<AnthologyRecord, Integer> anthologyDao) {
        this.anthologyDao = anthologyDao;
    }

    /**
     * Does nothing if the page-report presenter is null; otherwise loads with the screen tag and
     * the recommend source.
     */
    public final void reportPageView() {
        if (pageReportPresenter != null)
            pageReportPresenter.load(screenTag, recommendFrom);
    }

    /**
     * Filled from the movie's vdlist in setMovieData; when empty, the short-video row is hidden.
     */
    private List<ReCommendShortVideo> videyList;

    @Override
    public final void setRecommendData(PgrecommendPageData data) {
        if (data == null || data.getItem() == null || data.getItem().size() == 0) {
            layoutWithoutRecommend();
            return;
        }
        List<PgrecommendPageData.ItemEntity> recommendDatas = data.getItem();
        if (recommendDatas == null || recommendDatas.isEmpty()) {
            layoutWithoutRecommend();
            return;
        }
        // The recommend row always gets these numbers first; the branches below then arrange the
        // short-video and actor rows under it.
        a_2.a(recommendList, 1920, 520, 68, 990);
        a_2.a(recommendTitle, 230, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 1005);

        RecommendAdapter recommendAdapter = new RecommendAdapter(recommendDatas, recommendFrom);
        recommendList.setAdapter(recommendAdapter);

        if (videyList == null || videyList.isEmpty()) {
            shortVideoList.setVisibility(GONE);
            shortVideoTitle.setVisibility(GONE);
            if ((actors != null && !actors.isEmpty())) {
                actorsList.setVisibility(VISIBLE);
                actorsTitle.setVisibility(VISIBLE);
                a_2.a(actorsList, 1920, 370, 68, 1550);
                a_2.a(actorsTitle, 280, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 1510);
                actorsList.setItemSpacing(a_2.d(48));
                ActorAdapter actorAdapter = new ActorAdapter(actors);
                actorsList.setAdapter(actorAdapter);
            } else {
                // With neither short videos nor actors, the recommend row is given 560 instead of
                // 520, and its title keeps the same numbers.
                a_2.a(recommendList, 1920, 560, 68, 990);
                a_2.a(recommendTitle, 230, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 1005);
            }
        } else {
            shortVideoList.setVisibility(VISIBLE);
            shortVideoTitle.setVisibility(VISIBLE);
            a_2.a(shortVideoList, 1920, 510, 43, 1530);
            a_2.a(shortVideoTitle, 230, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 1508);

            ShortVideoAdapter shortVideoAdapter = new ShortVideoAdapter(videyList);
            shortVideoList.setAdapter(shortVideoAdapter);
            // With short videos present, the actor row is placed after them (1893/1930 instead of
            // 1510/1550).
            if ((actors != null && !actors.isEmpty())) {
                actorsList.setVisibility(VISIBLE);
                actorsTitle.setVisibility(VISIBLE);
                a_2.a(actorsTitle, 230, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 1893);
                a_2.a(actorsList, 1920, 370, 68, 1930);
                actorsList.setItemSpacing(a_2.d(48));
                ActorAdapter actorAdapter = new ActorAdapter(actors);
                actorsList.setAdapter(actorAdapter);
            } else {
                actorsList.setVisibility(GONE);
                actorsTitle.setVisibility(GONE);
                // Without actors, the short-video row is given 398 instead of 510, with slightly
                // different offsets.
                a_2.a(shortVideoList, 1920, 398, 43, 1525);
                a_2.a(shortVideoTitle, 230, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 1505);
            }
        }
    }


    /**
     * Hides the recommend row. The short-video row, or the actor row when there are no short
     * videos, is then given numbers near the 990–1005 that setRecommendData uses for the recommend
     * row.
     */
    private void layoutWithoutRecommend() {
        recommendList.setVisibility(GONE);
        recommendTitle.setVisibility(GONE);
        if (videyList == null || videyList.isEmpty()) {
            shortVideoList.setVisibility(GONE);
            shortVideoTitle.setVisibility(GONE);

            if ((actors != null && !actors.isEmpty())) {
                actorsList.setVisibility(VISIBLE);
                actorsTitle.setVisibility(VISIBLE);
                a_2.a(actorsTitle, 230, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 1003);
                a_2.a(actorsList, 1920, 330, 68, 1036);
                actorsList.setItemSpacing(a_2.d(48));
                ActorAdapter actorAdapter = new ActorAdapter(actors);
                actorsList.setAdapter(actorAdapter);
            } else {
                actorsList.setVisibility(GONE);
                actorsTitle.setVisibility(GONE);
            }
        } else {
            shortVideoList.setVisibility(VISIBLE);
            shortVideoTitle.setVisibility(VISIBLE);

            // With short videos present, the actor row uses 1385/1425, which follow the
            // short-video row instead of the 1510–1930 values used when a recommend row exists.
            a_2.a(shortVideoList, 1920, 500, 43, 1019);
            a_2.a(shortVideoTitle, 230, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 1005);

            ShortVideoAdapter shortVideoAdapter = new ShortVideoAdapter(videyList);
            shortVideoList.setAdapter(shortVideoAdapter);
            if ((actors != null && !actors.isEmpty())) {
                actorsList.setVisibility(VISIBLE);
                actorsTitle.setVisibility(VISIBLE);

                a_2.a(actorsList, 1920, 370, 68, 1425);
                a_2.a(actorsTitle, 230, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 1385);
                actorsList.setItemSpacing(a_2.d(48));

                ActorAdapter actorAdapter = new ActorAdapter(actors);
                actorsList.setAdapter(actorAdapter);
            } else {
                // Without actors, the short-video row is given 400 instead of 500.
                a_2.a(shortVideoList, 1920, 400, 43, 1020);
                a_2.a(shortVideoTitle, 230, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 1000);

                actorsList.setVisibility(GONE);
                actorsTitle.setVisibility(GONE);
            }
        }
    }

    /***
     * 点击更多后跳转的提示框
     * @param syn
     */
    public final void showMoreInfo(String syn) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 8; i++) {
            sb.append(" ");
        }
        sb.append(syn);
        ClickReporter.getInstance(getContext()).onEvent("click_detail_moreinfo");
        activity.onMoreInfoShow();
        MoreInfoDialog dialog = new MoreInfoDialog(activity, R.style.CustomDialog, sb.toString());
        dialog.show();
        dialog.setOnDismissListener(new MoreInfoDismissListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (activity != null) {
                    // The second test is true only when fromTag is non-empty and equals "true". In
                    // that case, or when fromMain is set, NewMainActivity is started before
                    // finishing, and the event still goes on to super. Otherwise the activity just
                    // finishes and the event is consumed.
                    if (fromMain || !(StringUtils.isEmpty(fromTag) || !fromTag.equals("true"))) {
                        Intent intent = new Intent(activity, NewMainActivity.class);
                        activity.startActivity(intent);

                        activity.finish();
                    } else {
                        activity.finish();
                        return true;
                    }
                }
            }
            // DPAD_UP is only logged and then passed on to super like any other key.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                Logger.log("up------------");
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Looks up the view tagged "com.tv.wellavex", which setMovieData assigns to type 0 entries,
     * and re-queries play records for aid. It shows "续播" when a record exists and the stored
     * anthologyMsg otherwise. The tagged view is assumed to be an AnthologyView; with no such
     * view, nothing happens.
     */
    public final void refreshAnthologyMsg() {
        View view = findViewWithTag("com.tv.wellavex");
        try {
            if (view != null) {
                List<AnthologyRecord> recordList = null;
                recordList = anthologyDao.queryBuilder().where().eq("aid", aid).query();
                String msg = "";
                if (recordList.size() > 0) {
                    msg = "续播";
                } else {
                    msg = anthologyMsg;
                }
                AnthologyView vew = (AnthologyView) findViewWithTag("com.tv.wellavex");
                vew.setMessage(msg);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each presenter is detached, and its image requests are cancelled by tag, only when that
     * presenter exists.
     */
    public final void release() {
        if (pageReportPresenter != null) {
            pageReportPresenter.detach();
            ImageRequestManager.cancel(screenTag);
        }
        if (detailPresenter != null) {
            detailPresenter.detach();
            ImageRequestManager.cancel(recommendTag);
        }
    }


}
