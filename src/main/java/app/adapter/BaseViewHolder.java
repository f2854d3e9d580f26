package app.adapter;

import android.view.View;

import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * The seize view holder under the readable names its subclasses bind with: binding runs bind,
 * onBindViewHolder, bindData and onBind, each of which a holder may override.
 */
public class BaseViewHolder extends com.wangjie.seizerecyclerview.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void a(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition position) {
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
