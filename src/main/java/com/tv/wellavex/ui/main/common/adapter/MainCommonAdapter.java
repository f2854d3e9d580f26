package com.tv.wellavex.ui.main.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.sport.view.SportPlaySmallVideoView;

import app.home.rows2.HomeRowAdapter;

import java.util.List;

/**
 * The older tabs' row adapter: a tab's own rows (headers) ahead of the common rows. The common rows
 * are drawn by the live row adapter it extends; the older subclasses name the header hooks and the
 * row setters in several ways, each of which hands on to the next (the first that a subclass
 * overrides answers).
 */
public abstract class MainCommonAdapter extends HomeRowAdapter {

    public String navId;

    /**
     * The row list (the base's rows while no filter has replaced them).
     */
    public List<HomeAppRowVM> rowList = rows;

    /**
     * The latest small player row (type 30) this adapter created.
     */
    public SportPlaySmallVideoView smallVideoView;

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    public MainCommonAdapter(String navId) {
        super(navId);
        this.navId = navId;
    }

    public MainCommonAdapter(MainTabEntity tabEntity) {
        super(tabEntity);
        this.navId = statPageId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        smallVideoView = sportPlayView;
        return holder;
    }

    // Header count.

    @Override
    public int getHeaderCount() {
        return getExtraItemCount();
    }

    public int getExtraItemCount() {
        return getCustomItemCount();
    }

    protected int getCustomItemCount() {
        return getCustomCount();
    }

    public int getCustomCount() {
        return getRowCount();
    }

    public int getRowCount() {
        return headerCount();
    }

    public int headerCount() {
        return getItemType();
    }

    public int getItemType() {
        return 0;
    }

    // Header holders: null lets the base build the row's own view.

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent, int viewType) {
        return onCreateExtraViewHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
        return onCreateCustomViewHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return createCustomViewHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder createRowHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        return createViewHolderForType(parent, viewType);
    }

    public RecyclerView.ViewHolder createViewHolderForType(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return null;
    }

    // Header binding: true when the subclass bound the holder itself.

    @Override
    public boolean bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        return onBindExtraViewHolder(holder, position);
    }

    public boolean onBindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        return onBindCustomViewHolder(holder, position);
    }

    protected boolean onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        return bindCustomViewHolder(holder, position);
    }

    public boolean bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        return bindRowHolder(holder, position);
    }

    public boolean bindRowHolder(RecyclerView.ViewHolder holder, int position) {
        return bindItemView(holder, position);
    }

    public boolean bindItemView(RecyclerView.ViewHolder holder, int position) {
        return bindTopRow(holder, position);
    }

    public boolean bindTopRow(RecyclerView.ViewHolder holder, int position) {
        return shouldHandleKey(holder, position);
    }

    public boolean shouldHandleKey(RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    // Rows.

    /**
     * Replaces the rows (an empty list keeps them).
     */
    public void setData(List<HomeAppRowVM> rows) {
        setRows(rows);
    }

    public void setItems(List<HomeAppRowVM> rows) {
        setRows(rows);
    }

    public void setRowList(List<HomeAppRowVM> rows) {
        setRows(rows);
        rowList = this.rows;
    }

    public void setAppRowList(List<HomeAppRowVM> rows) {
        setRows(rows);
    }

    /**
     * Adds a part of the page: the top part (true) goes ahead of the rows, any other after them.
     */
    public void setData(List<HomeAppRowVM> rows, boolean toHead) {
        addRows(rows, toHead);
    }

    public void setRowData(List<HomeAppRowVM> rows, boolean toHead) {
        addRows(rows, toHead);
    }

    public void bindData(List<HomeAppRowVM> rows, boolean toHead) {
        addRows(rows, toHead);
    }

    public void updateRows(List<HomeAppRowVM> rows, boolean toHead) {
        addRows(rows, toHead);
    }

    /**
     * Appends the rows; the flag says whether the list ends with its footer.
     */
    public void setHomeExtraData(List<HomeAppRowVM> rows, boolean hasFooter) {
        setRows(rows, hasFooter);
    }

    public void setDataList(List<HomeAppRowVM> rows, boolean hasFooter) {
        clearRows();
        setRows(rows, hasFooter);
    }
}
