/*
 * A comment bar with a back button, a toggle button, and a horizontal list of the user's own
 * comments that the toggle opens and closes. initData inflates the layout, wires click and D-pad
 * handling, and builds a nested adapter whose single item type is served by
 * ZenithOnlineCommentViewHolderOwner. It also creates the animator that switchContentStatus uses
 * to show or hide the list. The commentOpened flag is shared state: the toggle flips it, and the
 * toggle's right-key handling reads it to choose between entering the list and asking the host.
 * Events reach the host only through OnOnlineCommentViewListener, which may be null, so each call
 * to it is guarded.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.delegate.RecyclerEdgeKeyListeners;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithHorizontalRecyclerView;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.adapter.ZenithOnlineCommentViewHolderOwner;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.helper.ZenithOnlineCommentViewAnimator;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.wangjie.seizerecyclerview.a.a_2;
import com.wangjie.seizerecyclerview.e;

import java.util.List;

/**
 * @类描述 评论列表    评论的添加适配器已经评论的展开收起动画，都在这个里面统一管理
 */
public class ZenithOnlineCommentView extends XZenithRelativeLayout
        implements View.OnClickListener, RecyclerEdgeKeyListeners.a_2, ZenithOnlineCommentItemView.OnlineCommentItemViewListener, ZenithOnlineCommentViewHolderOwner.OnOnlineCommentViewHolderOwnerListener {

    /**
     * The toggle button. Clicks on it open or close the list, and its key listener decides where
     * D-pad presses go.
     */
    private ZenithOnlineCommentItemView showContentOCI;
    private ZenithOnlineCommentItemView backOCI;
    private XZenithView commentBgV;
    private XZenithHorizontalRecyclerView commentContentRv;
    private XZenithImageView leftIconIv;
    private XZenithTextView showContentTv;
    private XZenithImageView rightIconIv;
    //是否展开评论
    private boolean commentOpened;
    /**
     * Inner adapter holding the self-comment list. setSelfCommentData replaces its contents, and
     * it is wrapped in an outer adapter before being set on the list.
     */
    private a_2<ZenithOnlineSelfComment> commentSeizeAdapter;

    private Drawable focusedBgDrawable;
    private Drawable unFocusedBgDrawable;

    public ZenithOnlineCommentView(Context context) {
        super(context);
        initData();
    }

    public ZenithOnlineCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public ZenithOnlineCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    //数据初始化
    private void initData() {
        // The width matches the parent, and the height is 160 passed through px2GonY.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZenithResUtil.px2GonY(160)));
        inflate(getContext(), R.layout.zenith_comment_view_online, this);
        commentContentRv = (XZenithHorizontalRecyclerView) findViewById(R.id.comment_view_online_comment_content_hrv);
        commentBgV = (XZenithView) findViewById(R.id.comment_view_online__bg);
        backOCI = (ZenithOnlineCommentItemView) findViewById(R.id.comment_view_online_back_rl);
        showContentTv = (XZenithTextView) findViewById(R.id.comment_view_online_comment_show_content_tv);
        leftIconIv = (XZenithImageView) findViewById(R.id.comment_view_online_comment_left_iv);
        rightIconIv = (XZenithImageView) findViewById(R.id.comment_view_online_comment_right_iv);
        showContentOCI = (ZenithOnlineCommentItemView) findViewById(R.id.comment_view_online_comment_show_content_civ);
        backOCI.setOnClickListener(this);
        showContentOCI.setOnClickListener(this);
        // Both buttons get the same focused drawable, built by generateButtonGradientDrawable from
        // scale(50) and the comment start, end and background colours.
        backOCI.setFocusedDrawable(ZenithGlideHelper.generateButtonGradientDrawable(app.autosize.ScreenScaler.scale(50), R.color.online_barrage_comment_start_color, R.color.online_barrage_comment_end_color, R.color.online_barrage_comment_bg));
        showContentOCI.setFocusedDrawable(ZenithGlideHelper.generateButtonGradientDrawable(app.autosize.ScreenScaler.scale(50), R.color.online_barrage_comment_start_color, R.color.online_barrage_comment_end_color, R.color.online_barrage_comment_bg));
        showContentOCI.setOnlineCommentItemViewListener(this);
        // The inner adapter is wrapped in an outer adapter, passed in as a one-element array, and
        // only the outer one is set on the list.
        com.wangjie.seizerecyclerview.a_2 seizeAdapter = new com.wangjie.seizerecyclerview.a_2();
        commentSeizeAdapter = new a_2<>();
        // Every item reports the same type, so every row is built by the single owner registered
        // under that value.
        commentSeizeAdapter.setGetItemType$33c3e64d(data -> -214340);
        // Passing this view as the owner's listener lets the owner's callbacks, such as comment
        // clicks, come back here.
        commentSeizeAdapter.addSupportViewHolder(-214340, new ZenithOnlineCommentViewHolderOwner(getContext(), commentSeizeAdapter, this));
        seizeAdapter.a(new e[]{commentSeizeAdapter});
        commentContentRv.setAdapter(seizeAdapter);
        // Key presses at an edge of the list are delivered to onEdgeKeyEvent.
        commentContentRv.setOnRecyclerViewPalaomenListener(this);
        // Left from the list returns to the toggle, and right from the toggle enters the list. Up
        // from the toggle keeps focus on itself.
        commentContentRv.setFocusLeftView(showContentOCI);
        showContentOCI.setFocusRightView(commentContentRv);
        showContentOCI.setFocusUpView(showContentOCI);
        // Only key-down events are handled, and up and down are swallowed so focus stays on the
        // toggle. Right enters the list when it is open; when it is closed, the host's listener
        // decides. With no listener, the right key falls through to the default case and returns
        // false, so normal handling runs.
        showContentOCI.setZenithKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (commentOpened) {
                            commentContentRv.requestFocus();
                            return true;
                        } else if (onOnlineCommentViewListener != null) {
                            return onOnlineCommentViewListener.onCommentNextRightFocusedView();
                        }
                    default:
                        break;
                }
            }
            return false;
        });

        // Up and left keep focus on the back button, and right moves it to the toggle.
        backOCI.setFocusUpView(backOCI);
        backOCI.setFocusLeftView(backOCI);
        backOCI.setFocusRightView(showContentOCI);

        // Created after commentContentRv has been looked up, because the animator is built around
        // that list.
        onlineCommentViewAnimator = new ZenithOnlineCommentViewAnimator(getContext(), commentContentRv);

    }

    /**
     * description: 初始化焦点
     */
    public void initFocused() {
        // The initial focus goes to the toggle, not to the back button or the list.
        showContentOCI.requestFocus();
    }

    /**
     * description: 评论栏是否展开
     */
    public boolean isCommentOpened() {
        return commentOpened;
    }

    /**
     * Replaces the whole list and redraws every row, leaving the open or closed state unchanged.
     */
    public void setSelfCommentData(List<ZenithOnlineSelfComment> selfCommentList) {
        commentSeizeAdapter.setList(selfCommentList);
        commentSeizeAdapter.notifyDataSetChanged();
    }

    // 展开和收起评论栏
    public void switchContentStatus() {
        //动画未执行完毕
        if (onlineCommentViewAnimator.isAnimationRunning()) {
            // Toggles that arrive while an animation is running are dropped, so commentOpened
            // always matches the last animation that was started.
            return;
        } else {
            // Opening switches the label to the hide text, shows the left icon and the background,
            // hides the right icon and sets the label's left margin to 100. Closing reverses each
            // of these and sets the margin to 50.
            commentOpened = !commentOpened;
            if (commentOpened) {
                showContentTv.setText(ZenithResUtil.getString(R.string.hide));
                rightIconIv.setVisibility(GONE);
                leftIconIv.setVisibility(VISIBLE);
                commentBgV.setVisibility(VISIBLE);
                showContentTv.setGonMarginLeft(100);
            } else {
                showContentTv.setText(ZenithResUtil.getString(R.string.commit_comment));
                rightIconIv.setVisibility(VISIBLE);
                leftIconIv.setVisibility(GONE);
                commentBgV.setVisibility(GONE);
                showContentTv.setGonMarginLeft(50);
            }
            // The animation and the host both receive the new state, and only after the views
            // above have been updated.
            onlineCommentViewAnimator.showNavigation(commentContentRv, commentOpened);
            if (onOnlineCommentViewListener != null) {
                onOnlineCommentViewListener.onCommentViewOpened(commentOpened);
            }
        }
    }

    //评论栏页面回调
    public interface OnOnlineCommentViewListener {

        /**
         * Host callbacks for this bar. None of them fire unless a listener has been set.
         */
        void onBackClick();

        //是否展开
        void onCommentViewOpened(boolean isOpen);

        //评论栏评论内容点击事件
        void onCommentContentClick(@NonNull ZenithOnlineSelfComment onlineComment);

        //向右事件拦截
        boolean onCommentNextRightFocusedView();

    }

    /**
     * Assigned in initData, which every constructor calls, so it is non-null once the view is
     * built.
     */
    private ZenithOnlineCommentViewAnimator onlineCommentViewAnimator;
    private OnOnlineCommentViewListener onOnlineCommentViewListener;

    public void setOnOnlineCommentViewListener(OnOnlineCommentViewListener onOnlineCommentViewListener) {
        this.onOnlineCommentViewListener = onOnlineCommentViewListener;
    }

    @Override
    public void onClick(View v) {
        // Back clicks go to the host, toggle clicks open or close the list, and clicks from any
        // other view are ignored.
        if (v == backOCI) {
            if (onOnlineCommentViewListener != null) {
                onOnlineCommentViewListener.onBackClick();
            }
        } else if (v == showContentOCI) {
            switchContentStatus();
        }
    }

    @Override
    public void onOnlineCommentItemViewFocusedChanged(View v, boolean hasFocus) {

    }

    /**
     * 评论内容的点击
     */
    @Override
    public void onSelfCommentItemClick(@NonNull ZenithOnlineSelfComment onlineComment) {
        // Passes a comment clicked in the list on to the host, if one is set.
        if (null != onOnlineCommentViewListener) {
            onOnlineCommentViewListener.onCommentContentClick(onlineComment);
        }
    }

    @Override
    public boolean onEdgeKeyEvent(int keyCode) {
        // At the list edge, only right is passed to the listener, and its return value decides
        // consumption. Other keys are not consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && onOnlineCommentViewListener != null) {
            return onOnlineCommentViewListener.onCommentNextRightFocusedView();
        }
        return false;
    }
}
