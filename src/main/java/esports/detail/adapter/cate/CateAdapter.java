/*
 * Builds a CateViewHolder for view type 2 and returns null for any other type, with count and type
 * taken from the inherited view model.
 */
package esports.detail.adapter.cate;

import android.view.ViewGroup;

import d.p.c.SeizeHolder;
import esports.detail.adapter.base.ViewModelAdapter;

public class CateAdapter extends ViewModelAdapter {
    @Override
    public SeizeHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new CateViewHolder(parent, this);
        }
        return null;
    }
}
