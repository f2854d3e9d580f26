/*
 * Shows a TV episode picker: a row of six page tabs above a twelve-cell episode grid, fed by a
 * list of page entities that each hold a tab name and its episodes. Layout inflation registers the
 * child views through onViewAdded, and setData must come afterward because it stores the
 * presenter, resets paging and draws the tabs, which needs those views. selectedIndex picks the
 * page whose episodes fill the grid, and pageGroup picks which run of six pages the tabs show;
 * refreshPageTabs keeps the two in step through selectedPageTab. D-pad presses on the edge cells
 * and edge tabs turn pages or tab groups, and clicking a cell hands its episode to the presenter.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodeEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodePageEntity;
import com.tv.wellavex.R;

import app.detail.player.PlayerItemPresenter;
import app.focus.ViewAnimations;

import java.util.List;

public class DetailEpisodeView extends RelativeLayout implements View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Filled by onViewAdded by id; cell i shows episode i of the selected page, so a page holding
     * more than twelve episodes shows only its first twelve.
     */
    public final ViewGroup[] episodeItems = new ViewGroup[12];
    /**
     * Badge view for each cell, taken as the cell's child at index 1; setItem2View reads the name
     * text from child 0.
     */
    public final View[] episodeBadges = new View[12];
    public final TextView[] pageTabs = new TextView[6];
    public View prevButton;
    public View nextButton;

    /**
     * Each entry is one page: its name labels a tab and its items fill the grid.
     */
    public List<DetailEpisodePageEntity> episodePages;
    public PlayerItemPresenter controller;
    // Number of groups of six page tabs
    public int pageCount;
    /**
     * Zero-based index of the group of six pages the tabs now show.
     */
    public int pageGroup = 0;

    /**
     * Index into episodePages of the page whose episodes are in the grid.
     */
    public int selectedIndex = 0;
    /**
     * The tab showing the selected page in the current group, or null when that page lies in
     * another group or has no tab because its name is empty.
     */
    public TextView selectedPageTab;

    public DetailEpisodeView(Context context) {
        this(context, null);
    }

    public DetailEpisodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailEpisodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initPaging() {
        if (episodePages == null)
            return;

        selectedIndex = 0;
        pageGroup = 0;
        // Rounds up so a partial group still counts: 13 pages give ceil(13/6) = 3 groups, the last
        // with one tab. An empty list gives 0, and refreshPageTabs then hides both buttons and all
        // tabs.
        pageCount = (int) Math.ceil((double) episodePages.size() * 1.0 / (double) 6);
    }

    public final boolean nextPage() {
        // Only moves the tab row; selectedIndex and the grid stay as they were, and the selected
        // tab shows as selected again only when its group comes back into view.
        if (pageGroup + 1 >= pageCount) {
            return false;
        }

        pageGroup++;
        refreshPageTabs();
        return true;
    }

    public final boolean prevPage() {
        if (pageGroup == 0) {
            return false;
        }

        pageGroup--;
        refreshPageTabs();
        return true;
    }

    public final boolean nextEpisode() {
        // Steps to the next page in the list, not the next episode in the grid. selectEpisode
        // fills the grid first, and refreshPageTabs fills it again for the selected tab.
        if (selectedIndex == episodePages.size() - 1) {
            return false;
        } else {
            selectEpisode(++selectedIndex);

            if (selectedPageTab != null) {
                // Moving past the last visible tab shows the next tab group
                if (selectedPageTab == pageTabs[5] && pageGroup + 1 != pageCount) {
                    pageGroup++;
                }
                refreshPageTabs();
                return true;
            }
            // Reached when the tabs were paged away from the selection: with selectedIndex 3 and
            // group 2 shown, the step gives index 4 and group 4 / 6 = 0.
            pageGroup = selectedIndex / 6;
            refreshPageTabs();
            return true;
        }
    }

    public final boolean prevEpisode() {
        if (selectedIndex == 0) {
            return false;
        } else {
            selectEpisode(--selectedIndex);

            if (selectedPageTab != null) {
                // Moving before the first visible tab shows the previous tab group
                if (selectedPageTab == pageTabs[0]) {
                    if (pageGroup != 0)
                        pageGroup--;
                }
                refreshPageTabs();
                return true;
            }
            // Same recovery as in nextEpisode: stepping back to index 7 gives group 7 / 6 = 1.
            pageGroup = selectedIndex / 6;
            refreshPageTabs();
            return true;
        }
    }

    public final void selectEpisode(int index) {
        // Out-of-range indexes are ignored, leaving selectedIndex and the grid unchanged.
        if (index >= 0 && index < episodePages.size()) {
            DetailEpisodePageEntity item = episodePages.get(index);
            selectedIndex = index;
            setItem2View(item);
        }
    }

    /**
     * Tab i shows page pageGroup * 6 + i. For example, group 2, tab 3 shows page 15.
     * selectedPageTab stays null when the selected page lies outside this group, and nextEpisode
     * and prevEpisode then show the group holding the new page.
     */
    public final void refreshPageTabs() {
        selectedPageTab = null;
        if (episodePages == null)
            return;
        // A button shows only when a group exists on its side: with 3 groups and group 2 shown,
        // prev is visible and next is gone because 3 >= 3.
        prevButton.setVisibility(pageGroup == 0 ? GONE : VISIBLE);
        nextButton.setVisibility(pageGroup + 1 >= pageCount ? GONE : VISIBLE);
        for (int i = 0; i < pageTabs.length; i++) {
            if (pageGroup * 6 + i >= episodePages.size()) {
                pageTabs[i].setVisibility(GONE);
                continue;
            }
            DetailEpisodePageEntity s = episodePages.get(pageGroup * 6 + i);
            // A page with an empty name gets no tab and so never becomes selectedPageTab, even
            // when it is the selected page.
            if (TextUtils.isEmpty(s.getName())) {
                pageTabs[i].setVisibility(GONE);
                continue;
            }
            pageTabs[i].setText(s.getName());
            pageTabs[i].setVisibility(VISIBLE);
            // The tag lets onClick recover the page entity behind the tab.
            pageTabs[i].setTag(s);

            if (selectedIndex == pageGroup * 6 + i) {
                pageTabs[i].setSelected(true);
                selectedPageTab = pageTabs[i];
                // Redraws the grid so it follows the selected page whenever that page's tab is in
                // view.
                setItem2View(s);
            } else {
                pageTabs[i].setSelected(false);
            }
        }
    }

    private void setItem2View(DetailEpisodePageEntity item) {
        List<DetailEpisodeEntity> episodeEntities = item.getItems();

        // Returns after updating the buttons and hiding every cell, so a page with no episodes
        // shows an empty grid.
        if (episodeEntities == null || episodeEntities.isEmpty()) {
            for (ViewGroup episodeItem : episodeItems) {
                episodeItem.setVisibility(GONE);
            }
            return;
        }

        DetailEpisodeEntity episodeEntity;
        TextView nameTextView;

        // Cells past the page's episode count are hidden; the tag set below carries the episode
        // for onClick.
        for (int i = 0; i < episodeItems.length; i++) {
            if (i >= episodeEntities.size()) {
                episodeItems[i].setVisibility(GONE);
            } else {
                episodeEntity = episodeEntities.get(i);
                nameTextView = (TextView) episodeItems[i].getChildAt(0);
                nameTextView.setText(episodeEntity.getEp_title());
                episodeItems[i].setVisibility(VISIBLE);
                episodeItems[i].setTag(episodeEntity);

                // VIP is checked first, so an episode that is both VIP and prevue shows the VIP
                // badge; each case uses its own drawable resource.
                if (episodeEntity.isVip()) {
                    episodeBadges[i].setBackgroundResource(2131165438);
                    episodeBadges[i].setVisibility(VISIBLE);
                } else if (episodeEntity.isPrevue()) {
                    episodeBadges[i].setBackgroundResource(2131165437);
                    episodeBadges[i].setVisibility(VISIBLE);
                } else {
                    episodeBadges[i].setVisibility(GONE);
                }
            }
        }

    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        // Runs as each child is added during inflation, matching by id. Only the first and last
        // cell and the first and last tab get the key listener, since only those four turn pages
        // in onKey.
        switch (child.getId()) {
            case R.id.detail_episode_1:
                child.setOnKeyListener(this);
                episodeItems[0] = (ViewGroup) child;
                episodeBadges[0] = ((ViewGroup) child).getChildAt(1);
                break;
            case R.id.detail_episode_2:
                episodeItems[1] = (ViewGroup) child;
                episodeBadges[1] = ((ViewGroup) child).getChildAt(1);
                break;
            case R.id.detail_episode_3:
                episodeItems[2] = (ViewGroup) child;
                episodeBadges[2] = ((ViewGroup) child).getChildAt(1);
                break;
            case R.id.detail_episode_4:
                episodeItems[3] = (ViewGroup) child;
                episodeBadges[3] = ((ViewGroup) child).getChildAt(1);
                break;
            case R.id.detail_episode_5:
                episodeItems[4] = (ViewGroup) child;
                episodeBadges[4] = ((ViewGroup) child).getChildAt(1);
                break;
            case R.id.detail_episode_6:
                episodeItems[5] = (ViewGroup) child;
                episodeBadges[5] = ((ViewGroup) child).getChildAt(1);
                break;
            case R.id.detail_episode_7:
                episodeItems[6] = (ViewGroup) child;
                episodeBadges[6] = ((ViewGroup) child).getChildAt(1);
                break;
            case R.id.detail_episode_8:
                episodeItems[7] = (ViewGroup) child;
                episodeBadges[7] = ((ViewGroup) child).getChildAt(1);
                break;
            case R.id.detail_episode_9:
                episodeItems[8] = (ViewGroup) child;
                episodeBadges[8] = ((ViewGroup) child).getChildAt(1);
                break;
            case R.id.detail_episode_10:
                episodeItems[9] = (ViewGroup) child;
                episodeBadges[9] = ((ViewGroup) child).getChildAt(1);
                break;
            case R.id.detail_episode_11:
                episodeItems[10] = (ViewGroup) child;
                episodeBadges[10] = ((ViewGroup) child).getChildAt(1);
                break;
            case R.id.detail_episode_12:
                child.setOnKeyListener(this);
                episodeItems[11] = (ViewGroup) child;
                episodeBadges[11] = ((ViewGroup) child).getChildAt(1);
                break;
            case R.id.detail_episode_page_tab_1:
                child.setOnKeyListener(this);
                pageTabs[0] = (TextView) child;
                break;
            case R.id.detail_episode_page_tab_2:
                pageTabs[1] = (TextView) child;
                break;
            case R.id.detail_episode_page_tab_3:
                pageTabs[2] = (TextView) child;
                break;
            case R.id.detail_episode_page_tab_4:
                pageTabs[3] = (TextView) child;
                break;
            case R.id.detail_episode_page_tab_5:
                pageTabs[4] = (TextView) child;
                break;
            case R.id.detail_episode_page_tab_6:
                child.setOnKeyListener(this);
                pageTabs[5] = (TextView) child;
                break;
            case R.id.detail_episode_prev:
                prevButton = child;
                child.setOnClickListener(this);
                // Returning here skips the focus listener, so the arrow buttons get a click
                // handler but no zoom animation.
                return;
            case R.id.detail_episode_next:
                nextButton = child;
                child.setOnClickListener(this);
                return;
            default:
                return;
        }

        // Every grid cell and tab reaches this point and gets click and focus-zoom handling.
        child.setOnClickListener(this);
        child.setOnFocusChangeListener(this);
    }

    public void setData(PlayerItemPresenter controller) {
        this.controller = controller;

        // The presenter is kept for episode clicks; paging is reset before drawing so pageCount
        // matches the new list.
        episodePages = controller.getPlayerItemDetail().getEpisode();
        initPaging();
        refreshPageTabs();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts on key down only. Returning false, for example on left from cell 1 while the first
        // page is selected, lets the default focus search move focus instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.detail_episode_1:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && prevEpisode()) {
                        // After turning to the previous page, focus goes to the last cell, as if
                        // moving left past the first one.
                        episodeItems[11].requestFocus();
                        return true;
                    }
                    break;

                case R.id.detail_episode_12:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && nextEpisode()) {
                        episodeItems[0].requestFocus();
                        return true;
                    }
                    break;

                case R.id.detail_episode_page_tab_1:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && prevPage()) {
                        pageTabs[5].requestFocus();
                        return true;
                    }
                    break;

                case R.id.detail_episode_page_tab_6:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && nextPage()) {
                        pageTabs[0].requestFocus();
                        return true;
                    }
                    break;
            }
        }

        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ViewAnimations.zoomInDefault(v);
        } else {
            ViewAnimations.zoomOutDefault(v);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_episode_1:
            case R.id.detail_episode_2:
            case R.id.detail_episode_3:
            case R.id.detail_episode_4:
            case R.id.detail_episode_5:
            case R.id.detail_episode_6:
            case R.id.detail_episode_7:
            case R.id.detail_episode_8:
            case R.id.detail_episode_9:
            case R.id.detail_episode_10:
            case R.id.detail_episode_11:
            case R.id.detail_episode_12:
                // The tag was set by setItem2View, and controller comes from setData.
                DetailEpisodeEntity s = (DetailEpisodeEntity) v.getTag();
                controller.handleOkAction(true, s);
                break;

            case R.id.detail_episode_prev:
                prevPage();
                break;
            case R.id.detail_episode_next:
                nextPage();
                break;

            case R.id.detail_episode_page_tab_1:
            case R.id.detail_episode_page_tab_2:
            case R.id.detail_episode_page_tab_3:
            case R.id.detail_episode_page_tab_4:
            case R.id.detail_episode_page_tab_5:
            case R.id.detail_episode_page_tab_6:
                DetailEpisodePageEntity item = (DetailEpisodePageEntity) v.getTag();
                // Moves the selected state by hand instead of calling refreshPageTabs, so the
                // shown tab group stays as it is.
                if (selectedPageTab != null) {
                    selectedPageTab.setSelected(false);
                }
                TextView clickedTextView = (TextView) v;
                selectedPageTab = clickedTextView;
                selectedPageTab.setSelected(true);
                // indexOf compares with equals and returns the first match, so with equal pages in
                // the list selectedIndex points at the earliest one.
                selectedIndex = episodePages.indexOf(item);
                setItem2View(item);
                break;
        }
    }
}
