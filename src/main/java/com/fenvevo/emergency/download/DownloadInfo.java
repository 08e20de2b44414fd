package com.fenvevo.emergency.download;

/** One report to the listeners of a download: bytes so far, total bytes (0 unknown), status, file. */
public class DownloadInfo {
    public long currentBytes;
    public long totalBytes;
    public int status;
    public String filePath;
}
