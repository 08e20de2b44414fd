package com.fenvevo.emergency.download;

/** A download to start: the key of the update whose APK to fetch (ParsedContent.getId()). */
public class DownloadRequest {
    public String id;
}
