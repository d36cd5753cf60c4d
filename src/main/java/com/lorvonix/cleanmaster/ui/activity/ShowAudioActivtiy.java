/*
 * Lists the audio files the media index has under a named folder as one flat FileInfo list for the
 * shared file screen, titled 音频. loadFiles flattens the folder map from
 * FileManagerUtils.getAudioList, and getMediaType names the audio type.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;

import com.lorvonix.cleanmaster.bean.AudioFolder;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileManagerUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * ShowFileActivtiy over all the audio files of the media index, from every folder. Their time is
 * the file's last change.
 */
public class ShowAudioActivtiy extends ShowFileActivtiy {

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        titlebar.setTitle("音频");
    }

    @Override
    protected Observable<List<FileInfo>> loadFiles() {
        // The audio query reads no date, so the time comes from the file itself, and
        // File.lastModified gives 0 for a file that is gone. The list follows the HashMap's folder
        // order, not name or date.
        return FileManagerUtils.getAudioList(this).map(audioMap -> {
            List<FileInfo> files = new ArrayList<>();
            for (List<AudioFolder> audios : audioMap.values()) {
                for (AudioFolder audio : audios) {
                    files.add(FileManagerUtils.toFileInfo(audio.getPath(), audio.getSize(), new File(audio.getPath()).lastModified()));
                }
            }
            return files;
        });
    }

    @Override
    protected String getMediaType() {
        return Constants.MEDIA_TYPE_AUDIO;
    }
}
