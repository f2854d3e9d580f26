// Stand-in for SeizeRecyclerView (com.wangjie), which no registry serves: a maker of one view type's holders, as
// a list sub-adapter (a.a_2) registers them.
package com.wangjie.seizerecyclerview.a;

import android.content.Context;
import android.view.ViewGroup;

public abstract class c {
    protected final Context context;

    public c(Context context) {
        this.context = context;
    }

    public abstract com.wangjie.seizerecyclerview.c createViewHolder(ViewGroup parent);
}
