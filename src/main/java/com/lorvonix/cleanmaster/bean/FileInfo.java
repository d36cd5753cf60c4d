package com.lorvonix.cleanmaster.bean;

/**
 * A file found on the storage, with its size in bytes and its time in epoch ms.
 */
public class FileInfo {
    public String filePath;
    public String fileName;
    public String title;
    public long fileSize;
    public String fileSizeString;
    public long fileTime;
    public String fileType;
    public boolean Selected;
}
