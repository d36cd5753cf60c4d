/*
 * Lists the videos the media index has under a named folder as one flat FileInfo list for the
 * shared file screen, titled 视频, with getMediaType naming the video type.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;

import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileManagerUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * ShowFileActivtiy over all the videos of the media index, from every folder.
 */
public class ShowVideoActivtiy extends ShowFileActivtiy {

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        titlebar.setTitle("视频");
    }

    @Override
    protected Observable<List<FileInfo>> loadFiles() {
        return FileManagerUtils.getVideoList(this).map(videoMap -> {
            List<FileInfo> files = new ArrayList<>();
            for (List<VideoFolder> videos : videoMap.values()) {
                for (VideoFolder video : videos) {
                    // getDate holds the index's epoch seconds, so multiplying by 1000 gives the ms
                    // that toFileInfo expects: 1600000000 s becomes 1600000000000 ms. The list
                    // keeps the HashMap's folder order.
                    files.add(FileManagerUtils.toFileInfo(video.getPath(), video.getSize(), video.getDate() * 1000L));
                }
            }
            return files;
        });
    }

    @Override
    protected String getMediaType() {
        return Constants.MEDIA_TYPE_VIDEO;
    }
}
