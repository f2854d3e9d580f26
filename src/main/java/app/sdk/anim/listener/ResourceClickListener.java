package app.sdk.anim.listener;

import app.anim.mix.ResourceItem;

/** Told when a mixed-in resource of an animation is clicked. */
public interface ResourceClickListener {
    void onResourceClick(ResourceItem resourceItem);
}
