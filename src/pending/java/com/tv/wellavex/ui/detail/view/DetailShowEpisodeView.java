/*
 * A two-row episode picker. The top row has up to ten tab views, each bound to one
 * DetailEpisodePageData from the view model. The bottom row has up to five slots showing the first
 * five items of the selected tab. setModel loads the tab list and divides it into groups of ten
 * (pageIndex, pageCount), refreshPage lays out the current group and marks the tab at
 * episodeIndex, and showEpisodes fills the slots. D-pad keys on the edge views carry the selection
 * or the group across boundaries. Clicks select a tab or pass an episode item to the view model.
 */
package com.tv.wellavex.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.detail.model.DetailEpisodeData;
import com.tv.wellavex.ui.detail.model.DetailEpisodePageData;
import com.tv.wellavex.ui.detail.model.PlayerItemDetailData;
import com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM;

import java.util.List;

public class DetailShowEpisodeView extends RelativeLayout implements View.OnClickListener, View.OnKeyListener {
    /**
     * Tab list taken from the model; it stays null until setModel runs.
     */
    private List<DetailEpisodePageData> episodePages;
    private PlayerItemDetailDataVM pageModel;
    /**
     * Index of the tab group on screen; the group shows tabs pageIndex*10 through pageIndex*10+9.
     */
    private int pageIndex = 0;
    /**
     * Position of the selected tab in episodePages, not of an item inside a tab.
     */
    private int episodeIndex = 0;
    /**
     * The tab view currently marked selected, or null when the selected tab lies outside the group
     * on screen.
     */
    private TextView selectedPageView;
    private int pageCount;
    /**
     * Both arrays are filled only by onViewAdded, and refreshPage and showEpisodes loop over every
     * entry, so all fifteen ids must be in the layout.
     */
    private TextView[] episodeViews = new TextView[5];
    private TextView[] pageViews = new TextView[10];

    public DetailShowEpisodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DetailShowEpisodeView(Context context) {
        this(context, null);
    }

