/*
 * Stand-in for the receiver plug-in's config holder (the plug-in's ad-side service can't be had,
 * and no registry serves it): the JSON config that ReceiverManager.setJsonConfig parsed last,
 * or null.
 */
package com.dorvalor.plugin.core.util;

import org.json.JSONObject;

public class ConfigHolder {

    public static volatile JSONObject config;
}
