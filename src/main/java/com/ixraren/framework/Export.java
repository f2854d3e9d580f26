package com.ixraren.framework;

import com.ixraren.framework.tv.policy.TvCameraManagerImplPolicy;
import com.ixraren.framework.tv.policy.TvChannelManagerImplPolicy;
import com.ixraren.framework.tv.policy.TvInputManagerImplPolicy;
import com.ixraren.framework.tv.policy.TvServiceManagerImplPolicy;
import com.ixraren.framework.tv.policy.TvSystemImplPolicy;

/** Registers the TV managers as PptvContext modules, for when the TV services are not taken from ServiceManager. */
class Export {
    static void export(PptvContext context) {
        context.registerModule("tv_input", TvInputManagerImplPolicy.class);
        context.registerModule("tv_channel", TvChannelManagerImplPolicy.class);
        context.registerModule("tv_system", TvSystemImplPolicy.class);
        context.registerModule("tv_camera", TvCameraManagerImplPolicy.class);
        context.registerModule("tv_service", TvServiceManagerImplPolicy.class);
    }
}
