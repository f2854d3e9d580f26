/*
 * A focusable row showing one live program's name, with a selection mark and a focus background.
 * The row zooms and swaps drawables as focus enters and leaves. The constructor inflates the
 * layout, looks up the child views and then sizes them, in that order, because each step needs the
 * one before. Bound data drives the name text and the mark. Every focus change is reported through
 * the item listener, using the position set by the adapter.
 */
package com.tv.wellavex.ui.live.shopping.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveListProgram;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

import app.focus.ViewAnimations;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

public class LiveListItemView extends LeanbackRelativeLayout<LiveListProgram> {

    public ImageView focusIcon;
    public ImageView selectedMark;
    public RelativeLayout container;
    public TextView nameText;

    public LiveListItemView(Context context) {
        this(context, null);
    }

    public LiveListItemView(Context context, AttributeSet attrs) {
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

    /**
     * The listener is called whatever hasFocus is, so gaining and losing focus both report
     * itemPosition. Nothing happens while no listener is set.
     */
    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (clickListener != null) {
            clickListener.onItemViewClick(itemPosition);
        }
    }

    @Override
    public void onRelease() {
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
        // The focus drawable replaces the click drawable, which onFocusLeave puts back.
        BackgroundUtil.setBackground((View) focusIcon, R.drawable.shopping_list_item_focus_bg);
    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);
        BackgroundUtil.setBackground((View) focusIcon, R.drawable.shopping_list_item_click_bg);
    }

    public final void initLayout() {
        super.inflateLayout(R.layout.item_shopping_live_list);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }

    public final void initViews() {
        selectedMark = findViewById(R.id.item_shopping_live_list_selectMark);
        focusIcon = findViewById(R.id.item_shopping_live_list_focusBg);
        container = findViewById(R.id.item_shopping_live_list_main_container);
        nameText = (TextView) findViewById(R.id.item_shopping_live_list_text);
        nameText.setGravity(Gravity.CENTER);
    }

    public final void initSizes() {
        // Sizes are design units passed through ScreenScaler. The row, focus background and
        // selection mark all share 242 by 104, and the text fills the width at the same 104
        // height.
        ScreenScaler.setLayoutSize(container, 242, 104);
        ScreenScaler.setScaledTextSize(nameText, 32.0F);
        ScreenScaler.setScaledLayout(nameText, ViewGroup.LayoutParams.MATCH_PARENT, 104, 0, 0);
        ScreenScaler.setScaledLayout(focusIcon, 242, 104, 0, 0);
        ScreenScaler.setLayoutSize(selectedMark, 242, 104);
    }

    @Override
    public void setDataThen() {
        if (data == null) {
            return;
        }

        // Names longer than five characters are cut off with an ellipsis
        String name = data.getName();
        // A null or empty name leaves the text as it was, so a reused row keeps its previous name.
        // Example: "ABCDEFG" has length 7, which is above 5, so it shows as "ABCDE..."; "ABCDE"
        // shows unchanged.
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 5) {
                nameText.setText(name.substring(0, 5) + "...");
            } else {
                nameText.setText(name);
            }
        }

        // Both branches set visibility, so a recycled row never keeps an old mark.
        if (data.isSelect()) {
            selectedMark.setVisibility(VISIBLE);
        } else {
            selectedMark.setVisibility(GONE);
        }
    }

    /**
     * Position from the adapter's last bind; it is 0 until setItemPosition is called.
     */
    public int itemPosition;

    public void setItemPosition(int position) {
        itemPosition = position;
    }

    public OnItemViewClickListener clickListener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(int position);
    }
}
