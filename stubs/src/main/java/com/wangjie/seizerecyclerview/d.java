// Stand-in for SeizeRecyclerView (com.wangjie), which no registry serves: a holder that only shows a given view.
package com.wangjie.seizerecyclerview;

import android.view.View;

public class d extends c {
    public d(View itemView) {
        super(itemView);
    }

    public static d a(View view) {
        return new d(view);
    }
}
