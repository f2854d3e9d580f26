/*
 * A RecyclerView adapter that also receives DualViewListener pair-change callbacks. Each of its
 * four overrides executes `throw null`, so any call raises a NullPointerException instead of
 * returning, even getItemCount during layout.
 */
package app.mine.collect.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.focus.DualViewListener;

public class CollectEmptyAdapter extends RecyclerView.Adapter implements DualViewListener {

    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw null;
    }

    @Override
    public void onPairChanged(View view, View child, boolean hasFocus, boolean animate, float scale) {
        throw null;
    }
}
