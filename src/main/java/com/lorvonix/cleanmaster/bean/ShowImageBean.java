package com.lorvonix.cleanmaster.bean;

/**
 * An album: its name, its number of images, its first image, its folder and its size in bytes.
 * Albums with most images come first.
 */
public class ShowImageBean implements Comparable<ShowImageBean> {

    private String name;
    private int count;
    private String parth;
    private String parentPath;
    private long size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getParth() {
        return parth;
    }

    public void setParth(String parth) {
        this.parth = parth;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int compareTo(ShowImageBean other) {
        return Integer.compare(other.count, count);
    }
}
