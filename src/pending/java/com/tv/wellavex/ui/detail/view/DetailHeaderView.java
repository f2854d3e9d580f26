package com.tv.wellavex.ui.detail.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.CollectInfoData;
import com.tv.wellavex.customView.leanback.common.FocusScaleAnimator;
import com.tv.wellavex.ui.detail.CollectStateCallback;
import com.tv.wellavex.ui.detail.presenter.DetailHeaderPresenter;
import com.wellavex.provider.dal.net.http.entity.cinema_movie.MovieDetailData;
import com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM;
import com.tv.wellavex.utils.statistics.ClickEventReporter;

public class DetailHeaderView extends RelativeLayout implements View.OnClickListener,View.OnFocusChangeListener,CollectStateCallback{

    private View vipBadgeView;
    private TextView yearView;
    private TextView genreView;
    private TextView copyrightView;
    private TextView directorView;
    private TextView actorView;
    private TextView descView;
    private TextView titleView;
    private TextView mainTitleView;
    private TextView playCountView;
    private TextView scoreView;
    private TextView ratingLabelView;
    private ImageView posterView;
    private TextView collectText;
    private ImageView collectIcon;
    private View descLayout;
    /**
     * Receives description and play clicks. It may stay null, and then those clicks do nothing.
     */
    private DetailActionListener listener;
    private PlayerItemDetailDataVM viewModel;
    private DetailHeaderPresenter presenter;
    private String descText;
    /**
     * Whether the title is collected. The collect button sends "2" when true and "1" when false,
     * and within this class only setCollected writes it.
     */
    boolean collected;

    public DetailHeaderView(Context context) {
        this(context, null);
    }

    public DetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The presenter is built with this view as its callback, so it exists before either bind
        // call.
        presenter = new DetailHeaderPresenter(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        switch (child.getId()) {
            case R.id.iv_detail_poster:
                posterView = (ImageView) child;
                break;
            case R.id.tv_detail_title:
                titleView = (TextView) child;
                break;
            case R.id.tv_detail_year:
                yearView = (TextView) child;
                break;
            case R.id.tv_detail_genre:
                genreView = (TextView) child;
                break;
            case R.id.tv_detail_director:
                directorView = (TextView) child;
                break;
            case R.id.tv_detail_actor:
                actorView = (TextView) child;
                break;
            case R.id.tv_detail_desc:
                descView = (TextView) child;
                break;
            case R.id.rlyt_detail_action_desc:
                child.setOnFocusChangeListener(this);
                child.setOnClickListener(this);
                descLayout = child;
                break;
            case R.id.rlyt_detail_action_good:
                child.setOnFocusChangeListener(this);
                child.setOnClickListener(this);
                break;
            case R.id.rlyt_detail_action_play:
                child.setOnFocusChangeListener(this);
                child.setOnClickListener(this);
                // The play action is a container, so its title and badge are found inside it by
                // id.
                mainTitleView = (TextView) child.findViewById(R.id.tv_detail_main_title);
                vipBadgeView = child.findViewById(R.id.iv_detail_vip_badge);
                break;
            case R.id.rlyt_detail_action_collect:
                // The collect action's layout must hold the label at child 0 and the icon at child
                // 1.
                collectText = (TextView) ((ViewGroup) child).getChildAt(0);
                collectIcon = (ImageView) ((ViewGroup) child).getChildAt(1);
                child.setOnFocusChangeListener(this);
                child.setOnClickListener(this);
                break;
            case R.id.tv_detail_score:
                scoreView = (TextView) child;
                break;
            case R.id.tv_detail_rating_label:
                ratingLabelView = (TextView) child;
                break;
            case R.id.tv_detail_playcount:
                playCountView = (TextView) child;
                break;
            case R.id.tv_detail_copyright:
                copyrightView= (TextView) child;
                break;
        }
    }

    /**
     * A null view model is ignored. The method returns this either way, so calls can be chained.
     */
    public final DetailHeaderView bindViewModel(PlayerItemDetailDataVM dataVM) {
        if (dataVM != null) {
            this.viewModel = dataVM;
            mainTitleView.setText(dataVM.getModel().getTitle());
            // VIP takes precedence over preview. When neither applies, the badge keeps the
            // background from the layout.
            if (dataVM.isVip()) {
                vipBadgeView.setBackgroundResource(R.drawable.icon_detail_corner_vip_item);
            } else if (dataVM.isPrevue()) {
                vipBadgeView.setBackgroundResource(R.drawable.icon_detail_corner_try_item);
            }
            String copyright = dataVM.getModel().getCopyright();
            if (!TextUtils.isEmpty(copyright)) {
                copyrightView.setVisibility(View.VISIBLE);
                copyrightView.setText(copyright);
            }
        }
        return this;
    }

