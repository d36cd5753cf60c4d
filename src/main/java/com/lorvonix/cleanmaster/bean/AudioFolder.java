package com.lorvonix.cleanmaster.bean;

/**
 * An audio file of the media index, with its size in bytes.
 */
public class AudioFolder {

    private String path;
    private long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
