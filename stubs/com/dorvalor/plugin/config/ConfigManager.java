/*
 * Stand-in for the receiver plug-in's remote config service (the plug-in's ad-side service can't
 * be had, and no registry serves it): the config "fetched" is the one ReceiverManager.setJsonConfig
 * put in ConfigHolder, and it is saved under "P_CE_PE" in the "dorvalor" preferences.
 */
package com.dorvalor.plugin.config;

import android.content.Context;
import android.text.TextUtils;

import com.dorvalor.plugin.core.callback.ConfigCallback;
import com.dorvalor.plugin.core.util.ConfigHolder;
import com.dorvalor.plugin.core.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

    private final Context context;

    private ConfigManager(Context context) {
        this.context = context;
    }

    /** Its state lives in the preferences, so each call may hand out a new manager. */
    public static ConfigManager getInstance(Context context) {
        return new ConfigManager(context);
    }

    /** The saved config, or null when none is saved or it can't be read. */
    public ConfigInfo getConfig() {
        String saved = PrefsUtils.getString(context, "dorvalor", "P_CE_PE", "");
        if (TextUtils.isEmpty(saved)) {
            return null;
        }
        try {
            return new ConfigInfo(new JSONObject(saved));
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean canFetch() {
        return ConfigHolder.config != null;
    }

    public void fetch(ConfigCallback callback) {
        JSONObject config = ConfigHolder.config;
        PrefsUtils.putString(context, "dorvalor", "P_CE_PE", config.toString());
        callback.onConfigLoaded(new ConfigInfo(config));
    }
}
