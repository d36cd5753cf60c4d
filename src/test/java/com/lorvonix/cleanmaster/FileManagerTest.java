/*
 * Drives MainActivity's file-manager tab and the screens it opens under Robolectric.
 * FakeMediaProvider supplies the media index and ShadowAppSizes gives every app fixed sizes. Each
 * test seeds files or packages, follows started intents with open(), and waits with waitFor for
 * background loading before checking texts, rows, files and index rows. The helpers find views
 * from an Activity's decor view or from a given View, so text and row serve whole screens and list
 * rows alike.
 */
package com.lorvonix.cleanmaster;

import android.app.Activity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowStorageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.UUID;

import static org.junit.Assert.*;
import static com.lorvonix.cleanmaster.TestViews.click;
import static com.lorvonix.cleanmaster.TestViews.idle;
import static com.lorvonix.cleanmaster.TestViews.laidOut;
import static com.lorvonix.cleanmaster.TestViews.waitFor;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileManagerTest.ShadowAppSizes.class)
public class FileManagerTest {
    /**
     * MB is 1,048,576 and GB 1,073,741,824. GB is computed from the long MB, so it does not
     * overflow int.
     */
    private static final long MB = 1024 * 1024, GB = 1024 * MB;

    /** Each app takes 8 GB of code, 4 GB of data and 4 GB plus uid % 3 bytes of cache, so many tie. */
    @Implements(StorageStatsManager.class)
    public static class ShadowAppSizes extends ShadowStorageStatsManager {
        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) {
            // StorageStats has no public setters, so the object is built and filled through
            // reflection.
            StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
            ReflectionHelpers.setField(stats, "codeBytes", 8 * GB);
            ReflectionHelpers.setField(stats, "dataBytes", 4 * GB);
            // uid % 3 adds 0, 1 or 2 bytes, which puts the apps into three groups of equal cache.
            // Every app totals just over 16 GB and shows as 16.00GB.
            ReflectionHelpers.setField(stats, "cacheBytes", 4 * GB + uid % 3);
            return stats;
        }
    }

    @Test
    public void overviewShowsStorageCategoriesBarAndBigFiles() throws Exception {
        // 2^24 blocks of the shadow's default 4096 bytes make 64 GB, and 2^23 free blocks leave 32
        // GB used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 24, 1 << 23, 1 << 23); // 64 GB, half free
        FakeMediaProvider.install();
        FakeMediaProvider.addFile("DCIM/Camera/a.jpg", 2048);
        FakeMediaProvider.addFile("Movies/big.mp4", 12 * MB);
        FakeMediaProvider.addFile("Download/doc.pdf", 1024);
        FakeMediaProvider.addFile("Download/huge.zip", 20 * MB);
        Activity main = openFileManager();
        // In order these are images 2048 B, video 12 MB, audio none, documents 1024 B, other 20 MB
        // and apps 16 GB. The two rows are the big files huge.zip and big.mp4.
        waitFor(() -> sizes(main).equals("2.00KB 12.00MB 0.00KB 1.00KB 20.00MB 16.00GB ") && rowCount(main) == 2);
        assertEquals("已使用：32.00GB/64.00GB", text(main, R.id.tv_storage_text));

        // Apps take a quarter of the storage, so the first slot, drawn over the whole track, covers the first quarter.
        View bar = main.findViewById(R.id.multiplyProgress);
        // A canvas without a bitmap is backed here by the recording legacy shadow. Its history
        // lists rects in drawing order.
        Canvas canvas = new Canvas();
        bar.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        int track = drawn.getRectPaintHistoryCount() - 7; // the track, then one rect per slot
        // The track rect spans the whole bar.
        assertEquals(bar.getWidth(), drawn.getDrawnRect(track).right, 0.5);
        assertEquals(0, drawn.getDrawnRect(track + 1).left, 0.5);
        // The apps slot ends at 16 GB / 64 GB of the width, that is one quarter.
        assertEquals(bar.getWidth() / 4f, drawn.getDrawnRect(track + 1).right, 0.5);

        assertEquals("big.mp4 12.00MB", text(row(main, 1), R.id.tv_name) + " " + text(row(main, 1), R.id.tv_size));
        // Row 0 is the larger file, and tapping it should start an ACTION_VIEW for huge.zip.
        click(row(main, 0));
        assertOpened(main, "huge.zip");
    }

    @Test
    public void albumsOpenTheirImagesByMonthAndClearDeletesTheSelected() throws Exception {
        FakeMediaProvider.install();
        // The month argument is zero-based, so 0 and 2 are the first and third months. The screen
        // shows them as -01 and -03.
        FakeMediaProvider.addFile("DCIM/Camera/old.jpg", 1024, new GregorianCalendar(2020, 0, 15).getTimeInMillis());
        File newest = FakeMediaProvider.addFile("DCIM/Camera/new.jpg", 2048, new GregorianCalendar(2020, 2, 15).getTimeInMillis());
        FakeMediaProvider.addFile("Pictures/Screenshots/s.png", 512);
        Activity albums = open(openFileManager(), R.id.ll_image);
        // The two albums are Camera and Screenshots, one per folder.
        waitFor(() -> rowCount(albums) == 2);
        View camera = row(albums, 0);
        // Camera holds two images of 1024 + 2048 = 3072 bytes, which shows as 3.00KB.
        assertEquals("Camera 2张 3.00KB", text(camera, R.id.tv_name) + " " + text(camera, R.id.tv_count) + " " + text(camera, R.id.tv_size));

        Activity images = open(albums, camera);
        // Month groups run newest first.
        assertEquals("2020-03", text(row(images, 0), R.id.tv_time));
        assertEquals("2020-01", text(row(images, 1), R.id.tv_time));
        // Each month row holds its own recyclerview, so row(row(...), 0) reaches the first image
        // of the newest month, new.jpg.
        click(row(row(images, 0), 0).findViewById(R.id.iv_select));
        // Only the selected 2048-byte image is counted.
        assertEquals("清理(2.00KB)", text(images, R.id.tv_clear));
        click(images.findViewById(R.id.tv_clear));
        assertFalse(newest.exists());
        // After deletion nothing is selected, so the button drops its size.
        assertEquals("清理", text(images, R.id.tv_clear));
    }

    @Test
    public void videosAndAudioListOpenAndDeleteTheSelected() throws Exception {
        FakeMediaProvider.install();
        File video = FakeMediaProvider.addFile("Movies/clip.mp4", 3 * MB);
        FakeMediaProvider.addFile("Music/song.mp3", MB);
        Activity main = openFileManager();
        Activity videos = open(main, R.id.ll_video);
        waitFor(() -> rowCount(videos) == 1);
        assertEquals("clip.mp4", text(row(videos, 0), R.id.tv_name));
        click(row(videos, 0));
        assertOpened(videos, "clip.mp4");
        // The info line starts with the 3 MB size.
        assertTrue(text(row(videos, 0), R.id.tv_info).startsWith("3.00MB"));
        click(row(videos, 0).findViewById(R.id.iv_select));
        click(videos.findViewById(R.id.btn_save_power));
        assertFalse(video.exists());
        // Deleting also removed the video's row from the index, not just the file.
        assertEquals(0, videos.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null).getCount());
        // The counter now reads zero items and a total of 0.
        assertEquals("0个/共0.00KB", text(videos, R.id.tv_count));

        Activity audio = open(main, R.id.ll_audio);
        waitFor(() -> rowCount(audio) == 1);
        assertEquals("song.mp3", text(row(audio, 0), R.id.tv_name));
    }

    @Test
    public void documentsSortSelectAllAndDelete() throws Exception {
        FakeMediaProvider.install();
        // b.pdf has the later modification time, so the default order lists it before a.txt.
        File b = FakeMediaProvider.addFile("Download/b.pdf", 5000, 2_000_000_000_000L);
        File a = FakeMediaProvider.addFile("Download/a.txt", 120, 1_000_000_000_000L);
        // a.txt.zip is an archive, not a document, so the documents list has two rows.
        FakeMediaProvider.addFile("Download/a.txt.zip", 100);
        Activity docs = open(openFileManager(), R.id.ll_file);
        waitFor(() -> rowCount(docs) == 2);
        // 5000 + 120 = 5120 bytes, which shows as 5.00KB.
        assertEquals("2个/共5.00KB", text(docs, R.id.tv_count));
        assertEquals("b.pdf", text(row(docs, 0), R.id.tv_name));

        click(docs.findViewById(R.id.tv_sort));
        // This assumes the rows are direct children of the popup's content view. Index 2 is the
        // third name, sort by name.
        click(popupChoice(2));
        assertEquals("按名称", text(docs, R.id.tv_sort));
        assertEquals("a.txt", text(row(docs, 0), R.id.tv_name));

        click(docs.findViewById(R.id.iv_check));
        // iv_check selects every row, so the button offers the full 5120 bytes.
        assertEquals("清理5.00KB", text(docs, R.id.btn_save_power));
        click(docs.findViewById(R.id.btn_save_power));
        assertFalse(a.exists() || b.exists());
        // The index keeps the row of a.txt.zip, whose path only starts like a.txt's.
        assertEquals(1, docs.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, null, null, null).getCount());
        assertEquals("0个/共0.00KB", text(docs, R.id.tv_count));
    }

    @Test
    public void otherListsArchivesAndInstallersOnly() throws Exception {
        FakeMediaProvider.install();
        FakeMediaProvider.addFile("Download/a.txt", 100);
        FakeMediaProvider.addFile("Download/c.zip", 2048);
        FakeMediaProvider.addFile("Download/app.apk", 1024);
        Activity other = open(openFileManager(), R.id.ll_other);
        waitFor(() -> rowCount(other) == 2);
        // Only c.zip (2048) and app.apk (1024) are listed, 3.00KB in all, and a.txt is left out.
        assertEquals("2个/共3.00KB", text(other, R.id.tv_count));
    }

    @Test
    public void appTabsListSortAndOpenAppDetails() throws Exception {
        // These are 60 system packages with uids 0..59, so all three cache groups of
        // ShadowAppSizes occur many times.
        for (int i = 0; i < 60; i++) {
            PackageInfo app = new PackageInfo();
            // With two digits, name order and number order agree.
            app.packageName = String.format("system.app%02d", i);
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = app.packageName;
            app.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
            app.applicationInfo.uid = i;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
        Activity apps = open(openFileManager(), R.id.ll_app);
        waitFor(() -> rowCount(apps) == 1);
        // The user tab lists a single app of 16 GB, and the seeded packages are all flagged
        // system.
        assertEquals("已安装应用1个/共16.00GB", text(apps, R.id.tv_count));
        assertEquals("16.00GB", text(row(apps, 0), R.id.tv_size));
        click(apps.findViewById(R.id.tv_sort));
        // Index 1 of the app popup is cache + data + app size.
        click(popupChoice(1));
        assertEquals("缓存+数据+应用", text(apps, R.id.tv_sort));

        Activity detail = open(apps, row(apps, 0));
        // The big number shows the 8 GB codeBytes, split into value and unit views.
        assertEquals("8.00 GB", text(detail, R.id.tv_big_data_size) + " " + text(detail, R.id.tv_mb));
        assertTrue(((ImageView) detail.findViewById(R.id.iv_image)).getDrawable().getIntrinsicWidth() > 0);
        click(detail.findViewById(R.id.rl_data));
        Intent settings = shadowOf(detail).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The detail opened for row 0 is this app's own package, and tapping the data row opens
        // its system settings page.
        assertEquals("package:" + detail.getPackageName(), settings.getDataString());

        // The system tab loads its own list; the user tab hides meanwhile.
        click(apps.findViewById(R.id.tv_system_app));
        FragmentManager fragments = ((FragmentActivity) apps).getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("user_apps").isHidden());
        // Both tabs are fragments of the same activity, so the system tab's view is read straight
        // from its fragment.
        View system = fragments.findFragmentByTag("system_apps").getView();
        // Sorting the 60 system apps with their ties finishes and shows the count.
        waitFor(() -> text(system, R.id.tv_count).equals("已安装应用60个/共960.00GB"));
    }

    @Test
    public void withoutAMediaIndexEveryCategoryShowsZeroAndOpensEmpty() throws Exception {
        // No provider is registered for the "media" authority in this test, so every media
        // category reads zero while apps still show 16 GB.
        Activity main = openFileManager();
        waitFor(() -> sizes(main).equals("0.00KB 0.00KB 0.00KB 0.00KB 0.00KB 16.00GB "));
        assertEquals(0, rowCount(main));
        Activity docs = open(main, R.id.ll_file);
        waitFor(() -> text(docs, R.id.tv_count).equals("0个/共0.00KB"));
        assertEquals(0, rowCount(docs));
    }

    /** The sizes of images, videos, audio, documents, other files and apps, each followed by a space. */
    private static String sizes(Activity main) {
        String all = "";
        // The ids are taken in the order given by sizes' comment, and tv_iamge is used as it
        // stands.
        for (int id : new int[]{R.id.tv_iamge, R.id.tv_video, R.id.tv_audio, R.id.tv_file, R.id.tv_other, R.id.tv_app}) all += text(main, id) + " ";
        return all;
    }

    private static Activity openFileManager() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's TabHost keeps its tabs off the TabWidget, so the tab is picked, not clicked.
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        return main;
    }

    /** Clicks the view and starts the activity it opens. */
    private static Activity open(Activity from, View view) throws Exception {
        click(view);
        // getNextStartedActivity returns null when the click started nothing, and then
        // getComponent throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The intent is replayed into a new activity so the next screen runs through its whole
        // lifecycle.
        Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        return opened;
    }

    private static Activity open(Activity from, int id) throws Exception {
        return open(from, from.findViewById(id));
    }

    private static View popupChoice(int index) {
        // The latest popup is the one the preceding click on tv_sort just showed.
        return ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(index);
    }

    private static void assertOpened(Activity from, String name) {
        Intent view = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Matching "/" plus the name checks the last path segment, so huge.zip does not match a
        // longer name ending the same way.
        assertTrue(view.getDataString().endsWith("/" + name));
    }

    /** The screen's (or row's) view of that id, for an Activity or a View. */
    private static <V extends View> V find(Object in, int id) {
        // From an Activity the search covers the whole window, and from a View only that subtree,
        // such as one row.
        return (in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in).findViewById(id);
    }

    private static int rowCount(Object in) {
        // This counts adapter items, not laid-out children, so it is valid before any layout pass.
        return ((RecyclerView) find(in, R.id.recyclerview)).getAdapter().getItemCount();
    }

    private static View row(Object in, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, and
        // then itemView would throw.
        return laidOut(find(in, R.id.recyclerview)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object in, int id) {
        // toString turns styled or spanned text into a plain String for the equals checks.
        return ((TextView) find(in, id)).getText().toString();
    }
}
