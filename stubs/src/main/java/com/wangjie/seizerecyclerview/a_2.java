// Stand-in for SeizeRecyclerView (com.wangjie), which no registry serves: the adapter over sub-adapters under the
// short name the Zenith code uses (BaseRecyclerAdapter).
package com.wangjie.seizerecyclerview;

public class a_2 extends BaseRecyclerAdapter {
}
