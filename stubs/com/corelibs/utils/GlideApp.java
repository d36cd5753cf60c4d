/*
 * Stand-in for the Glide API that corelibs generates, which no registry serves: Glide's own
 * request manager for a context.
 */
package com.corelibs.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
