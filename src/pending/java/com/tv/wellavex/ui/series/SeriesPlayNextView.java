/*
 * Focusable item view that shows a String as a title next to an image and forwards clicks to a
 * SeriesNextListener. init inflates the layout and registers self-gained focus with a 1.1 factor.
 * Each focus change then scales the view through ViewScaler, gives the image a different red shape
 * drawable, and starts or stops the title's horizontal scrolling. All of the D-pad, menu and back
 * key hooks are empty, so none of those keys get any handling here.
 */
package com.tv.wellavex.ui.series;

import android.content.Context;
import android.support.a.a.UiHelper;
import android.support.v4.app.b_2;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.leanback.common.BaseFocusItemView;
import com.tv.wellavex.leanback.common.FocusType;
import com.dalsaria.flames.ui.util.ViewScaler;
import com.tv.wellavex.view.MarqueeTextView;

public class SeriesPlayNextView extends BaseFocusItemView<String> {

    private ImageView imageView;
    private MarqueeTextView titleView;

    /**
     * Optional: while it is null, clicks do nothing.
     */
    private SeriesNextListener listener;

    /**
     * Both constructors call init, so the child views exist whether the view is built in code or
     * inflated from XML.
     */
    public SeriesPlayNextView(Context context) {
        super(context);
        init();
    }


    public SeriesPlayNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflateLayout(R.layout.view_series_play_next);
        imageView = (ImageView) findViewById(R.id.series_nextImageView);
        titleView = (MarqueeTextView) findViewById(R.id.series_nextTextView);
        b_2.a(titleView, 500, -2);
        titleView.setCompoundDrawablePadding(b_2.a(20));
        b_2.a(titleView, 30.0f);
        // The 1.1 here matches the factor passed to ViewScaler in onGainFocus and onLoseFocus.
        initFocus(FocusType.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    /**
     * The isSelect flag is ignored, so every click fires onPlayNextClick once a listener is set.
     */
    @Override
    public final void onItemClick(boolean isSelect) {
        if (listener != null) {
            listener.onPlayNextClick();
        }
    }

    @Override
    public final void onUpKey() {

    }

    @Override
    public final void onDownKey() {

    }

    @Override
    public final void onLeftKey() {

    }

    @Override
    public final void onRightKey() {

    }

    @Override
    public final void onMenuKey() {

    }

    @Override
    public final void onBackKey() {
    }


    @Override
    public final void onBindData() {
        // Shows the bound String as the title text.
        titleView.setText(data);
    }

    @Override
    protected final void onGainFocus() {
        ViewScaler.scaleUp(this, 1.1f);
        UiHelper.a((View) imageView, R.drawable.shape_red_radiu20_full);
        // Lets the title run past the view's width while the view has focus; onLoseFocus turns
        // this off again.
        titleView.setHorizontallyScrolling(true);
    }

    @Override
    protected final void onLoseFocus() {
        ViewScaler.scaleDown(this, 1.1f);
        UiHelper.a((View) imageView, R.drawable.shape_red_radiu20_full_disable);
        titleView.setHorizontallyScrolling(false);

    }


    public final void setListener(SeriesNextListener listener) {
        this.listener = listener;
    }
}
