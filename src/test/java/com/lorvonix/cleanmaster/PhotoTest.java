/*
 * Robolectric tests of photo cleanup. They cover AlbumClearActivity's screenshot and duplicate
 * summaries, DuplicateImageFindTask's grouping of byte-identical JPEGs, and the screenshot grid,
 * single-image and duplicate screens' select-and-delete flows. Screenshots come from
 * FakeMediaProvider's index, which setUp installs before each test. Duplicates are real files that
 * jpeg() writes under DCIM. Equal seed and size make copies, and the modified time sets the order
 * within a group. Results are read from view texts, grid child counts and whether the files still
 * exist on disk.
 */
package com.lorvonix.cleanmaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.duplicatephoto.DuplicateImageFindTask;
import com.lorvonix.cleanmaster.ui.activity.AlbumClearActivity;
import com.lorvonix.cleanmaster.ui.activity.AlbumClearItemActivity;
import com.lorvonix.cleanmaster.ui.activity.AlbumClearItemSingleActivity;
import com.lorvonix.cleanmaster.ui.activity.DuplicateImageClearActivity;
import com.lorvonix.cleanmaster.ui.activity.ScanPhoneClearActivity;
import com.lorvonix.cleanmaster.util.SizeUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static com.lorvonix.cleanmaster.TestViews.click;
import static com.lorvonix.cleanmaster.TestViews.grid;
import static com.lorvonix.cleanmaster.TestViews.opened;
import static com.lorvonix.cleanmaster.TestViews.text;
import static com.lorvonix.cleanmaster.TestViews.waitFor;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    private File dcim;

    @Before
    public void setUp() {
        FakeMediaProvider.install();
        // DCIM is the folder jpeg() writes into and the duplicate scans read from.
        dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    /** A file of size bytes whose content is set by seed, so equal seeds and sizes give copies. */
    private File jpeg(String name, int size, int seed, long time) throws Exception {
        byte[] bytes = new byte[size];
        // Byte i is (seed + i) cut to 8 bits. Seed 1 gives 1, 2, 3…, and seed 2 gives the same run
        // shifted by one, so files of equal size still differ.
        for (int i = 0; i < size; i++) bytes[i] = (byte) (seed + i);
        File f = new File(dcim, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        // The time is in milliseconds. Duplicate groups list their files oldest first by this
        // value.
        f.setLastModified(time);
        return f;
    }

    private static AlbumClearActivity album() throws Exception {
        AlbumClearActivity a = Robolectric.buildActivity(AlbumClearActivity.class).setup().get();
        // Both summaries must leave their searching text before the test reads them.
        waitFor(() -> !text(a, R.id.tv_jietu_count).equals("正在查找…") && !text(a, R.id.tv_chongfu_count).equals("正在查找…"));
        return a;
    }

    private static File shot(int i) {
        // Same path pattern that screenshots() registers, so shot(i) names the file behind grid
        // cell i.
        return new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/s" + i + ".png");
    }

    /** The screenshots screen over three indexed screenshots, as AlbumClearActivity opens it. */
    private static AlbumClearItemActivity screenshots() {
        ArrayList<ImageFolder> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ImageFolder f = new ImageFolder();
            // Each ImageFolder points at a 100-byte file added to the fake index under
            // Pictures/Screenshots.
            f.setPath(FakeMediaProvider.addFile("Pictures/Screenshots/s" + i + ".png", 100).getPath());
            list.add(f);
        }
        // The activity's own getLaunchIntent builds the extras, with "截图" as the title.
        return Robolectric.buildActivity(AlbumClearItemActivity.class,
                AlbumClearItemActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "截图", list)).setup().get();
    }

    @Test
    public void photoCleanCountsScreenshotsAndDuplicatesAndOpensBoth() throws Exception {
        // Two screenshots of 300 + 200 = 500 bytes; o.jpg sits outside Screenshots and isn't
        // counted.
        FakeMediaProvider.addFile("Pictures/Screenshots/s1.png", 300);
        FakeMediaProvider.addFile("Pictures/Screenshots/s2.jpg", 200);
        FakeMediaProvider.addFile("Pictures/Other/o.jpg", 900);
        // a.jpg and a2.jpg share seed and size, so they are copies; b.jpg differs.
        jpeg("Camera/a.jpg", 1000, 1, 1000);
        jpeg("Camera/a2.jpg", 1000, 1, 2000);
        jpeg("Camera/b.jpg", 1000, 2, 3000);

        Activity clear = Robolectric.buildActivity(ScanPhoneClearActivity.class).setup().get();
        click(clear, R.id.tv_photo_clear);
        assertEquals(AlbumClearActivity.class.getName(), opened(clear));

        AlbumClearActivity a = album();
        assertEquals("2张", text(a, R.id.tv_jietu_count));
        assertEquals("清理后可节省" + SizeUtil.getFormatSize(500) + "空间", text(a, R.id.tv_clear_jietu_size));
        assertEquals("2张", text(a, R.id.tv_chongfu_count));
        // The count covers both copies, but the saving is 1000 bytes, one copy's size.
        assertEquals("清理后可节省" + SizeUtil.getFormatSize(1000) + "空间", text(a, R.id.tv_chongfu_clear_size));
        assertEquals("4", text(a, R.id.tv_big_data_size));
        // Both preview grids show their thumbnails.
        RecyclerView shots = a.findViewById(R.id.recyclerview_jietu);
        assertEquals(2, shots.getChildCount());
        // The second cell's image view has a drawable set once the grid is laid out.
        assertNotNull(((ImageView) shots.getChildAt(1).findViewById(R.id.iv_image)).getDrawable());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerview_chongfu)).getChildCount());

        click(a, R.id.rl_jietu);
        // Peeking leaves the intent queued, so opened() below can still read the same intent.
        Intent item = shadowOf(a).peekNextStartedActivity();
        assertEquals(2, ((List<?>) item.getSerializableExtra("IMAGEFOLDERLIST")).size());
        assertEquals(AlbumClearItemActivity.class.getName(), opened(a));
        click(a, R.id.rl_chongfu);
        assertEquals(DuplicateImageClearActivity.class.getName(), opened(a));
    }

    @Test
    public void findTaskGroupsByteIdenticalJpegsOnly() throws Exception {
        File a = jpeg("Camera/a.jpg", 500, 1, 3000);
        File a2 = jpeg("Camera/sub/a2.JPG", 500, 1, 1000);
        File a3 = jpeg("Camera/a3.jpeg", 500, 1, 2000);
        File b = jpeg("Camera/b.jpg", 200, 9, 1000);
        File b2 = jpeg("Camera/b2.jpg", 200, 9, 2000);
        jpeg("Camera/c.jpg", 500, 2, 1000);      // same size as a, other bytes
        // a.png has a's bytes but isn't counted, so only JPEGs are compared; a2 in a subfolder
        // with an upper-case extension and a3 with .jpeg are.
        jpeg("Camera/a.png", 500, 1, 1000);      // same bytes as a, not a JPEG
        List<String> events = new ArrayList<>();
        List<List<String>> groups = new ArrayList<>();
        new DuplicateImageFindTask(new DuplicateImageFindTask.DuplicateFindCallback() {
            public void onDuplicateFindProgressUpdate(double percent) { events.add("progress " + (int) percent); }
            public void onDuplicateFindExecute(String folderName, long fileSize) { }
            public void onDuplicateFindStart(String folder, int jpegFileCount) { events.add("start " + jpegFileCount); }
            public void onDuplicateFindFinished(int count, long size) { events.add("finished " + count + " " + size); }
            public void onDuplicateSectionFind(DuplicateImageFindTask.SectionItem item) {
                List<String> paths = new ArrayList<>();
                for (DuplicateImageFindTask.ImageHolder h : item.getImages()) paths.add(h.getImagePath());
                groups.add(paths);
            }
        }, null).execute(new File(dcim, "Camera").getPath());
        // The task reports to the callback, and the test waits until the last event recorded is
        // "finished".
        waitFor(() -> !events.isEmpty() && events.get(events.size() - 1).startsWith("finished"));

        // Six JPEGs are found: a, a2, a3, b, b2 and c.
        assertEquals("start 6", events.get(0));
        assertEquals("progress 100", events.get(events.size() - 2));
        // Three copies beyond the first in each group: two of 500 bytes and one of 200, 1200
        // bytes.
        assertEquals("finished 3 " + (2 * 500 + 200), events.get(events.size() - 1));
        // One group each, oldest first.
        assertEquals(2, groups.size());
        // a2, a3 and a have times 1000, 2000 and 3000, so oldest first gives this order.
        assertTrue(groups.contains(Arrays.asList(a2.getPath(), a3.getPath(), a.getPath())));
        assertTrue(groups.contains(Arrays.asList(b.getPath(), b2.getPath())));
    }

    @Test
    public void screenshotsSelectOneOrAllAndDelete() throws Exception {
        AlbumClearItemActivity a = screenshots();
        RecyclerView rv = grid(a);
        assertEquals(3, rv.getChildCount());
        // Only the middle cell's selector is ticked, so the clean removes s1 and leaves two cells.
        rv.getChildAt(1).findViewById(R.id.iv_select).performClick();
        click(a, R.id.btn_clear);
        assertFalse(shot(1).exists());
        assertTrue(shot(0).exists() && shot(2).exists());
        assertEquals(2, grid(a).getChildCount());

        // iv_check selects every remaining cell, so the next clean empties the grid.
        click(a, R.id.iv_check);
        click(a, R.id.btn_clear);
        assertFalse(shot(0).exists() || shot(2).exists());
        assertEquals(0, grid(a).getChildCount());
    }

    @Test
    public void duplicatesListedWithCopiesCheckedAndDeleted() throws Exception {
        File a = jpeg("Camera/a.jpg", 1000, 1, 1000);
        // a2 lies in DCIM itself, not Camera, yet it is still grouped with a and a3.
        File a2 = jpeg("a2.jpg", 1000, 1, 2000);
        File a3 = jpeg("Camera/a3.jpg", 1000, 1, 3000);
        File b = jpeg("Camera/b.jpg", 400, 5, 1000);
        File b2 = jpeg("Camera/b2.jpg", 400, 5, 2000);
        DuplicateImageClearActivity d = Robolectric.buildActivity(DuplicateImageClearActivity.class).setup().get();
        waitFor(() -> text(d, R.id.tv_tips).startsWith("找到"));
        assertEquals("找到3张重复照片", text(d, R.id.tv_tips));
        // The copies a2, a3 and b2 come checked and the oldest of each group doesn't: 1000 + 1000
        // + 400 = 2400.
        assertEquals("清理(" + SizeUtil.getFormatSize(2400) + ")", text(d, R.id.btn_clear));

        // Uncheck the copy a2 in its group's grid: the button follows.
        RecyclerView groups = grid(d);
        // The group rows' order isn't fixed, so the row titled "3张相同照片" is taken as a's group.
        View row = groups.getChildAt(((TextView) groups.getChildAt(0).findViewById(R.id.tv_time)).getText().equals("3张相同照片") ? 0 : 1);
        RecyclerView aGrid = row.findViewById(R.id.recyclerview);
        assertEquals(3, aGrid.getChildCount());
        // Cell 1 is a2, the second oldest; unchecking it drops the total to 1000 + 400 = 1400.
        aGrid.getChildAt(1).findViewById(R.id.iv_select).performClick();
        assertEquals("清理(" + SizeUtil.getFormatSize(1400) + ")", text(d, R.id.btn_clear));

        click(d, R.id.btn_clear);
        assertTrue(a.exists() && a2.exists() && b.exists());
        assertFalse(a3.exists() || b2.exists());
        // Only the group of a and a2 is left, one duplicate with nothing checked, so the button
        // shows 0.
        assertEquals("找到1张重复照片", text(d, R.id.tv_tips));
        assertEquals("清理(" + SizeUtil.getFormatSize(0) + ")", text(d, R.id.btn_clear));
    }

    @Test
    public void singleImageDeleteReturnsItsPositionAndBackReturnsNothing() throws Exception {
        AlbumClearItemActivity a = screenshots();
        // Tapping the third cell opens the single-image screen for a result with request code 123.
        grid(a).getChildAt(2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(123, started.requestCode);

        Activity back = Robolectric.buildActivity(AlbumClearItemSingleActivity.class, started.intent).setup().get();
        back.onBackPressed();
        // Leaving by back sets no result intent.
        assertNull(shadowOf(back).getResultIntent());

        Activity single = Robolectric.buildActivity(AlbumClearItemSingleActivity.class, started.intent).setup().get();
        click(single, R.id.btn_delete);
        assertFalse(shot(2).exists());
        assertTrue(single.isFinishing());
        Intent result = shadowOf(single).getResultIntent();
        // The result carries the deleted image's grid position, 2.
        assertEquals(2, result.getIntExtra("imagePosition", -1));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Handing that result back to the grid removes one cell, leaving two.
        assertEquals(2, grid(a).getChildCount());
    }

    @Test
    public void nothingFoundShowsNotFoundAndRowsOpenNothing() throws Exception {
        // A tap before the media index has answered opens nothing either.
        TestScheduler io = new TestScheduler();
        // The test scheduler is never advanced, so media queries on the io scheduler never answer
        // while the first activity runs.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            AlbumClearActivity early = Robolectric.buildActivity(AlbumClearActivity.class).setup().get();
            click(early, R.id.rl_jietu);
            assertNull(shadowOf(early).getNextStartedActivity());
        } finally {
            // Reset even on failure, so album() below runs its queries on the real io scheduler.
            RxJavaPlugins.reset();
        }

        AlbumClearActivity a = album();
        assertEquals("未找到", text(a, R.id.tv_jietu_count));
        assertEquals("未找到", text(a, R.id.tv_chongfu_count));
        // With nothing found, the screenshot saving line is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_clear_jietu_size).getVisibility());
        click(a, R.id.rl_jietu);
        click(a, R.id.rl_chongfu);
        // Neither row click started any activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        // An index that refuses to answer reads as nothing found too.
        FakeMediaProvider.refuses = true;
        assertEquals("未找到", text(album(), R.id.tv_jietu_count));
    }
}
