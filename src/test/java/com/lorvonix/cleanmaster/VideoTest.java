/*
 * Drives the video screens end to end under Robolectric. It checks the clear screen's size totals,
 * the compress screen's two tabs, picking a video for compression, the detail screen with its stop
 * dialog and its cleanup on leaving, and the list of stored compressed videos. Each test adds
 * files through FakeMediaProvider, or builds VideoFolder rows from them with video, then builds
 * the activity and reads its views. Work that ends off the main thread is awaited with waitFor.
 * Two tests instead queue AsyncTask work in a list and run it by hand, so they decide when each
 * compression runs relative to the clicks.
 */
package com.lorvonix.cleanmaster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.greendao.manager.DbManager;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.ui.activity.ShowAudioActivtiy;
import com.lorvonix.cleanmaster.ui.activity.VideoClearActivity;
import com.lorvonix.cleanmaster.ui.activity.VideoCompressActivity;
import com.lorvonix.cleanmaster.ui.activity.VideoCompressDetailActivity;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.TimeUtil;
import com.lorvonix.cleanmaster.widget.VideoCompressStopDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorvonix.cleanmaster.TestViews.click;
import static com.lorvonix.cleanmaster.TestViews.idle;
import static com.lorvonix.cleanmaster.TestViews.nextStarted;
import static com.lorvonix.cleanmaster.TestViews.text;
import static com.lorvonix.cleanmaster.TestViews.waitFor;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Binary megabyte, 1,048,576 bytes; a file of 3 * MB shows as "3.00MB" in the tests below.
     */
    private static final int MB = 1024 * 1024;

    @Before
    public void setUp() {
        // Runs before each test, ahead of any addFile call the test makes.
        FakeMediaProvider.install();
    }

    @Test
    public void videoClearSumsCameraAndVideoFoldersAndAllAudio() {
        // Expected totals: video counts DCIM/Camera (2 MB) plus Movies/视频 (1 MB) = 3 MB and leaves
        // out Movies/other's 5 MB; audio counts both mp3 files, 1 + 1 = 2 MB, though they sit in
        // different folders.
        FakeMediaProvider.addFile("DCIM/Camera/a.mp4", 2 * MB);
        FakeMediaProvider.addFile("Movies/视频/b.mp4", MB);
        FakeMediaProvider.addFile("Movies/other/c.mp4", 5 * MB);
        FakeMediaProvider.addFile("Music/s.mp3", MB);
        FakeMediaProvider.addFile("Ring/t.mp3", MB);
        Activity activity = Robolectric.buildActivity(VideoClearActivity.class).setup().get();
        TextView video = activity.findViewById(R.id.tv_video_clear_size);
        TextView audio = activity.findViewById(R.id.tv_audio_clear_size);
        // The sizes are not there when setup returns, so the test runs the main looper until both
        // texts are filled in.
        waitFor(() -> video.getText().length() > 0 && audio.getText().length() > 0);
        assertEquals("3.00MB", video.getText().toString());
        assertEquals("2.00MB", audio.getText().toString());

        // Each entry row starts its own screen, and nextStarted takes the started intents in
        // order, one per click.
        click(activity.findViewById(R.id.rl_video_compress));
        assertEquals(VideoCompressActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity.findViewById(R.id.rl_audio_clear));
        assertEquals(ShowAudioActivtiy.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void compressScreenHasUncompressedAndCompressedTabs() {
        VideoCompressActivity activity = Robolectric.buildActivity(VideoCompressActivity.class).setup().get();
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        // Tab tags double as the fragment tags that tab looks up; only the first tab shows the
        // compress button tv_clear.
        assertEquals("未压缩", tabs.getCurrentTabTag());
        assertEquals(View.VISIBLE, tab(activity, "未压缩").getView().findViewById(R.id.tv_clear).getVisibility());
        // Switching tabs posts work to the main looper, so idle runs it before the new tag and
        // fragment are checked.
        tabs.setCurrentTab(1);
        idle();
        assertEquals("已压缩", tabs.getCurrentTabTag());
        assertEquals(View.GONE, tab(activity, "已压缩").getView().findViewById(R.id.tv_clear).getVisibility());
    }

    @Test
    public void selectedVideoGoesToCompression() {
        FakeMediaProvider.addFile("DCIM/Camera/a.mp4", MB);
        FakeMediaProvider.addFile("DCIM/Camera/b.mp4", MB);
        // The ymqlds_ prefix marks compression output (as with ymqlds_c.mp4 below), so this file
        // must not be listed: three files give two rows.
        FakeMediaProvider.addFile("DCIM/Camera/ymqlds_a.mp4", MB);
        VideoCompressActivity activity = Robolectric.buildActivity(VideoCompressActivity.class).setup().get();
        RecyclerView list = tab(activity, "未压缩").getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 2);

        // A row click opens a popup window rather than a screen; the test reads its content view
        // from the shadow application.
        click(list.getChildAt(1));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Going to the video hands on its content uri with the right to read it.
        click(pop.findViewById(R.id.tv_click_go));
        assertTrue((nextStarted(activity).getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A second click on the same row opens a fresh popup, whose name is kept to match against
        // what the compress button hands on.
        click(list.getChildAt(1));
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String name = ((TextView) pop.findViewById(R.id.tv_video_name)).getText().toString();
        assertEquals("未压缩", ((TextView) pop.findViewById(R.id.tv_video_status)).getText().toString());
        assertEquals("mp4", ((TextView) pop.findViewById(R.id.tv_video_form)).getText().toString());
        // Selecting turns the row's check icon into file_select_1.
        click(pop.findViewById(R.id.tv_select));
        ImageView check = list.getChildAt(1).findViewById(R.id.iv_select);
        assertEquals(R.drawable.file_select_1, shadowOf(check.getDrawable()).getCreatedFromResId());

        // The compress button passes the selected videos as the serializable VIDEOFOLDER extra;
        // only the one selected may be there.
        click(activity.findViewById(R.id.tv_clear));
        List<VideoFolder> chosen = (List<VideoFolder>) nextStarted(activity).getSerializableExtra("VIDEOFOLDER");
        assertEquals(1, chosen.size());
        assertEquals(name, chosen.get(0).getName());
    }

    @Test
    public void compressionWritesOutputsAndStoresThem() {
        // gone is written like the other file and then deleted, so its compression runs on a
        // missing file.
        VideoFolder video = video("DCIM/Camera/c.mp4"), gone = video("DCIM/Camera/gone.mp4");
        new File(gone.getPath()).delete();
        // A video that fails is named and left out; the others still finish.
        Activity activity = startDetail(video, gone);
        assertEquals("压缩失败：gone.mp4", ShadowToast.getTextOfLatestToast());
        // Output goes into the source's own folder, named with the ymqlds_ prefix.
        assertTrue(new File(video.getParentPath(), "ymqlds_c.mp4").exists());
        // Measuring a file, as the saving does, leaves no file open.
        int open = new File("/proc/self/fd").list().length;
        // /proc/self/fd lists this process's open descriptors on Linux; 100 measurements may raise
        // the count by fewer than 50, so keeping one descriptor per call would fail the check.
        for (int i = 0; i < 100; i++) FileUtil.getFileSize(new File(video.getPath()));
        assertTrue(new File("/proc/self/fd").list().length < open + 50);
        // The stand-in copies, so nothing is saved.
        assertEquals("视频减少：0.00KB", text(activity, R.id.tv_size));
        assertEquals(R.drawable.compress_success,
                shadowOf(((ImageView) activity.findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId());
        // Compressed again from a copy, as a Parcel hands it over, the video keeps one row.
        startDetail(video("DCIM/Camera/c.mp4"));
        // Counts the stored rows for c.mp4 across both runs; the failed gone.mp4 must have no row
        // at all.
        int rows = 0;
        for (VideoFolder row : DbManager.getDaoSession(activity).getVideoFolderDao().loadAll()) {
            if (row.getPath().equals(video.getPath())) rows++;
            assertFalse(row.getPath().equals(gone.getPath()));
        }
        assertEquals(1, rows);
    }

    @Test
    public void stopDialogContinuesOrStopsAndDeletesOutputs() {
        List<Runnable> waiting = new ArrayList<>();
        // AsyncTask work is put in waiting instead of run, so each compression runs only when the
        // test calls it.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        VideoFolder[] videos = {video("DCIM/Camera/d.mp4"), video("DCIM/Camera/d1.mp4"), video("DCIM/Camera/d2.mp4")};
        Activity activity = Robolectric.buildActivity(VideoCompressDetailActivity.class, launch(videos)).setup().get();
        waiting.remove(0).run();  // the first is done, the others wait
        idle();

        // Stop shows a VideoCompressStopDialog; cancel closes it and the screen keeps going.
        click(activity.findViewById(R.id.btn_stop));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VideoCompressStopDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Ensure finishes the screen. The tasks still waiting then run, and no output may remain,
        // not even d.mp4's, whose task ran before the stop.
        click(activity.findViewById(R.id.btn_stop));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        assertTrue(activity.isFinishing());
        waiting.forEach(Runnable::run);
        for (VideoFolder video : videos) assertFalse(new File(video.getParentPath(), "ymqlds_" + video.getName()).exists());
    }

    @Test
    public void leavingCancelsTheCompressions() {
        List<Runnable> waiting = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        VideoFolder video = video("DCIM/Camera/f.mp4");
        // The screen is destroyed before its one task runs; running the task afterwards must write
        // no output.
        Robolectric.buildActivity(VideoCompressDetailActivity.class, launch(video)).setup().destroy();
        waiting.forEach(Runnable::run);
        assertFalse(new File(video.getParentPath(), "ymqlds_f.mp4").exists());
    }

    @Test
    public void compressedTabListsDatabaseAndOpensFile() {
        VideoFolder video = video("Movies/视频/e.mp4");
        // 65,000 ms is 65 s, which the row must show as 01:05.
        video.setDuration(65_000);
        DbManager.getDaoSession(RuntimeEnvironment.getApplication()).getVideoFolderDao().insertOrReplace(video);
        // Rows are then read back from the table, not from the session's cache.
        DbManager.getDaoSession(RuntimeEnvironment.getApplication()).getVideoFolderDao().detachAll();
        ActivityController<VideoCompressActivity> screen = Robolectric.buildActivity(VideoCompressActivity.class).setup();
        VideoCompressActivity activity = screen.get();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Lets the compressed tab's fragment come up before its list is read.
        idle();
        RecyclerView list = tab(activity, "已压缩").getView().findViewById(R.id.recyclerview);
        // Coming back lists each stored video once again, not twice.
        int stored = list.getAdapter().getItemCount();
        // Pause then resume, as when coming back to the screen; the item count must stay the same.
        screen.pause().resume();
        assertEquals(stored, list.getAdapter().getItemCount());
        // Rows exist once the adapter's updates are laid out. The loop then finds e.mp4's row by
        // name, and a row that is not found fails on null below.
        waitFor(() -> !list.hasPendingAdapterUpdates() && list.getChildCount() > 0);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_video_name);
            if (name.getText().toString().equals("e.mp4")) row = list.getChildAt(i);
        }
        // Stored videos can't be selected: the check icon is hidden in this tab.
        assertEquals(View.GONE, row.findViewById(R.id.iv_select).getVisibility());
        // Size, date and duration come back from the database.
        assertEquals("3.00MB", ((TextView) row.findViewById(R.id.tv_video_size)).getText().toString());
        assertEquals("01:05", ((TextView) row.findViewById(R.id.tv_video_duration)).getText().toString());
        // getDate holds seconds (lastModified / 1000), so it goes back to ms and into a string
        // before TimeUtil.dateConvert builds the expected text.
        assertEquals(TimeUtil.dateConvert(video.getDate() * 1000 + ""), ((TextView) row.findViewById(R.id.tv_video_time)).getText().toString());
        // A stored row opens the file itself with ACTION_VIEW, and the intent's data path is the
        // video's path.
        click(row);
        Intent open = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(video.getPath(), open.getData().getPath());
    }

    @Test
    public void noVideosGiveEmptyListAndCompressShowsToast() {
        // Only audio exists, so the first tab's list must be empty.
        FakeMediaProvider.addFile("Music/s.mp3", MB);
        VideoCompressActivity activity = Robolectric.buildActivity(VideoCompressActivity.class).setup().get();
        RecyclerView list = tab(activity, "未压缩").getView().findViewById(R.id.recyclerview);
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // Compressing with nothing selected shows that toast and starts no screen.
        click(activity.findViewById(R.id.tv_clear));
        assertEquals("请勾选需要压缩的视频", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Builds the row a scan would give for a new 3 MB file: its path, folder, name and size, and
     * its date in whole seconds.
     */
    private static VideoFolder video(String relativePath) {
        File file = FakeMediaProvider.addFile(relativePath, 3 * MB);
        VideoFolder video = new VideoFolder();
        video.setPath(file.getPath());
        video.setParentPath(file.getParent());
        video.setName(file.getName());
        video.setSize(file.length());
        video.setDate(file.lastModified() / 1000);
        return video;
    }

    private static Intent launch(VideoFolder... videos) {
        // getLaunchIntent is given an ArrayList copy of the videos.
        return VideoCompressDetailActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(videos)));
    }

    /** Starts the detail screen for the videos and waits until their compression has finished. */
    private static Activity startDetail(VideoFolder... videos) {
        Activity activity = Robolectric.buildActivity(VideoCompressDetailActivity.class, launch(videos)).setup().get();
        TextView size = activity.findViewById(R.id.tv_size);
        waitFor(() -> size.getText().toString().startsWith("视频减少："));
        return activity;
    }

    /**
     * Tab fragments carry their tab's tag; a tag with no fragment gives null.
     */
    private static Fragment tab(VideoCompressActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
