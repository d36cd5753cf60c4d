/*
 * Stand-in for the receiver plug-in's area-code constants (the plug-in's ad-side service can't be
 * had, and no registry serves it): ReceiverManager reads "area_code" with Codes.defaultValue when
 * none is saved, and hasAreaCode is true when the saved code is Codes.targetValue.
 */
package com.dorvalor.plugin.cache;

public class AreaConfig {

    public interface Codes {
        int defaultValue = 0;
        int targetValue = 1;
    }
}
