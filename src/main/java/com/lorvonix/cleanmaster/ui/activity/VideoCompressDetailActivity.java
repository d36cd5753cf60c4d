/*
 * Compresses a list of videos and shows the progress. Every video in the list starts its own
 * VideoCompress task in init. Each output file is written beside the original, at its parent path
 * plus Constants.VIDEO_FLAG plus its name. The listener callbacks update one shared progress ring
 * and a label. They also share the video list, the success count and the original-size total. Once
 * the successes equal the list size, the screen shows the space saved and stores the remaining
 * videos through greenDAO. The stop dialog cancels the tasks and deletes their output files, and
 * leaving the screen also cancels the tasks.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.ToastMgr;
import com.greendao.manager.DbManager;
import com.vincent.videocompressor.VideoCompress;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.VideoCompressStopDialog;
import com.lorvonix.cleanmaster.widget.RoundedProgressBar;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoCompressDetailActivity extends BaseActivity {


    private static final String VIDEOFOLDER = "VIDEOFOLDER";
    @BindView(R.id.round_progess)
    RoundedProgressBar roundProgess;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.btn_stop)
    AppCompatImageButton btnStop;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private List<VideoFolder> videoFolderList;
    /**
     * This holds every started task, so that both the stop dialog and onDestroy can cancel them.
     */
    private final List<VideoCompress.VideoCompressTask> tasks = new ArrayList<>();
    /**
     * This is the sum of the original sizes of the videos still in the list. onFail subtracts a
     * failed video's size, so the saving only compares the videos that succeeded.
     */
    double allSize = 0;

    /**
     * This counts the successful compressions and is compared against the current list size.
     */
    private int compressCount = 0;

    public static Intent getLaunchIntent(Context context, List<VideoFolder> videoFolderLists) {
        Intent intent = new Intent();

        // The list has to be a Serializable implementation such as ArrayList, or this cast throws.
        intent.putExtra(VIDEOFOLDER, (Serializable) videoFolderLists);
        intent.setClass(context, VideoCompressDetailActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_compress_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The extra must be present, because its size is read right after this. The list is the
        // one passed to getLaunchIntent.
        videoFolderList = (List<VideoFolder>) getIntent().getSerializableExtra(VIDEOFOLDER);
        roundProgess.setMaxProgress(100);
        roundProgess.setProgress(0);
        // The label is 1-based. With 4 videos it starts at 1/4.
        tvSize.setText("正在压缩1/"+videoFolderList.size());
        // Starts one compression per video inside the loop and keeps every task, so that stopping
        // or leaving cancels them all.
        for(VideoFolder videoFolder:videoFolderList){
            allSize += videoFolder.getSize();
            // The output path built here is also read by getCompressSize and deleted by
            // stopCompress, so all three have to build it the same way.
            tasks.add(VideoCompress.compressVideoLow(videoFolder.getPath(), videoFolder.getParentPath()+Constants.VIDEO_FLAG+videoFolder.getName(), new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    Log.i("resp", "onStart");

                }

                @Override
                public void onSuccess() {
                    // Only successes are counted. onFail takes a failed video out of the list, so
                    // compressCount still reaches the list size and the finish branch runs.
                    compressCount++;
                    Log.i("resp", "onSuccess");

                    // The ring jumps to 100 on each success. The next onProgress call from any
                    // task moves it again.
                    roundProgess.setProgress(100);
                    if(compressCount == videoFolderList.size()){
                        ivImage.setImageResource(R.drawable.compress_success);
                        // Example: originals of 10 MB and 20 MB whose outputs total 12 MB give a
                        // reduction of 18 MB, formatted by SizeUtil.
                        tvSize.setText("视频减少："+SizeUtil.getFormatSize(allSize-getCompressSize()));
                        for(VideoFolder videoFolder : videoFolderList){
                            // insertOrReplace keys each row on the entity's key, so compressing a
                            // video again replaces its row instead of adding a second one.
                            DbManager.getDaoSession(VideoCompressDetailActivity.this).getVideoFolderDao().insertOrReplace(videoFolder);
                        }
                    }else {
                        // This shows the number of the next video. With 1 success out of 3, it
                        // shows 2/3.
                        tvSize.setText("正在压缩"+(compressCount+1)+"/"+videoFolderList.size());
                    }
                }

                @Override
                public void onFail() {
                    Log.i("resp", "onFail");
                    // The failed video is named, then left out of the saving and the database; the
                    // count check in onSuccess runs for the others.
                    ToastMgr.show("压缩失败：" + videoFolder.getName());
                    // The list is changed from inside the callback, so getCompressSize and the
                    // database loop only see the videos that succeeded.
                    videoFolderList.remove(videoFolder);
                    allSize -= videoFolder.getSize();
                    // The decrement cancels the increment in onSuccess. Example with 3 videos
                    // where the second fails: the counts go 1, then 1 with a list of 2, then 2,
                    // which equals 2, and the finish branch runs.
                    compressCount--;
                    onSuccess();
                }

                @Override
                public void onProgress(float percent) {
                    // Percent is truncated to an int in the ring's 0 to 100 range.
                    roundProgess.setProgress((int) percent);
                    Log.i("resp", "onProgress" + percent);
                }
            }));
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving cancels the compressions that still run or wait.
        for (VideoCompress.VideoCompressTask task : tasks) {
            task.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * This sums the sizes of the output files of the videos currently in the list. It runs only
     * after every remaining task has succeeded.
     */
    private long getCompressSize(){
        long compressSize = 0;
        for (VideoFolder videoFolder : videoFolderList){
            compressSize+=FileUtil.getFileSize(new File(videoFolder.getParentPath()+Constants.VIDEO_FLAG+videoFolder.getName()));
        }
        Log.i("resp",compressSize+"~~~~~");
        return compressSize;
    }

    @OnClick(R.id.btn_stop)
    public void onViewClicked() {
        VideoCompressStopDialog compressStopDialog = new VideoCompressStopDialog(this, new VideoCompressStopDialog.DialogCompressListener() {
            @Override
            public void stopCompress() {
                // Cancels every task, then deletes the output path of every video in the list,
                // whether or not it was finished.
                for (VideoCompress.VideoCompressTask task : tasks) {
                    task.cancel(true);
                }
                // Only the videos still in the list are deleted here, since failed ones were
                // removed by onFail.
                for (VideoFolder videoFolder:videoFolderList){
                    FileUtil.deleteSingleFile(VideoCompressDetailActivity.this,Constants.MEDIA_TYPE_VIDEO,videoFolder.getParentPath()+Constants.VIDEO_FLAG+videoFolder.getName());
                }
                finish();
            }

            @Override
            public void continueCompress() {

            }
        });
        compressStopDialog.show();
    }
}
