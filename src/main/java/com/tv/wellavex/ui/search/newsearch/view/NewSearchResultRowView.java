/*
 * Builds one row of search results: an optional title above a container holding up to five or six
 * cards. setData hides an empty title and rebuilds the container from the row's video list. The
 * first card is a star card when its entry has a star id, and every other card is a video card.
 * Call setStatisticParam before setData, because the values are copied only when a card is
 * created.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;

import app.zip.collection.CollectionUtils;

import java.util.List;

public class NewSearchResultRowView extends KSRelativeLayout {
    @BindView(R.id.search_result_row_title_tv) public KSTextViewRemovePadding resultRowTitleTv;
    @BindView(R.id.search_result_row_ll)       public KSLinearLayout         resultRowLl;

    /**
     * Passed to each video card as its guess-key flag. statisticPosition becomes the card's model
     * position and is set to 1 in every constructor.
     */
    public boolean statisticFocused = false;
    public int     statisticPosition;

    public NewSearchResultRowView(Context context) {
        super(context);
        statisticPosition = 1;
        initView();
    }

    public NewSearchResultRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        statisticPosition = 1;
        initView();
    }

    public NewSearchResultRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        statisticPosition = 1;
        initView();
    }

    /**
     * Child clipping is turned off so cards can draw outside the row's bounds.
     */
    public final void initView() {
        inflate(getContext(), 2131427611, this);
        ButterKnife.bind(this, this);
        setClipChildren(false);
    }

    /**
     * Checks only the first card, so focus on any later card gives false, as does a hidden or
     * empty container.
     */
    public boolean hasFocusedChild() {
        return resultRowLl != null && resultRowLl.getVisibility() == VISIBLE && resultRowLl.getChildCount() > 0 && resultRowLl.getChildAt(0).hasFocus();
    }

    public void getFocus() {
        if (resultRowLl != null && resultRowLl.getChildCount() > 0) {
            resultRowLl.getChildAt(0).requestFocus();
        }
    }

    /**
     * Returns -1 when no card holds focus or the container is missing.
     */
    public int getFocusedChildPosition() {
        if (resultRowLl != null) {
            int length = resultRowLl.getChildCount();
            for (int i = 0; i < length; i++) {
                if (resultRowLl.getChildAt(i).hasFocus()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setData(SearchResultRowData searchResultRowData, boolean xl, String key) {
        if (TextUtils.isEmpty(searchResultRowData.getTitle())) {
            resultRowTitleTv.setVisibility(GONE);
        } else {
            resultRowTitleTv.setVisibility(VISIBLE);
            resultRowTitleTv.setText(searchResultRowData.getTitle());
        }
        List<NewSearchResultVideoEntity> videoEntityList = searchResultRowData.getVideoEntityList();
        int videoSize;
        // An empty or null list hides the container and keeps its old children, and the loop then
        // hides each one up to the cap. A non-empty list removes every child, so the loop builds
        // all cards again.
        if (CollectionUtils.isEmpty(videoEntityList)) {
            resultRowLl.setVisibility(GONE);
            videoSize = 0;
        } else {
            videoSize = videoEntityList.size();
            resultRowLl.setVisibility(VISIBLE);
            resultRowLl.removeAllViews();
        }

        // At most 5 cards per row for xl and 6 otherwise. With xl true and 8 videos, only the
        // first 5 get cards. With 3 videos, cards 0 to 2 are created and slots 3 and 4 are skipped
        // because no child exists there.
        int childSize = xl ? 5 : 6;
        for (int i = 0; i < childSize; i++) {
            if (i >= videoSize) {
                if (i < resultRowLl.getChildCount()) {
                    resultRowLl.getChildAt(i).setVisibility(GONE);
                }
            } else {
                // After removeAllViews the child count equals i on each pass, so every video index
                // gets a new card.
                if (i >= resultRowLl.getChildCount()) {
                    if (i == 0 && !TextUtils.isEmpty(videoEntityList.get(i).getStarId())) {
                        NewSearchResultStarView searchResultStarView = new NewSearchResultStarView(getContext());
                        // setMargin reads the card's layout params, so it runs only after addView
                        // has supplied them.
                        resultRowLl.addView(searchResultStarView);
                        ((NewSearchResultStarView) resultRowLl.getChildAt(i)).setMargin(0,
                                20,
                                30,
                                0);
                        ((NewSearchResultStarView) resultRowLl.getChildAt(i)).setData(videoEntityList.get(i));
                    } else {
                        // xl picks the card's small layout. The card also gets the row's model
                        // position, a one-based content position (the third card gets 3), and
                        // statisticFocused as its guess-key flag.
                        NewSearchResultVideoView searchResultVideoView = new NewSearchResultVideoView(getContext(), xl);
                        resultRowLl.addView(searchResultVideoView);
                        ((NewSearchResultVideoView) resultRowLl.getChildAt(i)).setMargin(0,
                                20,
                                30,
                                0);
                        ((NewSearchResultVideoView) resultRowLl.getChildAt(i)).setStatisticParam(statisticPosition,
                                i + 1,
                                statisticFocused);
                        ((NewSearchResultVideoView) resultRowLl.getChildAt(i)).setData(videoEntityList.get(i), key);
                        resultRowLl.getChildAt(i).setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

//**************************************数据统计方法**************************************
    public void setStatisticParam(int position, boolean isFocus) {
        // Cards that already exist keep the values they were given when created.
        statisticPosition = position;
        statisticFocused = isFocus;
    }
}
