/*
 * Holds one installed app's package data, label, icon, sizes and flags, filled through setters,
 * several of which return this so calls can be chained. compareTo orders by size from largest to
 * smallest. For example, sizes 3, 9 and 5 sort to 9, 5, 3. Some fields have setters but no
 * getters, among them packageInfo, system, mAppLaunchCount and select.
 */
package com.lorvonix.cleanmaster.bean;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

/**
 * An installed app as AppUtil reads it. Sorted by size, largest first.
 */
public class AppInfo implements Comparable<AppInfo> {

    private PackageInfo packageInfo;
    private String packageName;
    private String name;
    private Drawable drawable;
    private boolean system;
    /**
     * size is the value compareTo and RunningAppListAdapter use; it is separate from the three
     * byte counts below.
     */
    private long size;
    private long installTime;
    private String path;
    private int mAppLaunchCount;
    /**
     * cacheBytes, dataBytes and storageBytes are set independently, and nothing here keeps size
     * equal to their sum; FileAppItemAdaptr shows that sum instead of size.
     */
    private long cacheBytes;
    private long dataBytes;
    private long storageBytes;
    private boolean select;

    public AppInfo setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public AppInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getName() {
        return name;
    }

    public AppInfo setName(String name) {
        this.name = name;
        return this;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public AppInfo setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * Sets the system flag and returns this for chaining; no getter reads it back.
     */
    public AppInfo isSystem(boolean system) {
        this.system = system;
        return this;
    }

    public long getSize() {
        return size;
    }

    public AppInfo setSize(long size) {
        this.size = size;
        return this;
    }

    public long getInstallTime() {
        return installTime;
    }

    public AppInfo setInstallTime(long installTime) {
        this.installTime = installTime;
        return this;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setmAppLaunchCount(int mAppLaunchCount) {
        this.mAppLaunchCount = mAppLaunchCount;
    }

    public long getCacheBytes() {
        return cacheBytes;
    }

    public void setCacheBytes(long cacheBytes) {
        this.cacheBytes = cacheBytes;
    }

    public long getDataBytes() {
        return dataBytes;
    }

    public void setDataBytes(long dataBytes) {
        this.dataBytes = dataBytes;
    }

    public long getStorageBytes() {
        return storageBytes;
    }

    public void setStorageBytes(long storageBytes) {
        this.storageBytes = storageBytes;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int compareTo(AppInfo other) {
        // The arguments are reversed so that the larger size sorts first. With sizes 5 and 9,
        // comparing the 9 against the 5 gives Long.compare(5, 9) = -1, so the 9 goes first.
        // Long.compare also avoids the overflow that subtracting two longs could hit.
        return Long.compare(other.size, size);
    }
}
