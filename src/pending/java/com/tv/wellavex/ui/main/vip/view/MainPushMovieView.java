/*
 * Shows a featured movie with an image, title, score, play count and description, plus two
 * focusable text buttons. Both buttons share one focus handler that swaps their text and
 * background colours. Key-down of center or Enter is routed to the same action as a click. The
 * query button opens the entity's jump config through the router, and every button press is then
 * reported to an optional listener. setPushData must be called before the query button can route.
 */
package com.tv.wellavex.ui.main.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainpush.ExtraPushEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;

import unnamed.ImageLoadUtil;
import unnamed.LayoutScaleUtil;
import unnamed.LogUtil;
import unnamed.RouterUtil;

/**
 * 主推电影样式view
 */
public class MainPushMovieView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {


    //    主推图片
    private ImageView picture;
    //    主推电影影片名称
    private TextView movieName;
    //    主推评分
    private TextView score;
    //    主推集播放量
    private TextView playNumber;
    private TextView queryButton;
    /**
     * Has no action of its own in setClickOperation; pressing it only reaches the optional
     * listener.
     */
    private TextView exitHomeButton;
    //    主推电影描写
    private TextView content;
    //   主推的跳转配置
    private RouterInfo jumpConfig;

    public MainPushMovieView(Context context) {
        this(context, null);
    }

    /**
     * initViews must run before bindListeners, since the listeners are attached to the buttons it
     * looks up.
     */
    public MainPushMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindListeners();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout and returns this view. So itemView is
        // this view, the layout params set below apply to it, and the lookups search its children.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.activity_main_push_movie, this);
        LayoutScaleUtil.scale(itemView);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        picture = (ImageView) itemView.findViewById(R.id.iv_main_push_picture);
        movieName = (TextView) itemView.findViewById(R.id.tv_main_push_movie_name);
        score = (TextView) itemView.findViewById(R.id.tv_main_push_movie_score);
        playNumber = (TextView) itemView.findViewById(R.id.tv_main_push_movie_play_number);
        queryButton = (TextView) findViewById(R.id.tv_main_push_query);
        exitHomeButton = (TextView) findViewById(R.id.tv_main_push_exit_home);
        content = (TextView) findViewById(R.id.tv_main_push_movie_content);

        // Makes the two buttons reachable by D-pad focus.
        exitHomeButton.setFocusable(true);
        queryButton.setFocusable(true);
    }

    private void bindListeners() {
        queryButton.setOnFocusChangeListener(this);
        exitHomeButton.setOnFocusChangeListener(this);
        queryButton.setOnKeyListener(this);
        exitHomeButton.setOnKeyListener(this);
        queryButton.setOnClickListener(this);
        exitHomeButton.setOnClickListener(this);
    }

    //    设置PushView要显示的数据
    public void setPushData(MainPushEntity pushEntity) {
//        设置主推图片
        ImageLoadUtil.loadImage(pushEntity.getPic(), picture, R.drawable.img_main_push_movice_default);
//        设置跳转信息
        jumpConfig = pushEntity.getJumpConfig();
//        设置影片名称
        movieName.setText(pushEntity.getTitle());
//        设置影片评分
        score.setText(pushEntity.getScore());
//        设置集播放量
        playNumber.setText(pushEntity.getAllnum());
//        设置简介
        ExtraPushEntity extra = pushEntity.getExtra();
        // The description is updated only when extra data exists; otherwise the previous text
        // stays.
        if (extra != null) {
            String comment = extra.getComment();
            content.setText(comment);
        }

    }

    /**
     * 设置TextView的焦点监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof TextView) {
            // Picks the focused or unfocused colour pair. The same handler serves both buttons
            // because each is a TextView.
            int textColor = hasFocus ? R.color.main_push_select : R.color.main_push_no_select;
            int backGroundColor = hasFocus ? R.color.main_push_select_bg : R.color.main_push_no_select_bg;
            ((TextView) v).setTextColor(getResources().getColor(textColor));
            v.setBackgroundColor(getResources().getColor(backGroundColor));
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent event) {
        boolean ret = false;
        // Only the key-down of center or Enter acts. The key is consumed, so the default handling
        // does not click the view again.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                setClickOperation(view);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Optional; when it is null, a button press only does its own action.
     */
    private OnClickOperationListener clickListener;

    @Override
    public void onClick(View v) {
        setClickOperation(v);
    }

    /**
     * Only the query button routes, and only when a jump config has been set; a null config is
     * logged and routing is skipped. The listener is told about every press, including the exit
     * button and the query button with no config.
     */
    public void setClickOperation(View v) {
        switch (v.getId()) {
            case R.id.tv_main_push_query:
                if (jumpConfig == null) {
                    LogUtil.log("jumpConfig is null MainPushMovieView");
                    break;
                }
                RouterUtil.route(getContext(), jumpConfig);
                break;
        }
        if (clickListener != null) {
            clickListener.onOperationClick(v);
        }
    }

    /**
     * 自定义内部监听,处理主推中查询按钮和退出首页按钮的点击事件
     */
    public interface OnClickOperationListener {
        /**
         * Receives the view that was pressed, so a listener can tell the query button from the
         * exit button by its id.
         */
        void onOperationClick(View v);
    }

    public void setMainPushMovieOnclickListener(OnClickOperationListener listener) {
        this.clickListener = listener;
    }


}
