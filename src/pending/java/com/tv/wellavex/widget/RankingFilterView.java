/*
 * Builds a ranking filter panel of side-by-side columns on a 1920-unit design width. setTitles
 * lays out one header cell per title plus an indicator image. buildColumn then adds a
 * VerticalScrollLayout of values under one header, with id baseViewId plus the column index, and
 * reads titles, selectedValues and selectedColumn, so these must be set first. Each value item
 * gets a RankingFilterClickListener, which sends every column's focused value to
 * filterConfirmListener, and a RankingFilterFocusListener, which restyles it.
 * dispatchKeyEventPreIme moves the indicator on left and right, reports the focused value to
 * filterScrollListener, and blocks up on a "全部" item.
 */
package com.tv.wellavex.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;

import base.activity.BaseActivity;
import base.util.ViewLayoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 排行榜分类筛选器
 */
public class RankingFilterView extends RelativeLayout {
    /**
     * Image under the header row that marks the current column. It is created in setTitles and
     * moved in buildColumn and on left and right key presses.
     */
    private ImageView indicator;
    /**
     * Sizes here are in design units and go to ViewLayoutUtil for scaling; screenWidth is the
     * width the headers and columns are centred in.
     */
    private int itemWidth = 420;
    private int itemHeight = 130;
    private int indicatorWidth = 210;
    private int indicatorHeight = 96;
    private int indicatorTop = 196;
    private int screenWidth = 1920;
    private int startX;
    /**
     * Each column's id is baseViewId plus its column index, and the listeners and key handling
     * find columns by that id; package-private for that reason.
     */
    int baseViewId = 0x0F10;
    /**
     * Column the indicator is placed under by buildColumn, and the column that receives the
     * delayed FocusChildRunnable.
     */
    private int selectedColumn;
    private int indicatorX;
    /**
     * Preselected value per column, indexed by column index. It is compared with a column's values
     * to choose the column's starting focus index.
     */
    private String[] selectedValues;
    /**
     * Package-private so RankingFilterClickListener can call it on item clicks.
     */
    ListSelectListener filterConfirmListener;
    /**
     * Told the focused column's value when left or right moves the indicator.
     */
    private GridSelectListener filterScrollListener;
    /**
     * Header strings, one per column. Their count sets the layout and how many columns the
     * listeners and key handling walk.
     */
    String[] titles;

    public RankingFilterView(Context context) {
        this(context, null);
    }

