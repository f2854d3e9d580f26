package com.dalsaria.zenith.library.ui.ranking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;

/**
 * The ranking screen's tabs (wins, last game, total); a tab is chosen when it takes focus. Down
 * leaves the tabs only when the screen says the chosen list has lines.
 */
public class ZenithRankingTabView extends XZenithLinearLayout implements View.OnFocusChangeListener, View.OnKeyListener {

    /** Told which tab was chosen, and asked whether down may leave the tabs. */
    public interface RankingTabSelectedInterface {
        /** True when the list under the tab is empty (down stays on the tabs). */
        boolean onTabFocusedDown(int currentShowIndex);

        void onRankingLeftTabSelected();

        void onRankingCenterTabSelected();

        void onRankingRightTabSelected();
    }

    private RankingTabSelectedInterface rankingTabSelectedInterface;
    private final View[] tabs;
    private int currentShowIndex;

    public ZenithRankingTabView(Context context) {
        this(context, null);
    }

    public ZenithRankingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.zenith_view_ranking_tab, this);
        tabs = new View[]{findViewById(R.id.view_zenith_ranking_tab_btn_left),
                findViewById(R.id.view_zenith_ranking_tab_btn_center),
                findViewById(R.id.view_zenith_ranking_tab_btn_right)};
        for (View v : tabs) {
            v.setOnFocusChangeListener(this);
            v.setOnKeyListener(this);
        }
    }

    public void setRankingTabSelectedInterface(RankingTabSelectedInterface rankingTabSelectedInterface) {
        this.rankingTabSelectedInterface = rankingTabSelectedInterface;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus || rankingTabSelectedInterface == null) {
            return;
        }
        if (v == tabs[0]) {
            currentShowIndex = 0;
            rankingTabSelectedInterface.onRankingLeftTabSelected();
        } else if (v == tabs[1]) {
            currentShowIndex = 1;
            rankingTabSelectedInterface.onRankingCenterTabSelected();
        } else if (v == tabs[2]) {
            currentShowIndex = 2;
            rankingTabSelectedInterface.onRankingRightTabSelected();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                && rankingTabSelectedInterface != null && rankingTabSelectedInterface.onTabFocusedDown(currentShowIndex);
    }
}
