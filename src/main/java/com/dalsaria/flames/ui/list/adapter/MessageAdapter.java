package com.dalsaria.flames.ui.list.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.list.view.MessageListItemView;

import java.util.ArrayList;
import java.util.List;

/** One MessageListItemView a message, showing its picture. */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

    private List<MessageData> list = new ArrayList<MessageData>();

    public void setList(List<MessageData> list) {
        this.list = list;
    }

    public List<MessageData> getList() {
        return list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new MessageListItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MessageData data = list.get(position);
        holder.view.setData(data);
        holder.view.loadImage(data.getPic());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final MessageListItemView view;

        Holder(MessageListItemView view) {
            super(view);
            this.view = view;
        }
    }
}
