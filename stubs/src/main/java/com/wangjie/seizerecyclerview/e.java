// Stand-in for SeizeRecyclerView (com.wangjie), which no registry serves: the sub-adapter type under the short
// name the Zenith code uses (the same as d.p.c.SubAdapter).
package com.wangjie.seizerecyclerview;

import d.p.c.SubAdapter;

public interface e extends SubAdapter {
}
