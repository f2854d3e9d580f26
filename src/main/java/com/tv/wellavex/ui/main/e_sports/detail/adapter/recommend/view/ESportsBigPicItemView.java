/*
 * Builds a focusable live-room picture tile in code. A container slightly larger than the picture
 * holds a focus frame view and a centered image. Focus shows the frame and zooms the tile by 1.05,
 * and a click opens RoomActivity for the bound room's id. Right on the last visible tile and left
 * on the first tile move focus across the children of the row's parent, with FocusNavigator
 * handling the ends. setData stores the room that the click later uses.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.FocusNavigator;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;
import app.util.view.BackgroundUtil;

public class ESportsBigPicItemView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    public RelativeLayout container;
    public View focusView;
    public ImageView picView;
    /**
     * Set only by setData and read by onClick; it stays null until a non-null room is bound.
     */
    public LiveRoomEntity room;
    /**
     * Picture size in design units before scaling. The sized constructor replaces these values
     * before initView reads them, because field initializers run before the constructor body.
     */
    public int width = 866, height = 356;

    public ESportsBigPicItemView(Context context) {
        this(context, null);
    }

    public ESportsBigPicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESportsBigPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The assignments must stay before initView, which sizes every child from width and height.
     */
    public ESportsBigPicItemView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        initView();
    }

    public final void initView() {
        setFocusable(true);
        setClipChildren(false);
        setOnClickListener(this);
        setOnFocusChangeListener(this);

        container = new RelativeLayout(getContext());
        // The container is 8 units larger in each direction than the picture. For 866 by 356, that
        // gives 874 by 364, which leaves 4 units on every side of the centered picture for the
        // focus frame.
        ScreenScaler.setSize(container, width + 8, height + 8);
        container.setGravity(Gravity.CENTER);

        //初始化焦点蒙版
        focusView = new View(getContext());
        focusView.setVisibility(INVISIBLE);
        ScreenScaler.setSize(focusView, width + 8, height + 8);
        container.addView(focusView);
        BackgroundUtil.setBackground(focusView, DrawableFactory.createFocusDrawable(getContext()));

        //初始化图片显示
        picView = new ImageView(getContext());
        // Width and height are scaled on their own axes, and CENTER_IN_PARENT keeps the picture
        // inside the frame's margin.
        RelativeLayout.LayoutParams params = new LayoutParams(ScreenScaler.scaleX(width), ScreenScaler.scaleY(height));
        params.addRule(CENTER_IN_PARENT);
        container.addView(picView, params);

        addView(container);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is routed. The tile must sit in a ViewGroup row whose parent is also a
        // ViewGroup, or the casts below fail.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    ViewGroup liveRow = (ViewGroup) getParent();
                    int childCount = liveRow.getChildCount();
                    View rightView = null;
                    //从右到左取出第一个可显示的View
                    for (int i = 0; i < childCount; i++) {
                        rightView = liveRow.getChildAt(childCount - i - 1);
                        if (rightView != null && rightView.getVisibility() == VISIBLE) {
                            break;
                        }
                    }
                    // Only the last visible tile leaves the row on right.
                    if (rightView == this) {
                        //如果位于右上角
                        ViewGroup recyclerView = (ViewGroup) liveRow.getParent();
                        // If this row is the list's last child, FocusNavigator decides. Otherwise
                        // the row's next sibling gets the focus request. For example, a row at
                        // index 2 asks child 3.
                        if (recyclerView.getChildAt(recyclerView.getChildCount() - 1) == liveRow) {
                            return FocusNavigator.moveFocusNext(this, this, 0);
                        } else {
                            recyclerView.getChildAt(recyclerView.indexOfChild(liveRow) + 1).requestFocus();
                            // The key is consumed whether or not the next row accepts focus.
                            return true;
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    ViewGroup liveRowLeft = (ViewGroup) getParent();
                    // Left on the first tile scans the list from the top. The first focusable view
                    // found in a child before this row gets focus. Reaching this row instead hands
                    // the key to FocusNavigator.
                    if (liveRowLeft.getChildAt(0) == this) {
                        //如果是左边第一个
                        ViewGroup recyclerView = (ViewGroup) liveRowLeft.getParent();
                        int childCount1 = recyclerView.getChildCount();
                        // Because the scan starts at index 0, the topmost focusable child wins,
                        // not the one just above this row. A child with nothing focusable is
                        // skipped without ending the scan.
                        for (int i = 0; i < childCount1; i++) {
                            View child = recyclerView.getChildAt(i);
                            if (child.hasFocusable() && child != liveRowLeft) {
                                View view = FocusNavigator.findFocusableChild(child, 1);
                                if (view != null) {
                                    view.requestFocus();
                                    return true;
                                }
                            } else if (child == liveRowLeft) {
                                return FocusNavigator.focusPreviousGridItem(this);
                            }
                        }
                        // Consumes the key if the scan finds neither a target nor this row.
                        return true;
                    }
                    break;
            }
        }
        // Covers tiles that are not at an edge and every other key.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // A click before any room is bound does nothing.
        if (room == null) {
            return;
        } else {
            // The only branch is default, so every click launches the room whatever the clicked
            // view's id.
            switch (v.getId()) {
                default:
                    // Concatenating with an empty string turns the room id into the String that
                    // launch takes.
                    RoomActivity.launch(getContext(), room.getId() + "");
                    break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusView.setVisibility(VISIBLE);
            // The same factor is used to zoom in and out, so the tile returns to its normal size
            // on focus loss.
            ViewAnimations.zoomIn(this, 1.05f);
        } else {
            focusView.setVisibility(INVISIBLE);
            ViewAnimations.zoomOut(this, 1.05f);
        }
    }

    //设置数据
    public void setData(LiveRoomEntity room) {
        // A null room is ignored, and the previous room and picture stay bound.
        if (room == null) return;
        this.room = room;

        //设置图片
        ImageLoader.loadImage(room.getRoom_cover(), picView);
    }

    //设置外边距
    public void setMargin(int left, int top, int right, int bottom) {
        // The container lives in this RelativeLayout, so its layout params are cast to
        // MarginLayoutParams. Each side is scaled on its own axis, so for example right 24 becomes
        // ScreenScaler.scaleX(24).
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        layoutParams.leftMargin = ScreenScaler.scaleX(left);
        layoutParams.topMargin = ScreenScaler.scaleY(top);
        layoutParams.rightMargin = ScreenScaler.scaleX(right);
        layoutParams.bottomMargin = ScreenScaler.scaleY(bottom);
    }
}
