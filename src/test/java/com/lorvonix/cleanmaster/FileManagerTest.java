package com.lorvonix.cleanmaster;

import android.app.Activity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.ui.activity.FileAppItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowStorageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.GregorianCalendar;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FileManagerTest.ShadowAppSizes.class)
public class FileManagerTest {
    private static final long MB = 1024 * 1024, GB = 1024 * MB;

    /** Each app takes 8 GB of code, 4 GB of data and 4 GB of cache. */
    @Implements(StorageStatsManager.class)
    public static class ShadowAppSizes extends ShadowStorageStatsManager {
        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) {
            StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
            ReflectionHelpers.setField(stats, "codeBytes", 8 * GB);
            ReflectionHelpers.setField(stats, "dataBytes", 4 * GB);
            ReflectionHelpers.setField(stats, "cacheBytes", 4 * GB);
            return stats;
        }
    }

    @Test
    public void overviewShowsStorageCategoriesBarAndBigFiles() throws Exception {
        // 64 GB in all, half of it free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 24, 1 << 23, 1 << 23);
        FakeMediaProvider.install();
        FakeMediaProvider.addFile("DCIM/Camera/a.jpg", 2048);
        FakeMediaProvider.addFile("Movies/big.mp4", 12 * MB);
        FakeMediaProvider.addFile("Download/doc.pdf", 1024);
        FakeMediaProvider.addFile("Download/huge.zip", 20 * MB);
        Activity main = openFileManager();
        waitFor(() -> text(main, R.id.tv_app).equals("16.00GB") && text(main, R.id.tv_other).equals("20.00MB"));
        assertEquals("已使用：32.00GB/64.00GB", text(main, R.id.tv_storage_text));
        assertEquals("2.00KB", text(main, R.id.tv_iamge));
        assertEquals("12.00MB", text(main, R.id.tv_video));
        assertEquals("1.00KB", text(main, R.id.tv_file));
        assertEquals("0.00KB", text(main, R.id.tv_audio));

        // Apps take a quarter of the storage: the first quarter of the bar is theirs.
        View bar = main.findViewById(R.id.multiplyProgress);
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        assertEquals(ContextCompat.getColor(main, R.color.file_slot_app), drawn.getPixel(bar.getWidth() / 8, bar.getHeight() / 2));
        assertEquals(ContextCompat.getColor(main, R.color.file_bar_track), drawn.getPixel(bar.getWidth() / 2, bar.getHeight() / 2));

        waitFor(() -> rowCount(main, R.id.recyclerview) == 2);
        assertEquals("huge.zip", text(row(main, R.id.recyclerview, 0), R.id.tv_name));
        assertEquals("big.mp4", text(row(main, R.id.recyclerview, 1), R.id.tv_name));
        click(row(main, R.id.recyclerview, 0));
        assertOpened(main, "huge.zip");
    }

    @Test
    public void albumsOpenTheirImagesByMonthAndClearDeletesTheSelected() throws Exception {
        FakeMediaProvider.install();
        FakeMediaProvider.addFile("DCIM/Camera/old.jpg", 1024, new GregorianCalendar(2020, 0, 15).getTimeInMillis());
        File newest = FakeMediaProvider.addFile("DCIM/Camera/new.jpg", 2048, new GregorianCalendar(2020, 2, 15).getTimeInMillis());
        FakeMediaProvider.addFile("Pictures/Screenshots/s.png", 512);
        Activity albums = open(openFileManager(), R.id.ll_image);
        waitFor(() -> rowCount(albums, R.id.recyclerview) == 2);
        View camera = row(albums, R.id.recyclerview, 0);
        assertEquals("Camera", text(camera, R.id.tv_name));
        assertEquals("2张", text(camera, R.id.tv_count));
        assertEquals("3.00KB", text(camera, R.id.tv_size));

        Activity images = open(albums, camera);
        View march = row(images, R.id.recyclerview, 0);
        assertEquals("2020-03", text(march, R.id.tv_time));
        assertEquals("2020-01", text(row(images, R.id.recyclerview, 1), R.id.tv_time));
        click(row(march, R.id.recyclerview, 0).findViewById(R.id.iv_select));
        assertEquals("清理(2.00KB)", text(images, R.id.tv_clear));
        click(images.findViewById(R.id.tv_clear));
        assertFalse(newest.exists());
        assertEquals("清理", text(images, R.id.tv_clear));
    }

    @Test
    public void videosAndAudioListOpenAndDeleteTheSelected() throws Exception {
        FakeMediaProvider.install();
        File video = FakeMediaProvider.addFile("Movies/clip.mp4", 3 * MB);
        FakeMediaProvider.addFile("Music/song.mp3", MB);
        Activity main = openFileManager();
        Activity videos = open(main, R.id.ll_video);
        waitFor(() -> rowCount(videos, R.id.recyclerview) == 1);
        assertEquals("clip.mp4", text(row(videos, R.id.recyclerview, 0), R.id.tv_name));
        click(row(videos, R.id.recyclerview, 0));
        assertOpened(videos, "clip.mp4");
        click(row(videos, R.id.recyclerview, 0).findViewById(R.id.iv_select));
        click(videos.findViewById(R.id.btn_save_power));
        assertFalse(video.exists());
        assertEquals("0个/共0.00KB", text(videos, R.id.tv_count));

        Activity audio = open(main, R.id.ll_audio);
        waitFor(() -> rowCount(audio, R.id.recyclerview) == 1);
        assertEquals("song.mp3", text(row(audio, R.id.recyclerview, 0), R.id.tv_name));
    }

    @Test
    public void documentsSortSelectAllAndDelete() throws Exception {
        FakeMediaProvider.install();
        File b = FakeMediaProvider.addFile("Download/b.pdf", 5000, 2_000_000_000_000L);
        File a = FakeMediaProvider.addFile("Download/a.txt", 120, 1_000_000_000_000L);
        FakeMediaProvider.addFile("Download/c.zip", 100);
        Activity docs = open(openFileManager(), R.id.ll_file);
        waitFor(() -> rowCount(docs, R.id.recyclerview) == 2);
        assertEquals("2个/共5.00KB", text(docs, R.id.tv_count));
        assertEquals("b.pdf", text(row(docs, R.id.recyclerview, 0), R.id.tv_name));

        click(docs.findViewById(R.id.tv_sort));
        ViewGroup choices = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(choices.getChildAt(2));
        assertEquals("按名称", text(docs, R.id.tv_sort));
        assertEquals("a.txt", text(row(docs, R.id.recyclerview, 0), R.id.tv_name));

        click(docs.findViewById(R.id.iv_check));
        assertEquals("清理5.00KB", text(docs, R.id.btn_save_power));
        click(docs.findViewById(R.id.btn_save_power));
        assertFalse(a.exists() || b.exists());
        assertEquals("0个/共0.00KB", text(docs, R.id.tv_count));
    }

    @Test
    public void otherListsArchivesAndInstallersOnly() throws Exception {
        FakeMediaProvider.install();
        FakeMediaProvider.addFile("Download/a.txt", 100);
        FakeMediaProvider.addFile("Download/c.zip", 2048);
        FakeMediaProvider.addFile("Download/app.apk", 1024);
        Activity other = open(openFileManager(), R.id.ll_other);
        waitFor(() -> rowCount(other, R.id.recyclerview) == 2);
        assertEquals("2个/共3.00KB", text(other, R.id.tv_count));
    }

    @Test
    public void appTabsListSortAndOpenAppDetails() throws Exception {
        Activity apps = open(openFileManager(), R.id.ll_app);
        waitFor(() -> rowCount(apps, R.id.recyclerview) == 1);
        assertEquals("已安装应用1个/共16.00GB", text(apps, R.id.tv_count));
        click(apps.findViewById(R.id.tv_sort));
        click(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1));
        assertEquals("缓存+数据+应用", text(apps, R.id.tv_sort));

        Activity detail = open(apps, row(apps, R.id.recyclerview, 0));
        assertTrue(detail instanceof FileAppItemActivity);
        assertEquals("8.00", text(detail, R.id.tv_big_data_size));
        assertEquals("GB", text(detail, R.id.tv_mb));
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_image)).getDrawable());
        click(detail.findViewById(R.id.rl_data));
        Intent settings = shadowOf(detail).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + detail.getPackageName(), settings.getDataString());

        // The system tab loads its own list; the user tab hides meanwhile.
        click(apps.findViewById(R.id.tv_system_app));
        FragmentManager fragments = ((FragmentActivity) apps).getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("user_apps").isHidden());
        View system = fragments.findFragmentByTag("system_apps").getView();
        waitFor(() -> text(system, R.id.tv_count).startsWith("已安装应用"));
    }

    @Test
    public void withoutAMediaIndexEveryCategoryShowsZeroAndOpensEmpty() throws Exception {
        Activity main = openFileManager();
        waitFor(() -> text(main, R.id.tv_file).equals("0.00KB"));
        for (int id : new int[]{R.id.tv_iamge, R.id.tv_video, R.id.tv_audio, R.id.tv_other}) {
            assertEquals("0.00KB", text(main, id));
        }
        assertEquals(0, rowCount(main, R.id.recyclerview));
        Activity docs = open(main, R.id.ll_file);
        waitFor(() -> text(docs, R.id.tv_count).equals("0个/共0.00KB"));
        assertEquals(0, rowCount(docs, R.id.recyclerview));
    }

    private static Activity openFileManager() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        System.out.println("DEBUG tabs=" + tabs + " widget=" + tabs.getTabWidget() + " count=" + tabs.getTabWidget().getTabCount());
        click(tabs.getTabWidget().getChildTabViewAt(1));
        return main;
    }

    /** Clicks the view and starts the activity it opens. */
    private static Activity open(Activity from, View view) {
        click(view);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            idle();
        }
    }

    private static Activity open(Activity from, int id) {
        return open(from, from.findViewById(id));
    }

    private static void assertOpened(Activity from, String name) {
        Intent view = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/" + name));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static int rowCount(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static View row(Activity activity, int id, int position) {
        return row(activity.getWindow().getDecorView(), id, position);
    }

    private static View row(View parent, int id, int position) {
        return ((RecyclerView) parent.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
