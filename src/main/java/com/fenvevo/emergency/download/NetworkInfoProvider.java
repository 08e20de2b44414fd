package com.fenvevo.emergency.download;

/** What the downloader asks of the network before it downloads. */
interface NetworkInfoProvider {
    boolean isRoaming();

    Long getMaxTrafficBytes();

    Long getMaxDurationMs();
}
