/*
 * Shows an episode picker with two rows: up to six tab labels, each tied to one
 * DetailEpisodePageData, and twelve cells that show the items of the selected tab. The tabs are
 * split into groups of six. pageIndex picks the group on screen, while episodeIndex is the
 * absolute position of the selected tab. onViewAdded caches the inflated children and attaches
 * listeners, and bindViewModel loads the list and draws the first group. Key, click and arrow
 * handlers then move between tabs and groups by changing the two indexes and redrawing.
 */
package com.tv.wellavex.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.customView.leanback.common.FocusScaleAnimator;
import com.tv.wellavex.ui.detail.model.DetailEpisodeData;
import com.tv.wellavex.ui.detail.model.DetailEpisodePageData;
import com.tv.wellavex.ui.detail.model.PlayerItemDetailData;
import com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM;

import java.util.Collections;
import java.util.List;

public class DetailEpisodeView extends RelativeLayout implements View.OnClickListener,View.OnFocusChangeListener,View.OnKeyListener{

    /**
     * Holds the tabs, taken from the model in bindViewModel and null until then. Every other
     * method that reads it assumes it is non-null.
     */
    private List<DetailEpisodePageData> episodePages;
    /**
     * Index of the group of six tabs on screen. Group g covers tabs g*6 to g*6+5, so tab 8 sits in
     * slot 2 of group 1.
     */
    private int pageIndex = 0;
    /**
     * Absolute index in episodePages of the selected tab, not a slot within the group. After
     * paging with the arrows it can point outside the group on screen.
     */
    private int episodeIndex = 0;
    /**
     * Number of groups, ceil(size / 6). For 14 tabs that is 3, and the last group holds 2.
     */
    private int pageCount;

    /**
     * Indexed by cell position 0 to 11. Each cell must be a ViewGroup whose child 0 is the
     * TextView label and child 1 the badge, since both are read by position.
     */
    private ViewGroup[] episodeItems = new ViewGroup[12];
    private View[] episodeBadges = new View[12];

    private TextView[] episodeTitles = new TextView[6];
    /**
     * The tab label marked selected in the group on screen, or null when the selected tab belongs
     * to another group. onKey uses null to tell that the user paged away from the selection.
     */
    private TextView selectedEpisodeView;

    private View prevArrow;
    private View nextArrow;

    private PlayerItemDetailDataVM viewModel;

    public DetailEpisodeView(Context context) {
        this(context, null);
    }

