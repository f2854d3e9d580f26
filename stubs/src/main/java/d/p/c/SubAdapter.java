// Stand-in for SeizeRecyclerView's sub-adapter (d.p.c.SubAdapter here), which no registry
// serves: one section of a seize list, with its own items, view types and holders.
package d.p.c;

import android.view.ViewGroup;

public interface SubAdapter {
    /** Number of items. */
    int b();

    /** Creates the holder of viewType. */
    SeizeHolder c(ViewGroup parent, int viewType);

    /** View type of the item at position. */
    int f(int position);

    /** Binds the holder to position (the holder already holds it). */
    void a(SeizeHolder holder, int position);
}
