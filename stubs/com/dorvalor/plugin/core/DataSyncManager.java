/*
 * Stand-in for the receiver plug-in's data sync (the plug-in's ad-side service can't be had, and
 * no registry serves it): with no service to sync with, it keeps what it is given.
 */
package com.dorvalor.plugin.core;

import android.content.Context;

import com.dorvalor.plugin.config.ConfigInfo;
import com.dorvalor.plugin.core.model.ConfigItem;

import java.util.Set;

public class DataSyncManager {

    private static final DataSyncManager INSTANCE = new DataSyncManager();

    private volatile boolean dayChanged;
    private volatile ConfigInfo info;
    private volatile Set<ConfigItem> items;

    /** One manager per process; the context is not needed without a service. */
    public static DataSyncManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setDayChanged(boolean dayChanged) {
        this.dayChanged = dayChanged;
    }

    /** Nothing to prepare: there is no service to open. */
    public void prepare() {
    }

    public void sync(ConfigInfo info, Set<ConfigItem> items) {
        this.info = info;
        this.items = items;
    }
}
