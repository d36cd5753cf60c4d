package com.lorvonix.cleanmaster;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.ui.activity.*;
import com.lorvonix.cleanmaster.util.Constants;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import static org.junit.Assert.*;
import static com.lorvonix.cleanmaster.TestViews.click;
import static com.lorvonix.cleanmaster.TestViews.grid;
import static com.lorvonix.cleanmaster.TestViews.opened;
import static com.lorvonix.cleanmaster.TestViews.text;
import static com.lorvonix.cleanmaster.TestViews.waitFor;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeedTest {

    /** Without usage access, reading another app's storage stats throws. */
    @Implements(StorageStatsManager.class)
    public static class ShadowNoUsageAccess {
        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) {
            throw new SecurityException("no usage access");
        }
    }

    private static final long INSTALLED = 1600000000000L;
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The app under test is itself an installed user app: it stands aside as a system one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
    }

    /** A package whose APK has apkBytes. */
    private void install(String name, String label, int apkBytes, int flags, boolean enabled) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.enabled = enabled;
        File apk = File.createTempFile(name, ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(apkBytes);
        }
        apk.setLastModified(INSTALLED);
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void used(String... names) {
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        for (String name : names) {
            shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(name).setFirstTimeStamp(0).setLastTimeStamp(System.currentTimeMillis() + 3600000).build());
        }
    }

    private void usageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static List<String> rows(Activity activity, int id) {
        RecyclerView list = grid(activity);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String lastEnded(Context context) {
        return shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    @Test
    @Config(shadows = ShadowNoUsageAccess.class)  // the apps are listed all the same
    public void speedUpListsUserAppsEndsThemAndRemembersSuccess() throws Exception {
        install("com.big", "Big", 4096, 0, true);
        install("com.sys", "Sys", 8192, ApplicationInfo.FLAG_SYSTEM, true);
        SpeedActivity speed = start(SpeedActivity.class);
        waitFor(() -> text(speed, R.id.tv_appCount).equals("1"));
        assertEquals(Arrays.asList("Big"), rows(speed, R.id.tv_name));
        assertEquals(Arrays.asList("4.00KB"), rows(speed, R.id.tv_size));

        speed.findViewById(R.id.btn_clear).performClick();
        assertTrue(shown(speed, R.id.vg_clear));
        waitFor(() -> shown(speed, R.id.vg_clearSuccess));
        assertEquals("0", text(speed, R.id.tv_clearCount));
        assertEquals("com.big", lastEnded(speed));

        click(speed, R.id.tv_clearWechatFile);
        Intent wechat = shadowOf(speed).getNextStartedActivity();
        assertEquals(QQOrWeiXinClearActivity.class.getName(), wechat.getComponent().getClassName());
        assertEquals(Constants.CLEAR_FOR_WEIXIN, wechat.getIntExtra("TYPE", -1));
        click(speed, R.id.tv_clearPhoto);
        assertEquals(AlbumClearActivity.class.getName(), opened(speed));

        SpeedActivity again = start(SpeedActivity.class);
        assertTrue(shown(again, R.id.vg_clearSuccess));
        assertFalse(shown(again, R.id.vg_appList));
    }

    @Test
    public void powerSavingAndMemoryCleanListRecentlyUsedUserAppsAndEndThem() throws Exception {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        install("com.used", "Used", 2048, 0, true);
        install("com.idle", "Idle", 2048, 0, true);
        install("com.sysused", "SysUsed", 2048, ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, true);
        install("com.off", "Off", 2048, 0, false);
        used("com.used", "com.sysused", "com.off", "com.gone");

        for (Class<? extends Activity> screen : Arrays.asList(EnergyConservationActivity.class, YiJianShengDianActivity.class)) {
            Activity activity = start(screen);
            waitFor(() -> shown(activity, R.id.vg_appList));
            assertEquals("1", text(activity, R.id.tv_appCount));
            assertEquals(Arrays.asList("Used"), rows(activity, R.id.tv_name));

            click(activity, R.id.btn_save_power);
            waitFor(() -> shown(activity, R.id.vg_clearSuccess));
            assertEquals("com.used", lastEnded(activity));
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void coolingEndsRecentlyUsedAppsAndRemembersItIsCold() throws Exception {
        install("com.hot", "Hot", 1024, 0, true);
        used("com.hot");
        PhoneColdActivity cold = start(PhoneColdActivity.class);
        assertEquals("1", text(cold, R.id.tv_appCount));
        assertEquals(Arrays.asList("Hot"), rows(cold, R.id.tv_name));

        click(cold, R.id.btn_cool_down);
        assertTrue(shown(cold, R.id.vg_cooling));
        waitFor(() -> shown(cold, R.id.vg_coldSuccess));
        assertEquals("100%", text(cold, R.id.tv_coolProgress));
        assertEquals("com.hot", lastEnded(cold));
        assertTrue(ClearApplication.getApplication().isCold);

        PhoneColdActivity again = start(PhoneColdActivity.class);
        assertTrue(shown(again, R.id.vg_coldSuccess));
        assertFalse(shown(again, R.id.vg_appList));
    }

    @Test
    public void appManagerListsUserAppsLargestFirstAndOpensTheirDetails() throws Exception {
        install("com.small", "Small", 1024, 0, true);
        install("com.big", "Big", 3 * 1024 * 1024, 0, true);
        install("com.sys", "Sys", 8192, ApplicationInfo.FLAG_SYSTEM, true);
        install("com.off", "Off", 8192, 0, false);
        AppManagerActivity manager = start(AppManagerActivity.class);
        waitFor(() -> text(manager, R.id.tv_appCount).equals("2"));
        assertEquals(Arrays.asList("Big", "Small"), rows(manager, R.id.tv_name));
        assertEquals(Arrays.asList("3.00MB", "1.00KB"), rows(manager, R.id.tv_size));
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(INSTALLED));
        assertEquals(Collections.nCopies(2, "安装于 " + date), rows(manager, R.id.tv_install_time));
        assertNotNull(((ImageView) grid(manager).getChildAt(0).findViewById(R.id.iv_icon)).getDrawable());

        ((RecyclerView) manager.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        Intent details = shadowOf(manager).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.small", details.getDataString());
    }

    @Test
    public void withoutUsageAccessTheGrantPanelOpensTheSetting() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        for (Class<? extends Activity> screen : Arrays.asList(EnergyConservationActivity.class, YiJianShengDianActivity.class)) {
            Activity activity = start(screen);
            assertTrue(shown(activity, R.id.vg_check_auth));
            assertFalse(shown(activity, R.id.vg_appList));
            click(activity, R.id.btn_open);
            assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, opened(activity));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void noAppsGivesEmptyListsAndZeroCounts() throws Exception {
        PhoneColdActivity cold = start(PhoneColdActivity.class);
        assertEquals("0", text(cold, R.id.tv_appCount));
        assertTrue(rows(cold, R.id.tv_name).isEmpty());

        SpeedActivity speed = start(SpeedActivity.class);
        click(speed, R.id.btn_clear);
        waitFor(() -> shown(speed, R.id.vg_clearSuccess));
        assertEquals("0", text(speed, R.id.tv_appCount));

        // The installed apps are then read at once, so the list is known to have arrived.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            AppManagerActivity manager = start(AppManagerActivity.class);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(rows(manager, R.id.tv_name).isEmpty());
            assertEquals("0", text(manager, R.id.tv_appCount));
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
