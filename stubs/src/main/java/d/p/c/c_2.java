// Stand-in for SeizeRecyclerView's view holder (named d.p.c.c_2 in this code), which no registry
// serves: a RecyclerView holder that knows its SeizePosition and binds through a(holder, position).
package d.p.c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wangjie.seizerecyclerview.SeizePosition;

public class c_2 extends RecyclerView.ViewHolder {
    public SeizePosition seizePosition;

    public c_2(View itemView) {
        super(itemView);
    }

    /** Shows the item at position; holders override it. */
    public void a(c_2 holder, SeizePosition position) {
    }

    /** The position this holder was last bound to. */
    public SeizePosition h() {
        return seizePosition;
    }
}
