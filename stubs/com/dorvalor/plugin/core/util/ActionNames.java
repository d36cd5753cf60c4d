/*
 * Stand-in for the receiver plug-in's action naming (the plug-in's ad-side service can't be had,
 * and no registry serves it): a fixed broadcast action per seed, the same seed giving the same name.
 */
package com.dorvalor.plugin.core.util;

public class ActionNames {

    public static String create(String seed) {
        return "com.dorvalor.plugin.action." + seed;
    }
}
