package com.dalsaria.flames.ui.main.view.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.autosize.ScreenScaler;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import java.util.ArrayList;
import java.util.List;

/** The message bar's rows: one line of title a message, all of the bar's height. */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    private final int viewHeight;
    private final int textSize;
    private final int textColor;
    private List<MessageData> list = new ArrayList<MessageData>();
    private OnItemClickListener listener;

    public MessageListAdapter(int viewHeight, int textSize, int textColor) {
        this.viewHeight = viewHeight;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<MessageData> list) {
        this.list = list;
    }

    public List<MessageData> getList() {
        return list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenScaler.scaleY(viewHeight)));
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setSingleLine(true);
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.scaleX(textSize));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(list.get(position).getTitle());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
