/*
 * Stand-in for the receiver plug-in's config item (the plug-in's ad-side service can't be had,
 * and no registry serves it): one entry of the config's "items" array, kept as its JSON text.
 */
package com.dorvalor.plugin.core.model;

public class ConfigItem {

    private final String value;

    public ConfigItem(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConfigItem && value.equals(((ConfigItem) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
