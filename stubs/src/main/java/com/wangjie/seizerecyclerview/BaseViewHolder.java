// Stand-in for SeizeRecyclerView's BaseViewHolder (com.wangjie), which no registry serves. The code
// names the same holder also as d.p.c.c_2; this one is that holder, and binding through either
// a(...) reaches a(BaseViewHolder, SeizePosition), which holders override.
package com.wangjie.seizerecyclerview;

import android.view.View;

import d.p.c.c_2;

public class BaseViewHolder extends c_2 {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void a(c_2 holder, SeizePosition position) {
        a((BaseViewHolder) holder, position);
    }

    /** Shows the item at position; holders override it. */
    public void a(BaseViewHolder holder, SeizePosition position) {
    }
}
