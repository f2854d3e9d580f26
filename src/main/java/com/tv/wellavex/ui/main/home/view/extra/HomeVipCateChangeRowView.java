/*
 * Builds a titled grid of twelve cycling tiles in two rows from a list of item groups, and drives
 * their cycling. setStatisticsData stores navigation values that setData copies into every tile it
 * creates, so those values must be set first to reach the tiles. setData rebuilds both rows on
 * each call, giving tile i the i-th group and type i, and registers this view as the listener of
 * the twelfth tile. onChangeVip then advances every other tile to its next item.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.common.view.baseView.KSBringToFrontLinear;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.zip.collection.CollectionUtils;
import app.autosize.ScreenScaler;

import java.util.List;

public class HomeVipCateChangeRowView extends KSLinearLayout implements HomeVipCateChangeItemView.OnChangeVipListener {

    public TitleTextView titleView;
    public KSBringToFrontLinear firstRow;
    public KSBringToFrontLinear secondRow;
    /**
     * Values copied into each tile when setData builds it; rowId holds the row position as text.
     */
    public String navId, navName, navPosition, navCategory, navIndex, rowId;

    public HomeVipCateChangeRowView(Context context) {
        this(context, null);
    }

    public HomeVipCateChangeRowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeVipCateChangeRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void initView() {
        setOrientation(VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        // Full 1920 design width, with height following the content.
        ScreenScaler.setLayoutSize(this, 1920, ViewGroup.LayoutParams.WRAP_CONTENT);
        View.inflate(getContext(), 2131427735, this);
        titleView = (TitleTextView) findViewById(2131232636);
        firstRow = (KSBringToFrontLinear) findViewById(2131232633);
        secondRow = (KSBringToFrontLinear) findViewById(2131232634);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setData(String title, List<HomeAppRowVM.HomeAppItemDataVM> modelList) {
        // An empty or null list hides the whole view and leaves any tiles built earlier in place.
        if (CollectionUtils.isEmpty(modelList)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Without a title, the title view stays in the layout but is invisible and shrunk,
            // with a top margin of 22 instead of 43 and no bottom margin, so the rows move up.
            if (TextUtils.isEmpty(title)) {
                titleView.setTextSize(1.0f);
                titleView.setText("");
                titleView.setVisibility(View.INVISIBLE);
                MarginLayoutParams params = (MarginLayoutParams) titleView.getLayoutParams();
                params.topMargin = ScreenScaler.scaleHeight(22);
                params.bottomMargin = 0;
                titleView.setLayoutParams(params);
            } else {
                MarginLayoutParams params = (MarginLayoutParams) titleView.getLayoutParams();
                params.topMargin = ScreenScaler.scaleHeight(43);
                params.bottomMargin = ScreenScaler.scaleHeight(33);
                titleView.setLayoutParams(params);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
                ScreenScaler.setScaledTextSize(titleView, 38.0F);
            }
            // Both rows are cleared first, so calling setData again replaces the tiles instead of
            // adding more.
            firstRow.removeAllViews();
            secondRow.removeAllViews();
            // Twelve tiles in two rows of six; the last tile cycles the others
            for (int i = 0; i < 12; i++) {
                HomeVipCateChangeItemView itemView = new HomeVipCateChangeItemView(getContext());
                itemView.setNavId(navId);
                itemView.setDispatchKeyEvent(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenScaler.scaleWidth(277), ScreenScaler.scaleHeight(156));
                params.rightMargin = ScreenScaler.scaleWidth(20);
                itemView.setStatisticsData(navId, navName, navPosition, navCategory, navIndex, rowId);
                // Tiles past the end of modelList get null items: they show no text and ignore OK,
                // but still get their type's background. Example: with 8 groups, tiles 8 to 11 are
                // empty, yet tile 11 still shows its badge and still cycles the others on OK.
                if (i < modelList.size()) {
                    itemView.setData(modelList.get(i).getItemVMS(), i);
                } else {
                    itemView.setData(null, i);
                }
                // Indices 0 to 5 fill the first row, and 6 to 11 fill the second.
                if (i < 6) {
                    firstRow.addView(itemView, params);
                } else {
                    secondRow.addView(itemView, params);
                }
                if (i == 11) {
                    itemView.setOnChangeVipListener(this);
                }
            }
        }
    }

    @Override
    public void onChangeVip() {
        // Every tile in the first row advances; tiles with fewer than two items stay as they are.
        for (int i = 0; i < firstRow.getChildCount(); i++) {
            HomeVipCateChangeItemView itemView = (HomeVipCateChangeItemView) firstRow.getChildAt(i);
            itemView.showNextItem();
        }
        // The last tile of the second row is the cycling tile itself
        for (int i = 0; i < secondRow.getChildCount() - 1; i++) {
            HomeVipCateChangeItemView itemView = (HomeVipCateChangeItemView) secondRow.getChildAt(i);
            itemView.showNextItem();
        }
    }

    /**
     * position is stored as text; for example, 3 becomes "3".
     */
    public void setStatisticsData(String navId, String navName, String navPosition, String navCategory, String navIndex, int position) {
        this.navId = navId;
        this.navName = navName;
        this.navPosition = navPosition;
        this.navCategory = navCategory;
        this.navIndex = navIndex;
        this.rowId = String.valueOf(position);
    }

}
