/*
 * Hosts the video tab, whose content is one MainVideoScrollView built and asked for data in
 * onCreate, before any view exists. Each onEnterPage moves that view into the container inflated
 * by onCreateView, and onDestroyView empties the container. There is no grid, so createGridView
 * returns null.
 */
package com.tv.wellavex.ui.main.video;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.video.view.MainVideoScrollView;

public class MainVideoClassifyFragment extends BaseFragment {

    private MainVideoScrollView scrollView;
    private ViewGroup container;

    @Override
    public String getPageTag() {
        return "video";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page's one scroll view, which asks for its cards at once (as the other tabs ask for
        // their rows when they are created).
        scrollView = new MainVideoScrollView(getContext());
        scrollView.requestData(false);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.container=(ViewGroup) inflater.inflate(R.layout.fragment_base_layout, container, false);
        return this.container;
    }

    @Override
    public VerticalGridView createGridView() {
        return null;
    }


    @Override
    public void onDestroyView() {
        // Detaches the scroll view so it has no parent when the next container adds it.
        container.removeAllViews();
        container=null;
        super.onDestroyView();
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
        // Move the shared scroll view out of its old parent into this page
        ViewGroup scrollParent = (ViewGroup) scrollView.getParent();
        // Android refuses to add a child that still has a parent, so this must come before
        // addView; it clears every child of that old parent, not only the scroll view.
        if(null!=scrollParent)scrollParent.removeAllViews();
        if(null!=container)container.addView(scrollView);
    }

    public void refresh(){
        // Both refresh and requestDefaultFocus end here, handing focus back to the scroll view.
        if(null!=scrollView)scrollView.restoreFocus();
    }

    public void requestDefaultFocus() {
        refresh();
    }
}
