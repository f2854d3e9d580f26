package com.tv.wellavex.ui.primaryschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;

import unnamed.ViewUtil;

/**
 * Navigation items highlight their own border and select their title while they have focus.
 */
public class PrimarySchoolActivity extends AppCompatActivity implements View.OnFocusChangeListener {

    public DalsariaRecyclerView recyclerView;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView coverImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427397);
        ViewUtil.scaleView(getWindow().getDecorView());
        initViews();
    }

    public final void initViews() {
        findViewById(2131297733).setOnClickListener(view -> finish());

        ViewGroup navigation = findViewById(2131297730);
        // Every direct child of the navigation container must be a ViewGroup, or the cast throws.
        for (int i = 0; i < navigation.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) navigation.getChildAt(i);
            bindFocusGroup(item);
        }

        recyclerView = findViewById(2131296500);
        titleText = findViewById(2131296513);
        subtitleText = findViewById(2131296512);
        coverImage = findViewById(2131296501);
    }

    public final void bindFocusGroup(ViewGroup viewGroup) {
        // The tag holds the highlight and title views, so focus changes need no repeated lookups.
        FocusTag focusTag = new FocusTag(viewGroup);
        viewGroup.setTag(focusTag);
        viewGroup.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        FocusTag tag = (FocusTag) view.getTag();
        // Views without a FocusTag are ignored.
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
            // A child that lacks either id leaves a null field here, which onFocusChange would
            // then dereference.
            highlightView = viewGroup.findViewById(2131297726);
            titleView = viewGroup.findViewById(2131297732);
        }
    }
}
