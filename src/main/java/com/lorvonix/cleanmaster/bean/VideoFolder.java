/*
 * A greenDAO entity made only of fields with getters and setters. Every field except select is a
 * column. Because select is marked with greenDAO's @Transient rather than Java's transient
 * keyword, it is still written when the object is serialized.
 */
package com.lorvonix.cleanmaster.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

import java.io.Serializable;

/**
 * A video of the media index, and the table of compressed videos (a row per path): its size in
 * bytes, its date in epoch seconds and its duration in ms.
 */
@Entity
public class VideoFolder implements Serializable {

    @Id
    private Long id;
    @Unique
    private String path;
    private String parentPath;
    private String name;
    private long size;
    private long date;
    private long duration;
    /**
     * Kept out of the table, so it lives only in memory and is false on every object built from a
     * stored row.
     */
    @Transient
    private boolean select;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
