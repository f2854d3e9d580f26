package com.norlelor.tvapi.project.other;

import com.norlelor.tvapi.project.CommonConfig;

/**
 * The wired-cooperation platform's config: CommonConfig's defaults.
 */
public class WiredCooperationConfig extends CommonConfig {
}
