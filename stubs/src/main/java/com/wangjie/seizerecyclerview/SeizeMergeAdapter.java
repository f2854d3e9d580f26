// Stand-in for SeizeRecyclerView (com.wangjie), which no registry serves: the adapter over sub-adapters under its
// library name (BaseRecyclerAdapter), addAdapters being a(...).
package com.wangjie.seizerecyclerview;

import d.p.c.SubAdapter;

public class SeizeMergeAdapter extends BaseRecyclerAdapter {
    public void addAdapters(SubAdapter... adapters) {
        a(adapters);
    }
}
