/*
 * Shows a vertical list of titled text entries for the about tab. The activity pushes a list in
 * through setExplainConfigItems, which keeps the list and refreshes the adapter if the view
 * exists. onCreateView builds the adapter chain and gives it the list held so far, so data can
 * arrive before or after the view is built. The list passes through a SeizeMergeAdapter that wraps
 * a single AboutSeizeAdapter, and each row's holder reads its entry back from that adapter.
 */
package com.dalsaria.zenith.library.ui.explain.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithVerticalRecyclerView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfigItem;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.wangjie.seizerecyclerview.SeizeBaseAdapter;
import com.wangjie.seizerecyclerview.SeizeMergeAdapter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.List;

public class AboutTabFragment extends Fragment {

    private XZenithVerticalRecyclerView recyclerView;
    AboutSeizeAdapter explainSeizeAdapter;
    SeizeMergeAdapter recyclerAdapter;
    /**
     * Holds the latest list even while no view exists; null means there is nothing to show.
     */
    private List<ZenithExplainConfigItem> aboutData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getArguments();
        // Reuses the rule tab's layout and list view id, so the about list has the same structure.
        View view = inflater.inflate(R.layout.zenith_fragment_explain_rule_tab, null);
        recyclerView = view.findViewById(R.id.fragment_explain_rule_tab_rcy);
        recyclerView.setFocusUpId(R.id.view_zenith_explain_tab_btn_right);
        recyclerAdapter = new SeizeMergeAdapter();
        explainSeizeAdapter = new AboutSeizeAdapter();
        recyclerAdapter.addAdapters(explainSeizeAdapter);
        recyclerView.setAdapter(recyclerAdapter);
        // Applies a list that arrived before the view was built; the adapter is new, so no notify
        // is needed.
        explainSeizeAdapter.setAboutData(aboutData);
        return view;
    }


    public void setExplainConfigItems(List<ZenithExplainConfigItem> aboutData) {
        this.aboutData = aboutData;
        updateData();
    }

    public void updateData() {
        // Before onCreateView the adapter is null; the list waits in the field and is applied when
        // the view is built.
        if (explainSeizeAdapter != null) {
            explainSeizeAdapter.setAboutData(aboutData);
            explainSeizeAdapter.notifyDataSetChanged();
        }
    }

    class AboutSeizeAdapter extends SeizeBaseAdapter {

        /**
         * Stores the reference it is given rather than a copy, so later changes to the caller's
         * list show up on the next notify.
         */
        private List<ZenithExplainConfigItem> aboutData;

        private AboutSeizeAdapter() {
        }

        public void setAboutData(List<ZenithExplainConfigItem> entities) {
            this.aboutData = entities;
        }

        public void addList(List<ZenithExplainConfigItem> entities) {
            // Appends into the shared list, so a list must already be set, and the append also
            // changes the fragment's list and the caller's list.
            aboutData.addAll(entities);
        }

        public List<ZenithExplainConfigItem> getAboutData() {
            return aboutData;
        }

        @Nullable
        @Override
        public SeizeViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
            // Every row uses one holder type and viewType is ignored; the holder reads its data
            // through the fragment's adapter field.
            return new AboutSeizeViewHolder(AboutTabFragment.this.explainSeizeAdapter, parent);
        }

        @Override
        public Object getItem(int position) {
            // When a list is set, position must be in 0..size-1, or get throws.
            return aboutData == null ? null : aboutData.get(position);
        }

        @Override
        public int getSourceItemCount() {
            // A null list counts as empty, so no rows show before data arrives.
            return aboutData == null ? 0 : aboutData.size();
        }
    }

    class AboutSeizeViewHolder extends SeizeViewHolder {
        private AboutSeizeAdapter rankingSeizeAdapter;
        private XZenithImageView titleFlagIv;
        private TextView titleTv;
        private TextView contentTv;

        public AboutSeizeViewHolder(AboutSeizeAdapter rankingSeizeAdapter, ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zenith_item_explain_item_framgment, viewGroup, false));
            this.rankingSeizeAdapter = rankingSeizeAdapter;
            titleFlagIv = itemView.findViewById(R.id.item_explain_item_fragment_title_flag_iv);
            titleTv = itemView.findViewById(R.id.item_explain_item_fragment_title_tv);
            contentTv = itemView.findViewById(R.id.item_explain_item_fragment_content_tv);
        }

        @Override
        public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
            // Reads the entry at the sub-source position from the same list that
            // getSourceItemCount counts.
            final ZenithExplainConfigItem entity = rankingSeizeAdapter.getAboutData().get(seizePosition.getSubSourcePosition());
            titleTv.setText(entity.getTitle());
            contentTv.setText(entity.getContent());
            // The title marker is hidden when TextUtil.isEmpty reports the title empty; for
            // example, an entry with only content shows its text without the flag.
            titleFlagIv.setVisibility(TextUtil.isEmpty(entity.getTitle()) ? View.GONE : View.VISIBLE);
        }
    }
}
