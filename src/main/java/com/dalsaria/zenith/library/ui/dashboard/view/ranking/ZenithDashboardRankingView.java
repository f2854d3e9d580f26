/*
 * A dashboard panel showing the top three ranking entries plus a "more" button. `init` inflates
 * the layout and styles the three slots once: first large, second and third small with badges 2
 * and 3. After that, `refresh` only sets which slots are visible and what they show, falling back
 * to an empty-state view. `setUser` stores the user that the button's click handler checks to
 * choose between the login dialog and the ranking activity.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.ranking;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.List;

public class ZenithDashboardRankingView extends XZenithRelativeLayout implements View.OnClickListener {
    private XZenithView noneRankingView;
    private ZenithDashboardRankingItemView firstRiv;
    private ZenithDashboardRankingItemView secRiv;
    private ZenithDashboardRankingItemView thirdRiv;
    private XZenithButton moreBtn;
    /**
     * Starts as `ZenithUser.USER_NOT_LOGIN`, so until `setUser` is called the more button opens
     * the login dialog. `onClick` dereferences this field, so it must not be null.
     */
    private ZenithUser user = ZenithUser.USER_NOT_LOGIN;

    public ZenithDashboardRankingView(Context context) {
        super(context);
        init();
    }

    public ZenithDashboardRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithDashboardRankingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with `this` as root attaches the layout's children directly to this view,
        // which the following lookups rely on.
        View.inflate(getContext(), R.layout.zenith_view_dashboard_ranking, this);
        noneRankingView = (XZenithView) findViewById(R.id.view_zenith_dashboard_ranking_none_view);
        firstRiv = (ZenithDashboardRankingItemView) findViewById(R.id.view_zenith_dashboard_ranking_first_riv);
        secRiv = (ZenithDashboardRankingItemView) findViewById(R.id.view_zenith_dashboard_ranking_sec_riv);
        thirdRiv = (ZenithDashboardRankingItemView) findViewById(R.id.view_zenith_dashboard_ranking_third_riv);
        moreBtn = (XZenithButton) findViewById(R.id.view_zenith_dashboard_ranking_more_btn);
        // Gives the more button a gradient background with a corner radius of
        // `ScreenScaler.scale(50)`.
        ViewCompat.setBackground(moreBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));
        moreBtn.setOnClickListener(this);
        // The slot looks are fixed here and never reset by `refresh`, so a slot keeps its size and
        // badge across refreshes.
        firstRiv.setMax();
        secRiv.setMini(2, 0xff1BE8ED);
        thirdRiv.setMini(3, 0xffFF54A8);
    }

    /**
     * Fills at most the first three entries and ignores the rest. For example, a list of two shows
     * the first and second slots, hides the third and hides the empty view. A null or empty list
     * shows the empty view and hides all three slots. Hidden slots keep their old user data; only
     * their visibility changes.
     */
    public void refresh(List<ZenithRankingUserVM> rankingUserVMList) {
        if (rankingUserVMList != null) {
            int size = rankingUserVMList.size();
            if (size > 0) {
                noneRankingView.setVisibility(GONE);
                if (size > 0) {
                    firstRiv.setVisibility(VISIBLE);
                    firstRiv.setRankingUser(rankingUserVMList.get(0));
                }
                if (size >= 2) {
                    secRiv.setVisibility(VISIBLE);
                    secRiv.setRankingUser(rankingUserVMList.get(1));
                } else {
                    secRiv.setVisibility(GONE);
                }
                if (size >= 3) {
                    thirdRiv.setVisibility(VISIBLE);
                    thirdRiv.setRankingUser(rankingUserVMList.get(2));
                } else {
                    thirdRiv.setVisibility(GONE);
                }
                // Returning here keeps the empty-state code below for the null or empty case only.
                return;
            }
        }
        noneRankingView.setVisibility(VISIBLE);
        firstRiv.setVisibility(GONE);
        secRiv.setVisibility(GONE);
        thirdRiv.setVisibility(GONE);
    }

    public void setUser(ZenithUser user) {
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // Only the more button registers this listener, but its id is checked before acting.
        if (view.getId() == R.id.view_zenith_dashboard_ranking_more_btn) {
            if (user.isNotLogin()) {
                ZenithLoginDialog.showLoginDialog(getContext());
            } else {
                ZenithRankingActivity.startZenithRankingActivity(getContext());
            }
        }
    }
}
