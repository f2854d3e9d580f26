/*
 * Base for builders that make a holder for one view type. Subclasses keep the given Context and
 * may override the empty attach and detach hooks.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.adapter.BaseViewHolder;

public abstract class ViewHolderFactory {

    public Context context;

    public ViewHolderFactory(Context context) {
        this.context = context;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public abstract BaseViewHolder createHolder(ViewGroup parent);

}
