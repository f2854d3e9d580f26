/*
 * Full-screen exit confirmation with two layouts. Type "2" shows a poster layout with a clickable
 * image. Type "1" shows a detail layout with title, score, comment, a watch button and a collect
 * view whose state ExitPresenter loads. showExitInfo may be called before or after onCreate: it
 * stores any non-null entity, and onCreate replays it once the views exist. The dialog listens to
 * its own widgets. It swaps backgrounds on focus, redirects D-pad moves from the collect view, and
 * on clicks dismisses, opens a detail page, follows the poster's jump config or tells ExitListener
 * the exit is confirmed.
 */
package app.exit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;

import com.wellavex.provider.dal.net.http.entity.exit.MainExitInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.main.exit.view.ExitCollectView;

import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.router.JumpHelper;
import app.net.StatisticsApi;
import app.util.DrawableFactory;
import app.util.PlayUtils;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.util.image.ImageLoader2;

import org.jetbrains.annotations.NotNull;

public class ExitDialog extends Dialog implements View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener{

    public ImageView posterImage;
    public Button watchButton;
    public TextView scoreText;
    public ImageView placeholderImage;
    public TextView tipText;
    public Button leaveButton;
    public Button stayButton;
    public TextView commentText;
    public TextView titleText;
    /**
     * Told onExitConfirmed only after the leave button dismisses the dialog; it may stay null.
     */
    public ExitListener listener;
    /**
     * The last entity given to showExitInfo. onClick checks it for null before the watch or poster
     * paths read it.
     */
    public MainExitInfoEntity exitInfo = null;
    /**
     * Created in onCreate, so collect requests can only start once the views exist.
     */
    public ExitPresenter presenter;
    public View maskView;
    public ImageView jumpImage;

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }
    public RelativeLayout rootLayout, contentLayout;
    /**
     * "2" selects the poster layout and "1" the detail layout; any other value stores the entity
     * but shows neither. The value is also reported as popup_type in statistics.
     */
    public String popupType="";
    public ExitDialog(Context context) {
        super(context, R.style.ExitDialogTheme);
    }


    public void showExitInfo(String type, MainExitInfoEntity entity) {
        if(entity == null){
            return;
        }
        popupType = type;
        exitInfo = entity;
        if(contentLayout==null){//视图未创建，onCreate 后再展示
            return;
        }
        if("2".equals(type)){//展示海报样式
            showPoster();
        }else if("1".equals(type)){//展示详情样式
            String id = entity.getAid();
            if(collectView!=null){
                collectView.setData(id);
            }
            // The request is sent before showDetail, which resets the collect view to not
            // collected until the presenter answers through setCollected or onCollectFailed.
            if(presenter!=null){
                presenter.loadCollectInfo(id,"1");
            }
            showDetail();

        }

    }

    /**
     * Hiding the jump image also hides the focus mask. Showing it leaves the mask hidden until
     * jumpImage gains focus.
     */
    public final void setJumpVisible(boolean b) {
        if (b){
            jumpImage.setVisibility(View.VISIBLE);
        }else {
            jumpImage.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }
    }

    public ExitCollectView collectView;
    /**
     * Builds the whole view tree in code. rootLayout fills the window and holds the background,
     * the content card, the placeholder, the tip and the two bottom buttons. The detail and poster
     * widgets sit inside contentLayout, so hiding that card hides them all together.
     */
    public final void buildViews(){
        rootLayout = new RelativeLayout(getContext());
        setContentView(rootLayout);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.ExitDialogAnimation);
        }

        View bgView = new View(getContext());
        BackgroundUtil.setBackgroundResource(bgView, R.color.exit_bg);
        bgView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rootLayout.addView(bgView);

        contentLayout = new RelativeLayout(getContext());
        rootLayout.addView(contentLayout);
        ScreenScaler.setScaledLayout(contentLayout, 1010, 566, 456, 217, 0, 0);

        maskView = new View(getContext());
        // Added before jumpImage, so it draws beneath it. onFocusChange shows it only while
        // jumpImage has focus.
        contentLayout.addView(maskView);
        ScreenScaler.setLayoutSize(maskView, 1020, 566);
        maskView.setVisibility(View.GONE);

        jumpImage = new ImageView(getContext());
        // Focusable and clickable, so the D-pad can reach the poster and a press reaches onClick.
        jumpImage.setFocusable(true);
        jumpImage.setClickable(true);
        contentLayout.addView(jumpImage);
        ScreenScaler.setScaledLayout(jumpImage, 1002, 558, 4, 4, 4, 4);

        posterImage = new ImageView(getContext());
        contentLayout.addView(posterImage);
        ScreenScaler.setScaledLayout(posterImage, 340, 448, 77, 49, 0, 0);
        posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        titleText = new TextView(getContext());
        contentLayout.addView(titleText);
        ScreenScaler.setScaledLayout(titleText, -2, -2, 477, 47, 0, 0);
        titleText.setGravity(Gravity.CENTER);

        scoreText = new TextView(getContext());
        contentLayout.addView(scoreText);
        ScreenScaler.setScaledLayout(scoreText, -2, -2, 477, 123, 0, 0);
        scoreText.setGravity(Gravity.CENTER);

        commentText = new TextView(getContext());
        contentLayout.addView(commentText);
        ScreenScaler.setScaledLayout(commentText, 460, 228, 477, 176, 0, 0);
        // The comment is capped at five lines, with an ellipsis at the end when cut.
        commentText.setLines(5);
        commentText.setEllipsize(TextUtils.TruncateAt.END);

        watchButton = new Button(getContext());
        contentLayout.addView(watchButton);
        ScreenScaler.setScaledLayout(watchButton, 202, 98, 487, 418, 0, 0);
        watchButton.setPadding(0, ScaleFacade.scaleVertical(-1), 0, 0);
        watchButton.setGravity(Gravity.CENTER);
        collectView = new ExitCollectView(getContext(),this);

        contentLayout.addView(collectView);
        ScreenScaler.setScaledLayout(collectView, 202, 98, 713, 418, 0, 0);
        collectView.setGravity(Gravity.CENTER);

        placeholderImage = new ImageView(getContext());
        // Placed in rootLayout rather than contentLayout, so it stays visible when showPlaceholder
        // hides the card.
        rootLayout.addView(placeholderImage);
        ScreenScaler.setScaledLayout(placeholderImage, 1060, 656, 430, 172, 0, 0);
        placeholderImage.setVisibility(View.GONE);

        tipText = new TextView(getContext());
        rootLayout.addView(tipText);
        ScreenScaler.setScaledLayout(tipText, -2, -2, 611, 548, 0, 0);
        tipText.setGravity(Gravity.CENTER);
        tipText.setVisibility(View.GONE);

        // The leave and stay buttons are in rootLayout too, so both layouts and the placeholder
        // state keep them.
        leaveButton = new Button(getContext());
        rootLayout.addView(leaveButton);
        ScreenScaler.setScaledLayout(leaveButton, 212, 102, 736, 795, 0, 0);
        leaveButton.setPadding(ScaleFacade.scaleWidth(45), ScaleFacade.scaleVertical(-1), 0, 0);
        leaveButton.setGravity(Gravity.CENTER_VERTICAL);

        stayButton = new Button(getContext());
        rootLayout.addView(stayButton);
        ScreenScaler.setScaledLayout(stayButton, 212, 102, 974, 795, 0, 0);
        stayButton.setPadding(ScaleFacade.scaleWidth(2), ScaleFacade.scaleVertical(1), 0, 0);
    }

    public final void setTextSizes(){
        ScreenScaler.setScaledTextSize(watchButton, 32.0F);
        ScreenScaler.setScaledTextSize(commentText, 30.0F);
        ScreenScaler.setScaledTextSize(titleText, 46.0F);
        ScreenScaler.setScaledTextSize(scoreText, 30.0F);
        ScreenScaler.setScaledTextSize(tipText, 36.0F);
        ScreenScaler.setScaledTextSize(leaveButton, 30.0F);
        ScreenScaler.setScaledTextSize(stayButton, 30.0F);

    }

    public final void applyStyles(){
        rootLayout.setBackgroundColor(ResourceUtil.getColorSafe(R.color.exit_bg));
        scoreText.setTextColor(ResourceUtil.getColorSafe(R.color.d4d4d4));
        commentText.setTextColor(ResourceUtil.getColorSafe(R.color.d4d4d4));
        watchButton.setTextColor(Color.WHITE);
        titleText.setTextColor(Color.WHITE);
        leaveButton.setTextColor(Color.WHITE);
        tipText.setTextColor(Color.WHITE);
        stayButton.setTextColor(Color.WHITE);

        BackgroundUtil.setBackgroundResource(leaveButton, R.drawable.selector_exit_btn);
        // stayButton starts with the focused drawable. This matches the focus it gets in
        // showPoster and showDetail. At the first show their request comes before the window has
        // laid out its views, which then count as touched and refuse the focus; the window's first
        // focus then goes to its default focus, so stayButton is that.
        BackgroundUtil.setBackgroundResource(stayButton, R.drawable.selector_exit_btn2);
        ViewCompat.setFocusedByDefault(stayButton, true);
        BackgroundUtil.setBackgroundResource(watchButton, R.drawable.button3);
        BackgroundUtil.setBackgroundResource(placeholderImage, R.drawable.dialog_placeHolder);
        BackgroundUtil.setBackgroundDrawable(maskView, DrawableFactory.createFocusDrawable(getContext()));
    }

    /**
     * collectView gets only the key listener, for redirecting D-pad moves. The buttons and
     * jumpImage get focus listeners for background swaps and click listeners for actions.
     */
    public final void bindListeners(){
        watchButton.setOnFocusChangeListener(this);
        collectView.setOnKeyListener(this);
        stayButton.setOnFocusChangeListener(this);
        stayButton.setOnClickListener(this);
        leaveButton.setOnFocusChangeListener(this);
        leaveButton.setOnClickListener(this);
        watchButton.setOnClickListener(this);
        jumpImage.setOnClickListener(this);
        jumpImage.setOnFocusChangeListener(this);
    }

    public final void setButtonTexts(){

        watchButton.setText("去看看");
        tipText.setText("真的要离开我了吗，还有很多好看的影片呢..");
        leaveButton.setText("狠心离开");
        stayButton.setText("再看一会儿");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ExitPresenter(this);
        buildViews();
        setTextSizes();
        bindListeners();
        applyStyles();
        setButtonTexts();
        if(exitInfo!=null){
            showExitInfo(popupType, exitInfo);
        }

    }

    @Override
    public void onFocusChange(View view, boolean gainFocus) {
        if (view == stayButton || view == leaveButton) {
            BackgroundUtil.setBackgroundResource(view, gainFocus ? R.drawable.selector_exit_btn2 : R.drawable.selector_exit_btn);
        }
        if (view == watchButton) {
            BackgroundUtil.setBackgroundResource(view, gainFocus ? R.drawable.focused_button : R.drawable.button3);
        }
        if (view==jumpImage){
            if (gainFocus){
                maskView.setVisibility(View.VISIBLE);
            }else {
                maskView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v == collectView) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                stayButton.requestFocus();
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                watchButton.requestFocus();
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Records the click, then opens the detail page with the value of getFullscreen("3") parsed as
     * an int. A non-numeric value makes Integer.parseInt throw before dismiss runs.
     */
    public final void playVideo(){
        StatsTracker.getInstance().trackEvent("click_exit_watch");
        PlayUtils.openDetailPage(getContext(), exitInfo.getIs_aqyplayer(), Integer.parseInt(exitInfo.getFullscreen("3")), exitInfo.getAid(), "", "5");
        dismiss();
    }

    public final void clearState(){

    }

    /**
     * 展示海报
     */
    public final void showPoster() {
        contentLayout.setVisibility(View.VISIBLE);
        placeholderImage.setVisibility(View.GONE);
        setJumpVisible(true);
        setDetailVisible(false);
        BackgroundUtil.setBackgroundResource(contentLayout, R.drawable.exit_poster_bg);
        if (TextUtils.isEmpty(exitInfo.getImg())) {//地址为空，展示占位图
            showPlaceholder();
        } else {//加载海报
            ImageLoader.loadImage(exitInfo.getImg(), jumpImage,0);
        }
        stayButton.requestFocus();
    }

    /**
     * 设置收藏状态
     * @param collected 是否已收藏
     */
    public void setCollected(boolean collected) {
        // Called by ExitPresenter with the fetched collect state.
        collectView.setCollect(collected);
    }

    /**
     * 请求失败时的回调
     */
    public void onCollectFailed() {
        // A failed collect lookup hides the whole content card in favour of the placeholder, not
        // only the collect view.
        showPlaceholder();
    }

    /**
     * 展示详情
     */
    public final void showDetail(){
        contentLayout.setVisibility(View.VISIBLE);
        placeholderImage.setVisibility(View.GONE);
        setDetailVisible(true);
        setJumpVisible(false);
        BackgroundUtil.setBackgroundResource(contentLayout, R.drawable.exit_dialog_bg);
        setTitle();
        clearState();
        // An empty comment falls back to the same error_title string used for an empty title.
        commentText.setText(TextUtils.isEmpty(exitInfo.getComment())? getContext().getResources().getString(R.string.error_title):exitInfo.getComment());
        setScore();
        collectView.setCollect(false);
        ImageLoader2.getInstance().loadImage(exitInfo.getPic(), posterImage, R.drawable.ic_app_recommend_poster_placeholder);
        stayButton.requestFocus();
    }

    /**
     * 设置评分
     */
    public final void setScore() {
        // For example, "-1" makes the score INVISIBLE, keeping its space; empty, "0" or "0.0"
        // becomes "6.0". "8.5" gives "评分：8.5分", where the span starts at the prefix length of 3
        // and runs to length 7, so it colours "8.5分" #ffaa00.
        String score = exitInfo.getScore();
        if("-1".equals(score)){//评分为-1时，不展示评分
            scoreText.setVisibility(View.INVISIBLE);
        }else{
            if(TextUtils.isEmpty(score) || "0".equals(score) || "0.0".equals(score)){
                score="6.0" ;
            }
            String prefix = "评分：";
            String suffix = "分";
            String scoreStr= prefix+score+suffix;
            SpannableString msp = new SpannableString(scoreStr);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffaa00")), prefix.length(), scoreStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            scoreText.setText(msp);
        }
    }

    /**
     * 设置标题
     */
    public final void setTitle() {
        // Titles longer than 8 characters keep their first 7 and gain "...", so a 10-character
        // title shows as 7 characters plus "...". An 8-character title is kept whole.
        String title = exitInfo.getTitle();
        if(TextUtils.isEmpty(title)){//标题为空时展示默认文案
            title = getContext().getResources().getString(R.string.error_title);
        }else if(title.length()>8){//标题过长时截断
            title =  title.substring(0, 7) +"...";
        }
        titleText.setText(title);
    }

    /**
     * 展示占位图
     */
    public void showPlaceholder() {
        // Returns without effect when buildViews has not run yet.
        if(leaveButton==null || contentLayout==null || placeholderImage==null){
            return;
        }
        stayButton.requestFocus();
        contentLayout.setVisibility(View.GONE);
        placeholderImage.setVisibility(View.VISIBLE);
    }

    /**
     * Uses GONE, so hidden detail widgets take no space in the card.
     */
    public final void setDetailVisible(boolean b) {
        if(b){
            titleText.setVisibility(View.VISIBLE);
            commentText.setVisibility(View.VISIBLE);
            scoreText.setVisibility(View.VISIBLE);
            collectView.setVisibility(View.VISIBLE);
            watchButton.setVisibility(View.VISIBLE);
        }else{
            titleText.setVisibility(View.GONE);
            commentText.setVisibility(View.GONE);
            scoreText.setVisibility(View.GONE);
            collectView.setVisibility(View.GONE);
            watchButton.setVisibility(View.GONE);
        }
    }


    /**
     * Dismisses first, then notifies the listener. Only this path calls onExitConfirmed.
     */
    public final void leave() {
        StatsTracker.getInstance().trackEvent("click_exit_leave");
        dismiss();
        if(listener!=null){
            listener.onExitConfirmed();
        }
    }

    /**
     * The watch and poster clicks do nothing without exitInfo, and the poster also needs a jump
     * config. Each reports a popup click, tagging sendRecOutVisit with "1" for watch and "2" for
     * poster, after playVideo or the jump has run.
     */
    @Override
    public void onClick(View v) {
        if (v == leaveButton) {
            leave();
            return;
        }else if (v == stayButton) {
            dismiss();
            return;
        }else if (v == watchButton){
            if(exitInfo!=null){
                playVideo();
                StatisticsApi.sendRecOutVisit("click", "1");
                StatisticsHttpManager.getInstance().reportAction("dbys_popup", "click", System.currentTimeMillis(), buildStatisticsParams());

            }
        }else if (v==jumpImage){//点击海报的监听
            if (exitInfo!=null&&exitInfo.getJumpConfig()!=null){
                JumpHelper.jump(getContext(),exitInfo.getJumpConfig());
                StatisticsApi.sendRecOutVisit("click", "2");
                StatisticsHttpManager.getInstance().reportAction("dbys_popup", "click", System.currentTimeMillis(), buildStatisticsParams());
            }
        }
    }

    @NotNull
    public ArrayMap<String, String> buildStatisticsParams() {
        ArrayMap<String,String> params = new ArrayMap<String,String>();
        params.put("function","popup");
        params.put("content_id",exitInfo.getId());
        params.put("content_name",exitInfo.getTitle());
        params.put("cid",exitInfo.getCid());
        params.put("popup_type",popupType);
        return params;
    }
}