    /**
     * The constructor of RankingFilterView
     * 
     * @param context
     * @param attrs
     */
    public RankingFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor of RankingFilterView
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public RankingFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.WHITE);

        // The background image is added first, so the headers, columns and indicator added later
        // draw over it.
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(BaseActivity.getInstance().getImageCache()
                .getBitmap("ranking_screen_bj.png"));
        addView(imageView);
    }

    /**
     * 筛选回调器，当点击菜单确认所有筛选分类条目的时候调用
     * 
     * @param filterConfirmListener
     */
    public void setFilterConfirmListener(ListSelectListener filterConfirmListener) {
        // If this stays null, item clicks do nothing.
        this.filterConfirmListener = filterConfirmListener;
    }

    public void setFilterScrollListener(GridSelectListener filterScrollListener) {
        this.filterScrollListener = filterScrollListener;
    }

    public void setSelectedColumn(int selectedColumn) {
        // Read by buildColumn, so it must be set before columns are built to place the indicator
        // correctly.
        this.selectedColumn = selectedColumn;
    }

    /**
     * 筛选器列字符串数组
     * 
     * @param titles
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
        if (titles != null) {
            int columnCount = titles.length;
            // Header cells are centred. With 3 titles the row starts at (1920 - 3*420)/2 = 330,
            // and the cells sit at 330, 750 and 1170, each 420 wide and 130 high.
            int columnLeft = (screenWidth - itemWidth * columnCount) / 2;
            int childCount = titles.length;
            for (int i = 0; i < childCount; i++) {
                TextView column = new TextView(getContext());
                addView(column);
                if (i == 0) {
                    ViewLayoutUtil.setScaledLayoutParams(column, itemWidth,
                            itemHeight, columnLeft, 0, 0, 0);

                } else {
                    columnLeft += itemWidth;
                    ViewLayoutUtil.setScaledLayoutParams(column, itemWidth,
                            itemHeight, columnLeft, 0, 0, 0);
                }
                int textSize = 42;
                ViewLayoutUtil.setScaledTextSize(column, textSize);
                column.setTextColor(Color.WHITE);
                column.setGravity(Gravity.CENTER);
                int paddingBottom = 20;
                // Bottom padding of 20 units shifts the centred title upward inside its 130-unit
                // cell.
                ViewLayoutUtil.setScaledPadding(column, 0, 0, 0, paddingBottom);
                column.setText(titles[i]);
            }
            if (titles != null) {
                indicator = new ImageView(getContext());
                addView(indicator);
                columnCount = titles.length;
                // The indicator starts at the first column's left edge plus half the indicator
                // width, centring the 210-wide image in a 420-wide column. With 3 columns that is
                // 330 + 105 = 435, and column i is at 435 + 420*i.
                indicatorX = (screenWidth - itemWidth * columnCount)
                        / 2 + indicatorWidth / 2;
                ViewLayoutUtil.setScaledLayoutParams(indicator, indicatorWidth,
                        indicatorHeight, indicatorX, indicatorTop, 0, 0);
                indicator.setBackgroundResource(R.drawable.ranking_screen_bt);
            }
        }
    }

    public void setSelectedValues(String... selectedValues) {
        // Entry i is column i's preselection. A null or empty entry leaves that column's item 1
        // highlighted.
        this.selectedValues = selectedValues;
    }

    public void buildColumn(List<String> values, final int columnIndex) {

        int columnCount = titles.length;
        // startX is this column's left edge, the same as its header's; for column 1 of 3 it is 330
        // + 420 = 750.
        startX = (screenWidth - itemWidth * columnCount) / 2;
        startX += itemWidth * columnIndex;

        final VerticalScrollLayout column = new VerticalScrollLayout(
                getContext());
        column.setItems(values);
        // This id is how the click listener and key handling find the column again.
        int id = baseViewId + columnIndex;
        column.setId(id);
        addView(column);
        // Top is itemHeight - 14 = 116, so the column overlaps the last 14 units of its header
        // cell; its height wraps its items.
        ViewLayoutUtil.setScaledLayoutParams(column, itemWidth,
                LayoutParams.WRAP_CONTENT, startX, itemHeight - 14, 0, 0);
        // One child is added per value, so child index always equals value index. Code that reads
        // getChildAt(getFocusIndex()) relies on this.
        int childCount = values.size();
        for (int i = 0; i < childCount; i++) {
            // Values entry 0 only reserves a 100-unit gap: its text is never set and it is not
            // focusable.
            if (i == 0) { // 第一个是占位条目
                TextView paddingTxt = new TextView(getContext());
                column.addView(paddingTxt);
                int paddingWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                int paddingHeight = 100;
                ViewLayoutUtil.setScaledLayoutParams(paddingTxt, paddingWidth,
                        paddingHeight, 0, 0, 0, 0);
            } else {
                final TextView column_txt = new TextView(getContext());
                column.addView(column_txt);
                column_txt.setGravity(Gravity.CENTER_HORIZONTAL);
                column_txt.setFocusable(true);
                column_txt.setFocusableInTouchMode(true);
                column_txt.setClickable(true);
                int paddingWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                int paddingHeight = 100;
                ViewLayoutUtil.setScaledLayoutParams(column_txt, paddingWidth,
                        paddingHeight, 0, 0, 0, 0);
                // Item 1 starts highlighted (white, 42) only when this column has no preselected
                // value. Otherwise it gets the blue 34 style like every later item.
                if (i == 1) {
                    if ((selectedValues != null)
                            && (!TextUtils.isEmpty(selectedValues[columnIndex]))) {
                        int textSize = 34;
                        ViewLayoutUtil.setScaledTextSize(column_txt, textSize);
                        column_txt.setTextColor(0xff85bcff);
                    } else {
                        int textSize = 42;
                        ViewLayoutUtil.setScaledTextSize(column_txt, textSize);
                        column_txt.setTextColor(Color.WHITE);
                    }
                } else {
                    int textSize = 34;
                    ViewLayoutUtil.setScaledTextSize(column_txt, textSize);
                    column_txt.setTextColor(0xff85bcff);
                }
                column_txt.setBackgroundColor(0);
                column_txt.setText(values.get(i));
                // The click listener is given only the column index; the focus listener is also
                // given this item and its column.
                column_txt.setOnClickListener(new RankingFilterClickListener(this, columnIndex));
                column_txt.setOnFocusChangeListener(new RankingFilterFocusListener(this, column_txt, column));
            }
        }
        // Focus starts at the preselected value's position in values; indexOf gives -1 if that
        // value is not in the list.
        final int index = values.indexOf(selectedValues[columnIndex]);
        column.setFocusIndex(index);
        // The indicator is moved under selectedColumn on every buildColumn call.
        ViewLayoutUtil.setScaledLayoutParams(indicator, indicatorWidth,
                indicatorHeight, indicatorX + itemWidth * selectedColumn,
                indicatorTop, 0, 0);
        // For columns past the first, a FocusChildRunnable is posted to the selectedColumn column
        // 500 ms later. If that column is not built yet, findViewById returns null and nothing is
        // posted.
        if (columnIndex > 0) {
            VerticalScrollLayout selectedColumn = (VerticalScrollLayout) findViewById(baseViewId
                    + this.selectedColumn);
            if (selectedColumn != null) {
                selectedColumn.postDelayed(new FocusChildRunnable(this, selectedColumn), 500);
            }
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Returning true makes the framework delay children's pressed state, as it does for
        // scrolling containers.
        return true;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {

        // Only key-down is handled, and before the IME sees it. Returning true consumes the press;
        // otherwise it reaches normal dispatch, which moves focus.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Up is consumed when the focused item in any column reads "全部", so focus cannot
                // leave that item upward.
                case KeyEvent.KEYCODE_DPAD_UP:
                    int childCount = titles.length;
                    for (int i = 0; i < childCount; i++) {
                        VerticalScrollLayout column = (VerticalScrollLayout) findViewById(baseViewId
                                + i);
                        if ((column != null) && (column.findFocus() != null)) {
                            TextView selectedTxt = (TextView) column
                                    .findFocus();
                            String selectedTxtString = selectedTxt.getText()
                                    .toString();
                            if (selectedTxtString.equals("全部")) {
                                return true;
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    int count = titles.length;
                    for (int i = 0; i < count; i++) {
                        VerticalScrollLayout column = (VerticalScrollLayout) findViewById(baseViewId
                                + i);
                        if ((column != null) && (column.findFocus() != null)) {
                            // While the focused column is still scrolling, the press is consumed
                            // so neither focus nor the indicator moves mid-scroll.
                            boolean isScrollFinished = column.isScrollFinished();
                            if (!isScrollFinished) {
                                return true;
                            }
                            // From the first column nothing changes here and the press goes on to
                            // normal dispatch.
                            if (i != 0) {
                                ViewLayoutUtil.setScaledLayoutParams(
                                        indicator, indicatorWidth,
                                        indicatorHeight, indicatorX
                                                + itemWidth * (i - 1),
                                        indicatorTop, 0, 0);
                                indicator.requestLayout();
                                if (null != filterScrollListener) {
                                    // Only the focused column's current value is sent, null for
                                    // "全部", with the source column i and the target column. For
                                    // example, left from column 2 reports (value, 2, 1).
                                    List<String> filtersList = new ArrayList<String>();
                                    TextView selectedTxt = (TextView) column
                                            .getChildAt(column.getFocusIndex());
                                    String selectedTxtString = selectedTxt
                                            .getText().toString();
                                    String selectedValue = selectedTxtString
                                            .equals("全部") ? null
                                            : selectedTxtString;
                                    filtersList.add(selectedValue);
                                    int selectedColumn = i > 0 ? i - 1 : i;
                                    filterScrollListener.onGridSelected(
                                            filtersList, i, selectedColumn);
                                }
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    int columnCount = titles.length;
                    for (int i = 0; i < columnCount; i++) {
                        VerticalScrollLayout column = (VerticalScrollLayout) findViewById(baseViewId
                                + i);
                        if ((column != null) && (column.findFocus() != null)) {
                            {
                                boolean isScrollFinished = column
                                        .isScrollFinished();
                                // Same rule as left: a column still scrolling consumes the press.
                                if (!isScrollFinished) {
                                    return true;
                                }

                                // In the last column this break leaves the loop without moving the
                                // indicator or notifying, and the press passes on.
                                if (i == columnCount - 1) {
                                    break;
                                }
                                ViewLayoutUtil.setScaledLayoutParams(
                                        indicator, indicatorWidth,
                                        indicatorHeight, indicatorX
                                                + itemWidth * (i + 1),
                                        indicatorTop, 0, 0);
                                indicator.requestLayout();
                                if (null != filterScrollListener) {
                                    List<String> filtersList = new ArrayList<String>();
                                    TextView selectedTxt = (TextView) column
                                            .getChildAt(column.getFocusIndex());
                                    String selectedTxtString = selectedTxt
                                            .getText().toString();
                                    String selectedValue = selectedTxtString
                                            .equals("全部") ? null
                                            : selectedTxtString;
                                    filtersList.add(selectedValue);
                                    // Right from column 0 of 3 reports (value, 0, 1) and puts the
                                    // indicator at 435 + 420 = 855.
                                    int selectedColumn = i < columnCount - 1 ? i + 1
                                            : i;
                                    filterScrollListener.onGridSelected(
                                            filtersList, i, selectedColumn);
                                }
                            }
                        }
                    }
                    break;
            }

        }
        // Every press not consumed above, including left and right moves already handled here,
        // reaches normal dispatch.
        return super.dispatchKeyEventPreIme(event);
    }
}
