/*
 * Episode list panel for the on-demand view. setData stores the list, video type and vt that
 * getRealList, getVideoType and getVT later return, and setCurrentVid finds the current entry in
 * that list by epgid. attach adds the panel to a parent and posts a scroll to that entry, using
 * this as the token so onDetachedFromWindow can cancel it. disattach removes the panel and calls
 * the dismiss listener.
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.ottplayer.external.IViewDissmissedListener;
import com.ixraren.ottplayer.ui.Interface.IVodCollection;
import com.ixraren.ottplayer.ui.Interface.OnListItemSelectedListener;
import com.ixraren.ottplayer.util.HeaderViewBuilder;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.VideoUtil;
import com.ixraren.ottplayer.widget.springlistview.BaseDualListSpringView;
import com.ixraren.ottplayer.widget.springlistview.FixedFocusRecyclerView;

import java.util.List;

public class StandardCollectionView extends BaseDualListSpringView implements IVodCollection {
    private static final int DOMAINSIZE = 12;
    private IViewDissmissedListener dismissListener;
    private VideoUtil.VideoType mVideoType = VideoUtil.VideoType.UNKNOWN;
    private String mVt = "";
    private List<SimpleVideoBean> data;
    private OnListItemSelectedListener item;

    public StandardCollectionView(Context context) {
        super(context);
    }

    public StandardCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public List<String> buildDomainList() {
        return null;
    }

    @Override
    public List<SimpleVideoBean> getRealList() {
        return data;
    }

    @Override
    public VideoUtil.VideoType getVideoType() {
        return mVideoType;
    }

    @Override
    public String getVT() {
        return mVt;
    }

    @Override
    public void attach(ViewGroup vg) {
        // getHandler is non-null only once the panel is attached to a window, so no scroll is
        // posted when the parent is not in a window.
        vg.addView(this);
        if (getHandler() != null) {
            // Posted at the current uptime with this as its token, the scroll runs on a later turn
            // of the looper, after callers such as setCurrentVid have updated mCurrentPos.
            getHandler().postAtTime(new Runnable() {
                @Override
                public void run() {
                    // Assumes the first child view is a HeaderViewGroup that wraps a
                    // FixedFocusRecyclerView.
                    FixedFocusRecyclerView targetView = (FixedFocusRecyclerView) ((HeaderViewBuilder.HeaderViewGroup) getChildsView().get(0)).getTargetView();
                    targetView.scrollAndFocusTo(mCurrentPos);
                }
            }, this, SystemClock.uptimeMillis());
        }
    }

    /**
     * List index of the current episode. It starts at 0 and keeps its old value when setCurrentVid
     * finds no match.
     */
    int mCurrentPos = 0;

    @Override
    public void setCurrentVid(String currentVid) {
        // A null or empty id leaves both the adapter and mCurrentPos unchanged.
        if (null != currentVid && !"".equals(currentVid)) {
            secondAdapter.setCurrentVid(currentVid);
            List<SimpleVideoBean> data = getRealList();
            if (data != null) {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    // The first matching epgid wins: with epgids a, b, b and id b, mCurrentPos
                    // becomes 1 and item 1 is refreshed.
                    if (currentVid.equals(data.get(i).epgid)) {
                        mCurrentPos = i;
                        break;
                    }
                }
                // Runs even when nothing matched, refreshing the item at the previous mCurrentPos.
                secondAdapter.notifyItemChanged(mCurrentPos);
            }
        }
    }

    @Override
    public void setData(List list, VideoUtil.VideoType videoType, String vt) {
        // The raw list is stored unchecked. setCurrentVid reads epgid from its items, so they must
        // be SimpleVideoBean.
        data = list;
        mVideoType = videoType;
        mVt = vt;
    }

    @Override
    public void disattach(ViewGroup vg) {
        // A null parent is ignored, and in that case the dismiss listener is not called either.
        if (vg != null) {
            vg.removeView(this);
            if (null != dismissListener) {
                dismissListener.onViewDissmissed();
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onTitleChanged(String title) {
        header.setText(title);
    }

    public void setDismissViewListener(IViewDissmissedListener dismissViewListener) {
        this.dismissListener = dismissViewListener;
    }


    private int playType;

    /**
     * Rebuilds the spring views every time the play type is set. setVodCollectionData calls
     * setData before this.
     */
    public void setPlayType(int pt) {
        LogUtils.d("TEST--", "setPlayType(" + pt + ")");
        playType = pt;
        buildSpringViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a scroll posted by attach if it is still pending.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(this);
        }
    }
}
