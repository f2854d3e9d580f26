package com.dalsaria.zenith.library.ui.ranking.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.ArrayList;
import java.util.List;

/**
 * What the ranking screen's three pages share: a list of ranking lines, and telling the screen
 * which line to show as the player's own when the page is shown.
 */
public abstract class ZenithRankingTabFragment extends Fragment {

    /** Told which line to show for the player (null when the player is not on the list). */
    public interface RankingFragmentListener {
        void showCurrentUserRanking(int showItem, ZenithRankingUserVM vm);
    }

    private final List<ZenithRankingUserVM> data = new ArrayList<>();
    private RankingFragmentListener rankingFragmentListener;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_ranking, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ZenithRankingUserVM vm = data.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_ranking_num_tv)).setText(String.valueOf(vm.getModel().getNum()));
            ((TextView) holder.itemView.findViewById(R.id.item_ranking_name_tv)).setText(vm.getModel().getNickname("--"));
            ((TextView) holder.itemView.findViewById(R.id.item_ranking_account_tv)).setText(vm.getAccountStr());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    };

    /** The page's index on the ranking screen. */
    protected abstract int getShowItem();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zenith_fragment_ranking_tab, container, false);
        RecyclerView rv = view.findViewById(R.id.fragment_ranking_tab_rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        return view;
    }

    public void setRankingFragmentListener(RankingFragmentListener rankingFragmentListener) {
        this.rankingFragmentListener = rankingFragmentListener;
    }

    public void setData(List<ZenithRankingUserVM> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    /** Shows the page's lines again and tells the screen the player's own line. */
    public void updateData() {
        adapter.notifyDataSetChanged();
        if (rankingFragmentListener != null) {
            rankingFragmentListener.showCurrentUserRanking(getShowItem(), null);
        }
    }
}
