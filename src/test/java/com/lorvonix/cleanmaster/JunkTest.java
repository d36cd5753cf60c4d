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
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JunkTest {

    /** Robolectric's own answer is null; this gives every app 3 MB of cache. */
    @Implements(StorageStatsManager.class)
    public static class ShadowCacheStats {
        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) {
            StorageStats stats = new StorageStats();
            stats.cacheBytes = 3L << 20;
            return stats;
        }
    }

    private final File root = Environment.getExternalStorageDirectory();
    private ActivityController<ScanPhoneClearActivity> scan;

    @Before
    public void reset() {
        ClearFragment.clearSuccess = false;
    }

    private File write(String path, long bytes) throws Exception {
        return write(new File(root, path), bytes);
    }

    private static File write(File f, long bytes) throws Exception {
        f.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(bytes);
        }
        return f;
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Resumes the scan screen (starting it the first time) and waits for the scan to end. */
    private Activity scanned() throws Exception {
        scan = scan == null ? Robolectric.buildActivity(ScanPhoneClearActivity.class).setup() : scan.pause().resume();
        Activity a = scan.get();
        waitFor(() -> text(a, R.id.tv_clear_rubbish).equals(a.getString(R.string.clear_rubbish)));
        return a;
    }

    private Intent clicked(Activity a, int id) {
        click(a.findViewById(id));
        return shadowOf(a).getNextStartedActivity();
    }

    private static List<String> names(List<FileInfo> list) {
        List<String> names = new ArrayList<>();
        for (FileInfo f : list) names.add(f.fileName);
        Collections.sort(names);
        return names;
    }

    /** Opens the detail screen from the scan screen's 查看详情. */
    private ExpandableListView detail(Activity a) {
        Intent intent = clicked(a, R.id.tv_look_rubbish_detail);
        assertEquals(HomeRubbishListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeRubbishListActivity.class, intent).setup().get().findViewById(R.id.expandable_list);
    }

    private static void tick(ExpandableListView list, int group, int child) {
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    @Test
    public void scanSortsJunkAndRescanCountsOnce() throws Exception {
        write("logs/app.log", 1000);
        write("crash_log.txt", 2000);
        write("Download/game.apk", 3000);
        write("cache/x.temp", 4000);
        new File(root, "empty").mkdirs();
        write("Movies/film.mkv", 12L << 20);
        write("DCIM/big.jpg", 12L << 20);
        write("notes.txt", 5000);

        Activity a = scanned();
        scanned();  // the second resume scans again
        assertEquals(Arrays.asList("app.log", "crash_log.txt"), names(ClearFragment.logList));
        assertEquals(Collections.singletonList("game.apk"), names(ClearFragment.apkList));
        assertEquals(Collections.singletonList("x.temp"), names(ClearFragment.tempList));
        assertEquals(Collections.singletonList("empty"), names(ClearFragment.emptyList));
        assertEquals(Collections.singletonList("film.mkv"), names(ClearFragment.largeList));
        long total = 1000 + 2000 + 3000 + 4000 + ClearFragment.emptyList.get(0).fileSize + (12L << 20);
        ExpandableListView list = detail(a);
        assertEquals("共发现垃圾 " + SizeUtil.getFormatSize(total), text((Activity) list.getContext(), R.id.tv_total));
    }

    @Test
    public void emptyStorageListsNothing() throws Exception {
        Activity a = scanned();
        ExpandableListAdapter adapter = detail(a).getExpandableListAdapter();
        assertEquals(5, adapter.getGroupCount());
        for (int g = 0; g < 5; g++) assertEquals(0, adapter.getChildrenCount(g));
    }

    @Test
    public void detailCleansCheckedFilesAndSkipsCleanedGroupsLater() throws Exception {
        File apk = write("a.apk", 2000);
        File log1 = write("logs/1.log", 1000);
        File log2 = write("logs/2.log", 1000);
        File temp = write("t.temp", 1000);
        File empty = new File(root, "emptydir");
        empty.mkdirs();
        Activity a = scanned();
        ExpandableListView list = detail(a);
        Activity d = (Activity) list.getContext();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Installers come checked, the rest not.
        assertTrue(((FileInfo) adapter.getChild(0, 0)).Selected);
        assertFalse(((FileInfo) adapter.getChild(1, 0)).Selected);
        assertEquals("清理 " + SizeUtil.getFormatSize(2000), text(d, R.id.btn_clear));

        // Half the logs: the installer and one log go, the log group stays in later scans.
        tick(list, 1, 0);
        File ticked = new File(((FileInfo) adapter.getChild(1, 0)).filePath);
        click(d.findViewById(R.id.btn_clear));
        waitFor(() -> adapter.getChildrenCount(1) == 1);
        assertFalse(apk.exists() || ticked.exists());
        assertTrue(log1.exists() || log2.exists());
        assertEquals(0, ClearFragment.apkList.size());
        assertEquals(1, ClearFragment.logList.size());
        ClearApplication app = ClearApplication.getApplication();
        assertFalse(app.isDeleteAllLogCache);

        tick(list, 1, 0);
        tick(list, 2, 0);
        tick(list, 3, 0);
        click(d.findViewById(R.id.btn_clear));
        waitFor(() -> adapter.getChildrenCount(1) + adapter.getChildrenCount(2) + adapter.getChildrenCount(3) == 0);
        assertFalse(log1.exists() || log2.exists() || temp.exists() || empty.exists());
        assertTrue(app.isDeleteAllLogCache && app.isDeleteAllTempCache && app.isDeleteAllEmptyCache && app.isDeleteAllSystemCache);

        write("logs/new.log", 1000);
        write("new.temp", 1000);
        new File(root, "newempty").mkdirs();
        scanned();
        assertTrue(ClearFragment.logList.isEmpty() && ClearFragment.tempList.isEmpty() && ClearFragment.emptyList.isEmpty());
    }

    @Test
    @Config(shadows = ShadowCacheStats.class)
    public void cleanButtonClearsAppCachesThenShowsFinishedHeader() throws Exception {
        // The clean deletes each app's path; point this app's at a file of 1 MB.
        File apkFile = write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "base.apk"), 1L << 20);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.sourceDir = apkFile.getPath();
        Activity a = scanned();
        Intent intent = clicked(a, R.id.tv_clear_rubbish);
        assertEquals(HomeClearRubbishActivity.class.getName(), intent.getComponent().getClassName());
        Activity c = Robolectric.buildActivity(HomeClearRubbishActivity.class, intent).setup().get();
        waitFor(() -> c.findViewById(R.id.iv_dianzan).getVisibility() == View.VISIBLE);
        assertEquals("2.00", text(c, R.id.tv_deleteSize));  // 3 MB of cache less the 1 MB file
        assertEquals("MB", text(c, R.id.tv_deleteSizeUnit));
        assertFalse(apkFile.exists());
        assertTrue(ClearFragment.clearSuccess && ClearApplication.getApplication().isSpeed);

        scan.pause().resume();
        assertEquals("完成", text(a, R.id.tv_clear_rubbish));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_head_ok).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_look_rubbish_detail).getVisibility());
    }

    @Test
    public void noticeListsUserAppsAndOpensTheirNotificationSettings() throws Exception {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.example.notes";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        Activity a = scanned();
        Intent intent = clicked(a, R.id.iv_notice_vlear);
        Activity n = Robolectric.buildActivity(NoticeManageActivity.class, intent).setup().get();
        RecyclerView rv = n.findViewById(R.id.recyclerview);
        RunningAppListAdapter adapter = (RunningAppListAdapter) rv.getAdapter();
        waitFor(() -> adapter.getItemCount() == 2);
        int i = adapter.getItem(0).getPackageName().equals(p.packageName) ? 0 : 1;
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        click(rv.findViewHolderForAdapterPosition(i).itemView);
        Intent settings = shadowOf(n).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(p.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void authRepairOpensUsageAccessAndAppDetails() throws Exception {
        Activity a = scanned();
        Activity r = Robolectric.buildActivity(AuthRepairActivity.class, clicked(a, R.id.iv_tips)).setup().get();
        RecyclerView rv = r.findViewById(R.id.recyclerview);
        assertEquals(2, rv.getAdapter().getItemCount());
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(r).getNextStartedActivity().getAction());
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent details = shadowOf(r).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + r.getPackageName(), details.getDataString());
    }

    @Test
    public void tilesOpenTheOtherScreens() throws Exception {
        Activity a = scanned();
        Object[][] tiles = {{R.id.tv_photo_clear, AlbumClearActivity.class}, {R.id.tv_phone_clear, ScanPhoneClearActivity.class},
                {R.id.tv_small_video_clear, VideoClearActivity.class}, {R.id.tv_wechat_clear, QQOrWeiXinClearActivity.class},
                {R.id.iv_qq_vlear, QQOrWeiXinClearActivity.class}, {R.id.rl_app_manager, AppManagerActivity.class},
                {R.id.rl_cell_manager, EnergyConservationActivity.class}};
        for (Object[] tile : tiles) {
            assertEquals(((Class<?>) tile[1]).getName(), clicked(a, (int) tile[0]).getComponent().getClassName());
        }
        // Without usage access, speed-up and cooling open the system's usage-access settings.
        shadowOf((AppOpsManager) a.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, clicked(a, R.id.tv_phone_speed_clear).getAction());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, clicked(a, R.id.tv_phone_cooldown_clear).getAction());
    }
}
