/*
 * Shows one search result tab and passes its clicks to the hosting search activity. setData stores
 * the tab entity and draws the selected or unselected look. Gaining focus replaces that look with
 * a gradient background and white text, and losing focus always returns to the unselected look.
 * setData must run before the tab can gain focus or be clicked, since both paths use the stored
 * entity.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultTabEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSFrameLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;

import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

public class NewSearchResultTabView extends KSFrameLayout {
    @BindView(R.id.search_result_tab_fl)          public KSFrameLayout            resultTabFl;
    @BindView(R.id.search_result_select_view)     public KSView                   resultTabSelectView;
    @BindView(R.id.search_result_tab_tv)          public KSTextViewRemovePadding  resultTabTv;
    public                                        NewSearchResultTabEntity tabEntity;

    public NewSearchResultTabView(@NonNull Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        inflate(getContext(), 2131427613, this);
        ButterKnife.bind(this, this);
        // The selection marker gets a two-color, left-to-right gradient built with a scaled width
        // of 2.
        BackgroundUtil.setBackground(resultTabSelectView,
                         DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(2),
                                 GradientDrawable.Orientation.LEFT_RIGHT,
                                 new int[]{0xFFF19F02, 0xFFFE7A00}));
    }

    @OnFocusChange(R.id.search_result_tab_fl) public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Focus clears the entity's selected flag, so a later setData with this entity draws
            // the unselected look.
            tabEntity.setSelected(false);
            BackgroundUtil.setBackground(resultTabFl,
                             DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(30),
                                     GradientDrawable.Orientation.LEFT_RIGHT,
                                     new int[]{0xFFF19F02, 0xFFFE7A00}));
            resultTabTv.setTextColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white));
            // When this flag is true, gaining focus also counts as a click, so moving focus across
            // tabs switches them without pressing OK.
            if (ResourceUtil.getCachedFlag()) {
                onClick(view);
            }
        } else {
            // The marker is hidden here even for a tab that was selected.
            resultTabSelectView.setVisibility(GONE);
            BackgroundUtil.setBackground(resultTabFl, null);
            resultTabTv.setTextColor(ResourceUtil.getColorSafe(2131034248));
        }
    }

    @OnClick(R.id.search_result_tab_fl) public void onClick(View view) {
        Activity activity = (Activity) getContext();
        // Only a NewSearchActivity receives the tab, and in any other activity the click does
        // nothing.
        if (activity instanceof NewSearchActivity) {
            ((NewSearchActivity) activity).onTabClicked(tabEntity);
        }
    }

    public void setData(NewSearchResultTabEntity resultTabEntity) {
        this.tabEntity = resultTabEntity;
        resultTabTv.setText(resultTabEntity.getTitle());
        // Both states clear the background, so a selected tab differs only by its text color and
        // the visible marker.
        if (resultTabEntity.isSelected()) {
            BackgroundUtil.setBackground(resultTabFl, null);
            resultTabTv.setTextColor(ResourceUtil.getColorSafe(2131034194));
            resultTabSelectView.setVisibility(VISIBLE);
        } else {
            resultTabSelectView.setVisibility(GONE);
            BackgroundUtil.setBackground(resultTabFl, null);
            resultTabTv.setTextColor(ResourceUtil.getColorSafe(2131034248));
        }
    }
}
