// Stand-in for SeizeRecyclerView (com.wangjie), which no registry serves: the sub-adapter type under the short
// name the Zenith code uses (the same as d.p.c.e_2).
package com.wangjie.seizerecyclerview;

import d.p.c.e_2;

public interface e extends e_2 {
}
