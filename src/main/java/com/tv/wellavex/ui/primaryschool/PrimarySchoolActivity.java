/*
 * Screen with a navigation strip whose children highlight themselves on focus. Each direct child
 * of the nav container gets a FocusTag that caches its highlight and title views, and this
 * activity listens for its focus changes. Gaining focus shows the highlight and selects the title,
 * and losing focus reverses both. The recycler, the texts and the cover are only looked up here.
 */
package com.tv.wellavex.ui.primaryschool;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;

import app.autosize.ScreenScaler;

public class PrimarySchoolActivity extends AppCompatActivity implements View.OnFocusChangeListener {

    public DalsariaRecyclerView recyclerView;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView coverImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427397);
        // Scaling runs on the whole decor view after setContentView, so the inflated layout is
        // included.
        ScreenScaler.scaleViewTree(getWindow().getDecorView());
        initViews();
    }

    public final void initViews() {
        findViewById(R.id.primary_school_back).setOnClickListener(view -> finish());

        ViewGroup navigation = findViewById(R.id.primary_school_nav);
        // Every direct child of the nav container is cast to ViewGroup; a child of another type
        // would throw ClassCastException here.
        for (int i = 0; i < navigation.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) navigation.getChildAt(i);
            bindFocusGroup(item);
        }

        recyclerView = findViewById(R.id.primary_school_recycler);
        titleText = findViewById(R.id.primary_school_title);
        subtitleText = findViewById(R.id.primary_school_subtitle);
        coverImage = findViewById(R.id.primary_school_cover);
    }

    public final void bindFocusGroup(ViewGroup viewGroup) {
        FocusTag focusTag = new FocusTag(viewGroup);
        // The tag keeps the looked-up views so that onFocusChange needs no findViewById on each
        // focus change.
        viewGroup.setTag(focusTag);
        viewGroup.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        FocusTag tag = (FocusTag) view.getTag();
        // Views without a FocusTag are skipped.
        if (tag == null) {
            return;
        }
        if (hasFocus) {
            tag.highlightView.setVisibility(View.VISIBLE);
            tag.titleView.setSelected(true);
        } else {
            tag.highlightView.setVisibility(View.GONE);
            tag.titleView.setSelected(false);
        }
    }

    private class FocusTag {
        public View highlightView, titleView;

        public FocusTag(ViewGroup viewGroup) {
            highlightView = viewGroup.findViewById(R.id.primary_school_nav_highlight);
            titleView = viewGroup.findViewById(R.id.primary_school_nav_title);
        }
    }
}
