// Stand-in for SeizeRecyclerView's view holder (d.p.c.SeizeHolder here), which no registry
// serves: a RecyclerView holder that knows its SeizePosition and binds through a(holder, position).
package d.p.c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wangjie.seizerecyclerview.SeizePosition;

public class SeizeHolder extends RecyclerView.ViewHolder {
    public SeizePosition seizePosition;

    public SeizeHolder(View itemView) {
        super(itemView);
    }

    /** Shows the item at position; holders override it. */
    public void a(SeizeHolder holder, SeizePosition position) {
    }

    /** The position this holder was last bound to. */
    public SeizePosition h() {
        return seizePosition;
    }
}
