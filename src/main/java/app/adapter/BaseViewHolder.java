package app.adapter;

import android.view.View;

import com.wangjie.seizerecyclerview.SeizePosition;

import d.p.c.c_2;

/**
 * The seize view holder (d.p.c.c_2) under the readable names its subclasses bind with: binding
 * runs bind, onBindViewHolder, bindData and onBind, each of which a holder may override.
 */
public class BaseViewHolder extends c_2 {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void a(c_2 holder, SeizePosition position) {
        bind(this, position);
        onBindViewHolder(this, position);
        bindData(this, position);
        onBind(this, position);
    }

    public void bind(BaseViewHolder holder, SeizePosition position) {
    }

    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
    }

    public void bindData(BaseViewHolder holder, SeizePosition position) {
    }

    public void onBind(BaseViewHolder holder, SeizePosition position) {
    }
}
