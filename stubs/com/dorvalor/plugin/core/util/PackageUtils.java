/*
 * Stand-in for the receiver plug-in's process check (the plug-in's ad-side service can't be had,
 * and no registry serves it): the plug-in runs only in the app's main process, the one named
 * after the package.
 */
package com.dorvalor.plugin.core.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class PackageUtils {

    /** True outside the main process, and when the process name can't be found. */
    public static boolean shouldSkip(Context context) {
        return !context.getPackageName().equals(processName(context));
    }

    private static String processName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
