/*
 * Stand-in for the receiver plug-in's config callback (the plug-in's ad-side service can't be
 * had, and no registry serves it): told when ConfigManager.fetch has a config.
 */
package com.dorvalor.plugin.core.callback;

import com.dorvalor.plugin.config.ConfigInfo;

public interface ConfigCallback {

    void onConfigLoaded(ConfigInfo info);
}
