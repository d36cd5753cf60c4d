package com.lorvonix.cleanmaster.bean;

/**
 * A file found in QQ's or WeChat's folders, with its size in bytes.
 */
public class QQOrWeiXinBean {

    private String path;
    private long size;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
