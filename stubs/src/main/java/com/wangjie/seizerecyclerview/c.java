// Stand-in for SeizeRecyclerView (com.wangjie), which no registry serves: the holder under the short name the Zenith
// code uses; binding reaches onBindViewHolder(holder, position).
package com.wangjie.seizerecyclerview;

import android.view.View;

public class c extends BaseViewHolder {
    public c(View itemView) {
        super(itemView);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition position) {
        onBindViewHolder((c) holder, position);
    }

    public void onBindViewHolder(c holder, SeizePosition position) {
    }

    /** Where the holder was last bound. */
    public SeizePosition getSeizePosition() {
        return h();
    }
}
