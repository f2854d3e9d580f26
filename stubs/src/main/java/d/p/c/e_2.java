// Stand-in for SeizeRecyclerView's sub-adapter (named d.p.c.e_2 in this code), which no registry
// serves: one section of a seize list, with its own items, view types and holders.
package d.p.c;

import android.view.ViewGroup;

public interface e_2 {
    /** Number of items. */
    int b();

    /** Creates the holder of viewType. */
    c_2 c(ViewGroup parent, int viewType);

    /** View type of the item at position. */
    int f(int position);

    /** Binds the holder to position (the holder already holds it). */
    void a(c_2 holder, int position);
}
