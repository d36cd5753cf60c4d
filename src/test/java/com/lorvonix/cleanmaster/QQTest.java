package com.lorvonix.cleanmaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.ui.activity.AlbumClearItemSingleActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinClearActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinPhotoActivity;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.QQAndWeiXinFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static com.lorvonix.cleanmaster.TestViews.click;
import static com.lorvonix.cleanmaster.TestViews.text;
import static com.lorvonix.cleanmaster.TestViews.waitFor;
import static com.lorvonix.cleanmaster.TestViews.write;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QQTest {

    // The storage root Constants was built from; each test starts and ends with it empty.
    private static final File ROOT = new File(Constants.junkFilePath).getParentFile().getParentFile().getParentFile();

    @Before
    @After
    public void clean() {
        delete(ROOT);
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** The size a row of the deeper cleans shows. */
    private static String size(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_size)).getText().toString();
    }

    private static Activity clear(int type) {
        return Robolectric.buildActivity(QQOrWeiXinClearActivity.class,
                QQOrWeiXinClearActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static Activity photo(int startType, int searchType) {
        return Robolectric.buildActivity(QQOrWeiXinPhotoActivity.class,
                QQOrWeiXinPhotoActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), startType, searchType)).setup().get();
    }

    @Test
    public void qqClear_showsJunkOfBothCacheFolders_opensDeepCleans_deletesOnlyJunk() throws Exception {
        File junk1 = write(Constants.junkFilePath + "/sub", "a.tmp", 2048);
        File junk2 = write(Constants.junkFilePath2, "b", 1024);
        File image = write(Constants.qqiamgePath, "p.jpg", 1024);
        write(Constants.qqvideoPath, "v.mp4", 2048);
        write(Constants.qqvideoPath, "v.thumb", 512);
        Activity a = clear(Constants.CLEAR_FOR_QQ);
        waitFor(() -> count(a, R.id.recyclerview_heart) == 2 && count(a, R.id.recyclerview_more) == 3);
        assertEquals("3.00", text(a, R.id.tv_data_size));
        assertEquals("KB", text(a, R.id.tv_mb));
        assertEquals("3.00KB", text(a, R.id.tv_heart_size));

        RecyclerView heart = a.findViewById(R.id.recyclerview_heart);
        assertEquals(View.GONE, heart.getVisibility());
        click(a.findViewById(R.id.iv_next));
        assertEquals(View.VISIBLE, heart.getVisibility());
        click(a.findViewById(R.id.iv_next));
        assertEquals(View.GONE, heart.getVisibility());

        RecyclerView more = list(a, R.id.recyclerview_more);
        // Only the .mp4 counts as a video.
        assertEquals(Arrays.asList("1.00KB", "0.00KB", "2.00KB"), Arrays.asList(size(more, 0), size(more, 1), size(more, 2)));
        click(more.getChildAt(1));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(QQOrWeiXinPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.CLEAR_FOR_QQ, next.getIntExtra("STARTTYPE", -1));
        assertEquals(Constants.CLEAR_FACE, next.getIntExtra("SEARCHTYPE", -1));

        click(a.findViewById(R.id.btn_clear));
        waitFor(() -> "0.00KB".equals(text(a, R.id.tv_heart_size)));
        assertFalse(junk1.exists() || junk2.exists());
        assertTrue(image.exists());
        assertEquals(0, count(a, R.id.recyclerview_heart));
    }

    @Test
    public void weixinClear_usesItsOwnCache_andHasNoEmoticonRow() throws Exception {
        write(Constants.weixinJunkFilePath, "c", 1024);
        write(Constants.junkFilePath, "qq", 4096);
        Activity a = clear(Constants.CLEAR_FOR_WEIXIN);
        waitFor(() -> count(a, R.id.recyclerview_heart) == 1 && count(a, R.id.recyclerview_more) == 2);
        assertEquals("1.00KB", text(a, R.id.tv_heart_size));
        click(list(a, R.id.recyclerview_more).getChildAt(1));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Constants.CLEAR_FOR_WEIXIN, next.getIntExtra("STARTTYPE", -1));
        assertEquals(Constants.CLEAR_VIDEO, next.getIntExtra("SEARCHTYPE", -1));
    }

    @Test
    public void fileUtils_walkSubfolders_andFilterImagesAndVideos() throws Exception {
        String dir = Constants.weixiniamgePath;
        write(dir + "/a", "b.jpg", 1);
        write(dir + "/a/c", "d.PNG", 1);
        write(dir, "e.mp4", 1);
        write(dir, "f.txt", 1);
        List<List<String>> got = Arrays.asList(null, null, null, null);
        // Delivered on the main thread (all three share one walk).
        QQAndWeiXinFileUtils.getPathList(new ArrayList<>(), new File(dir)).subscribe(l -> got.set(0, Looper.myLooper() == Looper.getMainLooper() ? l : null));
        QQAndWeiXinFileUtils.getWeixinImagePathList(new ArrayList<>(), new File(dir)).subscribe(l -> got.set(1, l));
        QQAndWeiXinFileUtils.getWeixinVideoPathList(new ArrayList<>(), new File(dir)).subscribe(l -> got.set(2, l));
        QQAndWeiXinFileUtils.getPathList(new ArrayList<>(), new File(dir, "missing")).subscribe(l -> got.set(3, l));
        waitFor(() -> !got.contains(null));
        assertEquals(4, got.get(0).size());
        assertEquals(2, got.get(1).size());
        assertTrue(got.get(1).stream().allMatch(p -> p.endsWith("b.jpg") || p.endsWith("d.PNG")));
        assertEquals(Collections.singletonList(new File(dir, "e.mp4").getAbsolutePath()), got.get(2));
        assertTrue(got.get(3).isEmpty());
    }

    @Test
    public void photoScreen_selectsAll_deletesSelected_opensImage() throws Exception {
        String dir = Constants.weixiniamgePath + "/x";
        File one = write(dir, "1.jpg", 1024);
        File two = write(dir, "2.jpg", 2048);
        File video = write(dir, "3.mp4", 512);
        Activity a = photo(Constants.CLEAR_FOR_WEIXIN, Constants.CLEAR_IMAGE);
        waitFor(() -> count(a, R.id.recyclerview) == 2);
        RecyclerView rv = list(a, R.id.recyclerview);
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.iv_video).getVisibility());
        String size0 = ((TextView) rv.getChildAt(0).findViewById(R.id.tv_size)).getText().toString();
        click(rv.getChildAt(0).findViewById(R.id.iv_select));
        assertEquals("清理" + size0, text(a, R.id.btn_clear));
        click(rv.getChildAt(0).findViewById(R.id.iv_select));
        assertEquals("清理0.00KB", text(a, R.id.btn_clear));

        click(rv.getChildAt(0));
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AlbumClearItemSingleActivity.class.getName(), next.getComponent().getClassName());

        click(a.findViewById(R.id.iv_check));
        assertEquals("清理3.00KB", text(a, R.id.btn_clear));
        click(a.findViewById(R.id.btn_clear));
        assertFalse(one.exists() || two.exists());
        assertTrue(video.exists());
        assertEquals(0, count(a, R.id.recyclerview));
    }

    @Test
    public void photoScreen_qqVideo_showsPlayMark_andOpensTheFile() throws Exception {
        File video = write(Constants.qqvideoPath, "v.mp4", 10);
        write(Constants.qqvideoPath, "v.jpg", 10);
        Activity a = photo(Constants.CLEAR_FOR_QQ, Constants.CLEAR_VIDEO);
        waitFor(() -> count(a, R.id.recyclerview) == 1);
        RecyclerView rv = list(a, R.id.recyclerview);
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.iv_video).getVisibility());
        click(rv.getChildAt(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(video.getAbsolutePath(), next.getData().getPath());
    }

    @Test
    public void neitherAppInstalled_showsZeroAndEmptyLists() throws Exception {
        for (int type : new int[]{Constants.CLEAR_FOR_QQ, Constants.CLEAR_FOR_WEIXIN}) {
            Activity a = clear(type);
            waitFor(() -> count(a, R.id.recyclerview_more) > 0);
            assertEquals("0.00", text(a, R.id.tv_data_size));
            assertEquals(0, count(a, R.id.recyclerview_heart));
            RecyclerView more = list(a, R.id.recyclerview_more);
            for (int i = 0; i < more.getChildCount(); i++) {
                assertEquals("0.00KB", size(more, i));
            }
        }
        Activity p = photo(Constants.CLEAR_FOR_QQ, Constants.CLEAR_IMAGE);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(p, R.id.recyclerview));
    }
}
