/*
 * Shows the archives and installers the media index knows of, titled 其他, in the shared file
 * screen.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;

import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.util.FileManagerUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * ShowFileActivtiy over the other files: archives and installers.
 */
public class ShowOtherActivtiy extends ShowFileActivtiy {

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        titlebar.setTitle("其他");
    }

    @Override
    protected Observable<List<FileInfo>> loadFiles() {
        // Type 1 keeps the paths for which FileUtil.isZip or isApk holds; any non-zero type does
        // the same, and 0 would give documents.
        return FileManagerUtils.getFileList(this, 1);
    }
}
