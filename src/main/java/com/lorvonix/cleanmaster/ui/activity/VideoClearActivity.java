/*
 * Totals the sizes of the device's videos and audio files for the media cleaning screen. When the
 * screen opens, the video folder map is read and only the entries under the keys "Camera" and "视频"
 * are summed. The audio folder map is summed over every key. Each total is formatted with SizeUtil
 * into its own TextView. Two rows lead to the video compression screen and the audio list screen.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AudioFolder;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoClearActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_video_compress)
    TextView tvVideoCompress;
    @BindView(R.id.rl_video_compress)
    RelativeLayout rlVideoCompress;
    @BindView(R.id.tv_audio_clear)
    TextView tvAudioClear;
    @BindView(R.id.rl_audio_clear)
    RelativeLayout rlAudioClear;
    @BindView(R.id.tv_video_clear_size)
    TextView tvVideoClearSize;
    @BindView(R.id.tv_audio_clear_size)
    TextView tvAudioClearSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_clear;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle(getResString(R.string.video_audio_clear));
        List<VideoFolder> videoFolders = new ArrayList<>();
        // The subscriber writes to a TextView, so it needs getVideoList to deliver its result on
        // the main thread.
        FileManagerUtils.getVideoList(this)
                .subscribe(videoFolderListMap -> {
                    // The size is summed as a double and shown even when it is 0, so the label
                    // always gets replaced.
                    double videoSize = 0;
                    for (Map.Entry<String,List<VideoFolder>> entry : videoFolderListMap.entrySet()){
                        // Keys are matched exactly and case-sensitively. Example: folders of 1 MB
                        // and 2 MB under "Camera", plus 5 MB under any other key, give 3 MB.
                        if(entry.getKey().equals("Camera")||entry.getKey().equals("视频")){
                            for (VideoFolder videoFolder:entry.getValue()){
                                videoSize += videoFolder.getSize();
                                videoFolders.add(videoFolder);
                            }
                        }
                    }
                    tvVideoClearSize.setText(SizeUtil.getFormatSize(videoSize));
                },Throwable::printStackTrace);
        FileManagerUtils.getAudioList(this)
                .subscribe(audioFolderListMap -> {
                    double audioSize = 0;
                    // Unlike the video total, the audio total counts every key of the map.
                    for (Map.Entry<String,List<AudioFolder>> entry : audioFolderListMap.entrySet()){
                        for(AudioFolder audioFolder:entry.getValue()){
                            audioSize +=audioFolder.getSize();
                        }
                    }
                    tvAudioClearSize.setText(SizeUtil.getFormatSize(audioSize));
                },Throwable::printStackTrace);
    }

    @OnClick({R.id.rl_video_compress, R.id.rl_audio_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_video_compress:
                startActivity(new Intent(this,VideoCompressActivity.class));
                break;
            case R.id.rl_audio_clear:
                startActivity(new Intent(this,ShowAudioActivtiy.class));
                break;
        }

    }
}
