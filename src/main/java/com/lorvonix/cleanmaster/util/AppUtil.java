/*
 * Builds lists of AppInfo for installed packages. It queries PackageManager, filters on the system
 * flags and the enabled state, and fills each entry with label, icon, APK file length, APK
 * modification time and path. On API 26 and up, sizes beyond the APK come from
 * StorageStatsManager. Below that they come from a reflective getPackageSizeInfo call, whose
 * callbacks add entries under a lock on AppInfo.class while a Semaphore makes the caller wait for
 * every request. The Observable wrappers run these blocking scans on the io scheduler and deliver
 * one list on the main thread.
 */
package com.lorvonix.cleanmaster.util;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.util.Log;

import com.lorvonix.cleanmaster.bean.AppInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

public class AppUtil {

    /**
     * 获取手机中已安装的应用信息List<AppInfo>，isFilter为true时过滤掉系统应用
     */
    public static Observable<List<AppInfo>> getInstalledAppInfoUsingObservable(Context context, boolean isFilter) {
        // The scan runs inside subscribe, so nothing happens until subscription. It then executes
        // on an io thread, where it may block on the Semaphore wait, and the list and completion
        // are observed on the main thread. An exception thrown by the scan reaches the subscriber
        // as onError instead of a value.
        return Observable.create(new ObservableOnSubscribe<List<AppInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AppInfo>> e) throws Exception {
                e.onNext(getInstalledApplicationInfo(context, isFilter));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as above, but the list comes from getFileAppSize. appType 0 selects
     * non-system apps and any other value selects system apps.
     */
    public static Observable<List<AppInfo>> getInstalledAppInfoUsingObservableForSize(Context context, int appType){
        // Same threading as above. The emitted list is not sorted: getFileAppSize keeps the order
        // of installed packages, or below API 26 the order in which size callbacks arrive.
        return Observable.create(new ObservableOnSubscribe<List<AppInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AppInfo>> e) throws Exception {
                e.onNext(getFileAppSize(context,appType));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取手机中已安装的应用信息List<AppInfo>，isfilter为true时过滤掉系统应用和被禁用的应用
     */
    public static List<AppInfo> getInstalledApplicationInfo(Context context, boolean isfilter) {
        // With isfilter false every installed package is added, system ones included, each flagged
        // by isSystemApp and sized by its APK file. With isfilter true only non-system, enabled
        // packages are kept. On API 24 and up they are added at once. On API 23 and below they are
        // added only from a successful size callback, so a failed callback drops that app.
        List<PackageInfo> packageInfoList = getInstalledPackages(context);
        List<AppInfo> pakList = new ArrayList<>();
        // Each stats callback releases one permit, so the list is sorted only after all of them.
        Semaphore statsDone = new Semaphore(0);
        // Counts only requests whose invoke returned normally; a request that threw is not
        // counted, so the wait below never expects a permit from it.
        int statsAsked = 0;
        for (PackageInfo pkgInfo : packageInfoList) {
            final AppInfo app = new AppInfo();
            ApplicationInfo applicationInfo = pkgInfo.applicationInfo;
            if (isfilter) {
                if (!isSystemApp(applicationInfo)) {
                    if (!isAppDisable(context, pkgInfo.packageName)) {
                        app.setPackageInfo(pkgInfo).setPackageName(pkgInfo.packageName).setName(getApplicationName(context, applicationInfo)).setDrawable(getIconByPkgname(context, pkgInfo.packageName))
                                .isSystem(false).setSize(getAppSize(applicationInfo)).setInstallTime(getInstallTime(applicationInfo));
                        app.setPath(applicationInfo.sourceDir);
                        // VERSION_CODES.M is 23, so this branch is API 24 and up, where the APK
                        // length set above stays as the size.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            pakList.add(app);
                        } else {
                            try {
                                // Any of the three caught reflection exceptions only logs and
                                // skips this app, leaving statsAsked unchanged.
                                Method getPackageSizeInfoMethod = PackageManager.class.getMethod(
                                        "getPackageSizeInfo", String.class,
                                        IPackageStatsObserver.class);
                                //APP:AppInfo  application的对象
                                getPackageSizeInfoMethod.invoke(context.getPackageManager(), pkgInfo.packageName, new IPackageStatsObserver.Stub() {

                                    @Override
                                    public void onGetStatsCompleted(PackageStats pStats,
                                                                    boolean succeeded) throws RemoteException {
                                        if (succeeded && pStats != null) {
                                            // Callbacks may arrive on other threads, so the shared
                                            // ArrayList add is guarded. isfilter is fixed for one
                                            // call, so the unlocked adds elsewhere in this method
                                            // never run while these callbacks can fire.
                                            synchronized (AppInfo.class) {
                                                // Replaces the APK length set earlier, e.g. cache
                                                // 1,000 + code 20,000 + data 4,000 bytes gives
                                                // 25,000.
                                                app.setSize(pStats.cacheSize + pStats.codeSize + pStats.dataSize);
                                                pakList.add(app);
                                            }
                                        }
                                        // Released whether or not stats succeeded, so each counted
                                        // request is matched by exactly one permit.
                                        statsDone.release();
                                    }
                                });
                                statsAsked++;
                            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                app.setPackageInfo(pkgInfo).setPackageName(pkgInfo.packageName).setName(getApplicationName(context, applicationInfo)).setDrawable(getIconByPkgname(context, pkgInfo.packageName))
                        .isSystem(isSystemApp(applicationInfo)).setSize(getAppSize(applicationInfo)).setInstallTime(getInstallTime(applicationInfo));
                pakList.add(app);
            }
        }
        // Blocks the calling thread until as many permits as counted requests are released. With 3
        // requests and 2 callbacks done it keeps waiting; with 0 requests it returns at once.
        statsDone.acquireUninterruptibly(statsAsked);
        // Collections.sort uses AppInfo's own compareTo. It runs after the wait, so entries added
        // by late callbacks are included in the order.
        Collections.sort(pakList);//进行排序
        return pakList;
    }

    /**
     * @Title:getInstalledPackages
     * @Description:获取手机中已安装的应用列表信息List<PackageInfo>，返回结果中包含系统应用
     * @return:List<PackageInfo>
     */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        // Flags 0 ask for no extra PackageInfo data; if the call throws, the empty list created
        // above is returned instead.
        PackageManager pm = context.getApplicationContext().getPackageManager();
        List<PackageInfo> packages = new ArrayList<PackageInfo>();
        try {
            packages = pm.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packages;
    }

    /**
     * @return String
     * @Description:获得PackageManager对象，通过PackageManager为应用获得名称
     */
    public static String getApplicationName(Context context, ApplicationInfo applicationInfo) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        // loadLabel falls back to the package name when the application has no label, so the
        // result is not empty for unlabeled apps.
        return applicationInfo.loadLabel(packageManager).toString();
    }

    /**
     * 根据包名获得应用程序的图标对象Drawable
     *
     * @param packageName 应用程序包名
     * @return 应用程序的图标对象
     */
    public static Drawable getIconByPkgname(Context context, String packageName) {
        // Returns null both for a null packageName and, after logging, for a package that is not
        // installed; no default icon is substituted.
        Drawable icon = null;
        if (packageName == null) {
            return null;
        }
        PackageManager pm = context.getApplicationContext().getPackageManager();
        try {
            PackageInfo appInfo = pm.getPackageInfo(packageName, 0);
            icon = appInfo.applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * 判断ApplicationInfo对应packageName是否为系统程序
     *
     * @param applicationInfo
     * @return true：系统程序  false:非系统程序
     */
    public static boolean isSystemApp(ApplicationInfo applicationInfo) {
        // A null ApplicationInfo counts as non-system. Either flag alone is enough, so a
        // preinstalled app that has been updated still counts as system.
        if (applicationInfo != null) {
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // 系统程序
                return true;
            } else if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                // 被覆盖的系统程序
                return true;
            }
        }
        return false;
    }

    /**
     * 获取安装时间
     */
    public static long getInstallTime(final ApplicationInfo appInfo) {
        // The install time is taken as the APK file's last-modified time. File.lastModified gives
        // 0 for a missing file, and a null sourceDir makes the File constructor throw, which is
        // caught and also yields 0.
        try {
            String apkPath = appInfo.sourceDir;
            File file = new File(apkPath);
            return file.lastModified();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取不同应用包的大小
     */
    public static long getAppSize(ApplicationInfo appInfo) {
        // Only the APK file at publicSourceDir is measured, not data or cache. A missing file
        // gives 0 from File.length, and a null path throws inside the try, also giving 0.
        long dataBytes = 0;
        try {
            String apkPath = appInfo.publicSourceDir; // 另外一种大小、外部安装路径；sourceDir 内部路径
            File file = new File(apkPath);
            dataBytes = file.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataBytes;
    }


    /**
     * 根据应用包名 判断应用是否被禁用，获取失败时也视为禁用
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return true 被禁止使用    false正常使用
     */
    public static boolean isAppDisable(Context context, String packageName) {
        // Stays true when the lookup throws, so an unknown package reads as disabled.
        boolean isDisabled = true;

        try {

            ApplicationInfo moduleAppInfo = context.getPackageManager().getApplicationInfo(packageName, 0);

            isDisabled = !moduleAppInfo.enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isDisabled;
    }


    /**
     * Builds entries only for packages with usage stats in the last 2,000 ms that are still
     * installed, non-system and enabled. It returns null when the query returns null, otherwise a
     * list sorted by AppInfo's ordering.
     */
    public static List<AppInfo> getTopPackage(Context context) {
        PackageManager packageManager = context.getPackageManager();
        long endTime = System.currentTimeMillis();
        // 1000 * 2 is computed as int, 2,000 ms, then widened to long for the subtraction.
        long beginTime = endTime - 1000 * 2;// 2秒 是毫秒

        UsageStatsManager statsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // INTERVAL_BEST lets the system choose the bucket length that best fits the requested
        // range.
        List<UsageStats> usageStatsList = statsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);

        if (usageStatsList == null) {
            return null;
        } else {
            List<AppInfo> pakList = new ArrayList<>();
            for (UsageStats usageStats : usageStatsList) {
                final AppInfo app = new AppInfo();
                String pkgName = usageStats.getPackageName();
                try {
                    // Packages that appear in usage stats but are no longer installed throw
                    // NameNotFoundException and are skipped.
                    PackageInfo p = packageManager.getPackageInfo(pkgName, 0);
                    if (!isSystemApp(p.applicationInfo)) {
                        if (!isAppDisable(context, p.packageName)) {
                            // 启动次数通过反射读取私有字段 mLaunchCount
                            Field field = usageStats.getClass().getDeclaredField("mLaunchCount");
                            field.setAccessible(true);
                            // Field.get returns an Integer, which the cast unboxes.
                            int launchCount = (int) field.get(usageStats);
                            app.setPackageInfo(p).setPackageName(p.packageName).setName(getApplicationName(context, p.applicationInfo))
                                    .setDrawable(getIconByPkgname(context, p.packageName))
                                    .isSystem(false).setSize(getAppSize(p.applicationInfo)).
                                    setInstallTime(getInstallTime(p.applicationInfo));
                            app.setPath(p.applicationInfo.sourceDir);
                            app.setmAppLaunchCount(launchCount);
                            pakList.add(app);
                        }
                        // Logs each non-system package seen, including disabled ones that were not
                        // added.
                        Log.i("resp", "====usageStats.get(0).getPackageName()" + usageStats.getPackageName());
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }

            }
            Collections.sort(pakList);//进行排序
            return pakList;
        }
    }
    /**
     *  获取已安装App的缓存、数据和安装包大小；安卓8.0及以上通过StorageStatsManager获取
     * @param context 上下文
     * @param appType 标记，0为非系统应用，其他为系统应用
    */
    public static List<AppInfo> getFileAppSize(Context context,int appType){
        // No sort is applied here. appType 0 keeps enabled non-system apps; any other value keeps
        // all system apps, disabled ones included.
        List<AppInfo> pakList = new ArrayList<>();
        List<PackageInfo> packageInfoList = getInstalledPackages(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // StorageStatsManager exists from API 26 (O), so it is only fetched inside this
            // branch.
            StorageStatsManager storageStatsManager=(StorageStatsManager)context.getSystemService(Context.STORAGE_STATS_SERVICE);
            for (PackageInfo pkgInfo : packageInfoList) {
                final AppInfo app = new AppInfo();
                ApplicationInfo applicationInfo = pkgInfo.applicationInfo;
                if (appType == 0) {
                    if (!isSystemApp(applicationInfo)) {
                        if (!isAppDisable(context, pkgInfo.packageName)) {
                          // queryStatsForUid reports totals per uid, so packages sharing a uid
                          // receive the same cache, data and app byte counts.
                          int id = getUid(context,pkgInfo.packageName);
                            StorageStats storageStats = null;
                            try {
                                // UUID_DEFAULT selects the internal storage volume. On IOException
                                // or SecurityException, for example when the caller lacks
                                // usage-stats access, storageStats stays null.
                                storageStats=storageStatsManager.queryStatsForUid(StorageManager.UUID_DEFAULT,id);
                            } catch (IOException | SecurityException e) {
                                e.printStackTrace();
                            }
                            app.setPackageInfo(pkgInfo).setPackageName(pkgInfo.packageName).setName(getApplicationName(context, applicationInfo)).setDrawable(getIconByPkgname(context, pkgInfo.packageName))
                                    .isSystem(false).setSize(getAppSize(applicationInfo)).setInstallTime(getInstallTime(applicationInfo));
                            app.setPath(applicationInfo.sourceDir);
                            // With null stats the app is still added, carrying only the APK
                            // length, and the three byte fields keep AppInfo's defaults.
                            if (storageStats != null) {
                                app.setCacheBytes(storageStats.getCacheBytes());
                                app.setDataBytes(storageStats.getDataBytes());
                                app.setStorageBytes(storageStats.getAppBytes());
                            }
                            pakList.add(app);
                        }
                    }
                }else{
                    // Unlike the branch above, disabled system apps are not filtered out here.
                    if (isSystemApp(applicationInfo)) {
                        int id = getUid(context,pkgInfo.packageName);
                        StorageStats storageStats = null;
                        try {
                            storageStats=storageStatsManager.queryStatsForUid(StorageManager.UUID_DEFAULT,id);
                        } catch (IOException | SecurityException e) {
                            e.printStackTrace();
                        }
                        app.setPackageInfo(pkgInfo).setPackageName(pkgInfo.packageName).setName(getApplicationName(context, applicationInfo)).setDrawable(getIconByPkgname(context, pkgInfo.packageName))
                                .isSystem(true).setSize(getAppSize(applicationInfo)).setInstallTime(getInstallTime(applicationInfo));
                        app.setPath(applicationInfo.sourceDir);
                        if (storageStats != null) {
                            app.setCacheBytes(storageStats.getCacheBytes());
                            app.setDataBytes(storageStats.getDataBytes());
                            app.setStorageBytes(storageStats.getAppBytes());
                        }
                        pakList.add(app);
                    }
                }
            }
        }else {
            // Below API 26 items are added from the size callback, not here. Cache, data and code
            // go to the separate fields and their sum to size, e.g. 1,000 + 4,000 + 20,000 =
            // 25,000 bytes. Each callback releases one permit, and the list is returned only after
            // all of them.
            Semaphore statsDone = new Semaphore(0);
            // Same counting rule as in getInstalledApplicationInfo: only requests whose invoke
            // returned normally expect a permit.
            int statsAsked = 0;
            for (PackageInfo pkgInfo : packageInfoList) {
                ApplicationInfo applicationInfo = pkgInfo.applicationInfo;
                final AppInfo app = new AppInfo();
                if (appType == 0) {
                    if (!isSystemApp(applicationInfo)) {
                        if (!isAppDisable(context, pkgInfo.packageName)) {
                            app.setPackageInfo(pkgInfo).setPackageName(pkgInfo.packageName).setName(getApplicationName(context, applicationInfo)).setDrawable(getIconByPkgname(context, pkgInfo.packageName))
                                    .isSystem(false).setSize(getAppSize(applicationInfo)).setInstallTime(getInstallTime(applicationInfo));
                            app.setPath(applicationInfo.sourceDir);
                            try {
                                // Any exception from the lookup or the invoke is caught below, so
                                // the app is skipped and no permit is awaited for it.
                                Method getPackageSizeInfoMethod = PackageManager.class.getMethod(
                                        "getPackageSizeInfo", String.class,
                                        IPackageStatsObserver.class);
                                //APP:AppInfo  application的对象
                                getPackageSizeInfoMethod.invoke(context.getPackageManager(), pkgInfo.packageName, new IPackageStatsObserver.Stub() {

                                    @Override
                                    public void onGetStatsCompleted(PackageStats pStats,
                                                                    boolean succeeded) throws RemoteException {
                                        if (succeeded && pStats != null) {
                                            // On this path every add to pakList comes from a
                                            // callback, so this lock covers all writes to the
                                            // list.
                                            synchronized (AppInfo.class) {
                                                app.setCacheBytes(pStats.cacheSize);
                                                app.setDataBytes(pStats.dataSize);
                                                app.setStorageBytes(pStats.codeSize);
                                                app.setSize(pStats.cacheSize + pStats.codeSize + pStats.dataSize);
                                                pakList.add(app);
                                            }
                                        }
                                        statsDone.release();
                                    }
                                });
                                statsAsked++;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Disabled system apps are kept, as in the API 26 branch.
                    if (isSystemApp(applicationInfo)) {

                        app.setPackageInfo(pkgInfo).setPackageName(pkgInfo.packageName).setName(getApplicationName(context, applicationInfo)).setDrawable(getIconByPkgname(context, pkgInfo.packageName))
                                .isSystem(isSystemApp(applicationInfo)).setSize(getAppSize(applicationInfo)).setInstallTime(getInstallTime(applicationInfo));
                        app.setPath(applicationInfo.sourceDir);
                        try {
                            Method getPackageSizeInfoMethod = PackageManager.class.getMethod(
                                    "getPackageSizeInfo", String.class,
                                    IPackageStatsObserver.class);
                            //APP:AppInfo  application的对象
                            getPackageSizeInfoMethod.invoke(context.getPackageManager(), pkgInfo.packageName, new IPackageStatsObserver.Stub() {

                                @Override
                                public void onGetStatsCompleted(PackageStats pStats,
                                                                boolean succeeded) throws RemoteException {
                                    if (succeeded && pStats != null) {
                                        synchronized (AppInfo.class) {
                                            app.setCacheBytes(pStats.cacheSize);
                                            app.setDataBytes(pStats.dataSize);
                                            app.setStorageBytes(pStats.codeSize);
                                            app.setSize(pStats.cacheSize + pStats.codeSize + pStats.dataSize);
                                            pakList.add(app);
                                        }
                                    }
                                    statsDone.release();
                                }
                            });
                            statsAsked++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Returns only after each counted callback has released its permit; with no requests
            // it does not wait.
            statsDone.acquireUninterruptibly(statsAsked);
        }
        return pakList;
    }

    public static int getUid(Context context,String packageName){

        try {
            // Only the uid of the returned ApplicationInfo is used; a package that cannot be found
            // yields -1.
            return context.getPackageManager().getApplicationInfo(packageName,PackageManager.GET_META_DATA).uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;

    }
}
