/*
 * RecyclerView adapter built on BaseRecyclerAdapter. create passes one data source, wrapped in a
 * one-element array, to a, and each bind hands the holder to its own a method with the value from
 * h. Item ids are simply positions.
 */
package com.tv.wellavex.ui.base.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

import unnamed.DataSource;

/**
 * 通用RecyclerView适配器
 */
public class CommonRecyclerAdapter extends BaseRecyclerAdapter {

    public static CommonRecyclerAdapter create(DataSource dataSource){
        CommonRecyclerAdapter adapter = new CommonRecyclerAdapter();
        // The array always has exactly one element, the given source.
        adapter.a(new DataSource[]{dataSource});
        return adapter;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an item gets a new id whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Runs after the base bind, so the holder's own a override fills the view;
        // ChildrenBlackItemViewHolder, for example, looks up its view model there.
        holder.a(holder, holder.h());
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        String holderChangedRemove = "holderChangedRemove:" + this;
    }
}