    public final DetailHeaderView bindMovieDetail(MovieDetailData data) {
        if (data != null) {
            String area = data.getArea();
            String year = data.getYear();
            // Joins area and year as "area / year": "X" and "2010" give "X / 2010", area alone
            // gives "X", and with no area the year is shown as it is, even if empty.
            if (!TextUtils.isEmpty(area)) {
                if (TextUtils.isEmpty(year)) {
                    year = area;
                } else {
                    year = area + " / " + year;
                }
            }
            yearView.setText(year);
            SpannableStringBuilder string;
            StringBuilder sb;
            ColorStateList mList;
            String playcount = data.getAllnum();
            // The prefix is three characters, two glyphs and a space, so index 2 is the space
            // where the styled span starts.
            sb = new StringBuilder("已播").append(" ");
            if (!TextUtils.isEmpty(playcount)) {
                // Without that unit the count is shown as given, followed by " 次". The span [2,
                // length + 3) covers the space and the digits: "123" gives [2, 6) over " 123",
                // drawn white at scaled size 30.
                if (!playcount.contains("万")) {
                    sb.append(playcount).append(" 次");
                    mList = ColorStateList.valueOf(Color.parseColor("#ffffff"));

                    string = new SpannableStringBuilder(sb.toString());
                    string.setSpan(new TextAppearanceSpan(null, 0, (int) app.autosize.ScaleFacade.scaleWidth(30.0f), mList, null),
                            2, playcount.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (playcount.length() > 1){
                    sb.append(playcount.substring(0,playcount.length()-1)).append(" 万次");
                    mList = ColorStateList.valueOf(Color.parseColor("#ffffff"));

                    string = new SpannableStringBuilder(sb.toString());
                    string.setSpan(new TextAppearanceSpan(null, 0, (int) app.autosize.ScaleFacade.scaleWidth(30.0f), mList, null),
                            2, playcount.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    string = new SpannableStringBuilder("");
                }
            } else {
                string = new SpannableStringBuilder("");
            }
            playCountView.setText(string);
            // Each missing text field falls back to the shared not-found string.
            titleView.setText(TextUtils.isEmpty(data.getTitle()) ? getResources().getString(R.string.detail_text_not_found) : data.getTitle());
            directorView.setText(TextUtils.isEmpty(data.getDirector()) ? getResources().getString(R.string.detail_text_not_found) : data.getDirector());
            genreView.setText(TextUtils.isEmpty(data.getCat()) ? getResources().getString(R.string.detail_text_not_found) : data.getCat());
            actorView.setText(TextUtils.isEmpty(data.getAct()) ? getResources().getString(R.string.detail_text_not_found) : data.getAct());
            descText = data.getDesc();
            // With no description, the button is hidden and descText holds the not-found text.
            // Otherwise carriage returns and line feeds are removed, so the text reads as one
            // line.
            if (TextUtils.isEmpty(descText)) {
                descText = getResources().getString(R.string.detail_text_not_found);
                descLayout.setVisibility(View.GONE);
            } else {
                descText = descText.replaceAll("\r|\n","");
            }
            descView.setText(descText);
            // "-1" hides both the score and its label. An empty, "0" or "0.0" score is shown as
            // "6.0".
            if ("-1".equals(data.getScore())) {
                ratingLabelView.setVisibility(View.INVISIBLE);
                scoreView.setVisibility(View.INVISIBLE);
            } else {
                String score = "6.0";
                if (!TextUtils.isEmpty(data.getScore()) && !"0".equals(data.getScore()) && !"0.0".equals(data.getScore())) {
                    score = data.getScore();
                }
                // Characters 1 and 2 get the larger size 60, so "8.5" enlarges ".5". Shorter
                // scores such as "9" are shown plain.
                if (score.length() >= 3) {
                    SpannableString styledText = new SpannableString(score);
                    styledText.setSpan(new AbsoluteSizeSpan((int) app.autosize.ScaleFacade.scaleWidth(60.0f)), 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    scoreView.setText(styledText);
                } else {
                    scoreView.setText(score);
                }
            }
            com.alibaba.fastjson.b.a.a(data.getImg(), posterView, R.drawable.bg_detail_img_default);
            // 请求得到收藏状态
            presenter.requestCollectState(data.getAid(), "1");
        }
        return this;
    }

    public final void setActionListener(DetailActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            FocusScaleAnimator.scaleUp(v, 1.1f);
        else
            FocusScaleAnimator.scaleDown(v, 1.1f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_detail_action_desc:
                // Only bindMovieDetail sets descText, so before it runs this click does nothing.
                if (listener != null && !TextUtils.isEmpty(descText))
                    listener.onShowDescription(descText);
                break;
            case R.id.rlyt_detail_action_play:
                if (listener != null)
                    listener.onPlayClick();
                break;
            case R.id.rlyt_detail_action_collect:
                // 收藏
                if (viewModel != null) {
                    ClickEventReporter.getInstance();
                    ClickEventReporter.onEvent("click_detail_shoucang");
                    // Sends "2" when already collected and "1" otherwise, so each press asks for
                    // the opposite state. CollectCallback is given this view.
                    ApiClient.postCollect("vedio_collect", viewModel.getModel().getAid(), collected ? "2" : "1", new CollectCallback(this));
                }
                break;
            case R.id.rlyt_detail_action_good:
                if (viewModel != null)
                    viewModel.onKeyOk(true);
                break;
        }
    }

    @Override
    public final void onCollectInfo(CollectInfoData collectInfoData) {
        // A null items entry leaves the state unchanged. Otherwise only a type of exactly "1"
        // counts as collected. isInit is true, so the loaded state shows without animation.
        CollectInfoData.ItemsEntity itemBack = collectInfoData.getItems();
        if (itemBack != null) {
            setCollected(!TextUtils.isEmpty(itemBack.getType()) && "1".equals(itemBack.getType()), true);
        }
    }

    /**
     * Updates the flag, label and icon together. The pulse, which scales the icon from 1.0 to 1.4
     * and back on both axes at once, plays only when becoming collected with isInit false.
     * Uncollecting never animates.
     */
    final void setCollected(boolean collected, boolean isInit) {
        this.collected = collected;
        if (this.collected) {
            collectText.setText(R.string.detail_action_collected);
            collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_collected));
            if (!isInit) {
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(collectIcon, "scaleX", 1.0f, 1.4f,1.0f);
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(collectIcon, "scaleY", 1.0f, 1.4f,1.0f);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(oa1, oa2);
                set.start();
            }
        } else {
            collectText.setText(R.string.detail_action_uncollected);
            collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_uncollected));
        }
    }
}
