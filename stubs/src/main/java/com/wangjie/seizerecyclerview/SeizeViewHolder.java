// Stand-in for SeizeRecyclerView (com.wangjie), which no registry serves: the holder under its library name;
// binding reaches onBindViewHolder(holder, position).
package com.wangjie.seizerecyclerview;

import android.view.View;

public class SeizeViewHolder extends BaseViewHolder {
    public SeizeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition position) {
        onBindViewHolder((SeizeViewHolder) holder, position);
    }

    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
    }
}