    public DetailShowEpisodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Key listeners go on the first and last slot and on tabs 1 and 6 to 10; onKey acts only
        // on slots 1 and 5 and tabs 1 and 10, and returns false for tabs 6 to 9.
        switch (child.getId()) {
            case R.id.detail_episode_1:
                episodeViews[0] = (TextView) child;
                child.setOnKeyListener(this);
                break;
            case R.id.detail_episode_2:
                episodeViews[1] = (TextView) child;
                break;
            case R.id.detail_episode_3:
                episodeViews[2] = (TextView) child;
                break;
            case R.id.detail_episode_4:
                episodeViews[3] = (TextView) child;
                break;
            case R.id.detail_episode_5:
                episodeViews[4] = (TextView) child;
                child.setOnKeyListener(this);
                break;
            case R.id.detail_episode_page_1:
                pageViews[0] = (TextView) child;
                child.setOnKeyListener(this);
                break;
            case R.id.detail_episode_page_2:
                pageViews[1] = (TextView) child;
                break;
            case R.id.detail_episode_page_3:
                pageViews[2] = (TextView) child;
                break;
            case R.id.detail_episode_page_4:
                pageViews[3] = (TextView) child;
                break;
            case R.id.detail_episode_page_5:
                pageViews[4] = (TextView) child;
                break;
            case R.id.detail_episode_page_6:
                pageViews[5] = (TextView) child;
                child.setOnKeyListener(this);
                break;
            case R.id.detail_episode_page_7:
                pageViews[6] = (TextView) child;
                child.setOnKeyListener(this);
                break;
            case R.id.detail_episode_page_8:
                pageViews[7] = (TextView) child;
                child.setOnKeyListener(this);
                break;
            case R.id.detail_episode_page_9:
                pageViews[8] = (TextView) child;
                child.setOnKeyListener(this);
                break;
            case R.id.detail_episode_page_10:
                pageViews[9] = (TextView) child;
                child.setOnKeyListener(this);
                break;
        }
        // Every child except one carrying this view's own id gets the click listener, including
        // the previous and next group controls.
        if (child.getId() != R.id.detail_show_episode_view) {
            child.setOnClickListener(this);
        }
    }

    public final void setModel(PlayerItemDetailDataVM model) {
        pageModel = model;
        episodePages = ((PlayerItemDetailData) pageModel.getModel()).getEpisode();
        if (episodePages != null) {
            // Selection resets to the first tab only when a list exists; with a null list the old
            // indices remain and refreshPage hides all tabs.
            pageIndex = episodeIndex = 0;
            // Dividing by 10. rounds partial groups up: 23 tabs give 2.3, so pageCount is 3.
            pageCount = (int) Math.ceil(episodePages.size() / 10.);
        }
        refreshPage();
    }

    private void selectEpisode(int selectIndex) {
        // An out-of-range index is ignored. Only the slots are updated here; the tab highlight
        // changes in refreshPage.
        if (selectIndex >= 0 && selectIndex < episodePages.size()) {
            DetailEpisodePageData pageData = episodePages.get(selectIndex);
            episodeIndex = selectIndex;
            showEpisodes(pageData);
        }
    }

    private boolean nextPage() {
        // With pageCount 3 the group advances from 0 and from 1 but not from 2; an empty list
        // gives pageCount 0, so it never advances.
        if (pageIndex >= pageCount - 1) {
            return false;
        }
        ++pageIndex;
        refreshPage();
        return true;
    }

    private boolean prevPage() {
        if (pageIndex == 0) {
            return false;
        }
        --pageIndex;
        refreshPage();
        return true;
    }

    private void refreshPage() {
        // All ten tabs are hidden and deselected first, so a short last group leaves no stale tabs
        // visible.
        for (TextView pageView : pageViews) {
            pageView.setVisibility(View.GONE);
            pageView.setSelected(false);
        }
        selectedPageView = null;

        // Example: with 23 tabs and pageIndex 2, the loop stops after i = 2 and shows tabs 20 to
        // 22 in the first three views.
        for (int i = 0; i < 10 && episodePages != null && episodePages.size() > pageIndex * 10 + i; ++i) {
            DetailEpisodePageData pageData = episodePages.get(pageIndex * 10 + i);
            pageViews[i].setText(pageData.getName());
            pageViews[i].setVisibility(View.VISIBLE);
            pageViews[i].setTag(pageData);
            // Only when the selected tab is in this group is it highlighted and its items shown;
            // otherwise the slots keep their content and selectedPageView stays null.
            if (episodeIndex == pageIndex * 10 + i) {
                pageViews[i].setSelected(true);
                selectedPageView = pageViews[i];
                showEpisodes(pageData);
            }
        }
    }

    private void showEpisodes(DetailEpisodePageData pageData) {
        List<DetailEpisodeData> episodeDate = pageData.getItems();
        for (TextView episodeView : episodeViews) {
            episodeView.setVisibility(View.GONE);
        }
        // A tab with no items shows an empty row.
        if (episodeDate == null || episodeDate.isEmpty()) {
            return;
        }
        // At most five items are shown; items after the fifth have no slot.
        for (int i = 0; i < (episodeDate.size() < 5 ? episodeDate.size() : 5); ++i) {
            DetailEpisodeData episodeData = episodeDate.get(i);
            episodeViews[i].setText(episodeData.getEp_title());
            episodeViews[i].setVisibility(View.VISIBLE);
            episodeViews[i].setTag(episodeData);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // handled stays false for every other key and view, so the framework's default focus
        // movement still runs.
        boolean handled = false, moved = false;
        switch (v.getId()) {
            case R.id.detail_episode_1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (episodeIndex != 0) {
                        // On the first tab (episodeIndex 0) nothing moves and the key is not
                        // claimed.
                        selectEpisode(--episodeIndex);
                        // Stepping back from slot 0 also moves back one group, and focus wraps to
                        // the last episode slot. When the selected tab is not in the current
                        // group, the group holding the new tab is shown.
                        if (selectedPageView != null) {
                            // Example: group 1 on screen with tab 10 selected in the first view;
                            // Left makes episodeIndex 9 and pageIndex 0, and refreshPage shows
                            // tabs 0 to 9 with tab 9 highlighted.
                            if (selectedPageView == pageViews[0] && pageIndex != 0) {
                                --pageIndex;
                            }
                        } else {
                            // Example: if episodeIndex becomes 14 while no tab is highlighted,
                            // pageIndex becomes 1.
                            pageIndex = episodeIndex / 10;
                        }
                        refreshPage();
                        moved = true;
                    }
                    if (moved) {
                        episodeViews[4].requestFocus();
                        handled = true;
                    }
                }
                break;
            case R.id.detail_episode_5:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Right stops at the last tab. Example: tab 19 selected in the tenth view of
                    // group 1 with pageCount 3 makes episodeIndex 20 and pageIndex 2.
                    if (episodeIndex != episodePages.size() - 1) {
                        selectEpisode(++episodeIndex);
                        if (selectedPageView != null) {
                            if (selectedPageView == pageViews[9] && pageIndex + 1 != pageCount) {
                                ++pageIndex;
                            }
                        } else {
                            pageIndex = episodeIndex / 10;
                        }
                        refreshPage();
                        moved = true;
                    }
                    if (moved) {
                        // After moving forward, focus returns to the first slot.
                        episodeViews[0].requestFocus();
                        handled = true;
                    }
                }
                break;
            case R.id.detail_episode_page_1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Any earlier group always holds ten tabs, because only the last group can be
                    // short, so the tenth tab view is visible to receive focus.
                    if (prevPage()) {
                        pageViews[9].requestFocus();
                        handled = true;
                    }
                }
                break;
            case R.id.detail_episode_page_10:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // The next group holds at least one tab, so the first tab view is visible.
                    if (nextPage()) {
                        pageViews[0].requestFocus();
                        handled = true;
                    }
                }
                break;
        }

        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_episode_page_1:
            case R.id.detail_episode_page_2:
            case R.id.detail_episode_page_3:
            case R.id.detail_episode_page_4:
            case R.id.detail_episode_page_5:
            case R.id.detail_episode_page_6:
            case R.id.detail_episode_page_7:
            case R.id.detail_episode_page_8:
            case R.id.detail_episode_page_9:
            case R.id.detail_episode_page_10:
                DetailEpisodePageData pageData = (DetailEpisodePageData) v.getTag();
                if (selectedPageView != null) {
                    selectedPageView.setSelected(false);
                }
                selectedPageView = (TextView) v;
                selectedPageView.setSelected(true);
                // The tag set by refreshPage is looked up again to record its position; pageIndex
                // is not changed by a click.
                episodeIndex = episodePages.indexOf(pageData);
                showEpisodes(pageData);
                break;

            case R.id.detail_episode_1:
            case R.id.detail_episode_2:
            case R.id.detail_episode_3:
            case R.id.detail_episode_4:
            case R.id.detail_episode_5:
                DetailEpisodeData episodeData = (DetailEpisodeData) v.getTag();
                // Slot tags come from showEpisodes; the item is passed to the view model along
                // with true.
                pageModel.onKeyOk(true, episodeData);
                break;

            case R.id.detail_episode_page_pre:
                // These controls change the visible group but not the selection, and their return
                // values are ignored.
                prevPage();
                break;

            case R.id.detail_episode_page_next:
                nextPage();
                break;
        }
    }
}
