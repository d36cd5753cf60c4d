/*
 * Stand-in for the receiver plug-in's config updater (the plug-in's ad-side service can't be had,
 * and no registry serves it): it keeps the config info applied last.
 */
package com.dorvalor.plugin.core.util;

import com.dorvalor.plugin.config.ConfigInfo;

public class ConfigUpdater {

    private static final ConfigUpdater INSTANCE = new ConfigUpdater();

    private volatile ConfigInfo applied;

    public static ConfigUpdater getInstance() {
        return INSTANCE;
    }

    public void update(ConfigInfo info) {
        applied = info;
    }
}
