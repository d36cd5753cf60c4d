/*
 * Robolectric tests that drive the phone-clean scan screen against files written under the
 * emulated external storage root. They check the result lists that ClearFragment keeps in static
 * fields, the detail and clean screens opened from the scan screen, and where its tiles lead. The
 * field `scan` keeps the controller between calls, so a second scanned() in one test pauses and
 * resumes the same activity, and that starts a new scan. Follow-on screens are opened the same way
 * each time: click a view, take the next started intent, check its component, then build that
 * activity from the intent.
 */
package com.lorvonix.cleanmaster;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.adapter.RunningAppListAdapter;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.ui.activity.*;
import com.lorvonix.cleanmaster.ui.fragment.ClearFragment;
import com.lorvonix.cleanmaster.util.SizeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;

import static org.junit.Assert.*;
import static com.lorvonix.cleanmaster.TestViews.click;
import static com.lorvonix.cleanmaster.TestViews.nextStarted;
import static com.lorvonix.cleanmaster.TestViews.text;
import static com.lorvonix.cleanmaster.TestViews.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests share no activity across methods, since JUnit makes a new instance, and so a null `scan`,
 * for each test method.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkTest {

    /** Robolectric's own answer is null; this gives every app 3 MB of cache. */
    @Implements(StorageStatsManager.class)
    public static class ShadowCacheStats {
        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) {
            StorageStats stats = new StorageStats();
            // 3L << 20 is 3 × 1,048,576 = 3,145,728 bytes, so every uid reports 3 MB of cache.
            stats.cacheBytes = 3L << 20;
            return stats;
        }
    }

    // The scan skips folders whose path reaches 100 characters, and this root's path holds the
    // test's name: keep both short.
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Null until the first scanned() call in a test, which tells that call to build the activity
     * rather than resume it.
     */
    private ActivityController<ScanPhoneClearActivity> scan;

    @Before
    public void reset() {
        // The flag is static, so it is set back to false here and each test starts from false
        // whatever another clean has left.
        ClearFragment.clearSuccess = false;
    }

    /**
     * Paths given here are relative to the storage root, so "logs/app.log" lands in a logs folder
     * under it.
     */
    private File write(String path, long bytes) {
        return TestViews.write(root.getPath(), path, bytes);
    }

    /** Resumes the scan screen (starting it the first time) and waits for the scan to end. */
    private Activity scanned() throws Exception {
        // setup() runs create, start and resume once. Later calls pause and resume the same
        // instance, and scanTwice relies on that resume to scan again.
        scan = scan == null ? Robolectric.buildActivity(ScanPhoneClearActivity.class).setup() : scan.pause().resume();
        Activity a = scan.get();
        // The scan counts as ended once the clean button's text becomes the clear_rubbish string.
        waitFor(() -> text(a, R.id.tv_clear_rubbish).equals(a.getString(R.string.clear_rubbish)));
        return a;
    }

    /**
     * Returns the intent the click asked the activity to start, without starting it.
     */
    private static Intent started(Activity a, int id) {
        click(a, id);
        return nextStarted(a);
    }

    /** Clicks a view of a and starts the screen that opened. */
    private static Activity open(Activity a, int id, Class<? extends Activity> screen) {
        Intent intent = started(a, id);
        // Checking the component first makes a click that opened some other screen fail here, not
        // later on a missing view.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String names(List<FileInfo> list) {
        TreeSet<String> names = new TreeSet<>();
        for (FileInfo f : list) names.add(f.fileName);
        // The count comes first, then the sorted names, so scan order doesn't matter. For example,
        // two logs found in either order give "2[app.log, crash_log.txt]".
        return list.size() + String.valueOf(names);
    }

    private static void tick(ExpandableListView list, int group, int child) {
        // The group and child are packed into one position, turned into the list's flat row index,
        // and clicked as a tap on that row would be.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    @Test
    public void scanTwice() throws Exception {
        // One file per kind the scan sorts: a log folder entry, a crash log, an installer, a temp
        // file, an empty folder, two 12 MB files and a plain text file.
        write("logs/app.log", 1000);
        write("crash_log.txt", 2000);
        write("dl/game.apk", 3000);
        write("cache/x.temp", 4000);
        new File(root, "empty").mkdirs();
        write("mov/film.mkv", 12L << 20);
        write("DCIM/big.jpg", 12L << 20);
        write("notes.txt", 5000);
        Activity a = scanned();
        // Scrolled by half the header, its count is half faded.
        a.findViewById(R.id.scrollview).scrollTo(0, a.findViewById(R.id.lay_header).getHeight() / 2);
        // A scroll of half the header's height sets the count view's alpha to 0.5, within 0.01.
        assertEquals(0.5f, a.findViewById(R.id.tv_allcount).getAlpha(), 0.01f);
        scanned();  // the second resume scans again
        assertEquals("2[app.log, crash_log.txt]", names(ClearFragment.logList));
        assertEquals("1[game.apk]", names(ClearFragment.apkList));
        assertEquals("1[x.temp]", names(ClearFragment.tempList));
        assertEquals("1[empty]", names(ClearFragment.emptyList));
        assertEquals("1[film.mkv]", names(ClearFragment.largeList));
        // 1000 + 2000 + 3000 + 4000 = 10000 bytes come from the logs, installer and temp file. The
        // empty folder adds its recorded size and the film adds 12 MB.
        long total = 10000 + ClearFragment.emptyList.get(0).fileSize + (12L << 20);
        Activity d = open(a, R.id.tv_look_rubbish_detail, HomeRubbishListActivity.class);
        assertEquals("共发现垃圾 " + SizeUtil.getFormatSize(total), text(d, R.id.tv_total));
    }

    @Test
    public void leavingBeforeTheScanEndsIsQuiet() {
        List<Runnable> waiting = new ArrayList<>();
        // Background work of the scan is queued here instead of run, so the activity can be
        // destroyed before any of it starts.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        Robolectric.buildActivity(ScanPhoneClearActivity.class).setup().destroy();
        // The queued work only runs after destroy, so its result has no live screen to go to.
        waiting.forEach(Runnable::run);
        // The scan's end would come now, to a fragment that is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void emptyStorage() throws Exception {
        Activity d = open(scanned(), R.id.tv_look_rubbish_detail, HomeRubbishListActivity.class);
        ExpandableListAdapter adapter = ((ExpandableListView) d.findViewById(R.id.expandable_list)).getExpandableListAdapter();
        // With no files written, the detail list still shows five groups, all with no children.
        assertEquals(5, adapter.getGroupCount());
        for (int g = 0; g < 5; g++) assertEquals(0, adapter.getChildrenCount(g));
    }

    @Test
    public void detailClean() throws Exception {
        File apk = write("a.apk", 2000);
        File log1 = write("logs/1.log", 1000), log2 = write("logs/2.log", 1000), temp = write("t.temp", 1000);
        File empty = new File(root, "emptydir");
        empty.mkdirs();
        Activity d = open(scanned(), R.id.tv_look_rubbish_detail, HomeRubbishListActivity.class);
        ExpandableListView list = d.findViewById(R.id.expandable_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Installers come checked, the rest not.
        assertTrue(((FileInfo) adapter.getChild(0, 0)).Selected);
        assertFalse(((FileInfo) adapter.getChild(1, 0)).Selected);
        // Only the checked installer's 2000 bytes count toward the button's total.
        assertEquals("清理 " + SizeUtil.getFormatSize(2000), text(d, R.id.btn_clear));

        // One of two logs: the log group stays in later scans.
        tick(list, 1, 0);
        // The ticked child's path is read now because the clean removes it from the adapter.
        File ticked = new File(((FileInfo) adapter.getChild(1, 0)).filePath);
        click(d.findViewById(R.id.btn_clear));
        // The log group drops from two children to one once the clean has finished.
        waitFor(() -> adapter.getChildrenCount(1) == 1);
        assertFalse(apk.exists() || ticked.exists());
        assertTrue(log1.exists() || log2.exists());
        // "0[]1" means the installer list is empty and one log is left.
        assertEquals("0[]1", names(ClearFragment.apkList) + ClearFragment.logList.size());
        ClearApplication app = ClearApplication.getApplication();
        // One log is left, so the all-logs-deleted flag stays false.
        assertFalse(app.isDeleteAllLogCache);

        // Groups 1 to 3 now hold one child each (the last log, the temp file, the empty folder),
        // so ticking child 0 of each selects all of them.
        for (int g = 1; g <= 3; g++) tick(list, g, 0);
        click(d.findViewById(R.id.btn_clear));
        waitFor(() -> adapter.getChildrenCount(1) + adapter.getChildrenCount(2) + adapter.getChildrenCount(3) == 0);
        assertFalse(log1.exists() || log2.exists() || temp.exists() || empty.exists());
        // All four delete-all flags are set after this clean, including the system-cache one, with
        // no group 4 child ticked.
        assertTrue(app.isDeleteAllLogCache && app.isDeleteAllTempCache && app.isDeleteAllEmptyCache && app.isDeleteAllSystemCache);

        write("logs/new.log", 1000);
        write("new.temp", 1000);
        new File(root, "empty2").mkdirs();
        // New logs, temps and empty folders exist on disk, yet the rescan below reports none of
        // them once those groups were fully cleaned.
        scanned();
        assertEquals("0[]0[]0[]", names(ClearFragment.logList) + names(ClearFragment.tempList) + names(ClearFragment.emptyList));
    }

    @Test
    @Config(shadows = ShadowCacheStats.class)
    public void cleanAppCaches() throws Exception {
        // The clean deletes each app's path: point this app's at a file of 1 MB.
        File apkFile = write("app/base.bin", 1L << 20);
        // The scan runs before sourceDir is changed, so the path change only reaches the clean
        // screen.
        Activity a = scanned();
        // The clean deletes the file at this app's sourceDir, which is pointed at the 1 MB file
        // written above.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).applicationInfo.sourceDir = apkFile.getPath();
        Activity c = open(a, R.id.tv_clear_rubbish, HomeClearRubbishActivity.class);
        // The thumbs-up view turning visible marks the end of the clean.
        waitFor(() -> c.findViewById(R.id.iv_dianzan).getVisibility() == View.VISIBLE);
        // 3 MB of shadowed cache minus the 1 MB file gives "2.00MB".
        assertEquals("2.00MB", text(c, R.id.tv_deleteSize) + text(c, R.id.tv_deleteSizeUnit));  // 3 MB less the file
        assertFalse(apkFile.exists());
        assertTrue(ClearFragment.clearSuccess && ClearApplication.getApplication().isSpeed);

        // After a successful clean, the resumed scan screen shows "完成" and its done header, not
        // the clear_rubbish text that scanned() waits for.
        scan.pause().resume();
        assertEquals("完成", text(a, R.id.tv_clear_rubbish));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_head_ok).getVisibility());
    }

    @Test
    public void noticeApps() throws Exception {
        Activity a = scanned();
        // A second installed package gives the notice list two rows: this app and
        // com.example.notes.
        PackageInfo p = new PackageInfo();
        p.packageName = "com.example.notes";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        shadowOf(a.getPackageManager()).installPackage(p);
        Activity n = open(a, R.id.iv_notice_vlear, NoticeManageActivity.class);
        RecyclerView rv = n.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getChildCount() == 2);
        // The row order isn't fixed, so the index of the added package's row is looked up from the
        // adapter.
        int i = ((RunningAppListAdapter) rv.getAdapter()).getItem(0).getPackageName().equals(p.packageName) ? 0 : 1;
        click(rv.getChildAt(i));
        Intent settings = shadowOf(n).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(p.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void authRepair() throws Exception {
        Activity a = scanned();
        // Two seconds of main-looper time pass so the tips icon's delayed shake animation has been
        // set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(a.findViewById(R.id.iv_tips).getAnimation());  // the shake
        Activity r = open(a, R.id.iv_tips, AuthRepairActivity.class);
        RecyclerView rv = r.findViewById(R.id.recyclerview);
        // Row 0 opens usage-access settings; row 1 opens this app's details page by a "package:"
        // URI.
        assertEquals(2, rv.getChildCount());
        click(rv.getChildAt(0));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(r).getNextStartedActivity().getAction());
        click(rv.getChildAt(1));
        Intent details = shadowOf(r).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + r.getPackageName(), details.getDataString());
    }

    @Test
    public void tiles() throws Exception {
        Activity a = scanned();
        // Each pair is a view id on the scan screen and the activity its click should start. Both
        // WeChat and QQ open QQOrWeiXinClearActivity.
        Object[][] tiles = {{R.id.tv_photo_clear, AlbumClearActivity.class}, {R.id.tv_phone_clear, ScanPhoneClearActivity.class},
                {R.id.tv_small_video_clear, VideoClearActivity.class}, {R.id.tv_wechat_clear, QQOrWeiXinClearActivity.class},
                {R.id.iv_qq_vlear, QQOrWeiXinClearActivity.class}, {R.id.rl_app_manager, AppManagerActivity.class},
                {R.id.rl_cell_manager, EnergyConservationActivity.class}, {R.id.tv_phone_speed_clear, SpeedActivity.class},
                {R.id.tv_phone_cooldown_clear, PhoneColdActivity.class}};
        // Usage access is granted first, so speed-up and cooling open their own screens in the
        // loop below.
        usageAccess(a, AppOpsManager.MODE_ALLOWED);
        for (Object[] tile : tiles) assertEquals(((Class<?>) tile[1]).getName(), started(a, (int) tile[0]).getComponent().getClassName());
        // Without usage access, speed-up and cooling open the system's usage-access settings.
        usageAccess(a, AppOpsManager.MODE_IGNORED);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started(a, R.id.tv_phone_speed_clear).getAction());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started(a, R.id.tv_phone_cooldown_clear).getAction());
    }

    /**
     * Sets the usage-stats app-op for this uid and package to mode, which the tile click reads.
     */
    private static void usageAccess(Activity a, int mode) {
        shadowOf((AppOpsManager) a.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), a.getPackageName(), mode);
    }
}
