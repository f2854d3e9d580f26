/*
 * Displays a video's episode list in pages: a row of up to ten page tabs, each naming one entry of
 * episodePages, and five episode slots filled from the selected entry's items. onViewAdded
 * captures the child views as the layout adds them, so setData must be called after that; setData
 * then resets paging and draws the tab row. Two indexes hold the state: episodeIndex picks the
 * entry whose items fill the slots, and pageIndex picks which group of ten tabs is shown;
 * refreshPage redraws from both. D-pad moves past the edge slots or tabs step these indexes, and a
 * click on a slot passes its episode to detailModel.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodeEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodePageEntity;

import app.focus.ViewAnimations;
import app.detail.player.PlayerItemPresenter;

import java.util.List;

/**
 * Shows the episodes of a video detail page, with a row of page tabs.
 */
public class DetailShowEpisodeView extends RelativeLayout implements View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Page tabs per row.
     */
    private static final int PAGE_COUNT = 10;

    /**
     * Episode items per page.
     */
    private static final int EPISODE_COUNT = 5;

    /**
     * Receives handleOkAction with the clicked episode; setData assigns it.
     */
    public PlayerItemPresenter detailModel;

    /**
     * onViewAdded fills these by child id; setItem2View writes episode titles and tags into them.
     */
    public final TextView[] episodeViews = new TextView[EPISODE_COUNT];
    /**
     * Tab slot i shows entry pageIndex * PAGE_COUNT + i of episodePages.
     */
    public final TextView[] pageViews = new TextView[PAGE_COUNT];
    public View nextPageButton;
    public View prevPageButton;

    /**
     * Each entry holds the items for one tab; stays null until setData supplies a list.
     */
    public List<DetailEpisodePageEntity> episodePages;
    public int pageCount;
    /**
     * Tab row index, from 0 to pageCount - 1.
     */
    public int pageIndex = 0;
    /**
     * Position in episodePages of the entry whose items fill the slots, not a row index.
     */
    public int episodeIndex = 0;
    /**
     * The tab marked selected; refreshPage leaves it null when the selected entry is outside the
     * shown row.
     */
    public TextView selectedView;

    public DetailShowEpisodeView(Context context) {
        this(context, null);
    }

    /**
     * Shows the episodes of the given page.
     */
    private void setItem2View(DetailEpisodePageEntity episodes) {
        List<DetailEpisodeEntity> items = episodes.getItems();
        // With no items, every episode slot is hidden, so the page shows an empty row.
        if (items == null || items.isEmpty()) {
            for (TextView episodeView : episodeViews) {
                episodeView.setVisibility(GONE);
            }
            return;
        }
        // Slots past the item count are hidden, so with 3 items slots 3 and 4 go GONE; items
        // beyond the fifth are never shown.
        for (int i = 0; i < EPISODE_COUNT; i++) {
            if (i >= items.size()) {
                episodeViews[i].setVisibility(GONE);
                continue;
            }
            DetailEpisodeEntity detailEpisodeEntity = items.get(i);
            episodeViews[i].setText(detailEpisodeEntity.getEp_title());
            episodeViews[i].setVisibility(VISIBLE);
            // The tag carries the entity that onClick hands to detailModel.
            episodeViews[i].setTag(detailEpisodeEntity);
        }
    }

    /**
     * Goes back to the first page and recomputes the number of tab rows.
     */
    public final void resetPaging() {
        // With no list, the indexes keep their old values.
        if (episodePages == null) {
            return;
        }
        episodeIndex = 0;
        pageIndex = 0;
        // Multiplying by 1.0 forces floating-point division so ceil rounds up: 23 entries give 3
        // rows, 20 give 2, and 0 give 0.
        pageCount = (int) Math.ceil(episodePages.size() * 1.0 / PAGE_COUNT);
    }

    /**
     * Shows the next row of page tabs.
     */
    public final boolean nextPage() {
        // A pageCount of 0 or 1 also returns false here.
        if (pageIndex + 1 >= pageCount) {
            return false;
        }
        pageIndex++;
        refreshPage();
        return true;
    }

    /**
     * Shows the previous row of page tabs.
     */
    public final boolean prevPage() {
        if (pageIndex == 0) {
            return false;
        }
        pageIndex--;
        refreshPage();
        return true;
    }

    /**
     * Selects the next episode page.
     */
    public final boolean nextEpisode() {
        // Stops at the last entry; episodePages must already be set.
        if (episodeIndex == episodePages.size() - 1) {
            return false;
        }
        episodeIndex++;
        selectEpisode(episodeIndex);
        // selectedView still holds the tab chosen before this step, because refreshPage has not
        // run yet. If it is null, the row holding the new page is shown.
        if (selectedView != null) {

            // A step right from the last tab of a row moves to the next row: with episodeIndex 9
            // on row 0, the step gives episodeIndex 10 and pageIndex 1, and refreshPage then
            // selects that row's first tab.
            if (selectedView == pageViews[PAGE_COUNT - 1] && pageIndex + 1 != pageCount) {
                pageIndex++;
            }
            refreshPage();
            return true;
        }
        // For example, episodeIndex 24 shows row 2, where its tab is at slot 4.
        pageIndex = episodeIndex / PAGE_COUNT;
        refreshPage();
        return true;
    }

    /**
     * Selects the previous episode page.
     */
    public final boolean prevEpisode() {
        if (episodeIndex == 0) {
            return false;
        }
        episodeIndex--;
        selectEpisode(episodeIndex);
        if (selectedView != null) {
            // A step back from the first tab of a row moves to the previous row: episodeIndex 10
            // on row 1 becomes 9 on row 0, with that row's last tab selected.
            if (selectedView == pageViews[0] && pageIndex != 0) {
                pageIndex--;
            }
            refreshPage();
            return true;
        }
        pageIndex = episodeIndex / PAGE_COUNT;
        refreshPage();
        return true;
    }

    /**
     * Redraws the tab row for pageIndex. Each arrow button shows only when a row exists on its
     * side, tabs past the end of the list or with an empty name are hidden, and the tab at
     * episodeIndex is marked selected and its items are shown. Every tab and both buttons must
     * already have been captured.
     */
    public final void refreshPage() {
        // Cleared first so that it ends null when the selected entry is not in this row; the
        // episode slots then keep their last content.
        selectedView = null;
        prevPageButton.setVisibility(pageIndex == 0 ? View.GONE : View.VISIBLE);
        nextPageButton.setVisibility(pageIndex + 1 >= pageCount ? View.GONE : View.VISIBLE);
        for (int i = 0; i < PAGE_COUNT; i++) {
            if (pageIndex * PAGE_COUNT + i >= episodePages.size()) {
                pageViews[i].setVisibility(GONE);
                continue;
            }
            DetailEpisodePageEntity episodeEntity = episodePages.get(pageIndex * PAGE_COUNT + i);
            if (TextUtils.isEmpty(episodeEntity.getName())) {
                pageViews[i].setVisibility(GONE);
                continue;
            }
            pageViews[i].setText(episodeEntity.getName());
            pageViews[i].setVisibility(VISIBLE);

            pageViews[i].setTag(episodeEntity);

            if (episodeIndex == pageIndex * PAGE_COUNT + i) {
                pageViews[i].setSelected(true);
                selectedView = pageViews[i];
                setItem2View(episodeEntity);
            } else {
                pageViews[i].setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are matched as onViewAdded stores them: the first five cases are the episode slots,
        // the next ten are the page tabs, and the last two are the previous-row and next-row
        // buttons.
        switch (v.getId()) {
            case 2131231521:
            case 2131231525:
            case 2131231526:
            case 2131231527:
            case 2131231528:
                // Reads the tag that setItem2View set on the slot.
                DetailEpisodeEntity entity = (DetailEpisodeEntity) v.getTag();
                this.detailModel.handleOkAction(true, entity);
                break;
            case 2131231533:
            case 2131231535:
            case 2131231536:
            case 2131231537:
            case 2131231538:
            case 2131231539:
            case 2131231540:
            case 2131231541:
            case 2131231542:
            case 2131231534:
                DetailEpisodePageEntity pageEntity = (DetailEpisodePageEntity) v.getTag();
                // Only the clicked tab stays selected; the row is not redrawn.
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                selectedView = (TextView) v;
                selectedView.setSelected(true);
                // indexOf compares with equals and returns the first matching position.
                episodeIndex = episodePages.indexOf(pageEntity);
                setItem2View(pageEntity);
                break;

            case 2131231519:
                prevPage();
                break;

            case 2131231520:
                nextPage();
                break;
        }
    }


    @Override
    public void onFocusChange(final View view, boolean b) {
        if (b) {
            ViewAnimations.zoomInDefault(view);
        } else {
            ViewAnimations.zoomOutDefault(view);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the edge views step: left on the first slot or tab, right on the last. Returning
        // true consumes the key; false lets the default focus search move.
        switch (v.getId()) {
            case 2131231521:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (prevEpisode()) {
                        // The slots now show the previous entry's items, so focus jumps to the
                        // last slot.
                        episodeViews[episodeViews.length - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
                break;
            case 2131231528:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (nextEpisode()) {
                        episodeViews[0].requestFocus();
                        return true;
                    }
                    return false;
                }
                break;
            case 2131231533:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // prevPage changes only the shown row, not episodeIndex.
                    if (prevPage()) {
                        pageViews[pageViews.length - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
                break;
            case 2131231534:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (nextPage()) {
                        pageViews[0].requestFocus();
                        return true;
                    }
                    return false;
                }
                break;
        }
        return false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child.getId() == 2131231521) {
            episodeViews[0] = (TextView) child;
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231525) {
            episodeViews[1] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231526) {
            episodeViews[2] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231527) {
            episodeViews[3] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231528) {
            episodeViews[4] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231533) {
            pageViews[0] = (TextView) child;
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231535) {
            pageViews[1] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231536) {
            pageViews[2] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231537) {
            pageViews[3] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231538) {
            pageViews[4] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231539) {
            pageViews[5] = (TextView) child;
            child.setOnFocusChangeListener(this);
            child.setOnKeyListener(this);
        } else if (child.getId() == 2131231540) {
            pageViews[6] = (TextView) child;
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231541) {
            pageViews[7] = (TextView) child;
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231542) {
            pageViews[8] = (TextView) child;
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231534) {
            pageViews[9] = (TextView) child;
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (child.getId() == 2131231519) {
            prevPageButton = child;
            child.setOnClickListener(this);
        } else if (child.getId() == 2131231520) {
            nextPageButton = child;
            child.setOnClickListener(this);
        }
        // Every child except the one with this id gets onClick, so slots and tabs report their
        // clicks.
        if (child.getId() != 2131231545) {
            child.setOnClickListener(this);
        }
    }

    /**
     * Sets the episode data.
     */
    public void setData(PlayerItemPresenter detailModel) {
        this.detailModel = detailModel;
        // If getEpisode returns null, resetPaging and refreshPage do nothing and the views keep
        // their old state.
        this.episodePages = detailModel.getPlayerItemDetail().getEpisode();
        resetPaging();
        if (episodePages != null) {
            refreshPage();
        }
    }

    public DetailShowEpisodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailShowEpisodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Selects the episode page at the given position.
     */
    public final void selectEpisode(int position) {
        // Out-of-range positions are ignored, so episodeIndex only takes valid positions here.
        if (position < 0 || position >= episodePages.size()) {
            return;
        }
        DetailEpisodePageEntity episodeEntity = episodePages.get(position);
        // Sets the index and fills the slots; the caller must refresh the tab row.
        episodeIndex = position;
        setItem2View(episodeEntity);
    }
}
