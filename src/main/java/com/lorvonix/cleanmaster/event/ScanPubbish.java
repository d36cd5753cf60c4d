package com.lorvonix.cleanmaster.event;

import com.lorvonix.cleanmaster.bean.FileInfo;

import java.util.List;

/**
 * The junk scan's five lists, sent over RxBus to the detail screen. It holds the scan's own lists,
 * not copies, so whatever the detail screen removes is gone from the scan's lists as well.
 */
public class ScanPubbish {
    private final List<FileInfo> apkList;
    private final List<FileInfo> logList;
    private final List<FileInfo> tempList;
    private final List<FileInfo> emptyList;
    private final List<FileInfo> largeList;

    public ScanPubbish(List<FileInfo> apkList, List<FileInfo> logList, List<FileInfo> tempList,
                       List<FileInfo> emptyList, List<FileInfo> largeList) {
        this.apkList = apkList;
        this.logList = logList;
        this.tempList = tempList;
        this.emptyList = emptyList;
        this.largeList = largeList;
    }

    public List<FileInfo> getApkList() {
        return apkList;
    }

    public List<FileInfo> getLogList() {
        return logList;
    }

    public List<FileInfo> getTempList() {
        return tempList;
    }

    public List<FileInfo> getEmptyList() {
        return emptyList;
    }

    public List<FileInfo> getLargeList() {
        return largeList;
    }
}
