/*
 * Left-hand category menu for the short-video subscribe screen: a recycler list of
 * ShortVideoClassifyInfoEntity items, plus a "more" hint and an arrow with a label. setLeftData
 * hands the list to the adapter and picks the starting row. After that, a row change seen on
 * key-up goes to requestListData, and an OK click from a row goes to requestData, each with that
 * row's id. selectedIndex is the shared state: both paths compare it with the new row, move the
 * "not normal" flag from the old item to the new one when ResourceUtil.getCachedFlag() is true,
 * and then store the new row. onChildSelected only toggles the hint and the arrow.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;

import app.zip.collection.CollectionUtils;
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener;
import com.tv.wellavex.ui.shortvideo.subscribe.adapter.ShortVideoSubscribeLeftNavAdapter;
import app.util.ResourceUtil;
import app.autosize.ScaleFacade;

import java.util.ArrayList;
import java.util.List;

public class LeftNevView extends RelativeLayout implements OnChildSelectedListener, BaseGridView.OnKeyInterceptListener, ShortVideoSubscribeLeftNavAdapter.OnLeftNavClickListener {

    public DalsariaRecyclerView recyclerView;
    public TextView labelView;
    public TextView moreHint;
    public List<ShortVideoClassifyInfoEntity> classifyList;
    public ShortVideoSubscribeLeftNavAdapter adapter;
    /**
     * Row that key and click handling compare against; the reads that index classifyList check it
     * against the list size first.
     */
    public int selectedIndex = 0;
    /**
     * May stay null, in which case row changes are still tracked but nothing is requested.
     */
    public OnRequestListDataListener listener;
    public ImageView arrowView;

    public LeftNevView(Context context) {
        super(context);
        init();
    }

    public LeftNevView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LeftNevView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LeftNevView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Order matters: initViews assigns recyclerView and initAdapter creates adapter, and
     * bindListeners dereferences both.
     */
    public final void init() {
        initViews();
        initAdapter();
        bindListeners();
    }

    public final void initAdapter() {
        adapter = new ShortVideoSubscribeLeftNavAdapter();
    }

    public final void bindListeners() {
        recyclerView.setOnChildSelectedListener(this);
        recyclerView.setOnKeyInterceptListener(this);
        adapter.setOnSubscribeAdapterLeftNavClickListener(this);
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_short_video_subscribe_left_nev_layout, this);
        recyclerView = findViewById(R.id.mlv_menu_list);
        moreHint = findViewById(R.id.leftnev_hint);
        labelView = findViewById(R.id.tv_arrow_label);
        arrowView = findViewById(R.id.iv_arrow);

        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setInterval(100);
        recyclerView.setPadding(0, 0, 0, ScaleFacade.scaleVertical(8));
        if (ResourceUtil.getCachedFlag()) {
            recyclerView.setupLayoutManager(getContext());
        }

        // Starts empty so the handlers' null checks pass before setLeftData runs; setLeftData
        // later replaces this reference with the caller's list.
        classifyList = new ArrayList<>();
    }

    @Override
    public boolean hasFocus() {
        return recyclerView.hasFocus();
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // Acts only on key-up; every other action returns false and leaves the event unconsumed.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int position = recyclerView.getSelectedPosition();
            if (selectedIndex != position) {
                // Example with 10 items: selectedIndex 2 and key-up at position 3 make item 2
                // normal and item 3 not normal, and the whole list is redrawn.
                if (ResourceUtil.getCachedFlag() && classifyList != null && !classifyList.isEmpty() && position < classifyList.size() && selectedIndex < classifyList.size()) {
                    classifyList.get(selectedIndex).setNormal(true);
                    classifyList.get(position).setNormal(false);
                    adapter.notifyDataSetChanged();
                }
                selectedIndex = recyclerView.getSelectedPosition();
                if (classifyList != null && !classifyList.isEmpty() && position < classifyList.size()) {
                    ShortVideoClassifyInfoEntity data = classifyList.get(position);
                    if (data != null) {
                        String id = data.getId();

                        if (listener != null) {
                            listener.requestListData(id, false);
                        }
                        // The event is consumed whenever the row has an item, even with no
                        // listener; a null item or an out-of-range row returns false.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Keeps the caller's list itself, so later setNormal calls change the caller's entities. A
     * null or empty list still replaces classifyList and selectedIndex, but it leaves the
     * recycler, the arrow and the adapter untouched.
     */
    public void setLeftData(List<ShortVideoClassifyInfoEntity> datas, int selectedIndex) {
        this.classifyList = datas;
        this.selectedIndex = selectedIndex;
        if (datas != null && !datas.isEmpty()) {
            recyclerView.setSelection(this.selectedIndex, 0);

            // The arrow is shown only for lists longer than eight items, unless the last item is selected
            if (this.selectedIndex == classifyList.size() - 1 && classifyList.size() > 8) {
                setArrowVisible(false);
            } else {
                setArrowVisible(classifyList.size() > 8);
            }

            adapter.setClassifies(classifyList);
            recyclerView.setAdapter(adapter);

            // Only the starting row is marked not normal; other items keep whatever flag they
            // already carry, and an out-of-range selectedIndex marks nothing.
            if (ResourceUtil.getCachedFlag()) {
                if (this.selectedIndex < classifyList.size()) {
                    classifyList.get(this.selectedIndex).setNormal(false);
                    adapter.notifyItemChanged(this.selectedIndex);
                }
            }
        }
    }

    public void setOnRequestListDataListener(OnRequestListDataListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the recycler's selection back to selectedIndex without touching any normal flags or
     * calling the listener.
     */
    public void setSelectedPosition() {
        recyclerView.setSelectedPosition(selectedIndex);
    }

    public final void setArrowVisible(boolean visible) {
        labelView.setVisibility(visible ? VISIBLE : GONE);
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Changes only the entity's flag and notifies nothing, so a row shows the change only after it
     * is next redrawn.
     */
    public void setCurrentNormal(boolean isNormal) {
        if (CollectionUtils.isEmpty(classifyList))
            return;
        if (selectedIndex < classifyList.size()) {
            ShortVideoClassifyInfoEntity data = classifyList.get(selectedIndex);
            if (data != null) {
                data.setNormal(isNormal);
            }
        }
    }

    @Override
    public void onChildSelected(ViewGroup parent, View v, int position, long id) {
        // The hint uses different thresholds from the arrow: with 12 items, reaching position 8
        // shows the hint, and only position 1 hides it again.
        if (null != classifyList && position >= 8 && classifyList.size() > 9) {
            moreHint.setVisibility(View.VISIBLE);
        }

        if (classifyList != null && position == classifyList.size() - 1) {
            setArrowVisible(false);
        }
        if (position == 1) {
            moreHint.setVisibility(GONE);
        }

        // The arrow reappears on any row but the last only for more than nine items; with exactly
        // nine it stays as setLeftData or the last-row hide left it.
        if (classifyList != null && position != classifyList.size() - 1 && classifyList.size() > 9) {
            setArrowVisible(true);
        }
    }

    /**
     * Does the same bookkeeping as the key-up path but calls requestData(id); clicking the row
     * already in selectedIndex does nothing.
     */
    @Override
    public void onNavClick(int position) {
        if (selectedIndex != position) {
            if (ResourceUtil.getCachedFlag()) {
                if (classifyList != null && !classifyList.isEmpty() && position < classifyList.size() && selectedIndex < classifyList.size()) {
                    classifyList.get(selectedIndex).setNormal(true);
                    classifyList.get(position).setNormal(false);
                    adapter.notifyDataSetChanged();
                }
            }

            selectedIndex = position;
            if (classifyList != null && !classifyList.isEmpty() && position < classifyList.size()) {
                ShortVideoClassifyInfoEntity data = classifyList.get(position);
                if (data != null) {
                    String id = data.getId();
                    if (listener != null) {
                        listener.requestData(id);
                    }
                }
            }
        }
    }

    /**
     * Two callbacks split by trigger: requestListData for a selection moved by keys (always passed
     * false here) and requestData for an OK click on a row.
     */
    public interface OnRequestListDataListener {
        void requestListData(String id, boolean isFromLeftNev);

        void requestData(String id);
    }
}
