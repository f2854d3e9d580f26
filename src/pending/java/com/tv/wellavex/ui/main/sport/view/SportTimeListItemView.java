/*
 * A focusable poster tile whose first text line can be changed by SportTimeListChangeEvent
 * messages from the app event bus. The change is either instant or a flip: the old line rotates up
 * and out of titleView while subTitleView rotates the new line in. The tile subscribes when its
 * window becomes visible and unregisters on any other visibility. setData binds the first item VM
 * and its row id and loads the poster. setNavId and setFirstTimeLine supply the nav id for click
 * statistics and the initial line, and OK reports a nav click and opens the bound item.
 */
package com.tv.wellavex.ui.main.sport.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.sport.event.SportTimeListChangeEvent;

import app.autosize.ScreenScaler;
import app.data.rx.RxTransformers;
import app.device.util.StringUtils2;
import app.event.EventBus;
import app.focus.ViewAnimations;
import app.net.StatisticsApi;
import app.util.FocusNavUtil;
import app.util.HomeItemJumper;
import app.util.image.ImageLoader;

import app.event.EventStream;

public class SportTimeListItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    /**
     * Replaced by a new registration each time the window becomes visible; the non-visible branch
     * unregisters the current one.
     */
    public EventStream<SportTimeListChangeEvent> changeSubscription;
    public ImageView posterView;
    public TextView titleView;
    public TextView subTitleView;
    public HomeAppItemVM itemVM;
    public String navId;
    public String rowId;

    public SportTimeListItemView(Context context) {
        this(context, null);
    }

    public SportTimeListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportTimeListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setKsBaseFocusInterface(this);
        // Runs in the constructor so the text views exist before setFirstTimeLine or any event
        // touches them.
        initView(context);
    }

    public void initView(Context context) {
        ScreenScaler.scaleViewTree(inflateLayout(2131427646));
        ScreenScaler.setLayoutSize(this,572,222);
        posterView = (ImageView) findViewById(R.id.home_horizontal_item_pic_view);
        titleView = (TextView) findViewById(R.id.tv_line_one);
        subTitleView = (TextView) findViewById(R.id.tv_line_two);
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomIn(this, 1.08f);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // Events are observed on the scheduler returned by RxTransformers.dbScheduler, so the
            // handler runs there rather than at the point where the event is posted.
            changeSubscription = EventBus.getInstance().register(SportTimeListChangeEvent.class)
                    .observeOn(RxTransformers.dbScheduler());
            changeSubscription.subscribe(event -> {
                // Animated events go through animateLineChange; instant ones call setText only
                // when the text actually differs.
                if (event.isHasAnim()) {
                    animateLineChange(event.getLine());
                } else {
                    if (!StringUtils2.equalsSafe(titleView.getText(), event.getLine())) {
                        titleView.setText(event.getLine());
                    }
                }
            });
        } else {
            // Any visibility other than VISIBLE, such as INVISIBLE or GONE, removes the
            // subscription.
            EventBus.getInstance().unregister(SportTimeListChangeEvent.class, changeSubscription);
        }
    }

    public final void animateLineChange(String newText) {
        // An event carrying the line already shown does nothing, so repeated broadcasts do not
        // restart the flip.
        if (StringUtils2.equalsSafe(newText, titleView.getText())) {
            return;
        }
        if (titleView == null || subTitleView == null) {
            return;
        }
        // The title pivots on its bottom centre, so it tips away around its lower edge;
        // subTitleView sets only a horizontal centre pivot.
        titleView.setPivotY(titleView.getHeight());
        titleView.setPivotX(titleView.getWidth() / 2);
        subTitleView.setPivotX(subTitleView.getWidth() / 2);
        PropertyValuesHolder animUp = PropertyValuesHolder.ofFloat("rotationX", 0, 90f);
        // Example: with a title 40 px high, over 600 ms it rotates 0 to 90 degrees, moves 0 to -40
        // px and fades from alpha 1 to 0.
        PropertyValuesHolder yAnimUp = PropertyValuesHolder.ofFloat("translationY", 0, -titleView.getHeight());
        PropertyValuesHolder alphaDown = PropertyValuesHolder.ofFloat("alpha", 1, 0f);
        ObjectAnimator oao = ObjectAnimator.ofPropertyValuesHolder(
                titleView, animUp, yAnimUp, alphaDown).setDuration(600);
        oao.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The text is swapped only when the animation ends, so the old line stays visible
                // while it leaves. Updating titleView here keeps the equality check at the top
                // correct for the next event, although the title keeps its rotated, shifted,
                // transparent end values.
                titleView.setText(newText);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The incoming line is set before its animation, so subTitleView enters already showing
        // the new text.
        subTitleView.setText(newText);
        PropertyValuesHolder animDown = PropertyValuesHolder.ofFloat("rotationX", -90f, 0f);
        // Mirrors the outgoing motion: it starts one view height below, rotated -90 degrees and
        // transparent, and settles at zero offset, zero rotation and full alpha.
        PropertyValuesHolder yAnimDown = PropertyValuesHolder.ofFloat("translationY",
                subTitleView.getHeight(), 0);
        PropertyValuesHolder alphaUp = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);

        ObjectAnimator oad = ObjectAnimator.ofPropertyValuesHolder(
                subTitleView, animDown, yAnimDown, alphaUp).setDuration(600);
        // Both 600 ms animators start together, so the exit and the entry overlap fully.
        oad.start();
        oao.start();
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.08f);
    }

    @Override
    public boolean onDownKey() {
        return FocusNavUtil.focusOuterLast(this, 1);
    }

    @Override
    public boolean onLeftKey() {
        return FocusNavUtil.moveBackwardAtStart(this);

    }

    public void setData(HomeAppRowVM.HomeAppItemDataVM itemDataVM) {
        itemVM = itemDataVM.getItemVMS().get(0);
        rowId = itemDataVM.getRowId();
        ImageLoader.loadImage(itemVM.getModel().getPic(), posterView);
    }

    @Override
    public boolean onOkKey() {
        // Without bound data the key is still consumed, and nothing is reported or opened.
        if (itemVM == null) return true;
        // Uses navId from setNavId and rowId from setData; the model is cast to HomeItemEntity to
        // read its ixid.
        StatisticsApi.sendNavItemClick(navId, rowId,
                ((HomeItemEntity) itemVM.getModel()).getIxId(), this);
        HomeItemJumper.getInstance().openHomeItem(itemVM.getModel(), getContext());
        return true;
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    public void setFirstTimeLine(String line) {
        // Sets the line directly with no animation and no equality check.
        titleView.setText(line);
    }
}
