package com.lorvonix.cleanmaster;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.ui.activity.AlbumClearActivity;
import com.lorvonix.cleanmaster.ui.activity.AppManagerActivity;
import com.lorvonix.cleanmaster.ui.activity.EnergyConservationActivity;
import com.lorvonix.cleanmaster.ui.activity.PhoneColdActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinClearActivity;
import com.lorvonix.cleanmaster.ui.activity.SpeedActivity;
import com.lorvonix.cleanmaster.ui.activity.YiJianShengDianActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeedTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The app under test is itself an installed user app: it stands aside as a system one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
    }

    private PackageInfo pkg(String name, String label, int apkBytes, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        try {
            File apk = File.createTempFile(name, ".apk");
            try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
                file.setLength(apkBytes);
            }
            apk.setLastModified(1600000000000L);
            info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return info;
    }

    /** A user app (flags 0) of apkBytes, or one with the given flags; disabled when enabled is false. */
    private void install(String name, String label, int apkBytes, int flags, boolean enabled) {
        PackageInfo info = pkg(name, label, apkBytes, flags);
        info.applicationInfo.enabled = enabled;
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
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What each shown row says in the view with the given id. */
    private static List<String> rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String lastEnded(Context context) {
        return shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    @Test
    public void speedUpListsUserAppsEndsThemAndRemembersSuccess() throws Exception {
        install("com.big", "Big", 4096, 0, true);
        install("com.sys", "Sys", 8192, ApplicationInfo.FLAG_SYSTEM, true);
        SpeedActivity speed = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        waitFor(() -> text(speed, R.id.tv_appCount).equals("1"));
        assertEquals(Arrays.asList("Big"), rows(speed, R.id.tv_name));
        assertEquals(Arrays.asList("4.00KB"), rows(speed, R.id.tv_size));

        speed.findViewById(R.id.btn_clear).performClick();
        assertTrue(shown(speed, R.id.vg_clear));
        waitFor(() -> shown(speed, R.id.vg_clearSuccess));
        assertFalse(shown(speed, R.id.vg_clear));
        assertEquals("0", text(speed, R.id.tv_clearCount));
        assertEquals("com.big", lastEnded(speed));

        click(speed, R.id.tv_clearWechatFile);
        assertEquals(QQOrWeiXinClearActivity.class.getName(), shadowOf(speed).getNextStartedActivity().getComponent().getClassName());
        click(speed, R.id.tv_clearPhoto);
        assertEquals(AlbumClearActivity.class.getName(), shadowOf(speed).getNextStartedActivity().getComponent().getClassName());

        SpeedActivity again = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        assertTrue(shown(again, R.id.vg_clearSuccess));
        assertFalse(shown(again, R.id.vg_appList));
    }

    @Test
    public void powerSavingListsRecentlyUsedUserAppsAndEndsThem() throws Exception {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        install("com.used", "Used", 2048, 0, true);
        install("com.idle", "Idle", 2048, 0, true);
        install("com.sysused", "SysUsed", 2048, ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, true);
        install("com.off", "Off", 2048, 0, false);
        used("com.used", "com.sysused", "com.off", "com.gone");

        EnergyConservationActivity energy = Robolectric.buildActivity(EnergyConservationActivity.class).setup().get();
        assertFalse(shown(energy, R.id.vg_check_auth));
        assertTrue(shown(energy, R.id.vg_analyzing));
        waitFor(() -> shown(energy, R.id.vg_appList));
        assertEquals("99", text(energy, R.id.tv_analyzingProgress));
        assertEquals("1", text(energy, R.id.tv_appCount));
        assertEquals(Arrays.asList("Used"), rows(energy, R.id.tv_name));

        click(energy, R.id.btn_save_power);
        waitFor(() -> shown(energy, R.id.vg_clearSuccess));
        assertEquals("com.used", lastEnded(energy));
        assertFalse(energy.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(energy.isFinishing());
    }

    @Test
    public void coolingEndsRecentlyUsedAppsAndRemembersItIsCold() throws Exception {
        install("com.hot", "Hot", 1024, 0, true);
        used("com.hot");
        PhoneColdActivity cold = Robolectric.buildActivity(PhoneColdActivity.class).setup().get();
        assertEquals("1", text(cold, R.id.tv_appCount));
        assertEquals(Arrays.asList("Hot"), rows(cold, R.id.tv_name));

        click(cold, R.id.btn_cool_down);
        assertTrue(shown(cold, R.id.vg_cooling));
        assertFalse(shown(cold, R.id.vg_appList));
        waitFor(() -> shown(cold, R.id.vg_coldSuccess));
        assertFalse(shown(cold, R.id.vg_cooling));
        assertEquals("100%", text(cold, R.id.tv_coolProgress));
        assertEquals("com.hot", lastEnded(cold));
        assertTrue(ClearApplication.getApplication().isCold);

        PhoneColdActivity again = Robolectric.buildActivity(PhoneColdActivity.class).setup().get();
        assertTrue(shown(again, R.id.vg_coldSuccess));
        assertFalse(shown(again, R.id.vg_appList));
    }

    @Test
    public void appManagerListsUserAppsLargestFirstAndOpensTheirDetails() throws Exception {
        install("com.small", "Small", 1024, 0, true);
        install("com.big", "Big", 3 * 1024 * 1024, 0, true);
        install("com.sys", "Sys", 8192, ApplicationInfo.FLAG_SYSTEM, true);
        install("com.off", "Off", 8192, 0, false);
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        waitFor(() -> text(manager, R.id.tv_appCount).equals("2"));
        assertEquals(Arrays.asList("Big", "Small"), rows(manager, R.id.tv_name));
        assertEquals(Arrays.asList("3.00MB", "1.00KB"), rows(manager, R.id.tv_size));
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(1600000000000L));
        assertEquals(Collections.nCopies(2, "安装于 " + date), rows(manager, R.id.tv_install_time));

        RecyclerView list = manager.findViewById(R.id.recyclerview);
        list.getChildAt(1).performClick();
        Intent details = shadowOf(manager).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.small", details.getDataString());
    }

    @Test
    public void withoutUsageAccessTheGrantPanelOpensTheSetting() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        for (Class<? extends Activity> screen : Arrays.asList(EnergyConservationActivity.class, YiJianShengDianActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertTrue(shown(activity, R.id.vg_check_auth));
            assertFalse(shown(activity, R.id.vg_appList));
            click(activity, R.id.btn_open);
            assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void noAppsGivesEmptyListsAndZeroCounts() throws Exception {
        PhoneColdActivity cold = Robolectric.buildActivity(PhoneColdActivity.class).setup().get();
        assertEquals("0", text(cold, R.id.tv_appCount));
        assertTrue(rows(cold, R.id.tv_name).isEmpty());
        click(cold, R.id.btn_cool_down);
        waitFor(() -> shown(cold, R.id.vg_coldSuccess));

        SpeedActivity speed = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        click(speed, R.id.btn_clear);
        waitFor(() -> shown(speed, R.id.vg_clearSuccess));
        assertEquals("0", text(speed, R.id.tv_appCount));

        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerview);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("0", text(manager, R.id.tv_appCount));
    }
}
