package com.lorvonix.cleanmaster.bean;

import java.io.Serializable;

/**
 * An image of the media index: its path, its folder, its size in bytes and its time in epoch ms, both as text.
 */
public class ImageFolder implements Serializable {

    private String path;
    private String parentPath;
    private String size;
    private String time;
    private boolean select;
    private boolean deleteflag;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isDeleteflag() {
        return deleteflag;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }
}
