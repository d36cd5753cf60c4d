package com.lorvonix.cleanmaster;

public final class Manifest {
    public static final class permission {
        /**
         * Permission name constant placed under this app's package prefix.
         */
        public static final String TT_PANGOLIN = "com.lorvonix.cleanmaster.new.openadsdk.permission.TT_PANGOLIN";
    }
}