    public DetailEpisodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailEpisodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Children are matched by id as the layout inflates, which fills the arrays before
        // bindViewModel can run. Only the edge controls (cells 1 and 12, tabs 1 and 6) get the key
        // listener, because onKey only handles moving past those edges; other moves use the
        // default focus search.
        switch (child.getId()) {
            case R.id.item_episode_1:
                episodeItems[0] = (ViewGroup) child;
                episodeBadges[0] = ((ViewGroup) child).getChildAt(1);
                child.setOnKeyListener(this);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_2:
                episodeItems[1] = (ViewGroup) child;
                episodeBadges[1] = ((ViewGroup) child).getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_3:
                episodeItems[2] = (ViewGroup) child;
                episodeBadges[2] = ((ViewGroup) child).getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_4:
                episodeItems[3] = (ViewGroup) child;
                episodeBadges[3] = ((ViewGroup) child).getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_5:
                episodeItems[4] = (ViewGroup) child;
                episodeBadges[4] = ((ViewGroup) child).getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_6:
                episodeItems[5] = (ViewGroup) child;
                episodeBadges[5] = ((ViewGroup) child).getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_7:
                episodeItems[6] = (ViewGroup) child;
                episodeBadges[6] = ((ViewGroup) child).getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_8:
                episodeItems[7] = (ViewGroup) child;
                episodeBadges[7] = ((ViewGroup) child).getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_9:
                episodeItems[8] = (ViewGroup) child;
                episodeBadges[8] = ((ViewGroup) child).getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_10:
                episodeItems[9] = (ViewGroup) child;
                episodeBadges[9] = ((ViewGroup) child).getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_11:
                episodeItems[10] = (ViewGroup) child;
                episodeBadges[10] = ((ViewGroup) child).getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_12:
                episodeItems[11] = (ViewGroup) child;
                episodeBadges[11] = ((ViewGroup) child).getChildAt(1);
                child.setOnKeyListener(this);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_list_1:
                episodeTitles[0] = (TextView) child;
                child.setOnKeyListener(this);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_list_2:
                episodeTitles[1] = (TextView) child;
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_list_3:
                episodeTitles[2] = (TextView) child;
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_list_4:
                episodeTitles[3] = (TextView) child;
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_list_5:
                episodeTitles[4] = (TextView) child;
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.item_episode_list_6:
                episodeTitles[5] = (TextView) child;
                child.setOnKeyListener(this);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            // The arrows get click listeners but no focus listener, so they do not scale when
            // focused.
            case R.id.btn_detail_prev_page:
                prevArrow = child;
                child.setOnClickListener(this);
                break;
            case R.id.btn_detail_next_page:
                nextArrow = child;
                child.setOnClickListener(this);
                break;
        }
    }

    /**
     * Must run after inflation, because refreshEpisodes touches the arrows and labels. A null list
     * leaves the whole view as it was; otherwise the selection resets to the first tab of group 0.
     */
    public final void bindViewModel(PlayerItemDetailDataVM dataVM) {
        this.viewModel = dataVM;
        episodePages = ((PlayerItemDetailData) dataVM.getModel()).getEpisode();
        if (episodePages != null) {
            episodeIndex = pageIndex = 0;
            // Dividing by 6.0 keeps the fraction, so a partial last group counts: 13 tabs give
            // ceil(2.17) = 3. An empty list gives 0, which hides both arrows and every tab, while
            // the cells keep what they showed.
            pageCount = (int) Math.ceil(episodePages.size()/6.0);
            refreshEpisodes();
        }
    }

    /**
     * Selects the tab at absolute index idx and redraws the twelve cells from it. It does not
     * touch the tab labels or pageIndex, so callers redraw those themselves.
     */
    private void selectEpisode(int idx) {
        // Only indices from 0 to size-1 are applied. Anything else leaves the displayed cells as
        // they were.
        if (idx >= 0 && idx < episodePages.size()) {
            DetailEpisodePageData pageData = episodePages.get(idx);
            episodeIndex = idx;
            showEpisodeItems(pageData);
        }
    }

    /**
     * Advances one group and redraws. It returns false on the last group so key handlers fall back
     * to default handling. episodeIndex is kept, so the new group may contain no selected tab.
     */
    private boolean nextPage() {
        if (pageIndex >= pageCount - 1) return false;
        pageIndex++;
        refreshEpisodes();
        return true;
    }

    /**
     * Mirror of nextPage, stopping at group 0.
     */
    private boolean previousPage() {
        if (pageIndex == 0) return false;
        pageIndex--;
        refreshEpisodes();
        return true;
    }

    /**
     * Redraws the six labels for group pageIndex. The twelve cells are redrawn only when the
     * selected tab lies in that group; otherwise they keep the previous items. selectedEpisodeView
     * is cleared first, so it ends null unless the selection is on screen.
     */
    private void refreshEpisodes() {
        selectedEpisodeView = null;
        prevArrow.setVisibility(pageIndex == 0 ? GONE : VISIBLE);
        nextArrow.setVisibility(pageIndex >= pageCount - 1 ? GONE : VISIBLE);
        for (int i=0; i<6;i++) {
            // Slots past the end of the list are hidden. With 14 tabs, group 2 shows slots 0 and 1
            // (tabs 12 and 13) and hides slots 2 to 5.
            if (pageIndex*6 + i >= episodePages.size()) {
                episodeTitles[i].setVisibility(GONE);
                continue;
            }
            DetailEpisodePageData pageData = episodePages.get(pageIndex*6 + i);
            episodeTitles[i].setText(pageData.getName());
            episodeTitles[i].setVisibility(VISIBLE);
            // onClick reads this tag back to find the tab's index.
            episodeTitles[i].setTag(pageData);
            if (episodeIndex == pageIndex*6 + i) {
                episodeTitles[i].setSelected(true);
                selectedEpisodeView = episodeTitles[i];
                showEpisodeItems(pageData);
            } else {
                episodeTitles[i].setSelected(false);
            }
        }
    }

    /**
     * Fills the twelve cells from the tab's items in order. Items past the twelfth are never
     * shown, and cells past the last item are hidden.
     */
    private void showEpisodeItems(DetailEpisodePageData pageData) {
        List<DetailEpisodeData> items = pageData.getItems();
        // A null item list is treated as empty, so every cell is hidden.
        if (items == null) items = Collections.emptyList();

        for (int i=0;i<12;i++) {
            if (i >= items.size()) {
                episodeItems[i].setVisibility(GONE);
                continue;
            }
            DetailEpisodeData data = items.get(i);
            TextView label = (TextView) episodeItems[i].getChildAt(0);
            label.setText(data.getEp_title());

            episodeItems[i].setVisibility(VISIBLE);
            // onClick passes this tag to the view model.
            episodeItems[i].setTag(data);

            // A VIP item gets the VIP corner even if it is also a preview. The preview corner
            // appears only on non-VIP items.
            if (data.isVip()) {
                episodeBadges[i].setBackgroundResource(R.drawable.corner_detail_episode_vip);
                episodeBadges[i].setVisibility(VISIBLE);
            } else if (data.isPrevue()) {
                episodeBadges[i].setBackgroundResource(R.drawable.corner_detail_episode_try);
                episodeBadges[i].setVisibility(VISIBLE);
            } else {
                episodeBadges[i].setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so each press acts once. Key-up and every unhandled key return
        // false and go to the default focus search.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean succ;
            switch (v.getId()) {
                case R.id.item_episode_1:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        succ = false;
                        if (episodeIndex != 0) {
                            // episodeIndex is decremented before selectEpisode runs. The key is
                            // then always consumed.
                            selectEpisode(--episodeIndex);
                            succ = true;
                            if (selectedEpisodeView != null) {
                                // selectedEpisodeView still refers to the tab selected before the
                                // step. If that was slot 0 of a group other than group 0, the new
                                // tab is the last one of the previous group, so the group steps
                                // back. For example, tab 6 (group 1, slot 0) moves to tab 5 (group
                                // 0, slot 5).
                                if (selectedEpisodeView == episodeTitles[0] && pageIndex != 0) {
                                    pageIndex--;
                                }
                                refreshEpisodes();
                            } else {
                                // The user had paged away from the selection, so the group is
                                // recomputed from the new index: tab 9 lands in group 9 / 6 = 1.
                                pageIndex = episodeIndex / 6;
                                refreshEpisodes();
                            }
                        }
                        if (succ) {
                            // Focus goes to the last cell, so a leftward move from the first cell
                            // continues into the end of the previous tab's items.
                            episodeItems[11].requestFocus();
                            return true;
                        }
                    }
                    break;
                case R.id.item_episode_list_1:
                    // On group 0, previousPage returns false, so the key falls through to default
                    // handling.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && previousPage()) {
                        // Tab 6 exists here, because every group before the last holds six tabs.
                        episodeTitles[5].requestFocus();
                        return true;
                    }
                    break;
                case R.id.item_episode_12:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        succ = false;
                        if (episodeIndex != episodePages.size()-1) {
                            // Mirror of the left-edge case. episodeIndex is incremented before
                            // selectEpisode runs, and the key is always consumed.
                            selectEpisode(++episodeIndex);
                            succ = true;
                            if (selectedEpisodeView != null) {
                                // Mirror of the left edge. From slot 5 of a group that is not the
                                // last, the group steps forward; for example, tab 5 to tab 6 moves
                                // from group 0 to group 1.
                                if (selectedEpisodeView == episodeTitles[5] && pageIndex+1 != pageCount) {
                                    pageIndex++;
                                }
                                refreshEpisodes();
                            } else {
                                pageIndex = episodeIndex / 6;
                                refreshEpisodes();
                            }
                        }
                        if (succ) {
                            // Focus returns to the first cell, at the start of the next tab's
                            // items.
                            episodeItems[0].requestFocus();
                            return true;
                        }
                    }
                    break;
                case R.id.item_episode_list_6:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && nextPage()) {
                        // Tab 1 of the new group exists, because nextPage only advances when
                        // another group remains.
                        episodeTitles[0].requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The arrows change only the group shown. They leave episodeIndex and the cells as
            // they are.
            case R.id.btn_detail_next_page:
                nextPage();
                break;
            case R.id.btn_detail_prev_page:
                previousPage();
                break;
            case R.id.item_episode_1:
            case R.id.item_episode_2:
            case R.id.item_episode_3:
            case R.id.item_episode_4:
            case R.id.item_episode_5:
            case R.id.item_episode_6:
            case R.id.item_episode_7:
            case R.id.item_episode_8:
            case R.id.item_episode_9:
            case R.id.item_episode_10:
            case R.id.item_episode_11:
            case R.id.item_episode_12:
                // showEpisodeItems set this tag to the cell's item.
                DetailEpisodeData episode = (DetailEpisodeData) v.getTag();
                viewModel.onKeyOk(true, episode);
                break;
            case R.id.item_episode_list_1:
            case R.id.item_episode_list_2:
            case R.id.item_episode_list_3:
            case R.id.item_episode_list_4:
            case R.id.item_episode_list_5:
            case R.id.item_episode_list_6:
                DetailEpisodePageData pageData = (DetailEpisodePageData) v.getTag();
                if (selectedEpisodeView != null)
                    selectedEpisodeView.setSelected(false);
                selectedEpisodeView = (TextView) v;
                selectedEpisodeView.setSelected(true);
                // indexOf matches by equals and returns the first match, so equal tabs resolve to
                // the earliest one.
                episodeIndex = episodePages.indexOf(pageData);
                // Only the cells are redrawn. The labels and pageIndex stay as they are, because
                // the clicked tab is already on screen.
                showEpisodeItems(pageData);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focused cells and tabs grow to 1.1 times their size and shrink back when focus leaves.
        if (hasFocus)
            FocusScaleAnimator.scaleUp(v, 1.1f);
        else
            FocusScaleAnimator.scaleDown(v, 1.1f);
    }
}
