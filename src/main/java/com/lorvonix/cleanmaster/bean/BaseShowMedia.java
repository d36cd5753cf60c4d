/*
 * Groups one month's ImageFolder entries with a display title and a numeric time; only compareTo
 * reads the numeric time.
 */
package com.lorvonix.cleanmaster.bean;

import java.util.List;

/**
 * The images of one month, with the month as title. The newest month comes first.
 */
public class BaseShowMedia implements Comparable<BaseShowMedia> {

    private String createTime;
    private long longTime;
    private List<ImageFolder> imageFolderList;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public List<ImageFolder> getImageFolderList() {
        return imageFolderList;
    }

    public void setImageFolderList(List<ImageFolder> imageFolderList) {
        this.imageFolderList = imageFolderList;
    }

    @Override
    public int compareTo(BaseShowMedia other) {
        // The reversed arguments sort by longTime from highest to lowest: with values 200 and 100,
        // the 200 group comes first.
        return Long.compare(other.longTime, longTime);
    }
}
