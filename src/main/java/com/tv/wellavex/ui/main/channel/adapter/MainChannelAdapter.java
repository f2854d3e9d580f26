/*
 * Adapter for the channel page that passes a flat list of app rows to the shared main adapter and
 * adds no items of its own.
 */
package com.tv.wellavex.ui.main.channel.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public class MainChannelAdapter extends MainCommonAdapter {

    public MainChannelAdapter(List<HomeAppRowVM> appRows, String from) {
        super(from);
        // The list given here is the fragment's own appRows, which the fragment later refills.
        setData(appRows);
    }

    /**
     * The three custom hooks return false, null and zero, so this adapter adds no custom items,
     * holders or bindings.
     */
    @Override
    protected boolean onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected int getCustomItemCount() {
        return 0;
    }

}
