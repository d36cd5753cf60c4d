/*
 * Stand-in for the receiver plug-in's config model (the plug-in's ad-side service can't be had,
 * and no registry serves it): a JSON config's "actions" (broadcast actions, strings) and "items"
 * (any JSON values); either may be missing.
 */
package com.dorvalor.plugin.config;

import com.dorvalor.plugin.core.model.ConfigItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ConfigInfo {

    private final List<String> actions = new ArrayList<>();
    private final Set<ConfigItem> items = new LinkedHashSet<>();

    public ConfigInfo(JSONObject config) {
        JSONArray actionArray = config.optJSONArray("actions");
        for (int i = 0; actionArray != null && i < actionArray.length(); i++) {
            actions.add(actionArray.optString(i));
        }
        JSONArray itemArray = config.optJSONArray("items");
        for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
            items.add(new ConfigItem(String.valueOf(itemArray.opt(i))));
        }
    }

    public List<String> getActions() {
        return actions;
    }

    public Set<ConfigItem> getItems() {
        return items;
    }
}
