/*
 * A focusable menu row showing a shopping entry's name, a focus background image and a divider
 * beneath it. As in the list row, the constructor inflates the layout, finds the children and then
 * sizes them. Gaining focus zooms the row in and shows the focus drawable. Losing focus zooms it
 * out and picks a background from the bound entry's move flag. The adapter sets the last-row flag,
 * which setDataThen uses to hide the divider.
 */
package com.tv.wellavex.ui.live.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

import app.focus.ViewAnimations;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

public class LiveMenuItemView extends LeanbackRelativeLayout<LiveBuyDataItem> {

    public ImageView icon;
    public RelativeLayout container;
    public TextView nameText;
    public View lastLineDivider;

    public LiveMenuItemView(Context context) {
        this(context, null);
    }

    public LiveMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initLayout();
        this.initViews();
        this.initSizes();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRestore() {
    }


    @Override
    public void onRelease() {
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onReset() {
    }

    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);
        // The icon is made visible here and is not hidden again in onFocusLeave, which only
        // changes its drawable.
        icon.setVisibility(VISIBLE);
        BackgroundUtil.setBackground((View) icon, R.drawable.shopping_live_menu_bg_focus);

    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);
        // This reads data without a null check, so the row needs an entry bound before it loses
        // focus. Entries with isMove true get the move drawable, and others get the click
        // drawable.
        if (data.isMove()) {
            BackgroundUtil.setBackground((View) icon, R.drawable.shopping_live_menu_bg_move);
        } else {
            BackgroundUtil.setBackground((View) icon, R.drawable.shopping_list_item_click_bg);

        }
    }

    public final void initLayout() {
        super.inflateLayout(R.layout.item_shopping_live_right_menu);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);

    }

    public final void initViews() {
        lastLineDivider = findViewById(R.id.item_shopping_live_right_menu_last_divider);

        icon = (ImageView) findViewById(R.id.item_shopping_live_right_menu_focusBg);
        container = (RelativeLayout) findViewById(R.id.item_shopping_live_right_menu_main_container);
        nameText = (TextView) findViewById(R.id.item_shopping_live_right_menu_text);
        nameText.setGravity(Gravity.CENTER);
    }

    public final void initSizes() {
        ScreenScaler.setLayoutSize(container, 242, 144);
        ScreenScaler.setScaledTextSize(nameText, 34.0F);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the text fills the 242 by 144 row in both
        // directions.
        ScreenScaler.setScaledLayout(nameText, -1, -1, 0, 0);
        ScreenScaler.setScaledLayout(icon, 242, 144, 0, 0);
        // The divider is one unit tall and 150 wide, narrower than the 242-wide row.
        ScreenScaler.setScaledLayout(lastLineDivider, 150, 1, 46, 142);
    }

    @Override
    public void setDataThen() {
        if (data == null) {
            return;
        }

        nameText.setText(data.getName());
        // The last item shows no divider below it
        lastLineDivider.setVisibility(lastItem ? GONE : VISIBLE);
    }

    /**
     * False until the adapter sets it; the adapter writes it on every bind, before the entry's
     * data.
     */
    public boolean lastItem;

    public void setLastItemPosition(boolean isLast) {
        lastItem = isLast;
    }

}
