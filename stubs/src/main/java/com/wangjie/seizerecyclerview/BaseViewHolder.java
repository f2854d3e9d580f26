// Stand-in for SeizeRecyclerView's BaseViewHolder (com.wangjie), which no registry serves. The code
// also uses the holder d.p.c.SeizeHolder; this one extends it, and binding through either
// a(...) reaches a(BaseViewHolder, SeizePosition), which holders override.
package com.wangjie.seizerecyclerview;

import android.view.View;

import d.p.c.SeizeHolder;

public class BaseViewHolder extends SeizeHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void a(SeizeHolder holder, SeizePosition position) {
        a((BaseViewHolder) holder, position);
    }

    /** Shows the item at position; holders override it. */
    public void a(BaseViewHolder holder, SeizePosition position) {
    }
}
